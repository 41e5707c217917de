/*
 * Binds each highlight video as a page with a title, a foldable description, a like count and
 * icon, and an inline player. convert fills the text, resets the description to its folded state,
 * wires the fold toggle, and then sets up the player. The player only starts at bind time when its
 * page is the activity's current position, which requires the activity to be a
 * WonderfulDetailActivity.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.WonderfulDetailContent;
import com.pelnetra.app.ball.entity.WonderfulVideosEntity;
import com.pelnetra.app.ball.module.main.WonderfulDetailActivity;
import com.pelnetra.app.ball.video.EmptyControlVideo;

import app.util.DisplayUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.util2.CountFormatter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Binds each highlight video as a page with a title, a description, the like state and an inline
 * player that starts when its page is the activity's current one. The videoPlayer and
 * orientationUtils fields refer to the last bound row.
 */
public class WonderfulDetailAdapter extends BaseQuickAdapter<WonderfulVideosEntity.ListBean, BaseViewHolder> {

    /**
     * setupVideoPlayer casts this to WonderfulDetailActivity to read the current position, so it
     * must be that activity.
     */
    public Activity activity;

    public EmptyControlVideo videoPlayer;
    public OrientationUtils orientationUtils;

    public WonderfulDetailAdapter(@Nullable List<WonderfulVideosEntity.ListBean> data, Activity activity) {
        super(R.layout.item_wonderful_detail, data);
        this.activity = activity;
        // Like and share taps are handled through the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_like, R.id.iv_share);

    }

    public EmptyControlVideo getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, WonderfulVideosEntity.ListBean item) {


        WonderfulDetailContent content = item.getContent();
        // With no content, all text and the like state are skipped, but the player is still set up
        // below.
        if (content != null) {
            holder.setText(R.id.tv_title, content.getTitle()).setText(R.id.tv_content, content.getDescribe()).setText(R.id.tv_content_show, content.getDescribe())
                    .setText(R.id.tv_like_number, CountFormatter.formatCompactCount(content.getLike()));
            if (content.isHasLike()) {
                holder.setImageResource(R.id.iv_like, R.drawable.home_like_check_icon);
            }else {
                holder.setImageResource(R.id.iv_like, R.drawable.home_like_uncheck_icon);
            }
            TextView foldIcon = holder.getView(R.id.tv_fold);
            TextView contentView =  holder.getView(R.id.tv_content);
            updateFoldLayout(contentView, foldIcon, DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 50), content.getDescribe());
            // Each bind resets the row to folded, with the short view shown and the full one
            // hidden, so a recycled row does not keep an earlier item's expanded state.
            contentView.setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_content_show).setVisibility(View.GONE);
            holder.setText(R.id.tv_fold, "展开");
            // The listener is replaced on each bind and works on this holder's views. It swaps
            // which description view is visible and flips the toggle's label between its two
            // texts.
            foldIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(holder.getView(R.id.tv_content_show).getVisibility() == View.GONE) {
                                holder.getView(R.id.tv_content_show).setVisibility(View.VISIBLE);
                                contentView.setVisibility(View.GONE);
                                holder.setText(R.id.tv_fold, "收起");
                            }else {
                                contentView.setVisibility(View.VISIBLE);
                                holder.getView(R.id.tv_content_show).setVisibility(View.GONE);
                                holder.setText(R.id.tv_fold, "展开");
                            }
                        }
                    }
            );
        }
        videoPlayer = holder.getView(R.id.video_player);
        setupVideoPlayer(videoPlayer, item.getVideo(), item.getImageUrl(), "", holder.getAdapterPosition());

    }

    /**
     * Shows the fold toggle when the description, measured as one line, is at least maxWidth
     * (screen width less 40dp). For example, on a 1080px screen at density 3, maxWidth is 1080 -
     * 120 = 960px; a 1000px description fixes the view at 960px and shows the toggle, while a
     * 900px one uses wrap_content and hides it.
     */
    private void updateFoldLayout(TextView contentView, TextView foldIcon, int availableWidth, String content) {
        int maxWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 40);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        float textWidth = measureTextWidth(content, contentView);
        if (textWidth >= maxWidth) {
            layoutParams.width = maxWidth;
            foldIcon.setVisibility(View.VISIBLE);
        } else {
            foldIcon.setVisibility(View.GONE);
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        contentView.setLayoutParams(layoutParams);
    }

    private float measureTextWidth(String text, TextView textView) {
        return textView.getPaint().measureText(text);
    }

    private void setupVideoPlayer(EmptyControlVideo videoPlayer, String videoUrl, String coverUrl,
                                  String title, int position) {
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        orientationUtils.setEnable(false);
        videoPlayer.setRotateWithSystem(false);
        // A new builder is made for each bind, so no option carries over from another row.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();

        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When the video ends it is set up again with the same url and title and
                        // started, so it loops.
                        videoPlayer.setUp(url, true, title);
                        videoPlayer.startPlayLogic();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // This uses the OrientationUtils field, which belongs to the row bound
                            // last.
                            orientationUtils.backToProtVideo();
                        }
                    }

                }).build(videoPlayer);
        // Only the page the activity is on starts playing. A page bound ahead of it starts when it
        // is current and showDetail binds it again.
        if (position == ((WonderfulDetailActivity) activity).position) {
            videoPlayer.startPlayLogic();
        }
        // The fullscreen button is hidden after build, so the page shows no fullscreen control.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

}
