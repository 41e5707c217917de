/*
 * Binds a list of image URL strings to picture tiles. Each URL is loaded into iv_picture through
 * the cached image loader with a common placeholder, and taps on iv_delete are reported through
 * the adapter's child-click listener.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import app.image.ImageLoadHelper;

import java.util.List;

/**
 * Desc 描述:咨询图片适配
 */
public class ConsultPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ConsultPictureAdapter(@Nullable List<String> data) {
        super(R.layout.item_submit_consult_picture, data);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item, ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), (ImageView) helper.getView(R.id.iv_picture));
    }
}
