/*
 * Binds purchasable goods to item_optional_activity rows with subject, sales count, cover and a
 * horizontal strip of tags. Purchased goods show a bought label, grey the title and hide the add
 * button. Unpurchased goods show the add button, whose selected state reflects the item's check
 * flag. Taps on the add button reach the host as child clicks.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.GoodsListBean;
import com.pelnetra.app.ball.entity.TagsBean;

import app.image.ImageLoadHelper;

import java.util.List;

public class OptionalActivityAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {


    public OptionalActivityAdapter(@Nullable List<GoodsListBean> data) {
        super(R.layout.item_optional_activity, data);
        addChildClickViewIds(R.id.iv_add);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsListBean item) {
        helper.setText(R.id.tv_title, item.getSubject())
                .setText(R.id.tv_number_learn, item.getSales() + "人学习");

        ImageView ivAdd = helper.getView(R.id.iv_add);
        // Each branch sets the label, title colour and add button together, so a recycled row
        // never mixes the purchased and unpurchased looks.
        if (item.isPurchased()) {
            helper.getView(R.id.tv_buy_status).setVisibility(View.VISIBLE);
            helper.setTextColorRes(R.id.tv_title, R.color.color_aeb1b7);
            ivAdd.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_buy_status).setVisibility(View.GONE);
            helper.setTextColorRes(R.id.tv_title, R.color.color_2E323b);
            ivAdd.setVisibility(View.VISIBLE);
        }

        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getCover(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivCover);

        // Each bind creates a new horizontal LinearLayoutManager and GoodsTagAdapter for the
        // nested list. getTags() is called with size() directly, so the item's tag list must not
        // be null. An empty list hides the strip.
        RecyclerView rvList = helper.getView(R.id.rv_list);
        List<TagsBean> tagsBeans = item.getTags();
        if (tagsBeans.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
            GoodsTagAdapter tagAdapter = new GoodsTagAdapter(tagsBeans);
            rvList.setAdapter(tagAdapter);
        } else {
            rvList.setVisibility(View.GONE);
        }
        // The selected state is applied even when the button is hidden, so it is already correct
        // if the row is rebound as unpurchased.
        ivAdd.setSelected(item.isCheck());
    }
}
