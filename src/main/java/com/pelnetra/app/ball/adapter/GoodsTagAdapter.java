/*
 * Binds a list of tags by showing each tag's name in the single text view of the item_goods_tag
 * layout.
 */
package com.pelnetra.app.ball.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.TagsBean;

import java.util.List;

public class GoodsTagAdapter extends BaseQuickAdapter<TagsBean, BaseViewHolder> {
    public GoodsTagAdapter(@Nullable List<TagsBean> data) {
        super(R.layout.item_goods_tag, data);
    }

    /**
     * Only the name is bound; no other TagsBean field is shown.
     */
    @Override
    public void convert(BaseViewHolder helper, TagsBean item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
