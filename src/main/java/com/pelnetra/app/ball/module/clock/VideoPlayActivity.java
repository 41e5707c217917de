/*
 * Plays one video whose path arrives as an Intent extra, using the GSY player library with
 * optional window full-screen. setupViews reads the path, and setupVideo hides the back and
 * full-screen buttons, creates a disabled orientation helper, applies the builder options and
 * callbacks, and starts playback at once. Two flags coordinate the lifecycle. isPrepared is set
 * only from the player's onPrepared callback; it gates rotation handling and the release in
 * onDestroy. isPaused, toggled by onPause and onResume, keeps rotation changes away from a paused
 * player.
 */
package com.pelnetra.app.ball.module.clock;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.video.CustomVideo;

import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;
import app.util.StatusBarUtil;

import org.jetbrains.annotations.NotNull;

public class VideoPlayActivity extends BaseMVPActivity<AdvertContract.Presenter> implements AdvertContract.View {
    @BindView(R.id.video_player)
    public CustomVideo videoPlayer;

    /**
     * Created in setupVideo and null before that, which is why the lifecycle methods check it.
     */
    public OrientationUtils orientationUtils;

    /**
     * The path is stored under "video", the same key setupViews reads back.
     */
    public static void start(Activity activity, String path) {
        activity.startActivity(new Intent(activity, VideoPlayActivity.class)
                .putExtra("video", path));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        // A missing extra yields null here, which is passed on to the player unchanged; cover and
        // title are given as empty strings.
        String url = getIntent().getStringExtra("video");
        setupVideo(url, "", "");
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. When the manager then closes a window full-screen player, it
        // returns true, and that consumes the back press; only otherwise does the activity finish.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isPrepared is only set once onPrepared fires. Rotation is therefore forwarded to the
        // player only for a prepared video while the activity is not paused.
        if (isPrepared && !isPaused) {
            // No orientation helper is passed here; the two booleans are the library's action-bar
            // and status-bar hiding flags.
            videoPlayer.onConfigurationChanged(this, newConfig, null, true, true);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released here only after onPrepared has set isPrepared.
        if (isPrepared) {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().release();
            }
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // getCurrentPlayer returns the full-screen instance when one is showing, so the player
        // that is actually on screen is the one paused. Marking the helper paused stops it from
        // reacting to rotation in the background.
        videoPlayer.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // false resumes from the player's current state without seeking back to a saved position.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        isPaused = false;
    }

    /**
     * Written only through setPrepared from the player callback; never reset to false here.
     */
    public boolean isPrepared = false;
    public boolean isPaused = false;

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }

    private void setupVideo(String url, String coverUrl, String videoTitle) {
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setEnable(false);

        // The options cache while playing, allow touch gestures, size full-screen to the video,
        // rotate neither automatically nor into locked landscape, show no full-screen animation,
        // offer a lock button in full-screen, and hide controls after 1000 ms.
        new GSYVideoOptionBuilder()
                .setUrl(url)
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
                    public void onQuitFullscreen(String videoUrl, Object... objects) {
                        super.onQuitFullscreen(videoUrl, objects);
                        // Leaving full-screen puts the screen back in portrait, the same step
                        // onBackPressed takes.
                        getOrientationUtils(VideoPlayActivity.this).backToProtVideo();
                    }

                    @Override
                    public void onPrepared(String videoUrl, Object... objects) {
                        super.onPrepared(videoUrl, objects);
                        // The only place isPrepared turns true, which enables rotation forwarding
                        // and release on destroy.
                        setPrepared(VideoPlayActivity.this, true);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    // Lock-button taps are accepted and deliberately produce no action.
                    @Override
                    public void onClick(View view, boolean lock) {
                    }
                })
                .build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unless getIsLand reports 1, the helper rotates by click first; the window
                // full-screen then opens with the action bar and status bar hidden.
                if (getOrientationUtils(VideoPlayActivity.this).getIsLand() != 1) {
                    getOrientationUtils(VideoPlayActivity.this).resolveByClick();
                }
                videoPlayer.startWindowFullscreen(VideoPlayActivity.this, true, true);
            }
        });
        // setUp on the current player with caching on, then startPlayLogic, begins playback right
        // away without any user tap.
        videoPlayer.getCurrentPlayer().setUp(url,true,videoTitle);
        videoPlayer.getCurrentPlayer().startPlayLogic();
    }

    /**
     * Static accessors let the anonymous callbacks read the helper and set the flag; setPrepared
     * returns the value it stored.
     */
    public static OrientationUtils getOrientationUtils(VideoPlayActivity videoPlayActivity) {
        return videoPlayActivity.orientationUtils;
    }

    public static boolean setPrepared(VideoPlayActivity videoPlayActivity, boolean prepared) {
        videoPlayActivity.isPrepared = prepared;
        return prepared;
    }

}
