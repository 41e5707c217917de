/*
 * Extends the library's standard video player with a fullscreen overlay for picking a video from a
 * list, choosing a playback speed and stepping to the previous or next video, plus a watermark
 * that slides the logged-in user's ID across the picture. setData fills the videos list and its
 * adapter. List clicks and the arrow buttons move currentIndex and report the new index through
 * VideoSelectListener or VideoSwitchListener, and setArrowsVisible derives arrow visibility from
 * currentIndex and the list size. When the library opens fullscreen, startWindowFullscreen and
 * cloneParams copy the list, listeners, speed and progress into the new player instance. The
 * UI-state overrides keep the speed and selection labels and the arrows in step with the bottom
 * container, and an RxJava interval runs the watermark animation every 30 seconds while the view
 * is attached.
 */
package com.pelnetra.app.ball.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.SelectVideoAdapter;
import com.pelnetra.app.ball.entity.PunchCardEntity;

import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.core.lib.common.util.ViewUtils;
import app.service.UserSession;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import moe.codeest.enviews.ENPlayView;

/**
 * Most fields and listeners are public because a second instance of this class, the fullscreen
 * player, has them written by startWindowFullscreen and cloneParams.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {
    public RecyclerView rvVideoList;
    public SelectVideoAdapter adapter;
    public TextView tvVideoSelect;
    public TextView tvMarquee;
    public TextView tvTimesSpeed;
    public RadioGroup speedGroup;
    public ImageView videoPre;
    public ImageView videoNext;
    public ImageView lockScreen;
    public SmartRefreshLayout swipeLayout;
    public ImageView thumbImage;
    public VideoSwitchListener videoSwitchListener;
    public int speedIndex = -1; // 倍速下标
    public int selectedIndex = -1; // 视频下标
    /**
     * Position in videos of the video being played. scrollToIndex, list clicks and the arrows
     * write it, and setArrowsVisible reads it. The arrows clamp it to 0..size-1 only after they
     * have reported the stepped value.
     */
    public int currentIndex;
    /**
     * Cleared and refilled in place by setData rather than replaced, so the adapter built on this
     * list keeps seeing the current data.
     */
    public List<PunchCardEntity.ActionVideosBean> videos = new ArrayList<>();
    /**
     * Subscription from the most recent startMarqueeTimer call. The arrow handlers dispose it and
     * start a new one, and onDetachedFromWindow disposes it.
     */
    public Disposable disposable;
    /**
     * Created on the first watermark animation and reused by every later one.
     */
    public Random random;

    public SampleControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library calls init from its constructors, so initViews runs before this class's field
     * initializers. Those initializers then reset speedIndex to -1 after initSpeedGroup has set it
     * to 3, and they replace videos with a new list.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.punchcard_select_video;
    }

    /**
     * The thumbnail layout can only be shown through this method: hide requests from the library
     * are dropped. The thumbnail therefore stays up until onSurfaceAvailable or onSurfaceUpdated
     * hide it with setVisibility, which bypasses this method.
     */
    @Override
    public void setViewShowState(View view, int visibility) {
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * Runs when the library puts this normal-size player back after fullscreen. The list, speed
     * panel, labels and arrows are used only in fullscreen, so they are hidden here on this
     * instance.
     */
    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SampleControlVideo sampleControlVideo = (SampleControlVideo) gsyVideoPlayer;
            rvVideoList.setVisibility(GONE);
            swipeLayout.setVisibility(GONE);
            tvVideoSelect.setVisibility(GONE);
            tvTimesSpeed.setVisibility(GONE);
            speedGroup.setVisibility(GONE);
            videoNext.setVisibility(GONE);
            videoPre.setVisibility(GONE);
        }
    }

    /**
     * The library creates the fullscreen player as a new instance of this class, so the cast
     * holds. The list and both listeners are copied only after setThumbAndPosition has set url.
     * Without them the fullscreen copy has an empty list, and setArrowsVisible keeps both arrows
     * hidden.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        SampleControlVideo sampleControlVideo = (SampleControlVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        if (url != null) {
            sampleControlVideo.setData(videos);
            sampleControlVideo.setVideoClickHandler(videoSelectListener);
            sampleControlVideo.setVideoClick(videoSwitchListener);
        }
        return sampleControlVideo;
    }

    /**
     * Replaces the list contents with data and marks the selected entry. Passing another
     * instance's list is fine because each instance owns a separate ArrayList that clear() does
     * not touch. The click handler is installed again on each call.
     */
    public void setData(List<PunchCardEntity.ActionVideosBean> data) {
        if (videos == null) {
            videos = new ArrayList<>();
        } else {
            videos.clear();
        }
        videos.addAll(data);
        if (adapter == null) {
            adapter = new SelectVideoAdapter(videos);
            rvVideoList.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // The layout manager is set after the adapter on every call, which replaces any earlier
        // one.
        rvVideoList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 选择当前视频
        for (int i = 0; i < videos.size(); i++) {
            // Each entry flagged as selected is scrolled to, and scrollToIndex sets currentIndex.
            // If several entries are flagged, the last one decides currentIndex.
            if (videos.get(i).isSelect()) {
                scrollToIndex(i);
            }
        }
        // Example: with currentIndex 0, a tap on position 2 resets the speed, calls
        // onVideoSelected(2), flags only entry 2, sets currentIndex to 2, recomputes the arrows
        // and closes the list. Tapping the current video skips the reset and the callback but
        // still closes the list.
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            selectedIndex = position;
            // Only a real change of video resets the speed. It checks child 3 of speedGroup, which
            // is the index the speed listener stores for R.id.one_point, so the group listener
            // switches playback back to 1.0X.
            if(currentIndex != selectedIndex){
                ((RadioButton) speedGroup.getChildAt(3)).setChecked(true);
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoSelected(selectedIndex);
                }
            }
            // 切换视频改变对应状态
            for (int i = 0; i < videos.size(); i++) {
                if (i == selectedIndex) {
                    videos.get(position).setSelect(true);
                } else {
                    videos.get(i).setSelect(false);
                }
            }
            // 当前下标 = 选择下标
            currentIndex = selectedIndex;
            // 开始选视频要变
            setArrowsVisible(true);
            // The adapter is refreshed after the select flags change so that only the new entry is
            // drawn as selected.
            adapter.notifyDataSetChanged();
            rvVideoList.setVisibility(GONE);
            swipeLayout.setVisibility(GONE);
        });
    }

    /**
     * Called with the tapped list position, and only when that position differs from currentIndex.
     */
    public interface VideoSelectListener {
        void onVideoSelected(int videoIndex);
    }

    public VideoSelectListener videoSelectListener;

    public void setVideoClickHandler(VideoSelectListener handler) {
        this.videoSelectListener = handler;
    }

    /**
     * Receives the index after it has been stepped by one. The handlers clamp their own
     * currentIndex only after the call returns.
     */
    public interface VideoSwitchListener {
        void onVideoPrevious(int videoIndex);

        void onVideoNext(int videoIndex);
    }

    public void setVideoClick(VideoSwitchListener videoSwitchListener) {
        this.videoSwitchListener = videoSwitchListener;
    }

    /**
     * Uses a 500 ms ENPlayView animation between its play and pause looks, showing play only while
     * playing. A plain ImageView instead gets a pause, error or play drawable for the playing,
     * error or any other state.
     */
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
                imageView.setImageResource(R.drawable.video_click_pause_new_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_new_selector);
            }
        }
    }

    /**
     * When playback ends, the controls are hidden and the thumbnail comes back. Because of the
     * setViewShowState override, only the VISIBLE request takes effect on the thumbnail.
     */
    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        Log.e("punchcard","changeUiToCompleteShow");

        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setArrowsVisible(false);
    }

    /**
     * Adds hiding of the bottom bar and start button on top of what the library shows while
     * preparing.
     */
    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");

        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Until the user has touched the player, playing keeps the bottom bar and start button hidden,
     * so playback starts with a clear picture.
     */
    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");

        if (!touchActive) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");

        if (!touchActive) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    /**
     * False until the user taps the player or drags the seek bar, and reset by changeUiToNormal.
     * The playing and buffering overrides hide the controls only while it is false.
     */
    public boolean touchActive;

    /**
     * Toggles the fullscreen lock flag and its icon. Locking also hides every widget, and
     * unlocking leaves them hidden until the next tap.
     */
    @Override
    public void lockTouchLogic() {
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.video_unlock_icon);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.video_lock_icon);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    /**
     * While fullscreen is locked and the library requires the lock, a tap only reveals the lock
     * button and skips the toggle. Otherwise the tap marks touchActive, lets the library toggle
     * the controls, and then in fullscreen makes the labels and arrows follow the bottom bar and
     * closes an open list or speed panel.
     */
    @Override
    public void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        touchActive = true;
        super.onClickUiToggle();
        if (mIfCurrentIsFullscreen) {
            // 弹出tvTimesSpeed和tvVideoSelect
            if (mBottomContainer.getVisibility() == VISIBLE) {
                tvTimesSpeed.setVisibility(VISIBLE);
                tvVideoSelect.setVisibility(VISIBLE);
                setArrowsVisible(true);
            } else {
                setArrowsVisible(false);
                tvTimesSpeed.setVisibility(GONE);
                tvVideoSelect.setVisibility(GONE);
            }
            // 视频列表show
            if (rvVideoList.getVisibility() == VISIBLE) {
                rvVideoList.setVisibility(GONE);
                swipeLayout.setVisibility(GONE);
            }
            // 倍速选择xia
            if (speedGroup.getVisibility() == VISIBLE) {
                speedGroup.setVisibility(GONE);
            }
        }
    }

    /**
     * After preparation only the thin bottom progress bar stays visible, and the full controls
     * wait for a tap.
     */
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");

        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * Dragging the seek bar counts as touching the player, so later playing states stop hiding the
     * controls.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchActive = true;
        super.onStartTrackingTouch(seekBar);
    }

    /**
     * Copies this class's own state between the normal and fullscreen instances after the library
     * has copied its own.
     */
    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        Debuger.printfLog("Sample cloneParams");
        SampleControlVideo source = (SampleControlVideo) from;
        SampleControlVideo target = (SampleControlVideo) to;
        target.mShowFullAnimation = source.mShowFullAnimation;

        target.speedIndex = source.speedIndex;
        // Checking the button goes through the target group's checked-change listener, which
        // applies the speed to the target and sets its label. With speedIndex -1, which is its
        // value after construction, nothing is checked.
        if (source.speedIndex != -1) {
            ((RadioButton) target.speedGroup.getChildAt(target.speedIndex)).setChecked(true);
        }
        // Progress bars and time labels are copied only when both instances have them.
        if (target.mProgressBar != null && source.mProgressBar != null) {
            target.mProgressBar.setProgress(source.mProgressBar.getProgress());
            target.mProgressBar.setSecondaryProgress(source.mProgressBar.getSecondaryProgress());
        }
        if (target.mTotalTimeTextView != null && source.mTotalTimeTextView != null) {
            target.mTotalTimeTextView.setText(source.mTotalTimeTextView.getText());
        }
        if (target.mCurrentTimeTextView != null && source.mCurrentTimeTextView != null) {
            target.mCurrentTimeTextView.setText(source.mCurrentTimeTextView.getText());
        }
    }

    /**
     * Returning to the normal state makes the next playback start with hidden controls again.
     */
    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        touchActive = false;
    }

    /**
     * Leaves fullscreen and restores the normal player, waiting out the rotation back to portrait
     * when the fullscreen animation is enabled.
     */
    @Override
    public void clearFullscreenLayout() {
        // While the fullscreen animation is still running, the call is ignored.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        // backToProtVideo returns how long in ms to wait for the rotation back to portrait. The
        // orientation helper is then disabled, released and dropped.
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        //直接横屏
        if (!mShowFullAnimation) {
            // Without the fullscreen animation, the player returns at once whatever the rotation
            // delay.
            delay = 0;
        }

        // The fullscreen player lives in the activity's content view under getFullId, and its flag
        // is cleared before returning.
        final ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        final View oldF = vp.findViewById(getFullId());
        //自带播放器
        if (oldF != null) {
            SampleControlVideo gsyVideoPlayer = (SampleControlVideo) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }
        // Example: a delay of 500 posts backToNormal on this view 500 ms later, while a delay of 0
        // runs it at once.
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
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
    }

    /**
     * When the surface appears, the labels and arrows are synced: in fullscreen they follow the
     * bottom bar, and otherwise they are hidden.
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        if (mIfCurrentIsFullscreen) {
            // 弹出tvTimesSpeed和tvVideoSelect
            if (mBottomContainer.getVisibility() == VISIBLE) {
                tvTimesSpeed.setVisibility(VISIBLE);
                tvVideoSelect.setVisibility(VISIBLE);
                setArrowsVisible(true);
            } else {
                setArrowsVisible(false);
                tvTimesSpeed.setVisibility(GONE);
                tvVideoSelect.setVisibility(GONE);
            }
        } else {
            setArrowsVisible(false);
            tvTimesSpeed.setVisibility(GONE);
            tvVideoSelect.setVisibility(GONE);
        }
        // For render types other than texture, the thumbnail is dropped as soon as a surface
        // exists. With texture rendering it waits for the first frame in onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE && mThumbImageViewLayout != null &&
                mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * The first frame drawn hides the thumbnail. This goes through setVisibility because
     * setViewShowState would ignore the hide.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * After the library hides its widgets, the fullscreen labels and arrows follow the bottom
     * bar's visibility.
     */
    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        if (mIfCurrentIsFullscreen) {
            if (mBottomContainer.getVisibility() == VISIBLE) {
                tvTimesSpeed.setVisibility(VISIBLE);
                tvVideoSelect.setVisibility(VISIBLE);
                setArrowsVisible(true);
            } else {
                tvTimesSpeed.setVisibility(GONE);
                tvVideoSelect.setVisibility(GONE);
                setArrowsVisible(false);
            }
        }
    }

    /**
     * Icons for the enter-fullscreen button, with getShrinkImageRes giving the exit icon.
     */
    @Override
    public int getEnlargeImageRes() {
        return R.drawable.video_open_full_icon;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.video_close_full_icon;
    }

    /**
     * The thumbnail URL. A non-null value also decides whether startWindowFullscreen copies the
     * list and listeners into the fullscreen player.
     */
    public String url;
    public int position;

    /**
     * Stores both values and loads the thumbnail into thumbImage, passing position to
     * ImageLoadHelper.ImageOptions.withPlaceholder.
     */
    public void setThumbAndPosition(String thumbUrl, int position) {
        this.url = thumbUrl;
        this.position = position;
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), thumbUrl, ImageLoadHelper.ImageOptions.withPlaceholder(this.position), thumbImage);
    }

    /**
     * Binds the overlay views, wires the arrow, list and speed buttons, shows the thumbnail before
     * playback, and starts the watermark timer. It must run after super.init so the layout's views
     * exist.
     */
    private void initViews() {
        rvVideoList = findViewById(R.id.rv_video);
        tvVideoSelect = findViewById(R.id.tv_video_select);
        tvTimesSpeed = findViewById(R.id.tv_times_speed);
        speedGroup = findViewById(R.id.speed_group);
        videoPre = findViewById(R.id.video_pre);
        videoNext = findViewById(R.id.video_next);
        lockScreen = findViewById(R.id.lock_screen);
        swipeLayout = findViewById(R.id.swipe_sl);
        // Pull-to-refresh stays on while load-more and auto load-more are off.
        swipeLayout.setEnableRefresh(true);
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableAutoLoadMore(false);
        tvMarquee = findViewById(R.id.tv_marquee);
        // Previous: resets the speed to child 3, reports the stepped index, restarts the watermark
        // timer, then hides this button and recomputes both arrows from the clamped index.
        videoPre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton) speedGroup.getChildAt(3)).setChecked(true);
                if (videoSwitchListener != null) {
                    // The listener receives the already decremented index. The clamp to 0 runs
                    // afterwards, so it only corrects the local state. setArrowsVisible hides this
                    // button at index 0.
                    videoSwitchListener.onVideoPrevious(--currentIndex);
                    // Disposing and starting again restarts the 30-second countdown, so the next
                    // watermark comes 30 s after the switch.
                    disposable.dispose();
                    startMarqueeTimer();
                }
                // The button is hidden first, and setArrowsVisible below shows it again unless
                // currentIndex is 0.
                videoPre.setVisibility(View.GONE);
                if (currentIndex < 0) {
                    currentIndex = 0;
                }
                setArrowsVisible(true);
            }
        });
        // Next mirrors previous. At the last index the listener receives videos.size() before the
        // clamp pulls currentIndex back to size-1. Without a listener, currentIndex does not
        // change, because the ++ sits inside the call argument.
        videoNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RadioButton) speedGroup.getChildAt(3)).setChecked(true);
                if (videoSwitchListener != null) {
                    videoSwitchListener.onVideoNext(++currentIndex);
                    disposable.dispose();
                    startMarqueeTimer();
                }
                videoNext.setVisibility(View.GONE);
                if (currentIndex > videos.size() - 1) {
                    currentIndex = videos.size() - 1;
                }
                setArrowsVisible(true);
            }
        });
        // Opening the list hides both labels, the speed panel, the lock button and the arrows. A
        // list click or a tap on the player closes it again.
        tvVideoSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 视频列表
                rvVideoList.setVisibility(VISIBLE);
                swipeLayout.setVisibility(VISIBLE);
                ViewUtils.show(rvVideoList);
                tvVideoSelect.setVisibility(GONE);
                tvTimesSpeed.setVisibility(GONE);
                speedGroup.setVisibility(GONE);
                lockScreen.setVisibility(INVISIBLE);
                setArrowsVisible(false);

            }
        });
        // Opening the speed panel hides both labels, the list, the lock button and the arrows. The
        // panel hides itself after a pick.
        tvTimesSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedGroup.setVisibility(VISIBLE);
                ViewUtils.show(speedGroup);
                tvVideoSelect.setVisibility(GONE);
                tvTimesSpeed.setVisibility(GONE);
                rvVideoList.setVisibility(GONE);
                swipeLayout.setVisibility(GONE);
                lockScreen.setVisibility(INVISIBLE);
                setArrowsVisible(false);
            }
        });

        // The thumbnail layout is shown for the states -1, normal and error, that is, before any
        // playback.
        thumbImage = findViewById(R.id.thumbImage);
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        initSpeedGroup();
        startMarqueeTimer();
    }

    /**
     * Checks R.id.one_point before the listener is installed, so this first check applies no
     * speed. The listener then maps each button to a speed, a label and a child index.
     */
    private void initSpeedGroup() {
        speedGroup.check(R.id.one_point);
        speedIndex = 3;
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: checking R.id.one_point_two_five calls applySpeed(1.25f), stores
                // speedIndex 2 and sets the label to "1.25X".
                String speed = "1.0X";
                switch (checkedId) {
                    case R.id.one_point:
                        applySpeed(1.0f);
                        speedIndex = 3;
                        break;
                    case R.id.one_point_five:
                        speed = "1.5X";
                        applySpeed(1.5f);
                        speedIndex = 1;
                        break;
                    case R.id.one_point_two_five:
                        speed = "1.25X";
                        applySpeed(1.25f);
                        speedIndex = 2;
                        break;
                    case R.id.speed_two:
                        speed = "2.0X";
                        applySpeed(2f);
                        speedIndex = 0;

                        break;
                    case R.id.zero_five:
                        speed = "0.25X";
                        applySpeed(0.25f);
                        speedIndex = 5;

                        break;
                    case R.id.zero_seven_five:
                        speed = "0.5X";
                        applySpeed(0.5f);
                        speedIndex = 4;

                        break;
                    // Any other id leaves the speed and speedIndex unchanged and sets the label to
                    // "1.0X".
                    default:
                        break;
                }
                // Every pick closes the panel and updates tvTimesSpeed.
                ViewUtils.hide(SampleControlVideo.this.speedGroup);
                tvTimesSpeed.setText(speed);
            }
        });
    }

    // 每30秒播放一次水印动画
    public void startMarqueeTimer() {
        // The first tick comes 30 s after subscribing and then one comes every 30 s. The mapped
        // value is unused, and observeOn puts each tick on the main thread, which
        // startMarqueeAnimation needs because it changes views.
        Observable.interval(30, 30, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> Integer.MAX_VALUE - aLong)
                .doOnSubscribe(d -> {
                }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs during subscribe, so disposable already holds this subscription
                // when startMarqueeTimer returns.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                startMarqueeAnimation();
            }

            // Errors and completion are ignored, which ends the watermark until the timer is
            // started again.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * A re-attached view restarts the timer only when none is running.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (disposable == null || disposable.isDisposed()) {
            startMarqueeTimer();
        }
    }

    /**
     * Detaching stops the timer so the animation does not run on a view that is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Example with 3 videos: index 0 shows only next, index 1 shows both arrows, and index 2 shows
     * only previous. With one video or none, or when visible is false, both are hidden.
     */
    private void setArrowsVisible(boolean visible) {
        if (visible) {
            if (videos.size() > 1) {
                if (currentIndex == 0) {
                    videoPre.setVisibility(GONE);
                    videoNext.setVisibility(VISIBLE);
                } else if (currentIndex < videos.size() - 1) {
                    videoPre.setVisibility(VISIBLE);
                    videoNext.setVisibility(VISIBLE);
                } else {
                    videoPre.setVisibility(VISIBLE);
                    videoNext.setVisibility(GONE);
                }
            } else {
                videoNext.setVisibility(GONE);
                videoPre.setVisibility(GONE);
            }
        } else {
            videoNext.setVisibility(GONE);
            videoPre.setVisibility(GONE);
        }
    }

    /**
     * Applies the speed to the current playback through the library's setSpeedPlaying with its
     * second argument set to true.
     */
    private void applySpeed(float speed) {
        setSpeedPlaying(speed, true);
    }

    /**
     * Sets the watermark text, picks a random row, and slides the text from the right edge
     * leftward over 6 s while its alpha changes.
     */
    @SuppressLint("SetTextI18n")
