/*
 * Binds each record in the list to one row of item_clock_record. The row shows the title, the
 * submit time in yyyy.MM.dd HH:mm:ss form, a status badge, a corner stamp and stars, and an inline
 * video player. convert picks the badge from the record's status and, for status 2, from its red
 * packet. It then calls setupVideoPlayer, which builds a fresh options builder and orientation
 * helper for that player on every bind. Taps on the registered child views go to whatever
 * item-child click listener the host sets; this class handles only the player's own taps.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeworkRecordListEntity;
import com.pelnetra.app.ball.video.CustomVideo;

import app.util2.DateUtils;

import java.util.List;

import per.wsj.library.AndRatingBar;

public class ClockRecordAdapter extends BaseQuickAdapter<HomeworkRecordListEntity.ListBean, BaseViewHolder> {

    /**
     * Kept for two uses: building each row's OrientationUtils and starting the window fullscreen
     * from the fullscreen button.
     */
    public final Activity activity;

    /**
     * Registering ll_look_specify_action and tv_status as child-click views routes their taps to
     * the host's item-child click listener, which receives the view and its position.
     */
    public ClockRecordAdapter(@Nullable List<HomeworkRecordListEntity.ListBean> data, Activity activity) {
        super(R.layout.item_clock_record, data);
        this.activity = activity;
        addChildClickViewIds(R.id.ll_look_specify_action, R.id.tv_status);
    }


    @Override
    public void convert(BaseViewHolder helper, HomeworkRecordListEntity.ListBean item) {
        // The submit time is passed through DateUtils.convertIsoDate with the pattern shown, so
        // the item is expected to carry an ISO-style timestamp.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, DateUtils.convertIsoDate(item.getSubmitTime(), "yyyy.MM.dd HH:mm:ss"));
        AndRatingBar ratingBar = helper.getView(R.id.RatingBar);
        ImageView iv_status = helper.getView(R.id.iv_status);
        // Status 0 shows the blue-styled button with no stamp and no stars. Status 1 shows the
        // red-styled button with the no_pass_corner stamp and no stars. Status 2 shows the
        // pass_corner stamp and lets the red-packet check below decide the button.
        switch (item.getStatus()) {
            case 0:
                //审核中
                helper.setText(R.id.tv_status, "审核中");
                helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_card_record_review);
                helper.setTextColorRes(R.id.tv_status, R.color.color_3191fe);
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_amount).setVisibility(View.GONE);
                iv_status.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
                break;
            case 1:
                //未通过
                helper.setText(R.id.tv_status, "查看原因");
                helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_f34837_radius_15);
                helper.setTextColorRes(R.id.tv_status, R.color.color_F34837);
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_amount).setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.drawable.no_pass_corner);
                ratingBar.setVisibility(View.GONE);
                break;
            case 2:
                //审核通过
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.drawable.pass_corner);
                // The stars appear only for a positive level. For example, level 3 shows the bar
                // rated 3, while level 0 hides it.
                if (item.getLevel() > 0) {
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating(item.getLevel());
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
                // The red packet's own status picks the button style: 0 gets white text on the
                // gradient shape, 1 gets red text on the red rounded shape, and -1 gets white text
                // on the grey shape. tv_amount is set to GONE on each of these paths.
                if (item.getRedPacket() != null) {
                    if (item.getRedPacket().getStatus() == 0) {
                        helper.setText(R.id.tv_status, "领红包");
                        helper.setTextColorRes(R.id.tv_status, R.color.color_white);
                        helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_btn_gradient_eff1f4_15);
                        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_amount).setVisibility(View.GONE);

                    } else if (item.getRedPacket().getStatus() == 1) {
                        helper.setText(R.id.tv_status, "查看详情");
                        helper.setTextColorRes(R.id.tv_status, R.color.color_F34837);
                        helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_f34837_radius_15);
                        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_amount).setVisibility(View.GONE);

                    } else if (item.getRedPacket().getStatus() == -1) {
                        helper.setText(R.id.tv_status, "红包已过期");
                        helper.setTextColorRes(R.id.tv_status, R.color.color_white);
                        helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_c0c4cb_radius_15);
                        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_amount).setVisibility(View.GONE);
                    }

                } else {
                    // With no red packet, a passed record shows only its stamp and stars, with no
                    // action button.
                    helper.getView(R.id.tv_status).setVisibility(View.GONE);
                    helper.getView(R.id.tv_amount).setVisibility(View.GONE);
                }

                break;
        }
        //视频相关信息
        CustomVideo videoPlayer = helper.getView(R.id.video_player);
        // The player is given an empty title here. The URL and cover come from the item.
        setupVideoPlayer(videoPlayer, item.getVideo(), item.getVideoCover(), "");
        // A tap on the player view sets the item's URL again with caching on and the item's title,
        // then starts playback. The title seen during play therefore comes from this call, not
        // from setupVideoPlayer.
        helper.getView(R.id.video_player).setOnClickListener(v -> {
            videoPlayer.getCurrentPlayer().setUp(item.getVideo(), true, item.getTitle());
            videoPlayer.getCurrentPlayer().startPlayLogic();
        });
    }

    /**
     * Configures one row's player. A new OrientationUtils is made on every bind with auto-rotation
     * off. It is only used to turn to landscape on a fullscreen click and back to portrait in
     * onQuitFullscreen.
     */
    private void setupVideoPlayer(CustomVideo videoPlayer, String videoPath, String videoCover, String videoTitle) {
        //视频返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        OrientationUtils orientationUtils = new OrientationUtils(activity, videoPlayer);
        orientationUtils.setEnable(false);
        //外部辅助的旋转，帮助全屏
        //加载封面图
        videoPlayer.loadThumb(videoCover, R.drawable.place_holder_common);
        //初始化控制面板
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The builder sets touch gestures on, caching while playing, automatic view rotation off
        // and no fullscreen animation. It also shows the lock button in fullscreen and hides the
        // controls after 1000 ms. build applies all of these to this row's player.
        gsyVideoOption.setUrl(videoPath)
                .setCacheWithPlay(true)
                .setVideoTitle(videoTitle)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setDismissControlTime(1000)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Returns the orientation helper to portrait on every fullscreen exit.
                        orientationUtils.backToProtVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
            }
        }).build(videoPlayer);
        // The fullscreen button first turns the helper to landscape unless getIsLand already
        // reports 1. It then opens the window fullscreen with both boolean flags set.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            if (orientationUtils.getIsLand() != 1) {
                //直接横屏
                orientationUtils.resolveByClick();
            }
            videoPlayer.startWindowFullscreen(activity, true, true);
        });
    }
}
