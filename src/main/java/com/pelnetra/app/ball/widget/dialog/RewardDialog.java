/*
 * Shows a reward dialog for a coach. On creation it binds views, loads the avatar and picks a
 * random reward from the entity's list to display. The chosen index is shared state: tv_random
 * re-rolls it, and tv_confirm turns that same reward into payment parameters and starts
 * WxPaymentActivity. Close and confirm clicks notify an optional RewardListener before the dialog
 * is dismissed.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ConsultRewardEntity;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;

import app.image.ImageLoadHelper;
import app.util.SpanUtils;
import app.util2.AmountFormatUtils;

import java.util.List;
import java.util.Random;

public class RewardDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    public final ConsultRewardEntity consultReward;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.iv_vip_logo)
    public ImageView ivVipLogo;
    /**
     * Stays null until showReward() runs from onCreate; onClick reads it, so clicks depend on
     * onCreate having run.
     */
    public List<ConsultRewardEntity.RewardBean> rewards;
    /**
     * Index into rewards of the reward on screen; the re-roll and confirm branches both use it, so
     * the paid amount is the one last shown.
     */
    public int rewardIndex;
    @BindView(R.id.tv_reward_amount)
    public TextView tvRewardAmount;
    @BindView(R.id.tv_reward_msg)
    public TextView tvRewardMsg;
    @BindView(R.id.tv_random)
    public TextView tvRandom;
    @BindView(R.id.tv_reward_number)
    public TextView tvRewardNumber;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    public RewardListener listener;
    public int position;
    /**
     * Reused across confirm clicks; each confirm overwrites the item ids, coupon ids and price.
     */
    public final WXParamsInfo payParams = new WXParamsInfo();
    public Random random;

    public RewardDialog(Activity activity, ConsultRewardEntity consultReward) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.consultReward = consultReward;
    }

    @SuppressLint("SetTextI18n")
    private void showReward() {
        ImageLoadHelper.loadUrlWithFallback(activity, consultReward.getAvatar(), R.drawable.avatar_common_default, ivHead);
        // Created lazily here; the tv_random branch relies on this step having run first.
        if (random == null) {
            random = new Random();
        }

        rewards = consultReward.getList();
        // nextInt(size) returns 0..size-1, for example 0, 1 or 2 for three rewards. An empty list
        // makes nextInt throw IllegalArgumentException, so the entity must carry at least one
        // reward.
        rewardIndex = random.nextInt(rewards.size());
        // Writes the currency sign followed by the formatted amount into tvRewardAmount; the
        // tv_random branch repeats the same chain.
        SpanUtils.appendToShared("¥")
                .append(AmountFormatUtils.formatAmount(rewards.get(rewardIndex).getAmount()))
                .setAbsoluteSizeDip(activity, 24.0F)
                .into(tvRewardAmount);
        tvRewardMsg.setText(rewards.get(rewardIndex).getDescribe());
        tvConfirm.setText("支持一下" + consultReward.getCoachName());
        tvRewardNumber.setText("已有" + consultReward.getTotal() + "人送上心意");
    }

    @Override
    @OnClick({R.id.iv_close, R.id.tv_confirm, R.id.tv_random})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) listener.close();
                dismiss();
                break;
            case R.id.tv_random:
                // The re-roll does not exclude the current index, so the same reward can come up
                // again; the confirm label and the supporter count stay unchanged.
                rewardIndex = random.nextInt(rewards.size());
                SpanUtils.appendToShared("¥")
                        .append(AmountFormatUtils.formatAmount(rewards.get(rewardIndex).getAmount()))
                        .setAbsoluteSizeDip(activity, 24.0F)
                        .into(tvRewardAmount);
                tvRewardMsg.setText(rewards.get(rewardIndex).getDescribe());
                break;
            case R.id.tv_confirm:
                // Payment covers only the reward at rewardIndex, with an empty coupon list.
                payParams.setItemIds(new String[]{rewards.get(rewardIndex).getId()});
                payParams.setCouponIds(new String[]{});
                payParams.setPrice(rewards.get(rewardIndex).getAmount());
                WxPaymentActivity.start(activity, payParams, 13);
                // The listener is notified only after the payment screen has been started, and
                // then the dialog closes.
                if (listener != null) listener.confirm();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);
        ButterKnife.bind(this);
        // A tap outside the window does not dismiss the dialog.
        setCanceledOnTouchOutside(false);
        // Must run after bind(), because showReward writes into the bound views.
        showReward();
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    /**
     * close() fires from iv_close before dismissal; confirm() fires after the payment screen is
     * started.
     */
    public interface RewardListener {
        void close();

        void confirm();
    }
}
