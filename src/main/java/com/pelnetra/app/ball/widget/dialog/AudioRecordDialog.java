/*
 * Drives a bottom-anchored dialog through three panels: start, recording, and record complete with
 * playback of the finished file. The recording itself is done by the RecordCallback host. The
 * dialog asks for permissions and calls onRecordStart. showRecording switches panels and starts a
 * timer that ends recording after 180 s, and showRecordedFile stores the path of the finished
 * file. Playback shares one MediaPlayer with a polling thread that, while playing, posts a message
 * every 50 ms to a handler whose updateProgress stretches the sound-wave image. The playing and
 * prepared flags tie these together: onStop releases the player, and onStart recreates it with
 * prepared reset, so the next play loads the file again.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;

import app.util.DisplayUtils;
import app.util2.ToastUtils;
import com.pelnetra.app.ball.util.ArithUtils;
import com.yanzhenjie.permission.AndPermission;
import app.util2.AudioUtils;
import app.ui.dialog.TwoButtonDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 录音弹框
 */
public class AudioRecordDialog extends BaseDialog {

    /**
     * What the polling thread posts and ProgressHandler checks; the handler ignores any other
     * value.
     */
    public static final int MSG_PROGRESS = 2;

    @BindView(R.id.ll_start_record)
    public LinearLayout llStartRecord;
    @BindView(R.id.tv_record_length)
    public TextView tvRecordLength;
    @BindView(R.id.ll_recording)
    public LinearLayout llRecording;
    @BindView(R.id.iv_audio_play)
    public ImageView ivAudioPlay;
    @BindView(R.id.tv_audio_length)
    public TextView tvAudioLength;
    @BindView(R.id.ll_record_complete)
    public LinearLayout llRecordComplete;
    @BindView(R.id.rb_play)
    public RadioButton rbPlay;
    @BindView(R.id.iv_sound_waves)
    public ImageView ivSoundWaves;
    @BindView(R.id.iv_progress)
    public ImageView ivProgress;
    @BindView(R.id.ll_audio)
    public FrameLayout llAudio;
    @BindView(R.id.iv_sound_waves_original)
    public ImageView ivSoundWavesOriginal;

