/*
 * Binds posts to item_fragment_posts cells laid out two per screen width. The cover height comes
 * from the image's stored width and height, or from a default ratio when either is 0. The cover
 * URL depends on the post type: the first image for type 0, otherwise the cover field. The cell
 * also fills in the author's avatar, VIP badge and name, a compact like count with its selected
 * state, a video badge for type 1, and a title that is hidden when empty.
 */
package com.pelnetra.app.ball.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class PostAdapter extends BaseListAdapter<PostBean> {



    public PostAdapter(@Nullable List<PostBean> data) {
        super(R.layout.item_fragment_posts, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PostBean item) {
        ImageView imageCover = helper.getView(R.id.iv_cover);


        ViewGroup.LayoutParams layoutParams = imageCover.getLayoutParams();
        int padding = DisplayUtils.dpToPx(getContext(), 40f);
        // Each column is half of the screen width after 40dp of total spacing. For example, a
        // 1080px screen at density 3 loses 120px, giving (1080 - 120) / 2 = 480px.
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
            // Landscape images use their true scaled height. Portrait images are capped at the
            // portrait default. For example, a 600x1200 image at width 480 scales to 960 but is
            // capped at 480 / 0.77803206 ≈ 616.9. With missing dimensions, the height is 480 /
            // 1.3306452 ≈ 360.7.
            coverHeight = (aspectRatio > 1) ? scaledHeight : Math.min(scaledHeight, targetWidth / aspectRatio);
        }
        // Casting truncates the height, so 616.9 becomes 616px.
        layoutParams.height = (int) coverHeight;
        imageCover.setLayoutParams(layoutParams);

        String image;
        // A type-0 post with a null or empty image list passes an empty string to the loader.
        // Other types always use the cover field.
        if (item.getType() == 0){
            image = (item.getImages() != null && item.getImages().size() > 0) ? item.getImages().get(0) : "";
        }else {
            image = item.getCover();
        }
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), image,
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), imageCover);

        ImageView ivHead = helper.getView(R.id.iv_head);
        // getUser() is dereferenced here and again below, so every post must carry a user.
        ImageLoadHelper.loadUrlWithFallback(getContext(), item.getUser().getAvatar(), R.drawable.avatar_common_default, ivHead);

        //是否是vip
        helper.getView(R.id.iv_vip_logo).setVisibility(item.getUser().isVip()?View.VISIBLE:View.GONE);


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
        // The selected state drives the liked or not-liked appearance of the like count view.
        likeInfo.setSelected(item.isHasLike());

    }
}
