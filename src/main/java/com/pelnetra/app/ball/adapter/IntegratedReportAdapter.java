/*
 * Lists the description entries of an ability report. Each row binds the entry's title and content
 * into the two text views of the report item layout. No child clicks are registered, and nothing
 * else is bound per row.
 */
package com.pelnetra.app.ball.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AbilityReportEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 能力报告
 */
public class IntegratedReportAdapter extends BaseQuickAdapter<AbilityReportEntity.DescBean, BaseViewHolder> {

    public IntegratedReportAdapter(@Nullable List<AbilityReportEntity.DescBean> data) {
        super(R.layout.item_integrated_report, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AbilityReportEntity.DescBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_desc, bean.getContent());
    }
}
