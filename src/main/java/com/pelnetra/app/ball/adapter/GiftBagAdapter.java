/*
 * Draws a chain of day cells joined by connector views. Each cell shows a gift box on reward days
 * and a clock otherwise, with the variant picked by the item's status flag. Connector visibility
 * depends on the cell's position in the data list, and connector colour depends on the same status
 * flag.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ActivitiesEntity;

import app.util.DisplayUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GiftBagAdapter extends BaseQuickAdapter<ActivitiesEntity.HomeWorksBean, BaseViewHolder> {
    public GiftBagAdapter(@Nullable List<ActivitiesEntity.HomeWorksBean> data) {
        super(R.layout.item_gift_bag, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ActivitiesEntity.HomeWorksBean item) {
        if (item == null) {
            return;
        }
        // The first cell hides its left connector and the last cell hides its end connector. A
        // single-item list takes the first branch, so its end connector stays visible. A position
        // of -1 matches neither branch, so both connectors show.
        if (helper.getBindingAdapterPosition() == 0) {
            helper.getView(R.id.view_left).setVisibility(View.GONE);
            helper.getView(R.id.view_end).setVisibility(View.VISIBLE);
        } else if (helper.getBindingAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.view_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_end).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_end).setVisibility(View.VISIBLE);
        }
        // Reward days use the gift box icons and other days use the clock icons; the status flag
        // picks the variant within each pair.
        if (item.isHasReward()) {
            if (item.isStatus()) {
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_gift_box_open);
            } else {
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_gift_box);
            }
        } else {
            if (item.isStatus()) {
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_clock_has);
            } else {
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_clock_not);
            }
        }
        // Both connectors take the status colour even when hidden, so the colour is already
        // correct if a later bind shows them.
        if (item.isStatus()) {
            helper.setBackgroundColor(R.id.view_left, DisplayUtils.getColor(R.color.color_FFE2CA));
            helper.setBackgroundColor(R.id.view_end, DisplayUtils.getColor(R.color.color_FFE2CA));
        } else {
            helper.setBackgroundColor(R.id.view_left, DisplayUtils.getColor(R.color.color_E8E8E8));
            helper.setBackgroundColor(R.id.view_end, DisplayUtils.getColor(R.color.color_E8E8E8));
        }
        helper.setText(R.id.tv_day, item.getDay());
    }
}
