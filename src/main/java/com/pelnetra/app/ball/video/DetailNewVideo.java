/*
 * Extends a standard player with a speed picker, a two-clip selector (introduce and try-see), a
 * custom lock icon and start button, and a thumbnail that stays up until video frames arrive. The
 * layout is inflated by the base init, after which initViews binds the extra controls and their
 * listeners. Going fullscreen copies clip, speed and try-see state into the new fullscreen
 * instance in startWindowFullscreen, and resolveNormalVideoShow copies it back and reloads the
 * selected clip. The userInteracting flag, set by taps and seeks and cleared on normal state,
 * keeps the bottom controls from being hidden while playing.
 */
package com.pelnetra.app.ball.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.pelnetra.app.ball.R;

import app.image.ImageLoadHelper;
import app.core.lib.common.util.ViewUtils;
import app.video.VideoUrlPair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.codeest.enviews.ENPlayView;

/**
 * 视频详情页视频播放
 *
 */
public class DetailNewVideo extends StandardGSYVideoPlayer {

    /**
     * Callback slots for play and pause; the listener is handed between the inline and fullscreen
     * instances so whichever is showing keeps it.
     */
    public interface VideoClickListener {
        public void onVideoPlay();

        public void onVideoPause();
    }
    /**
     * Whether the clip selector is shown on tap; it is reapplied on every fullscreen switch
     * because the other instance has its own group.
     */
    public boolean isShowTrySee;
    public VideoClickListener videoClickListener;
    public String coverUrl;
    public int placeholderResId;
    public RadioGroup speedGroup;//变速按钮
    public TextView speedTextView;//文字按钮
    /**
     * Child position of the checked button in speedGroup, not a speed value; 3 is the 1.0X button,
     * matching the default check in setupSpeedGroup.
     */
    public int speedIndex = 3;
    /**
     * True after a tap or seek-bar drag; while true, the playing and buffering handlers leave the
     * bottom controls as they are, and only changeUiToNormal clears it.
     */
    public boolean userInteracting;
    //试看功能
    public ImageView thumbImage, lockScreen;
    /**
     * Its first child is the introduce button and the second the try-see button, so child
     * positions double as indexes into videoList.
     */
    public RadioGroup trySeeGroup;
    /**
     * Clips to switch between; selectedIndex must be a valid index here before any setUp helper or
     * playVideoAt runs, or get throws.
     */
    public List<VideoUrlPair> videoList = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * Text shown on speedTextView; it is copied along with speedIndex when the player switches
     * into and out of fullscreen.
     */
    public String speedLabel = "倍速";

    public DetailNewVideo(Context context) {
        super(context);
    }

