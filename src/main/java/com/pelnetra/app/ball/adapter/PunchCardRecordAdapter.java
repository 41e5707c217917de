/*
 * Binds each punch-card record to a row showing its progress number, title, submit time, optional
 * content text, a status corner badge and an embedded video player. convert fills the text and
 * badge views, then passes the record's video URL and cover to initVideoPlayer, which configures
 * the player through GSYVideoOptionBuilder. initVideoPlayer also makes the fullscreen button
 * rotate the screen and open a fullscreen window on the held Activity. Tapping the player sets the
 * URL up again with the record title and starts playback.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PunchCardRecordEntity;
import com.pelnetra.app.ball.video.FullVideo;

import app.util2.DateUtils;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.util.List;

/**
 * <pre>
 * Desc:    打卡记录列表
 *
 * </pre>
 */
public class PunchCardRecordAdapter extends BaseQuickAdapter<PunchCardRecordEntity.ListBean, BaseViewHolder> {

    /**
     * Host activity for OrientationUtils and the fullscreen window. It is public and not final, so
     * reassigning it changes the activity used by rows bound afterwards.
     */
    public Activity activity;

    /**
     * The data list may be null, as the annotation allows. Each row inflates
     * item_punch_card_record.
     */
    public PunchCardRecordAdapter(@Nullable List<PunchCardRecordEntity.ListBean> data, Activity activity) {
        super(R.layout.item_punch_card_record, data);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, PunchCardRecordEntity.ListBean item) {
        // DateUtils.convertIsoDate rewrites the submit time into the pattern yyyy.MM.dd HH:mm:ss
        // before it is shown.
        holder.setText(R.id.tv_number, String.valueOf(item.getProcess()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, DateUtils.convertIsoDate(item.getSubmitTime(), "yyyy.MM.dd HH:mm:ss"));
        // Both branches set visibility because rows are recycled. A row that hid the content view
        // for an earlier item must show it again, and null content counts as empty.
        if (TextUtils.isEmpty(item.getContent())) {
            holder.getView(R.id.tv_content).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content, item.getContent());
        }

        ImageView ivStatus = holder.getView(R.id.iv_status);
        // Status 0 and 3 hide the corner badge, 1 shows the no-pass corner and 2 shows the pass
        // corner. Every listed case sets the same iv_state background. Any other status leaves
        // both views as the recycled row last had them.
        switch (item.getStatus()) {
            case 0:
                holder.setBackgroundResource(R.id.iv_state, R.drawable.record_look_clock_icon);
                ivStatus.setVisibility(View.GONE);
                break;
            case 1://不通过
                holder.setBackgroundResource(R.id.iv_state, R.drawable.record_look_clock_icon);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.no_pass_corner);
                break;
            case 2://通过
                holder.setBackgroundResource(R.id.iv_state, R.drawable.record_look_clock_icon);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.pass_corner);
                break;
            case 3:
                holder.setBackgroundResource(R.id.iv_state, R.drawable.record_look_clock_icon);
                ivStatus.setVisibility(View.GONE);
                break;
        }

        // The player is configured again on every bind, so a recycled row picks up this record's
        // URL and cover. The title stays empty until the player is tapped.
        FullVideo video = holder.getView(R.id.video_player);
        initVideoPlayer(video, item.getVideo(), item.getVideoCover(),"");
        // The listener captures this bind's video and item, so a tap plays the record currently
        // shown. setUp is called with caching on and the record title before startPlayLogic.
        holder.getView(R.id.video_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                video.getCurrentPlayer().setUp(item.getVideo(), true, item.getTitle());
                video.getCurrentPlayer().startPlayLogic();
            }
        });
    }

    /**
     * Hides the back button and creates a new OrientationUtils for this activity and player on
     * each call. It then loads the cover with a placeholder and applies all options with
     * build(videoView). The callbacks and the fullscreen button share the helper created in this
     * call.
     */
    private void initVideoPlayer(FullVideo videoView, String videoUrl, String imageUrl, String title) {
        videoView.getBackButton().setVisibility(View.GONE);
        final OrientationUtils orientationUtils = new OrientationUtils(activity, videoView);
        // Sensor-driven rotation is switched off, so the screen turns only through resolveByClick
        // in the fullscreen handler.
        orientationUtils.setEnable(false);
        videoView.loadCoverImage(imageUrl, R.drawable.place_holder_common);
        //外部辅助的旋转，帮助全屏
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Options are play-while-caching, touch gestures on, automatic fullscreen sized to the
        // video, no auto-rotation, no landscape lock and no fullscreen animation. A lock button is
        // shown in fullscreen, and controls hide after 1000 ms.
        gsyVideoOption
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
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
                        // On leaving fullscreen, the helper from this call turns the screen back
                        // to portrait.
                        orientationUtils.backToProtVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                    }
                }).build(videoView);
        // This replaces the player's own fullscreen handling. When getIsLand() is not 1 the helper
        // rotates the screen first, and then the player opens in a fullscreen window.
        videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils.getIsLand() != 1) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoView.startWindowFullscreen(activity, true, true);
            }
        });
    }

}
