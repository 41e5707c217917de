/*
 * Lists invited users, showing each one's name, registration time, avatar and a red-packet state.
 * Status 1 invitees show a "领红包" button for an unclaimed packet or the claimed amount. Any other
 * status shows a "未激活" label. Taps on the status view reach the host as child clicks.
 */
package com.pelnetra.app.ball.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.InviteListEntity;

import app.image.ImageLoadHelper;
import app.util2.DateUtils;
import app.util2.AmountFormatUtils;

import java.util.List;

/**
 * 邀请详情
 */
public class InviteDetailAdapter extends BaseQuickAdapter<InviteListEntity.ListBean, BaseViewHolder> {


    public InviteDetailAdapter(@Nullable List<InviteListEntity.ListBean> data) {
        super(R.layout.item_invite_detail, data);
        addChildClickViewIds(R.id.tv_status);

    }

    @Override
    public void convert(BaseViewHolder holder, InviteListEntity.ListBean item) {
        // Registration time is converted from its ISO form to the year.month.day
        // hour:minute:second pattern.
        holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_time,
                DateUtils.convertIsoDate(
                        item.getRegisterTime(),
                        "yyyy.MM.dd HH:mm:ss"));
        // With no avatar URL the placeholder resource is loaded instead, so a recycled row never
        // keeps the previous invitee's avatar.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageLoadHelper.loadUrlNoCache(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.iv_head));
        } else {
            ImageLoadHelper.loadResourceNoCache(getContext(), R.drawable.place_holder_common, (ImageView) holder.getView(R.id.iv_head));
        }
        if (item.getStatus() == 1) {
            // With no red packet, or a packet status other than 0 or 1, both the status and the
            // amount view stay hidden.
            holder.getView(R.id.tv_status).setVisibility(View.GONE);
            holder.getView(R.id.tv_amount).setVisibility(View.GONE);
            if (item.getRedPacket() != null) {
                if (item.getRedPacket().getStatus() == 0) {//未领取
                    // Packet status 0 shows the claim button with its gradient background. Status
                    // 1 shows a plus sign before the formatted amount.
                    holder.setText(R.id.tv_status, "领红包");
                    holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_btn_gradient_eff1f4_15);
                    holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_amount).setVisibility(View.GONE);
                } else if (item.getRedPacket().getStatus() == 1) {//已领取
                    holder.setText(R.id.tv_amount, "+" + AmountFormatUtils.formatAmount(item.getRedPacket().getAmount()));
                    holder.getView(R.id.tv_status).setVisibility(View.GONE);
                    holder.getView(R.id.tv_amount).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any invitee status other than 1, including 0, shows the inactive label on its grey
            // background and hides the amount.
            holder.setText(R.id.tv_status, "未激活");
            holder.setBackgroundResource(R.id.tv_status, R.drawable.shape_c0c4cb_radius_15);
            holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_amount).setVisibility(View.GONE);
        }
    }
}
