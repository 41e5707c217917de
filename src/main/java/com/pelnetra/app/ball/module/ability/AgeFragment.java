/*
 * Lets the user pick an age on a ruler and reports it as an integer count of tenths. initData
 * shows a default of 18 and hooks the ruler so each change updates the label and selectedAge. It
 * also subscribes to UserAbilityEntity events on the RxBus, observed on the main thread until the
 * view is destroyed. Each event goes through showEntity, which redraws the height-weight label,
 * the age label and the ruler. The host activity reads getSelectedAge, and clicks on the
 * height-weight label reach it through the listener.
 */
package com.pelnetra.app.ball.module.ability;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.UserAbilityEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.widget.RulerView;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.SpanUtils;
import app.util.RxBus;
import app.ball.presenter.AgePresenterImpl;
import app.ball.presenter.PageChangeListener;
import app.ball.presenter.SimpleContract;
import app.util2.AmountFormatUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class AgeFragment extends BaseMVPFragment<SimpleContract.SimplePresenter> implements SimpleContract.SimpleView {
    @BindView(R.id.tv_height_weight_value)
    public TextView tvHeightWeightValue;
    @BindView(R.id.tv_age_value)
    public TextView tvAgeValue;
    @BindView(R.id.ruler_age)
    public RulerView rulerAge;


    /**
     * Set by the host through setListener; while it is null, clicks on the height-weight label do
     * nothing.
     */
    public PageChangeListener listener;

    /**
     * Selected age, stored as ten times the ruler value
     */
    public float selectedAge;

    @Override
    public SimpleContract.SimplePresenter createPresenter() {
        return new AgePresenterImpl(this);
    }

    public static void refresh(AgeFragment fragment,UserAbilityEntity entity){
        fragment.showEntity(entity);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_age;
    }

    @Override
    public void initData() {
        SpanUtils.appendToShared(AmountFormatUtils.formatPlain(18.0)).into(tvAgeValue);
        rulerAge.setOnValueChangeListener(value -> {
            SpanUtils.appendToShared(AmountFormatUtils.formatPlain(value)).into(tvAgeValue);
            // Example: a ruler value of 22.5 stores 225.
            selectedAge = value * 10;
        });
        // Matches the 18 shown on the label above, so a ruler the user never touches still reports
        // 180.
        selectedAge = 180;
        RxBus.getInstance().observeEvents(UserAbilityEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<UserAbilityEntity>() {
                    @Override
                    public void onNext(@NotNull UserAbilityEntity userAbility) {
                        refresh(AgeFragment.this, userAbility);
                        Log.d("Ability","REFRESH_AGE");
                    }
                });
    }

    private void showEntity(UserAbilityEntity entity){
        if (entity!=null){
            tvHeightWeightValue.setText(AmountFormatUtils.formatHeightWeight(entity.getHeight(),entity.getWeight()));
            // An age of 0 counts as unset and falls back to 180 tenths, the same 18 that initData
            // shows.
            SpanUtils.appendToShared(AmountFormatUtils.formatTenths(entity.getAge()==0?180.0:entity.getAge())).into(tvAgeValue);
            // Scales stored tenths back to ruler units: an age of 225 puts the ruler at 22.5, and
            // 0 puts it at 18.
            rulerAge.setValue(entity.getAge()==0?18.0f:(float) (entity.getAge()*0.1)
                    , 1, 99, 0.5f);
            selectedAge = entity.getAge()==0?180:entity.getAge();
        }
    }

    public int getSelectedAge() {
        // The cast truncates toward zero, so a value such as 225.5 yields 225.
        return (int) selectedAge;
    }

    @OnClick(R.id.tv_height_weight_value)
    public void onClick() {
        if (listener!=null)
            listener.onPageChanged(0);
    }

    public void setListener(PageChangeListener pageChangeListener) {
        this.listener = pageChangeListener;
    }
}