public void startMarqueeAnimation() {
        // Reads the logged-in user's ID from the session, so this needs login info to be present.
        tvMarquee.setText("ID"+UserSession.getLoginInfo().getInfo().getId());
        float[] translationXValues;

        int imageWidth;
        int imageHeight;

        imageWidth = DisplayUtils.getScreenWidth(getContext());
        // Example: a screen width of 1080 gives 1620 keyframes, running from 1080 down to -539.
        translationXValues = buildTranslationKeyframes(imageWidth, imageWidth/2, imageWidth);

        // 纵向随机范围：全屏为屏幕高度，否则为204dp
        if (mIfCurrentIsFullscreen) {
            imageHeight = DisplayUtils.getScreenHeight(getContext());
        }else{
            imageHeight = DisplayUtils.dp2px(getContext(),204);
        }

        // Seeded once with the first height bound. Later calls reuse this generator and only pass
        // a new bound when the player switches between normal and fullscreen.
        if (random ==null) {
            random = new Random(imageHeight-20);
        }
        // The row is taken from 0 to imageHeight - 21. Example: for a height of 612 px the bound
        // is 592, so translationY is 0 to 591.
        int translationY = random.nextInt(imageHeight - 20);
        Log.w("translationY","translationY--"+translationY);

        int imageW = imageWidth/3;
        int imageH = imageWidth/100;
        Log.e("SampleControlVideo",translationXValues.length+"---数组长度");
        // 创建属性动画对象，并传入需要动画的属性和目标值
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(tvMarquee, "translationX",
                translationXValues);
        // With a linear interpolator and evenly spaced keyframes, the text moves at a constant
        // speed for 6 s.
        translationXAnimator.setDuration(6000);
        translationXAnimator.setInterpolator(new LinearInterpolator()); // 设置插值器

        // These alpha keyframes are spread evenly over the same 6 s. They start and end at 1.0 and
        // fall to 0.0 between.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(tvMarquee, "alpha",
                         1.0f,0.9f,0.88f,0.84f,0.8f,0.8f,0.8f,0.8f,0.8f,0.8f,
                         0.8f,0.8f,0.8f,0.8f,0.8f,0.8f,0.8f,0.8f,0.8f,0.8f,
                         0.8f,0.8f,0.8f,0.8f,0.8f,0.8f,0.78f,0.78f,0.78f,0.78f,
                         0.78f,0.78f,0.78f,0.78f,0.78f,0.78f,0.78f,0.78f,0.78f,0.78f,
                         0.78f,0.78f,0.74f,0.7f,0.68f,0.64f,0.6f,0.6f,0.6f,0.6f,
                        0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,
                        0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,0.6f,0.5f,
                        0.44f,0.4f,0.34f,0.3f,0.24f,0.2f,0.1f,0.0f,0.0f,0.0f,
                         0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,
                         0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,
                         0.0f,0.0f,0.0f,0.0f,0.0f,0.1f,0.2f,0.3f,0.4f,0.5f,
                                                            0.6f,0.7f,
                                                            0.8f,0.9f,1.0f);

        alphaAnimator.setDuration(6000);

        // This animator runs on its own for 10 ms, from 10 to the random row, before the set
        // starts. The text therefore jumps to its row first and then slides.
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(tvMarquee, "translationY",
                10,translationY);

        translationYAnimator.setDuration(10);
        translationYAnimator.start();
        // 创建动画集合，并添加属性动画
        AnimatorSet animatorSet = new AnimatorSet();
        // The set duration applies to both children, matching their own 6000 ms.
        animatorSet.setDuration(6000);
        animatorSet.playTogether(translationXAnimator,alphaAnimator);
        // 启动动画
        animatorSet.start();
    }
    /**
     * Produces step + size values, each equal to imageWidth - j * spacing. Example: the call uses
     * (1080, 540, 1080), so spacing is 1 and the 1620 values fall by 1 from 1080 to -539. Both
     * loops use the same formula, so the array is a single straight descent.
     */
    private float[] buildTranslationKeyframes(int step, int size,int imageWidth) {
        // 截取屏幕比例
        int spacing = imageWidth/step;
        float[] keyframes = new float[step+size];
        for (int j = 0; j < step; j++) {
            keyframes[j] = imageWidth - j * spacing;
        }

        // 计算快到末尾
        for (int j = step; j < keyframes.length; j++) {
            // 添加末尾直到达到结束位置
            keyframes[j] = imageWidth - j * spacing;
        }

        return keyframes;
    }

    /**
     * 滑到某位置
     */
    public void scrollToIndex(int position) {
        // Reads the positions of the first and last attached children to tell whether the target
        // is already on screen.
        int firstVisiblePosition = rvVideoList.getChildLayoutPosition(rvVideoList.getChildAt(0));
        int lastVisiblePosition = rvVideoList.getChildLayoutPosition(rvVideoList.getChildAt(rvVideoList.getChildCount() - 1));

        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // A visible target is brought to the top by scrolling by its child's top offset.
            // Otherwise the list smooth-scrolls to the position.
            int top = rvVideoList.getChildAt(position - firstVisiblePosition).getTop();
            rvVideoList.smoothScrollBy(0, top);
        } else {
            rvVideoList.smoothScrollToPosition(position);
        }
        // currentIndex follows the requested position even if the scroll is still running.
        currentIndex = position;
    }

    public RecyclerView getRv_list() {
        return rvVideoList;
    }

    public TextView getTv_video_select() {
        return tvVideoSelect;
    }

    public RadioGroup getSpeedGroup() {
        return speedGroup;
    }

    public TextView getTv_times_speed() {
        return tvTimesSpeed;
    }

    public ImageView getLockScreen() {
        return lockScreen;
    }

    /**
     * Returns the subscription of the latest startMarqueeTimer call. initViews starts a timer
     * during construction, so the field is already set by then.
     */
    public Disposable getDisposable() {
        return disposable;
    }
}
