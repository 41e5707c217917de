/*
 * Extends the GSY standard player with a full-screen speed picker, a lock toggle and a cover
 * thumbnail sized to the loaded image. One flag, userInteracting, is set by taps and seek drags
 * and cleared when the player returns to the normal state. While it is false, the preparing,
 * playing and buffering callbacks keep the bottom bar and start button hidden. In full screen, the
 * speed label's visibility is copied from the bottom container's each time the controls are
 * redrawn. speedIndex stores the chosen speed as a radio child position, so cloneParams can check
 * the same button on the target player.
 */
package com.pelnetra.app.ball.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.pelnetra.app.ball.R;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.core.lib.common.util.ViewUtils;

import moe.codeest.enviews.ENPlayView;

public class FullVideo extends StandardGSYVideoPlayer {
    public RadioGroup speedGroup;
    public TextView timesSpeedView;
    public ImageView lockScreen;
    public ImageView thumbImage;
    /**
     * True after a controls tap or a seek drag; changeUiToNormal clears it, and while it is set
     * the playing and buffering callbacks leave the controls as they are.
     */
    public boolean userInteracting;
    public String videoUrl;
    public int placeholderResId;
    /**
     * Position of the checked radio child, from 0 to 5, or -1 when no speed has been recorded;
     * cloneParams skips restoring when it is -1.
     */
    public int speedIndex = -1;

    public FullVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FullVideo(Context context) {
        super(context);
    }

