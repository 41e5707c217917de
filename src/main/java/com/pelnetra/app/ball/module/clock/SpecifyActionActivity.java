/*
 * Plays one homework video and lists its numbered key points, both taken from the record passed in
 * the launch intent. setupViews reads that record, builds the player through initVideoPlayer and
 * fills the adapter. The lifecycle methods then pass pause, resume, rotation, back and destroy on
 * to the player and its OrientationUtils. isPrepared and isPaused are shared between the player's
 * callback and those methods and decide whether rotation is passed on and whether the player is
 * released. Fullscreen is entered through the player's fullscreen button, and leaving it returns
 * the screen to portrait.
 */
package com.pelnetra.app.ball.module.clock;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.SubmitCardAdapter;
import com.pelnetra.app.ball.entity.HomeworkRecordListEntity;
import com.pelnetra.app.ball.entity.PointsInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.video.FullVideo;

import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * describe:指定作业
 */
public class SpecifyActionActivity extends BaseMVPActivity<AdvertContract.Presenter> implements AdvertContract.View {

    /**
     * Created in initVideoPlayer, so it stays null when the intent had no record; the lifecycle
     * methods check for that, while the fullscreen click and the quit callback exist only after it
     * is created.
     */
    public OrientationUtils orientationUtils;
    public boolean isPrepared = false;
    /**
     * Set by onPause and cleared by onResume; onConfigurationChanged skips rotation while it is
     * true.
     */
    public boolean isPaused = false;
    public static final String INFO_EXTRA = "info";
    @BindView(R.id.video_player)
    public FullVideo videoPlayer;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    public SubmitCardAdapter adapter;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_specify_action;
    }

    public static void start(Activity activity, HomeworkRecordListEntity.ListBean info) {
        activity.startActivity(new Intent(activity, SpecifyActionActivity.class)
                .putExtra(INFO_EXTRA, info));
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableAutoLoadMore(false);
        // Load-more is switched off both automatically and by pull; the point list comes whole
        // from the intent.
        swipeSl.setEnableLoadMore(false);
        HomeworkRecordListEntity.ListBean info = (HomeworkRecordListEntity.ListBean) getIntent().getSerializableExtra(INFO_EXTRA);
        // Without a record, no title, player or list is set up.
        if (info != null) {
            setTitleText(info.getTitle()).showBack(true);
            initVideoPlayer(info.getHomeworkVideo(), info.getHomeworkVideoCover(), info.getTitle());
            List<String> points = info.getHomeworkPoints();
            List<PointsInfo> pointInfos = new ArrayList<>();
            // Points are numbered from 1 in list order: ["warm up", "shoot"] gives rows ("1",
            // "warm up") and ("2", "shoot").
            int index = 1;
            for (int i = 0; i < points.size(); i++) {
                PointsInfo pointsInfo = new PointsInfo();
                pointsInfo.setContent(points.get(i));
                pointsInfo.setPoint(String.valueOf(index++));
                pointInfos.add(pointsInfo);
            }
            // The first call creates and attaches the adapter; a later call only swaps in the new
            // rows.
            if (adapter == null) {
                adapter = new SubmitCardAdapter(pointInfos);
                rvList.setAdapter(adapter);
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                adapter.setNewInstance(pointInfos);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            // Portrait is restored before the player decides whether this back press only leaves
            // fullscreen.
            orientationUtils.backToProtVideo();
        }

        // When GSYVideoManager.backFromWindowFull(this) returns true, back handling stops here and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed to the player only once the video is prepared and not paused.
        if (isPrepared && !isPaused) {
            videoPlayer.onConfigurationChanged(this, newConfig, null, true, true);
        }
    }

    @Override
    public void onDestroy() {
        // The current player is released here only once the video has been prepared.
        if (isPrepared) {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().release();
            }
        }
        if (orientationUtils != null) {
            // Releases the orientation helper's listener before the activity is destroyed.
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        isPaused = false;
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }

    private void initVideoPlayer(String url, String cover, String title) {
        ViewGroup.LayoutParams videoViewLayoutParams = videoPlayer.getLayoutParams();
        // The player is fixed at 204 dp high, converted to pixels for the current screen density.
        videoViewLayoutParams.height = DisplayUtils.dp2px(this, 204.0F);
        videoPlayer.setLayoutParams(videoViewLayoutParams);
        // The player's own back button is hidden, so back goes through onBackPressed.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // With the helper disabled, turning the device does not rotate the screen; rotation comes
        // from the fullscreen button.
        orientationUtils.setEnable(false);
        videoPlayer.loadCoverImage(cover,R.drawable.place_holder_common);
        // The options take effect when build(videoPlayer) runs at the end of the chain;
        // setDismissControlTime(1000) hides the controls 1000 ms after the last touch.
        new GSYVideoOptionBuilder()
                .setUrl(url)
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
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Nothing in this class sets isPrepared back to false. After the first
                        // prepare, rotations are always forwarded and onDestroy releases the
                        // player.
                        isPrepared = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen returns the screen to portrait.
                        orientationUtils.backToProtVideo();
                    }
                }).setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                    }
                }).build(videoPlayer);

        // Rotates to landscape only when not already there (getIsLand() other than 1), then enters
        // window fullscreen.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            if (orientationUtils.getIsLand() != 1) {
                //直接横屏
                orientationUtils.resolveByClick();
            }
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            videoPlayer.startWindowFullscreen(SpecifyActionActivity.this, true, true);
        });
    }
}
