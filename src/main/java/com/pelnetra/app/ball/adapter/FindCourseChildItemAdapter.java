/*
 * Binds one course goods entry into a list row: title, learner count, price block, cover image, an
 * optional ranking badge and a nested tag list. convert first picks the price display from the
 * purchase flag and then from the group-purchase and assist flags. It then loads the cover, sets
 * the badge from the holder's adapter position when showRanking is set, and finally builds a fresh
 * tag adapter for the row. Each branch sets visibility in both directions because row views are
 * recycled between items.
 */
package com.pelnetra.app.ball.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.GoodsListBean;
import com.pelnetra.app.ball.entity.TagsBean;

import app.util.DisplayUtils;
import app.util.SpanUtils;
import app.image.ImageLoadHelper;
import app.util2.AmountFormatUtils;

import java.util.List;

public class FindCourseChildItemAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Read on every bind, so a change shows only in rows bound after it.
     */
    public boolean showRanking;

    public FindCourseChildItemAdapter(@Nullable List<GoodsListBean> data, boolean showRanking) {
        super(R.layout.item_find_course_child, data);
        this.showRanking = showRanking;
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsListBean item) {
        // The buy status is set to an empty string for unpurchased items so a recycled row does
        // not keep the purchased label from an earlier item.
        holder.setText(R.id.tv_title, item.getSubject())
                .setText(R.id.tv_number_learn, item.getSales() + "人学习")
                .setText(R.id.tv_buy_status, item.isPurchased() ? "已购买" : "");
        TextView tvActualPrice = holder.getView(R.id.tv_actual_price);
        // Purchased items show the bought label in grey, grey out the title and hide the
        // struck-through original price.
        if (item.isPurchased()){
            SpanUtils.appendToShared("已买")
                    .setColor(DisplayUtils.getColor(R.color.color_aeb1b7))
                    .setAbsoluteSizeDip(getContext(), 13)
                    .into((TextView) holder.getView(R.id.tv_preferential_price));
            holder.setTextColorRes(R.id.tv_title,R.color.color_aeb1b7);
            tvActualPrice.setVisibility(View.GONE);
        }else {
            // The shown price is picked in this order: the group-purchase rule amount (0 when the
            // rule is null) for group purchases, else the assist amount when assist is allowed,
            // else the normal amount.
            SpanUtils.appendToShared("¥")
                    .setColor(DisplayUtils.getColor(R.color.color_ff7b27))
                    .append(item.isGroupPurchase() ? AmountFormatUtils.formatAmount(item.getGroupPurchaseRule() != null ? item.getGroupPurchaseRule().getAmount() : 0) : AmountFormatUtils.formatAmount(item.isCanAssist() ? item.getAssistAmount() : item.getAmount()))
                    .setAbsoluteSizeDip(getContext(), 15)
                    .setColor(DisplayUtils.getColor(R.color.color_ff7b27))
                    .into((TextView) holder.getView(R.id.tv_preferential_price));
            holder.setTextColorRes(R.id.tv_title,R.color.color_2E323b);
            // The original price is shown struck through for every assist or group-purchase item,
            // even when it equals the shown price. Other items show it only when it differs from
            // the amount: amount 99 and origin 129 give ¥99 plus a struck ¥129.
            if (item.isCanAssist() || item.isGroupPurchase()){
                tvActualPrice.setVisibility(View.VISIBLE);
                SpanUtils.appendToShared("¥")
                        .append(AmountFormatUtils.formatAmount(item.getOriginAmount()))
                        .into((TextView) holder.getView(R.id.tv_actual_price));
                // OR-ing adds strike-through while keeping the paint's existing flags.
                tvActualPrice.getPaint().setFlags(tvActualPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                if (item.getOriginAmount() != item.getAmount()){
                    tvActualPrice.setVisibility(View.VISIBLE);
                    SpanUtils.appendToShared("¥")
                            .append(AmountFormatUtils.formatAmount(item.getOriginAmount()))
                            .into((TextView) holder.getView(R.id.tv_actual_price));
                    tvActualPrice.getPaint().setFlags(tvActualPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else {
                    tvActualPrice.setVisibility(View.GONE);
                }
            }
        }

        // 加载图片
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageLoadHelper.loadUrlCachedWithOptions(
                getContext(),
                item.getCover(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                ivCover
        );

        ImageView ivHot = holder.getView(R.id.iv_hot);
        // Adapter positions 1, 2 and 3 get the first-, second- and third-place icons. Any other
        // position, including 0, hides the icon and shows its raw position number as text.
        if (showRanking){
            if (holder.getAdapterPosition() == 1){
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.best_sell_one_icon);
                holder.getView(R.id.tv_hot).setVisibility(View.GONE);
            }else if (holder.getAdapterPosition() == 2){
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.best_sell_two_icon);
                holder.getView(R.id.tv_hot).setVisibility(View.GONE);
            }else if(holder.getAdapterPosition() == 3){
                ivHot.setVisibility(View.VISIBLE);
                ivHot.setImageResource(R.drawable.best_sell_three_icon);
                holder.getView(R.id.tv_hot).setVisibility(View.GONE);
            }else{
                ivHot.setVisibility(View.GONE);
                holder.getView(R.id.tv_hot).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_hot, String.valueOf(holder.getAdapterPosition()));
            }
        }else {
            ivHot.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        List<TagsBean> tags = item.getTags();
        // A new horizontal LinearLayoutManager and GoodsTagAdapter are created on every bind, so
        // the nested list shares no state with the item this row showed before. An empty tag list
        // hides the nested list.
        if (tags.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            GoodsTagAdapter adapter = new GoodsTagAdapter(tags);
            recyclerView.setAdapter(adapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }

}
