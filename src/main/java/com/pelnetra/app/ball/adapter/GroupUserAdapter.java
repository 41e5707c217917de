/*
 * Shows group members as avatars with an optional VIP badge. An avatar value of "empty" marks an
 * unfilled slot, shown with the empty-user drawable, and only the first row shows the group-head
 * label.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CommentUserBean;

import app.image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupUserAdapter extends BaseQuickAdapter<CommentUserBean, BaseViewHolder> {

    public GroupUserAdapter(@Nullable List<CommentUserBean> data) {
        super(R.layout.item_group_user, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CommentUserBean item) {
        // The avatar must be non-null here. Clearing the image drawable stops a recycled view from
        // showing a previous member's photo over the empty-slot background.
        if (item.getAvatar().equals("empty")){
            helper.setBackgroundResource(R.id.iv_head,R.drawable.ic_user_empty);
            ((ImageView) helper.getView(R.id.iv_head)).setImageDrawable(null);
        }else{
            ImageLoadHelper.loadUrlWithFallback(getContext(), item.getAvatar(), R.drawable.avatar_common_default, (ImageView) helper.getView(R.id.iv_head));
        }

        helper.getView(R.id.iv_vip_logo).setVisibility(item.isVip()?View.VISIBLE:View.GONE);
        // Both branches set the visibility, so a recycled view that was once at position 0 loses
        // the label.
        if (helper.getBindingAdapterPosition()==0){
            helper.getView(R.id.tv_group_head).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_group_head).setVisibility(View.GONE);
        }
    }
}
