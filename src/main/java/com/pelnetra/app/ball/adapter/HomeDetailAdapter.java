/*
 * Binds home detail rows that each show a student's post, an optional coach review with its first
 * picture, and a video that starts playing as soon as the row is bound. convert fills the text and
 * images from the row's content, then calls initVideoPlayer, which builds fresh playback options
 * and an OrientationUtils for that row's player. The videoPlayer and orientationUtils fields are
 * overwritten on every bind, so their getters return those of the most recently bound row, not
 * necessarily a visible one.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeDetailContent;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.video.EmptyControlVideo;

import app.image.ImageLoadHelper;
import app.util2.CountFormatter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 首页详情适配器
 *
 */
public class HomeDetailAdapter extends BaseQuickAdapter<HomePlaygroundsEntity.ListBean, BaseViewHolder> {

    /**
     * Used to load avatars and as the host for each OrientationUtils.
     */
    public Activity activity;
    public EmptyControlVideo videoPlayer;

    public EmptyControlVideo getVideoPlayer() {
        return videoPlayer;
    }
    public OrientationUtils orientationUtils;

    public HomeDetailAdapter(@Nullable List<HomePlaygroundsEntity.ListBean> data, Activity activity) {
        super(R.layout.item_home_detail, data);
        this.activity = activity;
        // Registers these views so that clicks on them reach the adapter's item-child click
        // listener instead of being handled here.
        addChildClickViewIds(R.id.iv_like,R.id.iv_share,R.id.pv);

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HomePlaygroundsEntity.ListBean item) {
        HomeDetailContent content = item.getContent();
        // Without content, only the video part of the row is bound, so its text views keep the
        // values from a previous bind.
        if (content != null) {
            helper.setText(R.id.tv_review_student, content.getContent())
                    .setText(R.id.tv_name, content.getUserName())
                    .setText(R.id.tv_like_number, CountFormatter.formatCompactCount(content.getLike()))
                    .setText(R.id.tv_content, content.getCourseTitle());

            if (content.isHasLike()) {
                helper.setImageResource(R.id.iv_like, R.drawable.home_like_check_icon);
            } else {
                helper.setImageResource(R.id.iv_like, R.drawable.home_like_uncheck_icon);
            }
            ImageView iv_picture = helper.getView(R.id.pv);
            ImageView ivHead = helper.getView(R.id.iv_head);
            ImageLoadHelper.loadUrlWithFallback(activity, content.getUserAvatar(), R.drawable.avatar_common_default, ivHead);

            // A reply shows both the review block and the picture frame, even when the reply has
            // no image; in that case the frame holds the placeholder.
            if (content.getReply() != null) {
                helper.getView(R.id.fl_picture).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_review).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_coach_name, content.getReply().getCoachName() + "点评：")
                        .setText(R.id.tv_coach_content, content.getReply().getContent());
                if (content.getReply().getImageUrls() != null && content.getReply().getImageUrls().size() > 0) {
                    ImageLoadHelper.loadUrlCachedWithOptions(getContext(), content.getReply().getImageUrls().get(0), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), iv_picture);
                } else {
                    // Clearing first cancels any pending load for this recycled view, so a late
                    // result cannot overwrite the placeholder.
                    Glide.with(getContext()).clear(iv_picture);
                    iv_picture.setImageResource(R.drawable.place_holder_common);
                }
            } else {
                helper.getView(R.id.fl_picture).setVisibility(View.GONE);
                helper.getView(R.id.ll_review).setVisibility(View.GONE);
            }

            helper.setVisible(R.id.iv_vip_logo,content.isVip());

        }

        videoPlayer = helper.getView(R.id.video_player);
        String url = item.getVideo();
        final String imgUrl = item.getImageUrl();
        final String title = "";
        // The title is always empty, and the adapter position is passed as the play position in
        // the player's options.
        initVideoPlayer(videoPlayer, url, imgUrl, title, helper.getAdapterPosition());

    }

    /**
     * Called on every bind, so a recycled row gets new options, a new OrientationUtils and a fresh
     * playback start.
     */
    private void initVideoPlayer(final EmptyControlVideo videoPlayer, String url, final String imgUrl, final String title, final int position) {
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        //初始不可旋转
        orientationUtils.setEnable(false);

        //开启系统旋转才能监听重力感应旋转的变化
        videoPlayer.setRotateWithSystem(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are enabled while automatic rotation and landscape locking are off; full
        // screen follows the video's own proportions.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        videoPlayer.setUp(url, true, title);
                        videoPlayer.startPlayLogic();

                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                    }
                }).build(videoPlayer);
        // Playback starts right after the options are applied, so binding a row is enough to play
        // its video; the full-screen button is hidden afterwards.
        videoPlayer.startPlayLogic();
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
    }

    /**
     * Returns the OrientationUtils of the most recently bound row, or null before any bind.
     */
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }
}
