/*
 * Lets the user choose a playing-frequency label on a seek bar. It also shows an age,
 * height/weight and profession summary, and tapping a summary item asks a PageChangeListener to
 * switch to that field's page. The current choice lives in frequency. initView sets it to the
 * first label, onValue replaces it on each slider change, and getFrequency hands it to the host.
 * Any UserAbilityEntity posted on the RxBus refreshes the summary, and it also moves the slider
 * when its play value matches a label. initView builds frequencies, so it must run before onValue
 * or any bus event.
 */
package com.pelnetra.app.ball.module.ability;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.UserAbilityEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.widget.CustomSeekBar;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.ball.presenter.FrequencyContract;
import app.ball.presenter.FrequencyPresenterImpl;
import app.ball.presenter.PageChangeListener;
import app.util2.AmountFormatUtils;
import app.widget.IntValueListener;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FrequencyFragment extends BaseMVPFragment<FrequencyContract.FrequencyContractPresenter> implements FrequencyContract.FrequencyContractView, IntValueListener {

    @BindView(R.id.csb)
    public CustomSeekBar csb;
    /**
     * Assigned through setListener; while it is null, taps on the summary do nothing.
     */
    public PageChangeListener onSwitchPageListener;
    public List<String> frequencies;
    public String frequency;

    @BindView(R.id.tv_age_value)
    public TextView tvAgeValue;

    @BindView(R.id.tv_height_weight_value)
    public TextView tvHeightWeightValue;

    @BindView(R.id.tv_profession_value)
    public TextView tvProfessionValue;

    private void showUserAbility(UserAbilityEntity userAbilityEntity) {
        if (userAbilityEntity != null) {
            this.tvHeightWeightValue.setText(AmountFormatUtils.formatHeightWeight(userAbilityEntity.getHeight().intValue(), userAbilityEntity.getWeight().intValue()));
            this.tvAgeValue.setText(AmountFormatUtils.formatTenths(userAbilityEntity.getAge().intValue()));
            this.tvProfessionValue.setText(userAbilityEntity.getJob());
            // With an empty play value the three texts are still updated, but frequency and the
            // slider keep their current state.
            if (TextUtils.isEmpty(userAbilityEntity.getPlay())) {
                return;
            }
            // frequency is set before the search, so a play value that matches no label is stored
            // while the slider stays where it was.
            this.frequency = userAbilityEntity.getPlay();
            // Linear scan for the first exact match. For example, a play value equal to the third
            // label added in initView moves the slider to 2.
            for (int i = 0; i < this.frequencies.size(); i++) {
                if (userAbilityEntity.getPlay().equals(this.frequencies.get(i))) {
                    this.csb.setProgress(i);
                    return;
                }
            }
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_frequency;
    }

    @Override
    public void initView() {
        // List order defines the slider positions, and onValue maps a position back
        // through this same list. Keep setItems, the initial progress and the default frequency in
        // step with it.
        ArrayList<String> arrayList = new ArrayList<>();
        this.frequencies = arrayList;
        arrayList.add("偶尔1次");
        this.frequencies.add("每月1次");
        this.frequencies.add("每周1次");
        this.frequencies.add("每周3次");
        this.csb.setLabels(this.frequencies);
        this.csb.setProgress(0);
        this.csb.setResponseOnTouch(this);
        this.frequency = "偶尔1次";
        // Events are moved to the main thread before showUserAbility touches views. The
        // subscription ends at DESTROY_VIEW, which is when the binding nulls these views.
        RxBus.getInstance().observeEvents(UserAbilityEntity.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW)).subscribe(new QuietObserver<UserAbilityEntity>() {
            @Override
            public void onNext(@NotNull UserAbilityEntity userAbilityEntity) {
                showUserAbility(userAbilityEntity);
                Log.d("Ability", "REFRESH_FREQUENCY");
            }
        });
    }

    public String getFrequency() {
        return this.frequency;
    }

    @Override
    public FrequencyContract.FrequencyContractPresenter createPresenter() {
        return new FrequencyPresenterImpl(this);
    }

    /**
     * Maps each summary value to a page index: height/weight to 0, age to 1, profession to 2.
     */
    @OnClick({R.id.tv_height_weight_value, R.id.tv_age_value, R.id.tv_profession_value})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_age_value) {
            PageChangeListener listener = this.onSwitchPageListener;
            if (listener != null) {
                listener.onPageChanged(1);
                return;
            }
            return;
        }
        if (id == R.id.tv_height_weight_value) {
            PageChangeListener listener2 = this.onSwitchPageListener;
            if (listener2 != null) {
                listener2.onPageChanged(0);
                return;
            }
            return;
        }
        if (id == R.id.tv_profession_value && this.onSwitchPageListener != null) {
            this.onSwitchPageListener.onPageChanged(2);
        }
    }

    public void setListener(PageChangeListener listener) {
        this.onSwitchPageListener = listener;
    }

    @Override
    public void onValue(int position) {
        // position indexes the same list given to setLabels; for example, 0 yields the first
        // label, which is also the default.
        this.frequency = this.frequencies.get(position);
    }
}
