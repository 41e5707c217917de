/*
 * Binds coupon entries to coupon cards showing the name, the expiry date, the minimum spend and an
 * area that depends on status. convert picks either the tv_status button or an iv_status stamp
 * from the coupon's status code, then calls bindAmount, which draws the amount in grey or orange.
 * Taps on tv_status go to the adapter's child-click listener; the unavailable case disables the
 * button and the unused case enables it.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CouponsEntity;

import app.util.DisplayUtils;
import app.util.SpanUtils;
import app.util2.AmountFormatUtils;
import app.util2.DateUtils;

import java.util.List;

/**
 * Desc 描述:优惠券适配
 */
public class CouponsAdapter extends BaseQuickAdapter<CouponsEntity.CouponsBean, BaseViewHolder> {

    public CouponsAdapter(@Nullable List<CouponsEntity.CouponsBean> data) {
        super(R.layout.item_coupon, data);
        addChildClickViewIds(R.id.tv_status);
    }

    @Override
    public void convert(BaseViewHolder helper, CouponsEntity.CouponsBean item) {
        // 优惠券类型
        helper.setText(R.id.tv_coupon_type, item.getName());
        helper.setText(R.id.tv_valid_time, "有效期至" + DateUtils.convertIsoDate(item.getExpire(), "yyyy-MM-dd"));
        // The minimum spend is formatted by AmountFormatUtils and wrapped as 满…元可用.
        helper.setText(R.id.tv_conditions, "满" + AmountFormatUtils.formatAmount(item.getMinPrice()) + "元可用");
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_amount = helper.getView(R.id.tv_amount);
        // Each known status sets the visibility of both the button and the stamp, because a reused
        // holder may still show the previous coupon's state; any other status value changes
        // neither and skips bindAmount.
        switch (item.getStatus()) {
            // Unavailable: the button stays visible but is disabled and unclickable, and the
            // amount is grey.
            case -2: // 不可用
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setClickable(false);
                tv_status.setEnabled(false);
                helper.setText(R.id.tv_status, "不可使用");
                iv_status.setVisibility(View.GONE);
                bindAmount(item.getAmount(), tv_amount, 0);
                break;
            // Expired (-1) and used (1) coupons hide the button and show a stamp drawable in its
            // place.
            case -1: // 已过期
                tv_status.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setBackgroundResource(R.drawable.coupon_expired_icon);
                bindAmount(item.getAmount(), tv_amount, 0);
                break;
            case 0:
                // 未使用
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setClickable(true);
                tv_status.setEnabled(true);
                helper.setText(R.id.tv_status, "立即使用");
                iv_status.setVisibility(View.GONE);
                // enabled颜色
                bindAmount(item.getAmount(), tv_amount, 1);
                break;
            case 1:
                // 已使用
                tv_status.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setBackgroundResource(R.drawable.coupon_used_icon);
                bindAmount(item.getAmount(), tv_amount, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定优惠券金额
     *
     * @param amount    金额
     * @param amountText 金额控件
     * @param state     0-不可使用，1-可使用
     */
    private void bindAmount(int amount, TextView amountText, int state) {
        // The ¥ sign and the formatted amount get the same color: state 0 picks color_aeb1b7 and
        // any other value picks color_ff7b27, so only the unused case, which passes 1, is orange.
        // The 24-dip size is set before the text goes into amountText.
        SpanUtils.appendToShared("¥").setColor(state == 0 ? DisplayUtils.getColor(R.color.color_aeb1b7) : DisplayUtils.getColor(R.color.color_ff7b27)).append(AmountFormatUtils.formatAmount(amount)).setColor(state == 0 ? DisplayUtils.getColor(R.color.color_aeb1b7) : DisplayUtils.getColor(R.color.color_ff7b27)).setAbsoluteSizeDip(getContext(), 24.0F).into(amountText);
    }

}
