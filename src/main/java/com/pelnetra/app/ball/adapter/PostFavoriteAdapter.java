/*
 * Binds a user's favourited posts using the same cover sizing, image choice and author and like
 * display as the main post list, minus the VIP badge. It adds a status layer: removed, deleted or
 * under-review posts show the delete layer with a status message and disable taps on the content
 * area. Other statuses hide the layer and make the content clickable again.
 */
package com.pelnetra.app.ball.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;

import app.util2.CountFormatter;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PostFavoriteAdapter extends BaseListAdapter<PostBean> {

    public PostFavoriteAdapter(@Nullable List<PostBean> data) {
        // The delete icon, content and delete-layer ids are passed to BaseListAdapter together
        // with the layout.
        super(R.layout.item_fragment_favorite, data, R.id.iv_delete, R.id.ll_content, R.id.ll_delete);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PostBean item) {
        ImageView imageCover = helper.getView(R.id.iv_cover);

        ViewGroup.LayoutParams layoutParams = imageCover.getLayoutParams();
        int padding = DisplayUtils.dpToPx(getContext(), 40f);
        // A 720px screen at density 2 gives (720 - 80) / 2 = 320px per column.
        float targetWidth = (DisplayUtils.screenWidth(getContext())-padding) / 2;
        // 横图与竖图的默认宽高比
        float aspectRatio = (item.getWidth()>=item.getHeight())? 1.3306452f : 0.77803206f;
        float coverHeight;
        if (item.getWidth() == 0 || item.getHeight() == 0) {
            // 如果getWidth()或getHeight()为0，则按照选定的比例进行布局
            coverHeight = (targetWidth / aspectRatio);
        } else {
            // 计算图片目标高度
            float scaledHeight = (item.getHeight() * targetWidth / item.getWidth());
            // A square 1000x1000 image counts as landscape and keeps its scaled height of 320px. A
            // 300x900 portrait one would scale to 960 but is capped near 411.3px.
            coverHeight = (aspectRatio > 1) ? scaledHeight : Math.min(scaledHeight, targetWidth / aspectRatio);
        }
        layoutParams.height = (int) coverHeight;
        imageCover.setLayoutParams(layoutParams);

        String image;
        if (item.getType() == 0){
            // Falls back to an empty string when a type-0 post has no images.
            image = (item.getImages() != null && item.getImages().size() > 0) ? item.getImages().get(0) : "";
        }else {
            image = item.getCover();
        }
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), image,
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), imageCover);

        ImageView ivHead = helper.getView(R.id.iv_head);
        // The author is read without a null check, so each favourite needs a user object.
        ImageLoadHelper.loadUrlWithFallback(getContext(), item.getUser().getAvatar(), R.drawable.avatar_common_default, ivHead);

        helper.getView(R.id.iv_video).setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);        //帖子类型
        helper.setText(R.id.tv_user_name, item.getUser().getName()).setText(R.id.tv_like_number, CountFormatter.formatCompactCount(item.getLikes()));

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
        }

        //点赞状态
        TextView likeInfo = helper.getView(R.id.tv_like_number);
        likeInfo.setSelected(item.isHasLike());

        LinearLayout delete = helper.getView(R.id.ll_delete);
        // Status -3 shows the removed-from-shelf message, -2 the deleted message, and 0 or -1 the
        // under-review message. Each of these shows the delete layer and blocks the content tap.
        // All other statuses are treated as normal.
        if (item.getStatus() == -3) {
            delete.setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_content).setClickable(false);
            helper.setText(R.id.tv_status, "该内容已下架");
        } else if (item.getStatus() == -2) {
            delete.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_status, "该内容已删除");
            helper.getView(R.id.ll_content).setClickable(false);
        } else if (item.getStatus() == 0 || item.getStatus() == -1) {
            delete.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_status, "审核中");
            helper.getView(R.id.ll_content).setClickable(false);
        } else {
            delete.setVisibility(View.GONE);
            // Clickability is restored here because a recycled cell may still be disabled from an
            // earlier unavailable post.
            helper.getView(R.id.ll_content).setClickable(true);
        }
    }
}
