/*
 * Binds home-page advert rows by loading each advert's info image into the cover view, with the
 * common placeholder shown while it loads.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeAdvertInfo;

import app.image.ImageLoadHelper;

import java.util.List;

/**
 * @Description 首页广告适配器
 *
 */
public class HomeAdvertsAdapter extends BaseQuickAdapter<HomeAdvertInfo, BaseViewHolder> {


    public HomeAdvertsAdapter(@Nullable List<HomeAdvertInfo> data) {
        super(R.layout.fragment_home_item_advers, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeAdvertInfo item) {
        // getInfo() must not be null, since its image URL is read directly. The placeholder keeps
        // the cover filled until the image arrives.
        ImageView imageView = helper.getView(R.id.iv_cover);
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getInfo().getImage(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), imageView);
    }
}