    public FullVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.full_video_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Runs after super.init because the findViewById calls need the layout from getLayoutId,
        // and the thumbnail check reads mCurrentState and mThumbImageViewLayout.
        initViews();

    }

    private void initViews() {
        timesSpeedView = findViewById(R.id.tv_times_speed);
        speedGroup = findViewById(R.id.speed_group);
        lockScreen = findViewById(R.id.lock_screen);
        // Tapping the speed label swaps it for the picker; the lock icon is set INVISIBLE, not
        // GONE, so it still takes its space in the layout.
        timesSpeedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                speedGroup.setVisibility(VISIBLE);
                ViewUtils.show(speedGroup);
                timesSpeedView.setVisibility(GONE);
                lockScreen.setVisibility(INVISIBLE);
            }
        });
        thumbImage = findViewById(R.id.thumbImage);
        // The thumbnail is made visible only when nothing is playing: state -1, normal or error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        initSpeedSelector();
    }

    private void initSpeedSelector() {
        // The button is checked before the listener is attached, so this first check applies no
        // speed; speedIndex is set to 3 by hand to match the 1.0X button.
        speedGroup.check(R.id.one_point);
        speedIndex = 3;
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves speed and speedIndex unchanged, but the label still resets
                // to 1.0X and the picker still closes.
                String speedStr = "1.0X";
                // Each case stores the child position its button must hold in speedGroup, because
                // cloneParams uses speedIndex with getChildAt; for example, 1.5X stores 1, so the
                // second child must be the 1.5X button.
                switch (checkedId) {
                    case R.id.speed_two:
                        speedStr = "2.0X";
                        applyPlaybackSpeed(2);
                        speedIndex = 0;
                        break;
                    case R.id.one_point_five:
                        speedStr = "1.5X";
                        applyPlaybackSpeed(1.5f);
                        speedIndex = 1;
                        break;
                    case R.id.one_point_two_five:
                        speedStr = "1.25X";
                        applyPlaybackSpeed(1.25f);
                        speedIndex = 2;
                        break;
                    case R.id.one_point:
                        speedStr = "1.0X";
                        applyPlaybackSpeed(1);
                        speedIndex = 3;
                        break;
                    case R.id.zero_seven_five:
                        speedStr = "0.5X";
                        applyPlaybackSpeed(0.5f);
                        speedIndex = 4;
                        break;
                    case R.id.zero_five:
                        speedStr = "0.25X";
                        applyPlaybackSpeed(0.25f);
                        speedIndex = 5;
                        break;
                    default:
                        break;
                }
                ViewUtils.hide(speedGroup);
                timesSpeedView.setText(speedStr);
            }
        });
    }


    @Override
    public int getShrinkImageRes() {
        return R.drawable.video_close_full_icon;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.video_open_full_icon;
    }

    @Override
    public void clearFullscreenLayout() {
        // Returns without doing anything while the full-screen animation has not finished.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // backToProtVideo returns how long to wait for the orientation to go back; without the
            // full-screen animation, that wait is dropped to 0.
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
        // Finds the full-screen copy in the activity's content view by getFullId and clears its
        // full-screen flag before the normal view is restored.
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        final FullVideo oldF = vp.findViewById(getFullId());

        if (oldF != null) {
            oldF.mIfCurrentIsFullscreen = false;
        }

        // With a delay, backToNormal is posted so it runs only after the orientation change has
        // had that time.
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
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        Log.e("punchcard", "changeUiToCompleteShow");
        // On completion the bottom bar is hidden and the cover thumbnail is shown again.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Cleared here so the next playing or buffering state hides the controls again.
        userInteracting = false;
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        // Controls stay as they are while the user is interacting, so a tap made during playback
        // is not undone by the next state change.
        if (!userInteracting) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();

        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!userInteracting) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void onClickUiToggle() {
        // In locked full screen, a tap only brings back the lock icon and does not touch the other
        // controls.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
        } else {
            // The flag is set before the super call, so any state callback that the toggle
            // triggers leaves the controls alone.
            userInteracting = true;
            super.onClickUiToggle();
            if (mIfCurrentIsFullscreen) {
                // The speed label follows the bottom bar's new visibility, and an open picker
                // closes on any tap.
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    timesSpeedView.setVisibility(VISIBLE);
                } else {
                    timesSpeedView.setVisibility(GONE);
                }
                if (speedGroup.getVisibility() == VISIBLE) {
                    speedGroup.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A seek drag counts as interaction, so buffering after the seek does not hide the
        // controls.
        userInteracting = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Unlike the state callbacks, this hides the controls whatever userInteracting holds, and
        // leaves only the thin bottom progress bar visible.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Outside full screen the speed label is always hidden; in full screen it matches the
        // bottom bar.
        if (mIfCurrentIsFullscreen) {
            if (mBottomContainer.getVisibility() == VISIBLE) {
                timesSpeedView.setVisibility(VISIBLE);
            } else {
                timesSpeedView.setVisibility(GONE);
            }
        } else {
            timesSpeedView.setVisibility(GONE);
        }

        // For render types other than TEXTURE, the thumbnail is hidden as soon as the surface
        // exists; for TEXTURE it waits for onSurfaceUpdated. setVisibility is called directly
        // because setViewShowState ignores hide requests for the thumbnail.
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
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void updateStartImage() {
        // ENPlayView animates over 500 ms; the error and all other non-playing states both show
        // the paused form, and only ImageView buttons get a separate error image.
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

    // The thumbnail layout may only be shown through this method, never hidden.
    @Override
    public void setViewShowState(View view, int visibility) {
        // For example, setViewShowState(mThumbImageViewLayout, INVISIBLE) returns here at once,
        // while a VISIBLE request reaches super.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();

        // The super call may hide the bottom container, so the label is synced with it afterwards.
        if (mIfCurrentIsFullscreen) {
            if (mBottomContainer.getVisibility() == VISIBLE) {
                timesSpeedView.setVisibility(VISIBLE);
            } else {
                timesSpeedView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // Runs only when a player is passed; both speed controls are hidden because they are used
        // only in full screen.
        if (gsyVideoPlayer != null) {
            FullVideo sampleCoverVideo = (FullVideo) gsyVideoPlayer;
            timesSpeedView.setVisibility(GONE);
            speedGroup.setVisibility(GONE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return (FullVideo) super.startWindowFullscreen(context, actionBar, statusBar);
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        Debuger.printfLog("Sample cloneParams");
        // Both casts assume each player is a FullVideo; any other subclass throws
        // ClassCastException here.
        FullVideo sf = (FullVideo) from;
        FullVideo st = (FullVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
        st.speedIndex = sf.speedIndex;
        if (st.speedIndex != -1) {
            // Checking the button fires speedGroup's listener on the target, which applies that
            // speed, sets the label and hides the picker there.
            RadioButton radioButton = (RadioButton) st.speedGroup.getChildAt(st.speedIndex);
            radioButton.setChecked(true);
        }
        // Progress, buffered progress and both time labels are copied, so the new player shows the
        // same position before its first progress update.
        SeekBar seekBar = st.mProgressBar;
        if (seekBar != null && sf.mProgressBar != null) {
            SeekBar temp = sf.mProgressBar;
            st.mProgressBar.setProgress(temp.getProgress());
            st.mProgressBar.setSecondaryProgress(temp.getSecondaryProgress());
        }
        if (st.mTotalTimeTextView != null && sf.mTotalTimeTextView != null) {
            st.mTotalTimeTextView.setText(sf.mTotalTimeTextView.getText());
        }
        if (st.mCurrentTimeTextView != null && sf.mCurrentTimeTextView != null) {
            st.mCurrentTimeTextView.setText(sf.mCurrentTimeTextView.getText());
        }
    }

    @Override
    public void lockTouchLogic() {
        // Unlocking only changes the icon and the flag; locking also hides all widgets, and
        // hideAllWidget may then show the speed label again.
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
     * Replaces only the lockScreen field; lockTouchLogic and onClickUiToggle use mLockScreen.
     */
    public void setLockScreen(ImageView lockScreen) {
        this.lockScreen = lockScreen;
    }

    private void applyPlaybackSpeed(float speed) {
        // Every speed change in the picker goes through here.
        setSpeedPlaying(speed, true);
    }

    public void loadCoverImage(String url, int placeholderRes) {
        // The URL and placeholder are kept in fields for later use by the player.
        this.videoUrl = url;
        this.placeholderResId = placeholderRes;
        // This shows the cover at once, with a placeholder chosen by placeholderResId. The bitmap load
        // below then resizes thumbImage and replaces the image.
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), this.videoUrl, ImageLoadHelper.ImageOptions.withPlaceholder(this.placeholderResId), thumbImage);
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // Center-crop is the only option set, and placeholder(null) below means the bitmap request
        // shows nothing of its own while the first load is running.
        options.centerCrop();
        Context context = this.mContext;
        // Load the original-size bitmap and scale the thumbnail to the screen width.
        Glide.with(context).asBitmap()
                .apply(options)
                .load(videoUrl)
                .placeholder(null)
                .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int realWidth = resource.getWidth();
                        int realHeight = resource.getHeight();
                        int deviceWidth = DisplayUtils.getScreenWidth(mContext);
                        int w = deviceWidth;
                        // Height keeps the image's aspect ratio at full screen width; for example,
                        // a 1280x720 image on a 1080 px screen gives 720 * 1080 / 1280 = 607 after
                        // integer division. Multiplying first keeps precision.
                        int h = realHeight * deviceWidth / realWidth;
                        ViewGroup.LayoutParams params = thumbImage.getLayoutParams();
                        // The existing LayoutParams object is changed in place, and setImageBitmap
                        // on the next line is what then shows the image at the new size.
                        params.height = h;
                        params.width = w;
                        thumbImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
