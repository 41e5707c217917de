package com.pelnetra.app.ball.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.WonderfulVideosEntity;

import java.util.List;

/**
 * One row per wonderful video: its title and cover.
 */
public class HomeWonderfulAdapter extends BaseQuickAdapter<WonderfulVideosEntity.ListBean, BaseViewHolder> {

    public HomeWonderfulAdapter(@Nullable List<WonderfulVideosEntity.ListBean> data) {
        super(R.layout.fragment_home_item_wonderful, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WonderfulVideosEntity.ListBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        ImageView view = helper.getView(R.id.iv_cover);
        // When the URL is empty nothing is loaded, so the cover is reset to the placeholder
        // instead of keeping whatever image the recycled view last held.
        if (!TextUtils.isEmpty(item.getImageUrl()))
            Picasso.get().load(item.getImageUrl()).placeholder(R.drawable.place_holder_playgrounds).into(view);
        else {
            Picasso.get().cancelRequest(view);
            view.setImageResource(R.drawable.place_holder_playgrounds);
        }
    }
}
