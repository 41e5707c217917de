/*
 * Shows a summary of the user's height and weight, age, profession and play frequency, and lets
 * each row jump back to the page where it was entered. initData subscribes to UserAbilityEntity
 * events on the RxBus, observed on the main thread until the view is destroyed. Each event goes to
 * showEntity, which fills the four labels. A click on a label reaches the listener as page index 0
 * to 3.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.UserAbilityEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.ball.presenter.BasicDataContract;
import app.ball.presenter.BasicDataPresenterImpl;
import app.ball.presenter.PageChangeListener;
import app.util2.AmountFormatUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class BasicDataFragment extends BaseMVPFragment<BasicDataContract.BasicDataContractPresenter> implements BasicDataContract.BasicDataContractView {

    @BindView(R.id.tv_height_weight_value)
    public TextView tvHeightWeightValue;
    @BindView(R.id.tv_age_value)
    public TextView tvAgeValue;
    @BindView(R.id.tv_profession_value)
    public TextView tvProfessionValue;
    @BindView(R.id.tv_frequency_value)
    public TextView tvFrequencyValue;

    /**
     * Null until the host calls setListener; while it is null, clicks on the labels are ignored.
     */
    public PageChangeListener listener;

    /**
     * Static entry point that the RxBus subscriber uses to reach the private showEntity; a null
     * entity leaves the labels unchanged.
     */
    public static void refresh(BasicDataFragment fragment, UserAbilityEntity entity) {
        fragment.showEntity(entity);
    }

    @Override
    public BasicDataContract.BasicDataContractPresenter createPresenter() {
        return new BasicDataPresenterImpl(this);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_basic_data;
    }

    @Override
    public void initData() {
        RxBus.getInstance().observeEvents(UserAbilityEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<UserAbilityEntity>() {
                    @Override
                    public void onNext(@NotNull UserAbilityEntity userAbility) {
                        refresh(BasicDataFragment.this, userAbility);
                        Log.d("Ability", "REFRESH_BASIC_DATA");
                    }
                });
    }

    private void showEntity(UserAbilityEntity entity) {
        if (entity != null) {
            tvHeightWeightValue.setText(AmountFormatUtils.formatHeightWeight(entity.getHeight(), entity.getWeight()));
            // Unlike AgeFragment, an age of 0 goes to formatTenths as is, with no 180 default.
            tvAgeValue.setText(AmountFormatUtils.formatTenths(entity.getAge()));
            // Job and play strings are set exactly as they arrive; nothing here replaces a null or
            // empty value with other text.
            tvProfessionValue.setText(entity.getJob());
            tvFrequencyValue.setText(entity.getPlay());
        }
    }

    @OnClick({R.id.tv_height_weight_value, R.id.tv_age_value, R.id.tv_profession_value, R.id.tv_frequency_value})
    public void onClick(View view) {
        // The indexes follow the host pager's page order: 0 height-weight, 1 age, 2 profession, 3
        // frequency. An id not listed here does nothing.
        int viewId = view.getId();
        if (viewId == R.id.tv_height_weight_value) {
            if (listener != null)
                listener.onPageChanged(0);
        } else if (viewId == R.id.tv_age_value) {
            if (listener != null)
                listener.onPageChanged(1);
        } else if (viewId == R.id.tv_profession_value) {
            if (listener != null)
                listener.onPageChanged(2);
        } else if (viewId == R.id.tv_frequency_value) {
            if (listener != null)
                listener.onPageChanged(3);
        }
    }

    public void setListener(PageChangeListener pageChangeListener) {
        this.listener = pageChangeListener;
    }
}
