/*
 * Shows a list of point entries, one row each, with the entry's content text beside its point
 * value.
 */
package com.pelnetra.app.ball.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PointsInfo;

import java.util.List;

/**
 * <pre>
 * Desc:  提交打卡
 *
 * </pre>
 */
public class SubmitCardAdapter extends BaseQuickAdapter<PointsInfo, BaseViewHolder> {


    public SubmitCardAdapter(@Nullable List<PointsInfo> data) {
        // The data list may be null. Rows inflate item_submit_card.
        super(R.layout.item_submit_card, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PointsInfo item) {
        holder.setText(R.id.tv_title, item.getContent());
        holder.setText(R.id.tv_point, item.getPoint());
    }
}
