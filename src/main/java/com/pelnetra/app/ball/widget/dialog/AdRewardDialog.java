/*
 * Shows a reward coupon popup. The constructor stores the texts, the reward's extra info and the
 * listener, and the chained setters adjust the title style and which controls are visible.
 * onCreate then inflates the layout, binds the views through ButterKnife and runs bindContent once
 * to push all of that into the views. The coupon's name, amount and expiry all come from
 * extraInfo. Tapping close reports to the listener and dismisses the dialog; tapping confirm only
 * reports and leaves dismissal to the listener.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AdvertiseRewardInfo;

import app.util2.AmountFormatUtils;
import app.util2.DateUtils;
import app.util.SpanUtils;

/**
 * 广告礼包弹窗
 */
public class AdRewardDialog extends Dialog {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_coupon_amount)
    public TextView tvCouponAmount;
    @BindView(R.id.tv_expired_time)
    public TextView tvExpiredTime;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * Passed to the span chain in bindContent for the dip text size.
     */
    public Context context;
    /**
     * 是否显示标题
     */
    public boolean showTitle = true;
    /**
     * 是否显示确认按钮
     */
    public boolean showConfirm = true;
    /**
     * 是否显示关闭按钮
     */
    public boolean showClose = true;
    /**
     * 标题
     */
    public String title;
    /**
     * 标题颜色
     */
    public String titleColor = "#2E323B";
    /**
     * 标题字体大小
     */
    public float titleSize = 20;

    /**
     * Applied to the confirm button only when non-empty; otherwise the layout's own text stays.
     */
    public String confirmText;

    /**
     * Must be non-null before onCreate, since bindContent reads its amount, name and expiry
     * without checks.
     */
    public AdvertiseRewardInfo.ExtraInfoBean extraInfo;

    /**
     * onClick calls it without a null check, so it must be set before any tap.
     */
    public ActionListener listener ;

    public interface ActionListener {
        /**
         * 确定
         */
        void confirm();

        /**
         * 关闭
         */
        void close();
    }

    /**
     * Uses the CustomDialog style; the views are not bound yet, so only fields are stored here.
     */
    public AdRewardDialog(Context context, String title, String confirmText, AdvertiseRewardInfo.ExtraInfoBean extraInfo, ActionListener listener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.confirmText = confirmText;
        this.extraInfo = extraInfo;

        this.context = context;
        this.listener = listener;
    }

    /**
     * Runs once from onCreate after binding, so visibility flags, title size and color changed
     * later never reach the views.
     */
    @SuppressLint("SetTextI18n")
    private void bindContent() {
        if (!TextUtils.isEmpty(this.confirmText)) {
            tvConfirm.setText(this.confirmText);
        }
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        // Color.parseColor throws IllegalArgumentException for a color string it can't parse.
        tvTitle.setTextColor(Color.parseColor(titleColor));
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(showClose ? View.VISIBLE : View.GONE);

        // Writes the formatted amount followed by the unit text into the coupon amount view, with
        // a 12 dip size set on the span chain.
        SpanUtils.appendToShared(AmountFormatUtils.formatAmount(extraInfo.getAmount()))
                .append("元")
                .setAbsoluteSizeDip(context, 12f)
                .into(tvCouponAmount);
        tvTitle.setText(extraInfo.getName());
        // The expiry from extraInfo is converted to the yyyy-MM-dd pattern and placed after a
        // fixed label.
        tvExpiredTime.setText("有效期至：" + DateUtils.convertIsoDate(extraInfo.getExpire(), "yyyy-MM-dd"));

    }

    /**
     * 设置是否显示确认按钮
     *
     * @param visible 是否显示确认按钮
     */
    public AdRewardDialog setConfirmVisible(boolean visible) {
        // The setters only store a flag and return this for chaining; call them before show() so
        // that bindContent picks them up.
        this.showConfirm = visible;
        return this;
    }

    /**
     * 设置是否显示标题
     *
     * @param visible 是否显示标题
     */
    public AdRewardDialog setTitleVisible(boolean visible) {
        this.showTitle = visible;
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close notifies the listener first and then dismisses the dialog.
                listener.close();
                dismiss();
                break;
            case R.id.tv_confirm:
                // Confirm only notifies; the dialog stays open unless the listener dismisses it.
                listener.confirm();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adreward_layout);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        // Taps outside the dialog don't cancel it; a back press still uses the default Dialog
        // handling.
        setCanceledOnTouchOutside(false);
        bindContent();
    }

    /**
     * Writes straight to the view, so it only works after onCreate has bound tvTitle.
     */
    public void setTitleText(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    /**
     * The value is only stored and takes effect in bindContent, so set it before showing the
     * dialog.
     */
    public AdRewardDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public AdRewardDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public AdRewardDialog setCloseVisible(boolean visible) {
        this.showClose = visible;
        return this;
    }

    /**
     * Needs tvConfirm bound, so call it only after onCreate.
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        tvConfirm.setText(confirmText);
    }
}
