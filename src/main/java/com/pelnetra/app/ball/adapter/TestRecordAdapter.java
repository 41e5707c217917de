/*
 * Binds test records, showing each action name, its creation time, a level icon and an embedded
 * CustomVideo player. The time is converted from yyyy-MM-dd HH:mm:ss to yyyy.MM.dd HH:mm:ss.
 * convert calls initVideoPlayer with the record's video and cover, and a tap on the player sets
 * the URL up with the action name and starts playback. The fullscreen button rotates the screen
 * and opens a fullscreen window on the held Activity. Taps on ll_look_specify_action and tv_status
 * go to the child-click listener.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ActionRecordsEntity;
import com.pelnetra.app.ball.video.CustomVideo;

import app.util2.DateUtils;
import app.util2.LevelUtil;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

import java.util.List;

public class TestRecordAdapter extends BaseQuickAdapter<ActionRecordsEntity.ListBean, BaseViewHolder> {

    /**
     * The activity is fixed at construction and hosts both the orientation helper and the
     * fullscreen window.
     */
    public final Activity activity;

    public TestRecordAdapter(@Nullable List<ActionRecordsEntity.ListBean> data, Activity activity) {
        super(R.layout.item_test_record, data);
        this.activity = activity;
        // Registers ll_look_specify_action and tv_status so that their taps reach the child-click
        // listener, separately from row clicks.
        addChildClickViewIds(R.id.ll_look_specify_action,R.id.tv_status);
    }

    @Override
    public void convert(BaseViewHolder holder, ActionRecordsEntity.ListBean item) {
        holder.setText(R.id.tv_title, item.getActionName())
                .setText(R.id.tv_time, DateUtils.convertDateFormat(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss"));
        // LevelUtil maps the record's level to its small icon, and the mapping is applied as the
        // iv_level background.
        holder.setBackgroundResource(R.id.iv_level, LevelUtil.getLevelSmallIconRes(item.getLevel()));

        CustomVideo video = holder.getView(R.id.video_player);
        // The player is configured again on each bind, so recycled rows show this record's video.
        // The title stays empty until the player is tapped.
        initVideoPlayer(video, item.getVideo(), item.getVideoCover(), "");

        // The listener captures this bind's player and item, then calls setUp with caching on and
        // the action name before starting playback.
        holder.getView(R.id.video_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                video.getCurrentPlayer().setUp(item.getVideo(), true, item.getActionName());
                video.getCurrentPlayer().startPlayLogic();
            }
        });

    }

    /**
     * Hides the back button, creates an OrientationUtils for this call and loads the cover with
     * loadThumb and a placeholder. It then applies the options with build(videoView). The
     * callbacks and the fullscreen button share the helper created here.
     */
    private void initVideoPlayer(CustomVideo videoView, String videoUrl, String imageUrl, String title) {
        videoView.getBackButton().setVisibility(View.GONE);
        final OrientationUtils orientationUtils = new OrientationUtils(activity, videoView);
        // Rotation from the orientation sensor is off, so the screen turns only when the
        // fullscreen button calls resolveByClick.
        orientationUtils.setEnable(false);
        videoView.loadThumb(imageUrl, R.drawable.place_holder_common);
        //外部辅助的旋转，帮助全屏
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Options are caching while playing, touch gestures, auto fullscreen sized to the video,
        // no auto-rotate, no landscape lock, no fullscreen animation and a lock button in
        // fullscreen. Controls hide after 1000 ms.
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
                        // On leaving fullscreen, the helper returns the screen to portrait.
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
        // This overrides the player's default fullscreen action. The screen rotates through the
        // helper only when getIsLand() is not 1.
        videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationUtils.getIsLand() != 1) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                }
                // The two true arguments hide the action bar and the status bar while the
                // fullscreen window is shown.
                videoView.startWindowFullscreen(activity, true, true);
            }
        });
    }

}
