/*
 * Lets the user pick a profession on a three-item wheel and shows their height/weight and age from
 * ability entities posted on the RxBus. Taps on those two labels ask the listener to switch to
 * page 0 or 1. The field selectedProfession is shared state: the wheel callback and the event
 * handler write it, and getSelectedProfession reads it. initData must run after the views are
 * bound, because it configures wv straight away.
 */
package com.pelnetra.app.ball.module.ability;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.widget.WheelView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.UserAbilityEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.ball.presenter.ProfessionContract;
import app.ball.presenter.ProfessionPresenterImpl;
import app.ball.presenter.PageChangeListener;
import app.util2.AmountFormatUtils;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 职位
 */
public class ProfessionFragment extends BaseMVPFragment<ProfessionContract.ProfessionContractPresenter> implements ProfessionContract.ProfessionContractView {
    @BindView(R.id.tv_height_weight_value)
    public TextView tvHeightWeightValue;
    @BindView(R.id.tv_age_value)
    public TextView tvAgeValue;
    @BindView(R.id.wv)
    public WheelView wv;

    /**
     * Its order defines the wheel indices, so index i on the wheel always means
     * professions.get(i).
     */
    public List<String> professions;
    /**
     * Null until initData runs; after that it holds the wheel's choice or the job from the latest
     * ability event.
     */
    public String selectedProfession;

    /**
     * May stay null, in which case label clicks do nothing.
     */
    public PageChangeListener listener;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_profession;
    }

    @Override
    public void initData() {
        WheelView.DividerConfig divider = new WheelView.DividerConfig();
        divider.setVisible(false);
        wv.setCycleDisable(true);
        wv.setDividerConfig(divider);
        professions = new ArrayList<>();
        professions.add("学生");
        professions.add("教练");
        professions.add("其它");
        wv.setItems(professions);
        wv.setTextSize(15);
        wv.setTextColor(0xFFAEB1B7, 0xFF2E3137);
        // The index can be used directly because the wheel was given this same list in setItems.
        wv.setOnItemSelectListener(index -> selectedProfession = professions.get(index));
        wv.setSelectedIndex(0);

        // Set by hand so the getter returns the first item ("学生") before any wheel move or event
        // arrives.
        selectedProfession = professions.get(0);
        // Events are delivered on the main thread because showAbility writes to views. The
        // subscription ends at DESTROY_VIEW, so no event reaches views that have been unbound.
        RxBus.getInstance().observeEvents(UserAbilityEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<UserAbilityEntity>() {
                    @Override
                    public void onNext(@NotNull UserAbilityEntity entity) {
                        showAbility(entity);
                        Log.d("Ability", "REFRESH_PROFESSION");
                    }
                });
    }

    public String getSelectedProfession() {
        return selectedProfession;
    }

    @OnClick({R.id.tv_height_weight_value, R.id.tv_age_value})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_height_weight_value:
                if (listener != null) {
                    // Page 0 is for height/weight and page 1 is for age.
                    listener.onPageChanged(0);
                }
                break;
            case R.id.tv_age_value:
                if (listener != null) {
                    listener.onPageChanged(1);
                }
                break;
        }
    }

    private void showAbility(UserAbilityEntity ability) {
        if (ability != null) {
            tvHeightWeightValue.setText(AmountFormatUtils.formatHeightWeight(
                    ability.getHeight().intValue(),
                    ability.getWeight().intValue()
            ));

            tvAgeValue.setText(AmountFormatUtils.formatPlain(ability.getAge().intValue()));

            // A null or empty job leaves both the wheel and selectedProfession as they were.
            if (!TextUtils.isEmpty(ability.getJob())) {
                // The job is stored even when it is not in the list; the wheel then keeps its old
                // index, and the getter returns the saved job.
                selectedProfession = ability.getJob();
                // Move the wheel to the saved job if it is one of the listed items
                for (int i = 0; i < professions.size(); i++) {
                    if (ability.getJob().equals(professions.get(i))) {
                        wv.setSelectedIndex(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public ProfessionContract.ProfessionContractPresenter createPresenter() {
        return new ProfessionPresenterImpl(this);
    }

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }
}
