/*
 * Binds a post into a two-column feed card, sizing the cover from the screen width and the post's
 * own dimensions before loading the cover and avatar images. Card width is half of the screen
 * width minus 40dp. Height follows the image's aspect ratio, with a fixed ratio used when either
 * dimension is zero. Type 0 posts take their first image as the cover, and type 1 posts show a
 * video marker.
 */
package com.pelnetra.app.ball.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;

import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.util2.CountFormatter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FollowAdapter extends BaseListAdapter<PostBean> {

    public FollowAdapter(@Nullable List<PostBean> data) {
        super(R.layout.item_fragment_follow, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PostBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        int padding = DisplayUtils.dpToPx(getContext(), 40);
        float coverWidth = (DisplayUtils.getScreenWidth(getContext()) - padding) / 2;
        float coverHeight;
        // The fixed ratio is chosen by orientation: width at least equal to height picks the ratio
        // above 1, and otherwise the ratio below 1 is used.
        float coverProportion = item.getWidth() >= item.getHeight() ? 1.3306452F : 0.77803206F;
        int width = item.getWidth();
        int height = item.getHeight();
        // With both dimensions known, height scales by height/width: a cover width of 160 and a
        // 100x300 image give 480, which is then capped to 160 / 0.778 ≈ 205. With a zero dimension
        // the fallback is the cover width divided by the ratio, e.g. 160 / 1.33 ≈ 120.
        if (width != 0 && height != 0) {
            coverHeight = coverWidth * height / width;
            // Portrait covers are capped at the default portrait height
            if (!(coverProportion > 1)) {
                coverHeight = Math.min(coverHeight, coverWidth / coverProportion);
            }
        } else {
            coverHeight = coverWidth / coverProportion;
        }
        // The float height is truncated to whole pixels here.
        layoutParams.height = (int) coverHeight;
        ivCover.setLayoutParams(layoutParams);
        // Type 0 posts use the first image, or an empty string when there are none; all other
        // types use the cover field.
        String cover = item.getType() == 0 ?
                (item.getImages() != null && item.getImages().size() > 0 ? item.getImages().get(0) : "")
                : item.getCover();

        // 加载图片
        ImageLoadHelper.loadUrlCachedWithOptions(
                getContext(),
                cover,
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                ivCover
        );

        // 加载头像
        ImageLoadHelper.loadUrlWithFallback(
                getContext(),
                item.getUser().getAvatar(),
                R.drawable.avatar_common_default,
                (ImageView) helper.getView(R.id.iv_head)
        );

        helper.getView(R.id.iv_vip_logo).setVisibility(item.getUser().isVip() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_video).setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_user_name, item.getUser().getName())
                .setText(R.id.tv_like_number, CountFormatter.formatCompactCount(item.getLikes()));
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
        }
        // The selected state mirrors the post's like flag and is set on every bind, so a recycled
        // row drops the previous item's like state.
        helper.getView(R.id.tv_like_number).setSelected(item.isHasLike());
    }

}
