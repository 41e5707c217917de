/*
 * Shows recently followed users as rows of name, avatar and VIP badge, all read from each entry's
 * nested user. Rows whose entry has no user are reset to an empty name, the default avatar and a
 * hidden badge, so recycled views do not keep an earlier user's data.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.FollowingsEntity;

import app.image.ImageLoadHelper;

import java.util.List;

/**
 * <pre>
 * Desc:    最近关注
 *
 * </pre>
 */
public class RecentlyFollowAdapter extends BaseQuickAdapter<FollowingsEntity.ListBean, BaseViewHolder> {

    /**
     * The data list may be null. Each row inflates item_recently_follow.
     */
    public RecentlyFollowAdapter(@Nullable List<FollowingsEntity.ListBean> data) {
        super(R.layout.item_recently_follow, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FollowingsEntity.ListBean item) {
        // Name, avatar and VIP badge are bound when a user is present; a row with no user
        // is reset to empty defaults.
        if (item.getUser() != null) {
            holder.setText(R.id.tv_name, item.getUser().getName());
            // avatar_common_default is passed as the fallback drawable for the avatar load.
            ImageLoadHelper.loadUrlWithFallback(getContext(), item.getUser().getAvatar(), R.drawable.avatar_common_default
                    , (ImageView) holder.getView(R.id.iv_head));
            // The badge is shown only when isVip() is true and hidden otherwise, which clears any
            // state left by recycling.
            holder.getView(R.id.iv_vip_logo).setVisibility(item.getUser().isVip() ? View.VISIBLE : View.GONE);
        } else {
            holder.setText(R.id.tv_name, "");
            holder.setImageResource(R.id.iv_head, R.drawable.avatar_common_default);
            holder.getView(R.id.iv_vip_logo).setVisibility(View.GONE);
        }
    }

}
