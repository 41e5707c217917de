/*
 * Binds home-page playground entries with a name, a like count, the author's avatar and a cover
 * image. The avatar goes through ImageLoadHelper, which falls back to the default avatar drawable.
 * The cover is loaded with Picasso behind a playground-specific placeholder. The constructor
 * registers no child-click ids.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;

import app.image.ImageLoadHelper;

import java.util.List;

public class PlaygroundsAdapter extends BaseQuickAdapter<HomePlaygroundsEntity.ListBean, BaseViewHolder> {

    public PlaygroundsAdapter(@Nullable List<HomePlaygroundsEntity.ListBean> data) {
        super(R.layout.fragment_home_item_playgrounds, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomePlaygroundsEntity.ListBean item) {
        // The like count is shown as a plain number, without compact formatting.
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_like_number, String.valueOf(item.getLike()));

        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoadHelper.loadUrlWithFallback(getContext(), item.getAvatar(), R.drawable.avatar_common_default, ivHead);

        // Picasso's into() cancels any earlier request still pending for this ImageView, so a
        // recycled row does not receive a stale cover.
        Picasso.get().load(item.getImageUrl()).placeholder(R.drawable.place_holder_playgrounds).into(ivCover);
    }
}