    /**
     * Exit confirmation, built on the first showExitHint call and reused afterwards.
     */
    public TwoButtonDialog hintDialog;
    public RecordCallback recordCallback;
    /**
     * Subscription of the current record timer; disposed on a manual stop or on exit so its
     * onComplete does not also call onRecordStop.
     */
    public Disposable recordDisposable;
    /**
     * Null between onStop, which releases it, and the next onStart, which recreates it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set by showRecordedFile, cleared by record again, read when preparing playback and on
     * submit.
     */
    public String filePath;
    public Activity activity;
    /**
     * volatile because the polling thread reads it while the UI thread changes it; clearing it is
     * what ends that thread's loop.
     */
    public volatile boolean playing = false;
    /**
     * True once filePath has been loaded into the current player; togglePlayback uses it to choose
     * between resuming and loading.
     */
    public boolean prepared = false;
    /**
     * Milliseconds from getCurrentPosition saved on pause and sought to on resume; set back to 0
     * when playback completes.
     */
    public int playPosition;
    /**
     * Read from AudioUtils for the current file and used as the divisor of the progress fraction.
     */
    public int audioDuration;
    /**
     * Created with the dialog, and Android's no-argument Handler constructor binds it to the
     * constructing thread's looper, so updateProgress runs there rather than on the polling
     * thread.
     */
    public final AudioRecordDialog.ProgressHandler progressHandler = new AudioRecordDialog.ProgressHandler(this);
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks the flag and the player under the dialog's lock, so it cannot interleave with
            // releasePlayer; the loop ends once pause, completion, stop or release clears playing
            // or the player stops.
            while (isPlaybackActive()) {
                Message msg = new Message();
                msg.what = MSG_PROGRESS;
                progressHandler.sendMessage(msg);
                try {
                    // A 50 ms poll, so the wave bar is updated about 20 times per second.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public AudioRecordDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The content must be set before ButterKnife.bind, which looks the views up in the
        // window's decor view.
        setContentView(R.layout.dialog_audio_recording);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width and anchored to the bottom of the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        ButterKnife.bind(this);
        // Creates the first player; onStart only builds one again after onStop has released it.
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        prepared = false; // 是否prepare过
        // On natural end, rewinds the saved position, clears both play controls' selected state
        // and empties the wave bar; clearing playing also ends the polling thread.
        mediaPlayer.setOnCompletionListener(mp -> {
            playing = false;
            playPosition = 0;
            rbPlay.setSelected(false);
            ivAudioPlay.setSelected(playing);
            updateSoundWaves(0);
        });
    }

    private void startProgressThread() {
        // A new thread for each call; none is reused or joined.
        new Thread(progressRunnable).start();
    }

    private synchronized boolean isPlaybackActive() {
        // playing is tested first, so once releasePlayer has cleared it the nulled player is never
        // reached.
        return playing && mediaPlayer.isPlaying();
    }

    private synchronized void releasePlayer() {
        // Cleared before the release, inside the same lock as isPlaybackActive, so the polling
        // thread stops instead of querying a released player.
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After onStop released the player, a new one is built and prepared is reset, so the next
        // play loads filePath again.
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here leaves a stopped dialog holding no player; onStart rebuilds it.
        releasePlayer();
    }

    /** The record timer's map step: the elapsed seconds, unchanged. */
    public static Long identity(Long count) {
        return count;
    }

    @SuppressLint("SetTextI18n")
    private void startRecordTimer() {
        // interval emits 0, 1, 2… one second apart, starting at once; take(181) keeps 0 through
        // 180, so the timer runs 180 s and then completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(181)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(count -> count)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // Kept so a manual stop or an exit can cancel the timer before it
                        // completes.
                        recordDisposable = d;
                    }

                    @Override
                    public void onNext(@NotNull Long seconds) {
                        // 0 is written directly; other counts go to formatDuration as
                        // milliseconds, e.g. 75 becomes 75000 and shows 01:15.
                        if (seconds == 0) {
                            tvRecordLength.setText("00:00");
                        } else {
                            tvRecordLength.setText(formatDuration(seconds * 1000));
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached only after all 181 ticks, i.e. at the 180 s limit; a disposed
                        // timer never gets here, so a manual stop does not call onRecordStop
                        // twice.
                        recordCallback.onRecordStop();
                        llRecording.setVisibility(View.GONE);
                        llRecordComplete.setVisibility(View.VISIBLE);
                    }
                });
    }


    private void togglePlayback() {
        // When not yet prepared, startPlayback loads the file and calls back here once prepared is
        // true.
        if (prepared) {
            if (!playing) {
                // Starts, then seeks to the position saved at the last pause, which is 0 on first
                // play or after completion.
                mediaPlayer.start();
                mediaPlayer.seekTo(playPosition);
                playing = true;
            } else {
                mediaPlayer.pause();
                // Saved so the next resume continues from here.
                playPosition = mediaPlayer.getCurrentPosition();
                playing = false;
            }
            // Started on both branches; after a pause the new thread finds playback inactive and
            // exits on its first check.
            startProgressThread();
        } else {
            startPlayback();
        }
    }

    private void startPlayback() {
        try {
            // reset returns the player to idle, so setDataSource is allowed even if the player
            // held an earlier file.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            // Synchronous prepare on the calling thread; if it or setDataSource throws, prepared
            // stays false, the error is only printed and nothing plays.
            mediaPlayer.prepare();
            prepared = true;
            audioDuration = AudioUtils.getDuration(filePath);
            // prepared is now true, so this call takes the start branch and begins playback from
            // playPosition.
            togglePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateProgress() {
        // A message queued before playback stopped or the player was released is dropped.
        if (!playing) {
            return;
        }
        Log.i("dev", "当前播放位置毫秒：" + mediaPlayer.getCurrentPosition());
        // ArithUtils.div gets the position, audioDuration and 3; updateSoundWaves draws the result
        // as the filled fraction of the bar.
        double progress = ArithUtils.div(mediaPlayer.getCurrentPosition(), audioDuration, 3);
        updateSoundWaves(progress);
        Log.i("dev", "播放进度：" + progress + "总时长：" + audioDuration);
    }

    private void updateSoundWaves(double progress) {
        // The full bar is 108 dp and the width is the fraction of it in pixels, e.g. if 108 dp is
        // 324 px, 0.25 gives 81 px and 0 empties the bar.
        int maxLength = DisplayUtils.dpToPx(activity, 108.0F);
        ViewGroup.LayoutParams currLp = ivSoundWaves.getLayoutParams();
        int currWidth = (int) (progress * maxLength);
        currLp.width = currWidth;
        ivSoundWaves.setLayoutParams(currLp);

        // The marker's parent must be a RelativeLayout for this cast; its left margin equals the
        // filled width, so it sits at the edge of the played part.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivProgress.getLayoutParams();
        lp.leftMargin = currWidth;
        ivProgress.setLayoutParams(lp);
    }

    /**
     * Static and holding the dialog only weakly, so messages still queued after the dialog is gone
     * do not keep it reachable; once it is collected, they are dropped.
     */
    public static class ProgressHandler extends Handler {

        public final WeakReference<AudioRecordDialog> dialogRef;

        public ProgressHandler(AudioRecordDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            AudioRecordDialog dialog = dialogRef.get();

            if (dialog != null) {
                if (msg.what == MSG_PROGRESS) {
                    dialog.updateProgress();
                }
            }
        }
    }

    @OnClick({R.id.iv_audio_play, R.id.rb_play, R.id.iv_start_record, R.id.iv_stop_record, R.id.rb_record_again, R.id.rb_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_play:
            case R.id.rb_play:
                togglePlayback();
                // Both play controls mirror playing after the toggle, so a failed prepare leaves
                // them unselected.
                ivAudioPlay.setSelected(playing);
                rbPlay.setSelected(playing);
                break;
            case R.id.iv_start_record:
                // Only asks for storage and microphone access and reports the start to the
                // callback; showRecording switches to the recording panel and starts the timer.
                AndPermission.with(activity)
                        .runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.RECORD_AUDIO")
                        .onGranted(stringList -> {
                            if (recordCallback != null) {
                                recordCallback.onRecordStart();
                            }
                        })
                        .onDenied(stringList -> ToastUtils.showShortToast("请允许授权"))
                        .start();
                break;
            // Ends recording through the callback, shows the complete panel with an empty wave
            // bar, and disposes the timer so its onComplete cannot call onRecordStop again.
            case R.id.iv_stop_record:
                if (recordCallback != null) {
                    recordCallback.onRecordStop();
                }
                llRecording.setVisibility(View.GONE);
                llRecordComplete.setVisibility(View.VISIBLE);
                updateSoundWaves(0);
                if (recordDisposable != null && !recordDisposable.isDisposed()) {
                    recordDisposable.dispose();
                }
                break;
            case R.id.rb_record_again:
                llRecordComplete.setVisibility(View.GONE);
                llStartRecord.setVisibility(View.VISIBLE);
                // Clearing filePath and prepared makes the next play load whatever path
                // showRecordedFile sets next.
                filePath = "";
                prepared = false;
                // Stops only when actually playing; clearing playing also ends the polling thread.
                if (mediaPlayer != null && playing && mediaPlayer.isPlaying()) {
                    playing = false;
                    mediaPlayer.stop();
                }
                break;
            case R.id.rb_submit:
                // Without a callback the tap does nothing; in either case the dialog stays open.
                if (recordCallback != null) {
                    if (mediaPlayer != null && playing && mediaPlayer.isPlaying()) {
                        playing = false;
                        // prepared is reset because a stopped MediaPlayer must be prepared again
                        // before it can start.
                        prepared = false;
                        mediaPlayer.stop();
                    }
                    recordCallback.onRecordSubmit(filePath);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void onBackPressed() {
        // On the start panel nothing has been recorded, so the dialog closes at once; otherwise
        // the user confirms through the exit hint.
        if (llStartRecord.getVisibility() == View.VISIBLE) {
            dismiss();
        } else {
            showExitHint();
        }
    }

    /**
     * 显示录音退出提示弹框
     */
    private void showExitHint() {
        // Built and wired once; later calls only show it again when it is not already showing.
        if (hintDialog == null) {
            hintDialog = new TwoButtonDialog(R.layout.dialog_common_hint, activity, R.style.CustomDialog, "", "退出后录音将不再保留", "继续退出", "取消");
            hintDialog.setTitleVisible(false)
                    .setContentColor("#2E3137")
                    .setContentSize(16.0F)
                    .setContentVisible(true)
                    .setConfirmVisible(true)
                    .setCancelVisible(true)
                    .setCloseVisible(false)
                    .setCancelBackground(R.drawable.shape_cancel_bg_aeb1b7)
                    .setConfirmBackground(R.drawable.shape_confirm_bg_ff7d2a)
                    .setCancelColor("#a1b1b7")
                    .setConfirmColor("#FFFFFF")
                    .show();
            // cancel and close only hide the hint and leave recording or playback as it was.
            hintDialog.setListener(new TwoButtonDialog.TwoButtonListener() {
                @Override
                public void cancel() {
                    hintDialog.dismiss();
                }

                @Override
                public void close() {
                    hintDialog.dismiss();
                }

                @Override
                public void confirm() {
                    // While recording, the host is told to stop and the timer is cancelled, so it
                    // cannot call onRecordStop later.
                    if (llRecording.getVisibility() == View.VISIBLE) {
                        if (recordCallback != null) {
                            recordCallback.onRecordStop();
                        }
                        if (recordDisposable != null && !recordDisposable.isDisposed()) {
                            recordDisposable.dispose();
                        }
                    }
                    // On the complete panel, a playing file is stopped and the player released;
                    // onStart rebuilds it if the dialog is shown again.
                    if (llRecordComplete.getVisibility() == View.VISIBLE) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            // stop the progress thread before the player is released
                            playing = false;
                            mediaPlayer.stop();
                            releasePlayer();
                        }
                    }
                    hintDialog.dismiss();
                    dismiss();
                }
            });
        } else {
            if (!hintDialog.isShowing()) {
                hintDialog.show();
            }
        }
    }

    /**
     * filePath is set on the calling thread and the views are updated on the UI thread, so callers
     * off the UI thread can use this.
     */
    public void showRecordedFile(String recordFilePath) {
        filePath = recordFilePath;
        activity.runOnUiThread(() -> {
            llAudio.setVisibility(View.VISIBLE);
            tvAudioLength.setText(AudioUtils.getFormattedDuration(recordFilePath));
            Log.i("dev", "recordFilePath：" + recordFilePath + "录音时长：" + AudioUtils.getFormattedDuration(recordFilePath));
        });
    }

    /**
     * Each call starts a new 180 s timer and overwrites recordDisposable.
     */
    public void showRecording() {
        llRecording.setVisibility(View.VISIBLE);
        llStartRecord.setVisibility(View.GONE);
        startRecordTimer();
    }

    @Override
    public void onTouchOutside() {
        Log.i("dev", "onTouchOutside");
        if (isShowing()) {
            if (llStartRecord.getVisibility() == View.VISIBLE) {
                dismiss();
            } else {
                showExitHint();
            }
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public AudioRecordDialog setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
        return this;
    }

    /**
     * 时长格式化
     */
    private String formatDuration(long duration) {
        // Splits milliseconds into days, hours, minutes and seconds, but prints only minutes and
        // seconds as MM:SS, e.g. 9000 gives 00:09, 130000 gives 02:10 and 60000 gives 01:00.
        StringBuilder timeFormat = new StringBuilder();
        Long days = duration / (1000 * 60 * 60 * 24);
        Long hours = (duration - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        Long minutes = (duration - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
        Long seconds = (duration - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;
        if (minutes > 0) {
            if (minutes < 10) {
                timeFormat.append("0").append(minutes).append(":");
            } else {
                timeFormat.append(minutes).append(":");
            }
        }
        if (seconds > 0) {
            if (minutes > 0) {
                if (seconds < 10) {
                    timeFormat.append("0").append(seconds);
                } else {
                    timeFormat.append(seconds);
                }
            } else {
                if (seconds < 10) {
                    timeFormat.append("00:0").append(seconds);
                } else {
                    timeFormat.append("00:").append(seconds);
                }

            }
        } else {
            // With no seconds, a minute prefix becomes e.g. 01:00, while 0 alone yields just 00;
            // onNext writes 00:00 itself for the first tick.
            timeFormat.append("00");
        }
        return timeFormat.toString();
    }

    /**
     * Implemented by the host that does the recording; onRecordStop can come from the stop button,
     * the 180 s limit or confirming exit while recording.
     */
    public interface RecordCallback {
        void onRecordStart();

        void onRecordStop();

        /**
         * Receives filePath as set by showRecordedFile, or an empty string after record again.
         */
        void onRecordSubmit(String path);
    }
}
