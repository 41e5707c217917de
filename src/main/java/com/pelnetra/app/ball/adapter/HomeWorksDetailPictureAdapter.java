/*
 * Shows one homework picture per row from a list of image URL strings, loading each with caching
 * and the common placeholder. HomeWorksDetailAdapter uses it for its 3-column grid and reads its
 * data on tap to open the picture viewer.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import app.image.ImageLoadHelper;

import java.util.List;

public class HomeWorksDetailPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HomeWorksDetailPictureAdapter(@Nullable List<String> data) {
        super(R.layout.item_homework_detail_picture, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageLoadHelper.loadUrlCachedWithOptions(
                getContext(),
                item,
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                (ImageView) helper.getView(R.id.iv_picture)
        );
    }
}
