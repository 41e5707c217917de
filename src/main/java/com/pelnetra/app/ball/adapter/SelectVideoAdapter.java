/*
 * Binds action-video choices as cards with a duration text and a cover image. Each card also has
 * three markers: a punch-card badge, a downloaded label and a selection highlight. Each marker is
 * set in both branches, so recycled rows never keep the previous item's state.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PunchCardEntity;

import app.image.ImageLoadHelper;

import java.util.List;

public class SelectVideoAdapter extends BaseQuickAdapter<PunchCardEntity.ActionVideosBean, BaseViewHolder> {

    public SelectVideoAdapter(@Nullable List<PunchCardEntity.ActionVideosBean> data) {
        super(R.layout.item_select_video, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PunchCardEntity.ActionVideosBean item) {
        holder.setText(R.id.tv_duration, item.getTime());
        ImageView ivCover = holder.getView(R.id.iv_action);
        // While the cover loads, or if it does not load, punch_card_place_holder is shown.
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getImageUrl(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.punch_card_place_holder), ivCover);
        // The badge needs both flags. For example, a punched video with isShowPunchCard false
        // stays hidden.
        if (item.isShowPunchCard() && item.isPunchCard()) {
            holder.getView(R.id.iv_punch_card).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_punch_card).setVisibility(View.GONE);
        }

        if (item.isDownloadExist()) {
            holder.getView(R.id.tv_exist).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_exist).setVisibility(View.GONE);
        }

        // Selected items show the learning icon and the bordered shape_stoke_corner_fca800_sel
        // background. Unselected items set the background to null, which also removes any
        // background the layout itself declared.
        if (item.isSelect()) {
            holder.getView(R.id.iv_learning).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_bg).setBackgroundResource(R.drawable.shape_stoke_corner_fca800_sel);
        } else {
            holder.getView(R.id.ll_bg).setBackground(null);
            holder.getView(R.id.iv_learning).setVisibility(View.GONE);
        }
    }

}