    public DetailNewVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DetailNewVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        userInteracting = false;
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (userInteracting) {
            return;
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (userInteracting) {
            return;
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void clearFullscreenLayout() {
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        final ViewGroup vp = (CommonUtil.scanForActivity(getContext())).
                findViewById(Window.ID_ANDROID_CONTENT);
        final View full = vp.findViewById(getFullId());
        if (full != null) {
            // The fullscreen view is assumed to be this class, because startWindowFullscreen
            // creates it from the same player type.
            DetailNewVideo gsyVideoPlayer = (DetailNewVideo) full;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }
        Log.e("cloneParams", "clearFullscreenLayout");
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        if (mIfCurrentIsFullscreen) {
            if (mBottomContainer.getVisibility() == VISIBLE) {
                speedTextView.setVisibility(VISIBLE);
            } else {
                speedTextView.setVisibility(GONE);
            }
        }

        trySeeGroup.setVisibility(GONE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        initViews();
    }

    @Override
    public void lockTouchLogic() {
        if (mLockCurScreen) {
            mLockScreen.setImageResource(com.pelnetra.app.ball.R.drawable.video_unlock_icon);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(com.pelnetra.app.ball.R.drawable.video_lock_icon);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    @Override
    public void onClickUiToggle() {
        // When fullscreen is locked, a tap only reveals the lock icon so it can be unlocked; the
        // other controls stay hidden.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        userInteracting = true;
        super.onClickUiToggle();
        if (mIfCurrentIsFullscreen) {
            if (mBottomContainer.getVisibility() == VISIBLE) {
                speedTextView.setVisibility(VISIBLE);
            } else {
                speedTextView.setVisibility(GONE);
            }
        }

        // An open speed list is closed on any tap, so the picker never stays open once the user
        // taps elsewhere.
        if (mIfCurrentIsFullscreen) {
            if (speedGroup.getVisibility() == VISIBLE) {
                speedGroup.setVisibility(GONE);
            }
        }

        trySeeGroup.setVisibility(isShowTrySee ? VISIBLE : GONE);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userInteracting = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        if (mIfCurrentIsFullscreen) {
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                speedTextView.setVisibility(VISIBLE);
            } else {
                speedTextView.setVisibility(GONE);
            }
        } else {
            speedTextView.setVisibility(GONE);
        }

        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }


    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);

        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            DetailNewVideo sampleVideo = (DetailNewVideo) gsyVideoPlayer;
            videoClickListener = sampleVideo.videoClickListener;
            selectedIndex = sampleVideo.selectedIndex;
            speedIndex = sampleVideo.speedIndex;
            speedLabel = sampleVideo.speedLabel;
            isShowTrySee = sampleVideo.isShowTrySee;
            speedTextView.setVisibility(GONE);
            speedGroup.setVisibility(GONE);
            trySeeGroup.setVisibility(isShowTrySee ? VISIBLE : GONE);
            ((RadioButton) trySeeGroup.getChildAt(selectedIndex)).setChecked(true);
            Log.e("DetaiNewVideo", selectedIndex + "=====退出全屏");
            setUpPlayFile(videoList, mCache, mCachePath, mTitle);
        }
    }

    /**
     * Applies the flag to the group at once as well as storing it for later taps.
     */
    public void setIsShowTrySee(boolean isShowTrySee) {
        this.isShowTrySee = isShowTrySee;
        trySeeGroup.setVisibility(isShowTrySee ? VISIBLE : GONE);
    }

    public void setLockScreen(ImageView lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setVideoClick(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        DetailNewVideo s = (DetailNewVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        s.videoClickListener = videoClickListener;
        s.selectedIndex = selectedIndex;
        s.speedIndex = speedIndex;
        s.isShowTrySee = isShowTrySee;
        s.videoList = videoList;
        s.speedLabel = speedLabel;
        s.trySeeGroup.setVisibility(isShowTrySee ? VISIBLE : GONE);

        ((RadioButton) s.trySeeGroup.getChildAt(selectedIndex)).setChecked(true);
        s.speedTextView.setText(speedLabel);
        ((RadioButton) s.speedGroup.getChildAt(speedIndex)).setChecked(true);
        Log.e("DetaiNewVideo", selectedIndex + "=====全屏");
        return s;
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(com.pelnetra.app.ball.R.drawable.video_click_pause_new_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(com.pelnetra.app.ball.R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(com.pelnetra.app.ball.R.drawable.video_click_play_new_selector);
            }
        }
    }

    /**
     * Checking one_point before the listener is attached sets 1.0X without calling setSpeed. After
     * that, each choice sets the playback speed, the matching child position and the label, then
     * hides the list. For example, choosing one_point_two_five gives speed 1.25, speedIndex 2 and
     * label "1.25X"; an id not in the switch leaves the label at "1.0X".
     */
    private void setupSpeedGroup() {
        speedGroup.check(R.id.one_point);
        speedIndex = 3;
        speedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            speedLabel = "1.0X";
            switch (checkedId) {
                case R.id.one_point:
                    setSpeed(1.0F);
                    speedIndex = 3;
                    speedLabel = "1.0X";
                    break;
                case R.id.one_point_five:
                    setSpeed(1.5F);
                    speedIndex = 1;
                    speedLabel = "1.5X";
                    break;
                case R.id.one_point_two_five:
                    setSpeed(1.25F);
                    speedIndex = 2;
                    speedLabel = "1.25X";
                    break;

                case R.id.speed_two:
                    setSpeed(2.0F);
                    speedIndex = 0;
                    speedLabel = "2.0X";
                    break;
                case R.id.zero_five:
                    setSpeed(0.25F);
                    speedIndex = 5;
                    speedLabel = "0.25X";
                    break;
                case R.id.zero_seven_five:
                    setSpeed(0.5F);
                    speedIndex = 4;
                    speedLabel = "0.5X";
                    break;
            }
            ViewUtils.hide(speedGroup);
            speedTextView.setText(speedLabel);
        });
    }

    /**
     * Called from init after the base class inflates getLayoutId, so every id looked up here must
     * exist in that layout.
     */
    private void initViews() {
        speedTextView = this.findViewById(R.id.tv_times_speed);
        speedGroup = this.findViewById(R.id.speed_group);
        lockScreen = this.findViewById(R.id.lock_screen);
        trySeeGroup = this.findViewById(R.id.rg_try_see);

        speedTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedGroup.setVisibility(VISIBLE);
                ViewUtils.show(speedGroup);
                speedTextView.setVisibility(GONE);
                lockScreen.setVisibility(INVISIBLE);
                if (trySeeGroup.getVisibility() == VISIBLE) {
                    trySeeGroup.setVisibility(GONE);
                }
            }
        });

        thumbImage = this.findViewById(R.id.thumbImage);
        // The cover is shown only before playback starts (state -1 or normal) or after an error.
        if (mThumbImageViewLayout != null && (mCurrentState == -1
                || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        setupSpeedGroup();
        // The introduce button maps to clip 0 and try-see to clip 1; other ids do nothing.
        trySeeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_introduce:
                        playVideoAt(0);
                        break;

                    case R.id.rb_try_see:
                        playVideoAt(1);
                        break;
                }
            }
        });
    }

    private void playVideoAt(int index) {
        // The current position is read after pausing and reused as the seek point, so switching
        // clips keeps the play time; e.g. at 42000 ms, the other clip starts at 42000 ms. The
        // player is released at once, and setUp and start run 500 ms later on a new Handler.
        String title = videoList.get(index).getTitle();
        final String url = videoList.get(index).getUrl();
        onVideoPause();
        final long position = mCurrentPosition;
        getGSYVideoManager().releaseMediaPlayer();
        cancelProgressTimer();
        hideAllWidget();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setUp(url, mCache, mCachePath, mTitle);
                setSeekOnStart(position);
                startPlayLogic();
                cancelProgressTimer();
                hideAllWidget();
            }
        }, 500);
        ((RadioButton) trySeeGroup.getChildAt(index)).setChecked(true);
        this.selectedIndex = index;
        Log.e("DetaiNewVideo", selectedIndex + "----点击的下标");
    }

    private void setSpeed(float speed) {
        setSpeedPlaying(speed, true);
    }


    /**
     * Sets the list and prepares the clip at selectedIndex; an empty list or an out-of-range index
     * throws.
     */
    public boolean setUpPlay(List<VideoUrlPair> videoList, boolean cacheWithPlay, String title) {
        this.videoList = videoList;
        return setUp(videoList.get(selectedIndex).getUrl(), cacheWithPlay, title);
    }

    // 设置视频列表，并以指定的缓存目录播放当前选中的视频
    public boolean setUpPlayFile(List<VideoUrlPair> videoList, boolean cacheWithPlay, File cachePath, String title) {
        this.videoList = videoList;
        return setUp(videoList.get(selectedIndex).getUrl(), cacheWithPlay, cachePath, title);
    }

    /**
     * Stores the cover URL and placeholder, then loads the image into thumbImage through the
     * cached loader.
     */
    public void loadCover(String coverUrl, int placeholderRes) {
        this.coverUrl = coverUrl;
        this.placeholderResId = placeholderRes;
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), this.coverUrl, ImageLoadHelper.ImageOptions.withPlaceholder(this.placeholderResId), thumbImage);
    }


    @Override
    public int getLayoutId() {
        return R.layout.detail_video_layout;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.video_open_full_icon;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.video_close_full_icon;
    }
}
