/*
 * Records one video with the camera and hands its path back to the caller. A tap on the capture
 * button, or a volume or headset key, starts a five-second countdown with a sound, then records
 * for up to 60 seconds with an elapsed-time display. When the recording ends, the camera listener
 * switches the screen to a playback preview and saves the file to the gallery. "Use" returns the
 * path as the "video" extra; "take again" restores the capture views. captureState follows the
 * flow: 0 before recording, 1 while recording, 2 once the preview is shown. releaseResources stops
 * the timers, the sound and the player when the user leaves.
 */
package com.pelnetra.app.ball.module.clock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.video.EmptyVideoView;

import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;
import app.util2.CacheUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import app.util2.ToastUtils;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.VideoResult;
import app.common.BitmapSaver;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.otaliastudios.cameraview.CameraListener;

public class CustomCameraActivity extends BaseMVPImmersionActivity<AdvertContract.Presenter>
        implements AdvertContract.View {

    /**
     * startForResult launches with this request code, so the caller gets the video path back under
     * it.
     */
    public static final int REQUEST_CODE_CAPTURE = 99;
    @BindView(R.id.camera)
    public CameraView camera;
    @BindView(R.id.video)
    public EmptyVideoView video;
    @BindView(R.id.flashCamera)
    public ImageButton flashCamera;
    @BindView(R.id.fl_timer)
    public FrameLayout flTimer;
    @BindView(R.id.fl_top)
    public FrameLayout flTop;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.captureVideo)
    public ImageButton captureVideo;
    @BindView(R.id.toggleCamera)
    public ImageButton toggleCamera;
    @BindView(R.id.takeCancel)
    public TextView takeCancel;
    @BindView(R.id.ll_capture_complete)
    public LinearLayout llCaptureComplete;
    @BindView(R.id.playVideo)
    public ImageButton playVideo;
    @BindView(R.id.tv_video_time)
    public TextView tvVideoTime;
    @BindView(R.id.ll_capture_video)
    public LinearLayout llCaptureVideo;

    /**
     * A new player is created for each countdown; playCountdownSound releases the previous one
     * first.
     */
    public MediaPlayer countdownPlayer;
    public Disposable countdownDisposable;
    /**
     * True from startCountdown until startRecording; toggleCapture ignores key presses while it is
     * set.
     */
    public boolean countingDown;
    /**
     * Set to the new file's path before recording starts, cleared to an empty string by
     * resetCaptureViews, and returned to the caller by useVideo.
     */
    public String videoPath;
    public Disposable videoTimerDisposable;
    /**
     * Set to 1 by startRecording, to 2 by showVideoPreview and back to 0 by resetCaptureViews;
     * toggleCapture only starts a countdown from 0.
     */
    public int captureState;
    /**
     * Set only by player callback onStartPrepared; releaseResources releases the player only when this is true.
     */
    public boolean videoPrepared = false;
    /**
     * Posts the delayed thumbnail load in showVideoPreview.
     */
    public final CameraHandler handler = new CameraHandler(this);

    /**
     * Returns to the capture layout and state 0 so the next tap or key can record again; the
     * previous video's player is released, and its path cleared.
     */
    private void resetCaptureViews() {
        llCaptureComplete.setVisibility(View.GONE);
        llCaptureVideo.setVisibility(View.VISIBLE);
        takeCancel.setVisibility(View.VISIBLE);
        toggleCamera.setVisibility(View.VISIBLE);
        camera.setVisibility(View.VISIBLE);
        video.setVisibility(View.GONE);
        video.release();
        playVideo.setSelected(false);
        flashCamera.setVisibility(View.VISIBLE);
        tvVideoTime.setVisibility(View.VISIBLE);
        tvVideoTime.setText("00:00");
        captureVideo.setSelected(false);
        videoPath = "";
        captureState = 0;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_custom_camera;
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        hideTitleBar();
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
        // With the activity as lifecycle owner, CameraView opens and closes the camera along with
        // the activity's lifecycle, so no manual open or close calls are needed.
        camera.setLifecycleOwner(this);
        // The listener's onVideoTaken is how a finished recording reaches showVideoPreview.
        camera.addCameraListener(new CameraStateListener());
    }

    /** 播放倒计时声音 */
    private void playCountdownSound() {
        // Releasing the old player before creating a new one keeps repeated countdowns from piling
        // up native players.
        if (countdownPlayer != null) {
            countdownPlayer.release();
        }
        countdownPlayer = MediaPlayer.create(this, R.raw.coutdown);
        countdownPlayer.start();
    }

    /** 播放录制视频 */
    private void playRecordedVideo() {
        video.setUp(videoPath, true, "");
        video.startPlayLogic();
    }

    /** 切换拍摄状态 */
    private void toggleCapture() {
        // Does nothing while the preview is shown (camera hidden) or a countdown is running, so a
        // key press cannot start a second countdown.
        if (camera.getVisibility() != View.VISIBLE || countingDown) return;
        // When camera.isTakingVideo() is true, the elapsed-time display is stopped. Otherwise a countdown
        // starts only from state 0, so a finished take needs takeAgain first.
        if (camera.isTakingVideo()) {
            camera.stopVideo();
            if (videoTimerDisposable != null && !videoTimerDisposable.isDisposed()) {
                videoTimerDisposable.dispose();
            }
            captureVideo.setSelected(false);
        } else if (captureState == 0) {
            flTimer.setVisibility(View.VISIBLE);
            // Both buttons stay unclickable through the countdown; startRecording makes them
            // clickable again.
            captureVideo.setClickable(false);
            toggleCamera.setClickable(false);
            playCountdownSound();
            startCountdown();
            captureVideo.setSelected(true);
        }
    }

    /** 开始倒计时 */
    private void startCountdown() {
        countingDown = true;
        // Emits 0 to 5 once a second, starting immediately, and maps them to 5, 4, 3, 2, 1, 0 for
        // display. Completion comes right after the 0, about five seconds in.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(6).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(aLong -> 5 - aLong)
                .doOnSubscribe(disposable -> {}).subscribe(new Observer<Long>() {

            @Override
            public void onSubscribe(@NotNull Disposable disposable) {
                // Stored so releaseResources can cancel a countdown that is still running when the
                // activity goes away.
                countdownDisposable = disposable;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(@NotNull Long s) {
                tvTime.setText(String.valueOf(s));
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
            }

            @Override
            public void onComplete() {
                // Recording starts first, then the countdown sound is stopped if it is still
                // playing.
                startRecording();
                if (countdownPlayer != null && countdownPlayer.isPlaying()) {
                    countdownPlayer.stop();
                }
            }
        });
    }

    /** 用于 Lambda 转换 */
    public static Long passThrough(Long input) throws Exception {
        return input;
    }

    /** 启动录制 */
    private void startRecording() {
        flTimer.setVisibility(View.GONE);
        // Cancel and camera switch are hidden during recording, and the capture button becomes
        // clickable again so it can stop the recording.
        takeCancel.setVisibility(View.INVISIBLE);
        toggleCamera.setVisibility(View.INVISIBLE);
        captureVideo.setClickable(true);
        toggleCamera.setClickable(true);
        // 60000 ms caps the recording at one minute; the timer below counts the same span.
        recordVideo(60000);
        startVideoTimer();
        captureState = 1;
        // countingDown is cleared only here, at the end of the countdown, so key input stays
        // blocked for the whole five seconds.
        countingDown = false;
    }

    /** 开始录制计时 */
    private void startVideoTimer() {
        // Emits 0 through 60 once a second, so the display runs from 00:00 to 01:00 and matches
        // the 60-second cap.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(61).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(CustomCameraActivity::passThrough)
                .doOnSubscribe(disposable -> {})
                .subscribe(new Observer<Long>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull Long aLong) {
                        // Seconds to milliseconds for stringForTime; tick 45 gives 45000.
                        int time = (int) (aLong * 1000);
                        tvVideoTime.setText(CommonUtil.stringForTime(time));
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable disposable) {
                        // Kept so a stop from a tap, a key or releaseResources can freeze the
                        // elapsed time.
                        videoTimerDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                    }
                });
    }

    /** 控制录制 */
    private void recordVideo(int duration) {
        // Returns without creating a new file when camera.isTakingVideo() is already true.
        if (camera.isTakingVideo()) return;
        File file = CacheUtils.newVideoFile(this);
        videoPath = file.getAbsolutePath();
        // The snapshot recording stops after duration or at stopVideo; the finished file then
        // arrives through CameraStateListener.onVideoTaken.
        camera.takeVideoSnapshot(file, duration);
    }

    /** 切换相机前后置 */
    private void switchCamera() {
        // Switching is refused while camera.isTakingVideo() is true.
        if (camera.isTakingVideo()) {
            ToastUtils.showShortToast("拍摄中不允许切换摄像头");
            return;
        }
        camera.toggleFacing();
        // After switching to the back camera, the flash is reset to off and its button shown
        // again; on the front camera the flash button is hidden.
        if (camera.getFacing().equals(Facing.BACK)) {
            camera.setFlash(Flash.OFF);
            flashCamera.setSelected(false);
            flashCamera.setVisibility(View.VISIBLE);
        } else {
            flashCamera.setVisibility(View.INVISIBLE);
        }
    }

    /** 释放倒计时、计时器、声音和播放器 */
    private void releaseResources(String from) {
        // Each resource is checked before it is freed, because this runs from both onBackPressed
        // and onDestroy.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (videoTimerDisposable != null && !videoTimerDisposable.isDisposed()) {
            videoTimerDisposable.dispose();
        }
        if (countdownPlayer != null) {
            // The player calls are inside a try because MediaPlayer throws IllegalStateException
            // when used in the wrong state. countdownPlayer keeps the same instance after release
            // here.
            try {
                if (countdownPlayer.isPlaying()) {
                    countdownPlayer.stop();
                }
                countdownPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (video != null && videoPrepared) {
            video.release();
            video.setVideoAllCallBack(null);
        }
    }

    @OnClick({R.id.captureVideo, R.id.takeCancel, R.id.toggleCamera, R.id.flashCamera, R.id.useVideo,
            R.id.takeAgain, R.id.playVideo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.captureVideo: // 录制视频
                // Capture clicks are disabled during the countdown and re-enabled by
                // startRecording, so a selected button here means a recording is in progress;
                // stopping it leads to onVideoTaken.
                if (captureVideo.isSelected()) {
                    camera.stopVideo();
                    if (videoTimerDisposable != null && !videoTimerDisposable.isDisposed()) {
                        videoTimerDisposable.dispose();
                    }
                } else {
                    flTimer.setVisibility(View.VISIBLE);
                    captureVideo.setClickable(false);
                    toggleCamera.setClickable(false);
                    playCountdownSound();
                    startCountdown();
                }
                // Flips the selection after either branch: true once a countdown starts, false
                // once recording is stopped.
                captureVideo.setSelected(!captureVideo.isSelected());
                break;
            case R.id.takeCancel: // 取消
                finish();
                break;
            case R.id.toggleCamera: // 摄像头切换
                switchCamera();
                break;
            case R.id.flashCamera: // 闪光灯
                camera.setFlash(flashCamera.isSelected() ? Flash.OFF : Flash.TORCH);
                flashCamera.setSelected(!flashCamera.isSelected());
                break;
            case R.id.useVideo:
                // The caller reads the recorded file's absolute path from the "video" extra.
                setResult(RESULT_OK, new Intent().putExtra("video", videoPath));
                finish();
                break;
            case R.id.takeAgain:
                resetCaptureViews();
                break;
            case R.id.playVideo:
                // Selected means playback is running. If the player is in a playing state, a tap
                // resumes or pauses it; otherwise the tap starts the file from the beginning.
                // Either way the selection is flipped afterwards.
                if (!playVideo.isSelected()) {
                    if (video.isInPlayingState()) {
                        video.onVideoResume();
                    } else {
                        playRecordedVideo();
                    }
                } else {
                    if (video.isInPlayingState()) {
                        video.onVideoPause();
                    } else {
                        playRecordedVideo();
                    }
                }
                playVideo.setSelected(!playVideo.isSelected());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Resources are freed before super, while the views and player are still in place.
        releaseResources("onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused and resumed only while the preview is on screen; during capture it
        // is hidden and has nothing to control.
        if (video.getVisibility() == View.VISIBLE) {
            video.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (video.getVisibility() == View.VISIBLE) {
            video.onVideoResume();
        }
    }

    @Override
    public void onDestroy() {
        releaseResources("onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the capture keys are reported as handled; the returned label is not used.
        describeKeyCode(keyCode);
        // describeKeyCode has already toggled capture for these keys; returning true consumes
        // them, so the system does not handle them as well.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 描述KeyCode */
    public String describeKeyCode(int keyCode) {
        // Volume up, volume down and the headset key call toggleCapture as a side effect before
        // returning their label. The other codes only return a label.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                toggleCapture();
                return "右(KeyCode:" + keyCode + ")";
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                toggleCapture();
                return "左(KeyCode:" + keyCode + ")";
            case 66:
                return "中(KeyCode:" + keyCode + ")";
            case 10:
                return "下(KeyCode:" + keyCode + ")";
            case 11:
                return "上(KeyCode:" + keyCode + ")";
            case KeyEvent.KEYCODE_HEADSETHOOK:
                toggleCapture();
                return "耳机确定中(KeyCode:" + keyCode + ")";
            default:
                return "其他: " + keyCode;
        }
    }

    private void saveToGallery(File file) {
        BitmapSaver.saveVideoToGallery(this, file);
    }


    private void showVideoPreview(File file) {
        // Hides the camera and capture controls and shows the player with the use and take-again
        // actions. The camera being hidden is what makes toggleCapture ignore keys from now on.
        llCaptureComplete.setVisibility(View.VISIBLE);
        llCaptureVideo.setVisibility(View.GONE);
        camera.setVisibility(View.GONE);
        video.setVisibility(View.VISIBLE);
        // The thumbnail is loaded 20 ms later through the handler, after the player view has been
        // made visible.
        handler.postDelayed(() -> {
            if (video != null) { // 再次检查，确保在执行时 video 仍然可用
                video.loadThumb(videoPath);
            }
        }, 20);
        flashCamera.setVisibility(View.INVISIBLE);
        tvVideoTime.setVisibility(View.INVISIBLE);
        tvVideoTime.setText("00:00");
        // Setting state 2 means only takeAgain, through resetCaptureViews, allows a new recording.
        captureState = 2;
        // The file is saved to the gallery as soon as it is previewed, whether or not the user
        // then chooses "use".
        saveToGallery(file);
        //监听播放
        video.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // onAutoComplete returns the play button to unselected, so the next tap starts or
                // resumes playback.
                playVideo.setSelected(false);
            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                videoPrepared = true;
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

        });
    }

    /**
     * The result comes back to context's onActivityResult with REQUEST_CODE_CAPTURE.
     */
    public static void startForResult(Activity context) {
        Intent intent = new Intent(context, CustomCameraActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    /**
     * Only onCameraError and onVideoTaken add behaviour; the other overrides just call super.
     */
    public class CameraStateListener extends CameraListener {

        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            super.onCameraOpened(options);
        }

        @Override
        public void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
        }

        @Override
        public void onPictureShutter() {
            super.onPictureShutter();
        }

        // 相机错误
        @Override
        public void onCameraError(@NonNull CameraException exception) {
            super.onCameraError(exception);
            // Shows the failure message together with the exception's reason code.
            ToastUtils.showShortToast("相机启动失败：" + exception.getMessage() + "错误码：" + exception.getReason());
        }

        // 视频拍照完成
        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            super.onVideoTaken(result);
            // A finished recording, whether stopped by the user or by the 60-second cap, is shown
            // here.
            showVideoPreview(result.getFile());
        }

        @Override
        public void onOrientationChanged(int degree) {
            super.onOrientationChanged(degree);
        }
    }

    /**
     * Static, with only a weak reference to the activity, so the handler itself does not keep a
     * destroyed activity alive.
     */
    public static class CameraHandler extends Handler {

        public final WeakReference<CustomCameraActivity> activityRef;

        public CameraHandler(CustomCameraActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            CustomCameraActivity activity = activityRef.get();
        }
    }
}
