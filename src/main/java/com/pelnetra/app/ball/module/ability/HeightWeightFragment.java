/*
 * Lets the user pick height and weight on two rulers, each echoed in a text view with a unit
 * suffix. The picks are stored in height and weight in tenths of a unit. initView shows 178 cm and
 * 63 kg and sets the fields to 1780 and 630. Each ruler change rewrites its text and stores ten
 * times the ruler value. A UserAbilityEntity posted on the RxBus carries tenths and resets both
 * rulers, texts and fields, with zero replaced by the same defaults. getHeight and getWeight give
 * the host the fields as ints.
 */
package com.pelnetra.app.ball.module.ability;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.UserAbilityEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.widget.RulerView;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.ball.presenter.HeightWeightContract;
import app.ball.presenter.HeightWeightPresenterImpl;
import app.util2.AmountFormatUtils;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.util.SpanUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class HeightWeightFragment extends BaseMVPFragment<HeightWeightContract.HeightWeightContractPresenter> implements HeightWeightContract.HeightWeightContractView {

    @BindView(R.id.ruler_height)
    public RulerView rulerHeight;

    @BindView(R.id.ruler_weight)
    public RulerView rulerWeight;

    @BindView(R.id.tv_height_value)
    public TextView tvHeightValue;

    @BindView(R.id.tv_weight_value)
    public TextView tvWeightValue;
    // Height and weight in tenths of cm / kg
    public float height;
    public float weight;

    private void showUserAbility(UserAbilityEntity userAbilityEntity) {
        if (userAbilityEntity != null) {
            // Entity values are tenths and are shown through formatTenths, while the ruler takes
            // whole units, hence the 0.1 scale. For example, 1755 sets the ruler to 175.5. A zero
            // height falls back to 1780, which matches initView's 178 cm.
            SpanUtils.fromText(AmountFormatUtils.formatTenths(userAbilityEntity.getHeight().intValue() == 0 ? 1780.0d : userAbilityEntity.getHeight().intValue())).append("cm").setAbsoluteSizeDip(this.context, 15.0f).into(this.tvHeightValue);
            // Height ruler spans 80 to 250 in 0.5 steps; the weight ruler below spans 40 to 250.
            this.rulerHeight.setValue(userAbilityEntity.getHeight().intValue() == 0 ? 178.0f : (float) (userAbilityEntity.getHeight().intValue() * 0.1d), 80.0f, 250.0f, 0.5f);
            SpanUtils.fromText(AmountFormatUtils.formatTenths(userAbilityEntity.getWeight().intValue() == 0 ? 630.0d : userAbilityEntity.getWeight().intValue())).append("kg").setAbsoluteSizeDip(this.context, 15.0f).into(this.tvWeightValue);
            this.rulerWeight.setValue(userAbilityEntity.getWeight().intValue() == 0 ? 63.0f : (float) (userAbilityEntity.getWeight().intValue() * 0.1d), 40.0f, 250.0f, 0.5f);
            // The fields stay in tenths, so a zero entity value stores 1780 or 630 exactly as
            // initView does.
            this.height = userAbilityEntity.getHeight().intValue() == 0 ? 1780.0f : userAbilityEntity.getHeight().intValue();
            this.weight = userAbilityEntity.getWeight().intValue() == 0 ? 630.0f : userAbilityEntity.getWeight().intValue();
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_height_weight;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void initView() {
        SpanUtils.fromText(AmountFormatUtils.formatPlain(178.0d)).append("cm").setAbsoluteSizeDip(this.context, 15.0f).into(this.tvHeightValue);
        this.rulerHeight.setValue(178.0f, 80.0f, 250.0f, 0.5f);
        this.rulerHeight.setOnValueChangeListener(value -> {
            SpanUtils.fromText(AmountFormatUtils.formatPlain(value)).append("cm").setAbsoluteSizeDip(this.context, 15.0f).into(this.tvHeightValue);
            // Converts the ruler value back to tenths; for example, 172.5 becomes 1725.
            this.height = 10.0f * value;
        });
        SpanUtils.fromText(AmountFormatUtils.formatPlain(63.0d)).append("kg").setAbsoluteSizeDip(this.context, 15.0f).into(this.tvWeightValue);
        this.rulerWeight.setValue(63.0f, 40.0f, 250.0f, 0.5f);
        this.rulerWeight.setOnValueChangeListener(value -> {
            SpanUtils.fromText(AmountFormatUtils.formatPlain(value)).append("kg").setAbsoluteSizeDip(this.context, 15.0f).into(this.tvWeightValue);
            this.weight = value * 10.0f;
        });
        // Defaults in tenths, matching the 178 and 63 given to the rulers above.
        this.height = 1780.0f;
        this.weight = 630.0f;
        RxBus.getInstance().observeEvents(UserAbilityEntity.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW)).subscribe(new QuietObserver<UserAbilityEntity>() {
            @Override
            public void onNext(@NotNull UserAbilityEntity userAbilityEntity) {
                showUserAbility(userAbilityEntity);
                Log.d("Ability", "REFRESH_HEIGHT_WEIGHT");
            }
        });
    }

    public int getHeight() {
        // The int cast truncates toward zero, so 1725.0 returns 1725.
        return (int) this.height;
    }

    public int getWeight() {
        return (int) this.weight;
    }

    @Override
    public HeightWeightContract.HeightWeightContractPresenter createPresenter() {
        return new HeightWeightPresenterImpl(this);
    }
}
