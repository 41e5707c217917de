/*
 * Lists full-cut offers as rows of a title plus an amount, building the amount text as "¥"
 * followed by the formatted amount with a 12dip absolute size span.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.FullCutsInfo;

import app.util.SpanUtils;
import app.util2.AmountFormatUtils;

import java.util.List;

public class GoodsActivityAdapter extends BaseQuickAdapter<FullCutsInfo, BaseViewHolder> {

    public GoodsActivityAdapter(@Nullable List<FullCutsInfo> data) {
        super(R.layout.item_goods_activity, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FullCutsInfo item) {
        holder.setText(R.id.tv_name, item.getTitle());

        TextView tvAmount = holder.getView(R.id.tv_amount);
        SpanUtils.appendToShared("¥")
                .append(AmountFormatUtils.formatAmount(item.getAmount()))
                .setAbsoluteSizeDip(getContext(), 12)
                .into(tvAmount);
    }

}
