/*
 * Screen where the user writes a question, with a live count shown against 200 characters, and
 * attaches at most one recorded audio, one video and three images, then submits everything through
 * the TopicPublish presenter. The RecyclerView adapter shows a header holding the text box, plus
 * rows that each wrap one of the shared lists audioList, videoList and imageList. The pickers'
 * results and the record dialog append to those lists and then rebuild items. One MediaPlayer
 * plays the recorded audio, while a background thread posts progress messages to a weakly
 * referencing handler that redraws the progress bar.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.SubmitConsultAdapter;
import com.pelnetra.app.ball.entity.AudioEntity;
import com.pelnetra.app.ball.entity.CommonListMultiEntity;
import com.pelnetra.app.ball.entity.SelectFileInfo;
import com.pelnetra.app.ball.module.clock.VideoPlayActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.AudioRecordDialog;

import app.util.DisplayUtils;
import app.util.StatusBarUtil;
import app.mp3.Mp3Recorder;
import app.ball.presenter.course.TopicPublishContract;
import app.ball.presenter.course.TopicPublishPresenter;
import app.util2.AudioUtils;
import app.util2.ClickUtils;
import app.util2.GlideImageEngine;
import com.pelnetra.app.ball.util.ArithUtils;
import app.util2.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubmitConsultActivity extends BaseMVPActivity<TopicPublishContract.TopicPresenter>
    implements TopicPublishContract.TopicView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Rows handed to the adapter, each wrapping one of the three lists below by reference: type 1
     * is audio, 2 is video and 3 is images. setupList adds all three, but later rebuilds keep only
     * the rows whose list is non-empty.
     */
    List<MultiItemEntity> items = new ArrayList<>();

    List<AudioEntity> audioList = new ArrayList<>();
    List<String> videoList = new ArrayList<>();
    List<String> imageList = new ArrayList<>();

    SubmitConsultAdapter adapter;

    /**
     * True from a successful recorder start until stopRecording; onRecordStart checks it so a
     * second start request is ignored while a recording runs.
     */
    private Boolean recording = false;

    private EditText editText;
    private TextView lengthText;
    public static final String EXTRA_TOPIC_ID = "topic_id";
    public static final String EXTRA_SCHEDULE_TYPE = "schedule_type";
    private String topicId;
    private String scheduleType;

    private MediaPlayer mediaPlayer;

    /**
     * Set once startPlayback has loaded the first audio path into mediaPlayer, and cleared when
     * that audio is deleted so the next tap reloads the source.
     */
    private boolean prepared = false;
    /**
     * Read by the progress thread as its loop condition and written from UI callbacks, so it is
     * volatile to make those writes visible to the thread.
     */
    private volatile boolean playing = false;
    /**
     * Millisecond position saved on pause and passed to seekTo on the next start; reset to 0 on
     * completion or delete.
     */
    private int pausedPosition;
    /**
     * Total length in milliseconds from AudioUtils, used as the divisor when the progress bar
     * is computed.
     */
    private int audioDuration;

    private Mp3Recorder recorder;

    /**
     * Looked up from the audio row each time its play button is tapped; setProgressWidth resizes
     * and moves these two views.
     */
    private ImageView progressView;
    private ImageView soundWavesView;

    /**
     * Rebuilt from the three lists on every submit tap: type 2 for audio, 1 for video and 0 for
     * each image.
     */
    private List<SelectFileInfo> selectFiles = new ArrayList<>();

    /**
     * Request codes matched in onActivityResult. REQUEST_VIDEO and MSG_PROGRESS share the value 2,
     * but one is read only as a request code and the other only as a handler message, so they
     * never meet.
     */
    public static final int REQUEST_IMAGE = 1;
    public static final int REQUEST_VIDEO = 2;
    // 进度刷新消息
    public static final int MSG_PROGRESS = 2;

    // 录音文件路径
    private File recordFile;

    private ImageView audioPlayImage;

    //录音弹框
    private AudioRecordDialog audioRecordDialog;
    @Override
    public Integer getLayoutId() {
        return R.layout.activity_submit_consult;
    }

    /**
     * setupList must run before setupListeners, because the listeners attach to the adapter that
     * setupList creates.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("")
            .setRightVisible(true)
            .setRightIconVisible(true);

        setupTitleBar();
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        scheduleType = getIntent().getStringExtra(EXTRA_SCHEDULE_TYPE);

        setupList();
        initPlayer();
        setupListeners();
    }

    /**
     * Starts with all three typed rows present, even while their lists are empty.
     */
    private void setupList() {
        // 初始化列表项
        items.add(new CommonListMultiEntity(1, audioList));
        items.add(new CommonListMultiEntity(2, videoList));
        items.add(new CommonListMultiEntity(3, imageList));

        adapter = new SubmitConsultAdapter(items, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // 添加头部视图
        View headerView = LayoutInflater.from(this).inflate(R.layout.submit_consult_edittext, null);
        // The header sits before the data rows, which is why row view lookups later add one to the
        // item position.
        adapter.addHeaderView(headerView);

        // 初始化输入框和字数统计
        editText = headerView.findViewById(R.id.tv_speak);
        lengthText = headerView.findViewById(R.id.tv_text_length);
        editText.addTextChangedListener(textWatcher);
    }

    // 输入框的文本变化监听器
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 更新输入框内容长度
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                lengthText.setText(editText.getText().toString().length() + "/200");
            } else {
                lengthText.setText("0/200");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Creates the single MediaPlayer used for all playback. On completion the listener clears the
     * play state, rewinds pausedPosition to 0, unselects the play icon and collapses the progress
     * bar to width 0.
     */
    private void initPlayer() {
        // 初始化媒体播放器
        mediaPlayer = new MediaPlayer();
        prepared = false;
        mediaPlayer.setOnCompletionListener(mp -> {
            playing = false;
            pausedPosition = 0;
            if (audioPlayImage != null) {
                audioPlayImage.setSelected(false);
            }
            setProgressWidth(0);
        });
    }

    private void setupListeners() {
        // 监听删除图片项的点击事件
        adapter.setOnItemDeleteListener(position -> {
            imageList.remove(position);
            adapter.notifyDataSetChanged();
        });

        // 监听列表项子控件的点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_video:
                    // 视频播放
                    VideoPlayActivity.start(this, videoList.get(0));
                    break;
                case R.id.iv_audio_play:
                    // 音频播放控制
                    togglePlayback();

                    // The item position is shifted by one to skip the header view added in
                    // setupList.
                    audioPlayImage = (ImageView) adapter.getViewByPosition(position + 1, R.id.iv_audio_play);
                    progressView = (ImageView) adapter.getViewByPosition(position + 1, R.id.iv_progress);
                    soundWavesView = (ImageView) adapter.getViewByPosition(position + 1, R.id.iv_sound_waves);

                    // 更新音频播放按钮状态
                    if (audioPlayImage != null) {
                        audioPlayImage.setSelected(playing);
                    }
                    break;

                case R.id.iv_delete_audio:
                    // 删除音频
                    if (mediaPlayer != null && playing && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }

                    prepared = false;
                    playing = false;
                    pausedPosition = 0;
                    audioList.remove(0);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.iv_video_close:
                    // 删除视频
                    videoList.remove(0);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * When prepared, this flips between start, which resumes at pausedPosition, and pause, which
     * saves the position. Either way it launches a progress thread, and that thread exits at once
     * after a pause because its loop needs playing. When not prepared, startPlayback loads the
     * file and calls back here with prepared now true, so the first tap both loads and starts the
     * audio.
     */
    private void togglePlayback() {
        // 如果媒体播放器已准备好，播放或暂停
        if (prepared) {
            if (!playing) {
                mediaPlayer.start();
                mediaPlayer.seekTo(pausedPosition);
                playing = true;
            } else {
                mediaPlayer.pause();
                pausedPosition = mediaPlayer.getCurrentPosition();
                playing = false;
            }
            startProgressThread();
        } else {
            // 如果未准备好，启动播放
            startPlayback();
        }
    }

    /**
     * Prepares synchronously from the first audio path. If setDataSource or prepare throws, the
     * exception is only printed and prepared stays false, so the next tap tries again.
     * audioDuration comes from AudioUtils on the same path and is later the divisor for progress.
     */
    private void startPlayback() {
        try {
            // 重置媒体播放器
            mediaPlayer.reset();
            // 设置音频数据源
            mediaPlayer.setDataSource(audioList.get(0).getPath());
            // 准备播放
            mediaPlayer.prepare();
            prepared = true;
            audioDuration = AudioUtils.getAudioDuration(audioList.get(0).getPath());
            // 开始播放
            togglePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each play or pause tap starts a new thread. After a pause, the loop condition is false and
     * the thread ends immediately.
     */
    private void startProgressThread() {
        // 启动一个新线程来更新进度条
        new Thread(progressRunnable).start();
    }

    /**
     * Holds the activity only weakly, so queued progress messages don't keep a closed screen
     * alive; messages whose what is not MSG_PROGRESS are ignored.
     */
    private final WeakActivityHandler handler = new WeakActivityHandler(this);

    public static class WeakActivityHandler extends Handler {
        private final WeakReference<SubmitConsultActivity> activityRef;

        public WeakActivityHandler(SubmitConsultActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            SubmitConsultActivity activity = activityRef.get();
            if (activity != null && msg.what == MSG_PROGRESS) {
                activity.refreshProgress();
            }
        }
    }

    /**
     * Sends MSG_PROGRESS every 50 ms, about twenty redraws a second, while playing is true and the
     * player reports playing. An IllegalStateException from the player ends the loop quietly.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                while (playing && mediaPlayer.isPlaying()) {
                    // 创建消息并发送到 Handler
                    Message message = new Message();
                    message.what = MSG_PROGRESS;
                    handler.sendMessage(message);

                    // 每隔 50 毫秒更新一次
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IllegalStateException e) {
                // The player has been released; stop updating.
            }
        }
    };

    /**
     * Runs on the handler's side. It skips work once playing is false, so late messages after a
     * pause don't move the bar, and it passes the position-to-duration ratio from ArithUtils.div
     * to setProgressWidth.
     */
    private void refreshProgress() {
        if (!playing) {
            return;
        }
        // 计算当前音频进度
        int currentPosition = mediaPlayer.getCurrentPosition();
        double percentage = ArithUtils.div(currentPosition, audioDuration, 3);
        // 更新进度条
        setProgressWidth(percentage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_VIDEO) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : localMediaList) {
                    Log.i("SubmitConsult", "视频路径:" + media.getPath());
                    String path = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                    videoList.add(path);
                }
            } else if (requestCode == REQUEST_IMAGE) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : localMediaList) {
                    String path = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                    imageList.add(path);
                }
            }

            Log.i("SubmitConsult", "选择的视频个数：" + videoList.size() + "选择的图片个数：" + imageList.size());

            items.clear();
            if (audioList.size() > 0) {
                items.add(new CommonListMultiEntity(1, audioList));
            }
            if (videoList.size() > 0) {
                items.add(new CommonListMultiEntity(2, videoList));
            }

            if (imageList.size() > 0) {
                items.add(new CommonListMultiEntity(3, imageList));
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Enforces the attachment limits before opening a picker or the dialog: one audio, one video
     * and three images.
     */
    @OnClick({R.id.iv_audio, R.id.iv_video, R.id.iv_picture, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_audio:
                // 录音
                if (audioList.size() >= 1) {
                    ToastUtils.showShortToast("最多上传1个音频哦~");
                } else {
                    showAudioRecordDialog();
                }
                break;
            case R.id.iv_video:
                // 视频
                if (videoList.size() >= 1) {
                    ToastUtils.showShortToast("最多上传1个视频哦~");
                } else {
                    openVideoPicker();
                }
                break;
            case R.id.iv_picture:
                // 图片
                if (imageList.size() >= 3) {
                    ToastUtils.showShortToast("最多上传3张图片哦~");
                } else {
                    // The picker is asked only for the remaining slots; with one image already
                    // chosen, it allows 3 - 1 = 2 more.
                    openImagePicker(3 - imageList.size());
                }
                break;
            case R.id.tv_submit:
                // 提交
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Files are added audio first, then video, then images in selection order.
                selectFiles = new ArrayList<>();
                if (audioList.size() > 0) {
                    SelectFileInfo selectFileInfo = new SelectFileInfo();
                    selectFileInfo.setType(2);
                    selectFileInfo.setPath(audioList.get(0).getPath());
                    selectFiles.add(selectFileInfo);
                }
                if (videoList.size() > 0) {
                    SelectFileInfo selectFileInfo = new SelectFileInfo();
                    selectFileInfo.setType(1);
                    selectFileInfo.setPath(videoList.get(0));
                    selectFiles.add(selectFileInfo);
                }
                if (imageList.size() > 0) {
                    for (String path : imageList) {
                        SelectFileInfo selectFileInfo = new SelectFileInfo();
                        selectFileInfo.setType(0);
                        selectFileInfo.setPath(path);
                        selectFiles.add(selectFileInfo);
                    }
                }
                // Rejects only when both the text and the attachments are empty, so either one
                // alone is enough to submit.
                if (TextUtils.isEmpty(editText.getText().toString()) && selectFiles.size() <= 0) {
                    ToastUtils.showShortToast("请输入想咨询的问题");
                    return;
                } else {
                    // The second and third arguments are always empty strings, and the text is
                    // passed as "" when the box is empty.
                    getPresenter().submitTopic(topicId,
                        "",
                        "",
                        !TextUtils.isEmpty(editText.getText().toString()) ? editText.getText().toString() : "",
                        selectFiles,
                        scheduleType);
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Scales a fraction from 0 to 1 onto a 108 dp bar. For example, 0.25 with a 108 dp width of
     * 300 px gives a wave width of 75 px, and the progress marker's left margin is also 75 px, so
     * it sits at the wave's edge.
     */
    private void setProgressWidth(double progress) {
        int maxWidth = DisplayUtils.dpToPx(this, 108.0F);  // 最大宽度
        ViewGroup.LayoutParams layoutParams = soundWavesView.getLayoutParams();
        int progressWidth = (int) (progress * maxWidth);
        layoutParams.width = progressWidth;
        soundWavesView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        params.leftMargin = progressWidth;
        progressView.setLayoutParams(params);
    }

    /**
     * Creates a fresh dialog on each call. Its callbacks drive recording: start is ignored while
     * already recording, stop ends the recorder, and submit wraps the path in an AudioEntity with
     * its AudioUtils info and duration. Submit then appends the entity, rebuilds items the same
     * way onActivityResult does, and dismisses the dialog.
     */
    private void showAudioRecordDialog() {
        audioRecordDialog = new AudioRecordDialog(this);
        audioRecordDialog.show();
        // 设置录音操作回调
        audioRecordDialog.setRecordCallback(new AudioRecordDialog.RecordCallback() {
            // 录音停止时调用
            @Override
            public void onRecordStop() {
                stopRecording();
            }

            @Override
            public void onRecordStart() {
                // 录音开始时调用
                if (!recording) {
                    startRecording();
                }
            }

            // 录音提交时调用，提供录音文件路径
            @Override
            public void onRecordSubmit(String path) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                AudioEntity audioEntity = new AudioEntity(path, AudioUtils.getAudioInfo(path));
                audioEntity.setRecordTime(AudioUtils.getAudioDuration(path));

                audioList.add(audioEntity);

                items.clear();

                if (audioList.size() > 0) {
                    items.add(new CommonListMultiEntity(1, audioList));
                }
                if (videoList.size() > 0) {
                    items.add(new CommonListMultiEntity(2, videoList));
                }

                if (imageList.size() > 0) {
                    items.add(new CommonListMultiEntity(3, imageList));
                }

                adapter.notifyDataSetChanged();

                audioRecordDialog.dismiss();
            }
        });
    }

    /**
     * Turns the left title item into a plain 14 sp text button by clearing all four compound
     * drawables.
     */
    private void setupTitleBar() {
        // 设置左边文本视图
        TextView textView = getLeftTextView();
        textView.setText("取消");
        textView.setTextColor(DisplayUtils.getColor(R.color.color_2E3137));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Multi-select gallery for images with the camera allowed, compression on and cropping off.
     * maxSelectNum is the number of image slots left, and the result arrives in onActivityResult
     * under REQUEST_IMAGE.
     */
    private void openImagePicker(int maxSelectNum) {
        PictureSelector.create(SubmitConsultActivity.this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine.getInstance())
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .previewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true)
            .glideOverride(160, 160)
            .withAspectRatio(1, 1)
            .rotateEnabled(false)
            .forResult(REQUEST_IMAGE); //结果回调onActivityResult requestCode;
    }

    /**
     * Same picker settings as openImagePicker, but limited to a single video and returned under
     * REQUEST_VIDEO.
     */
    private void openVideoPicker() {
        PictureSelector.create(SubmitConsultActivity.this)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideImageEngine.getInstance())
            .maxSelectNum(1)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .previewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true)
            .glideOverride(160, 160)
            .withAspectRatio(1, 1)
            .rotateEnabled(false)
            .forResult(REQUEST_VIDEO); //结果回调onActivityResult requestCode;
    }

    @Override
    public TopicPublishContract.TopicPresenter createPresenter() {
        return new TopicPublishPresenter(this);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showShortToast("提交成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Given to the recorder in startRecording. When recording ends with an existing file, its path
     * goes to the dialog for review before submission.
     */
    private final Mp3Recorder.FinishCallback recordCallback = new Mp3Recorder.FinishCallback() {
        @Override
        public void onFinished(File file) {
            recordFile = file;
            // 录音结束后显示录音文件
            if (recordFile != null && recordFile.exists()) {
                audioRecordDialog.showRecordedFile(file.getPath());
            }
        }
    };

    /**
     * Registers recordCallback on the shared Mp3Recorder instance before starting it. recording
     * becomes true only after start succeeds, so after an IOException a later start request tries
     * again.
     */
    private void startRecording() {
        recorder = Mp3Recorder.getInstance();
        recorder.setup(this, recordCallback);

        if (recorder != null) {
            try {
                recorder.start();
                audioRecordDialog.showRecording();
                ToastUtils.showShortToast("录音开始");
                recording = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the recorder reference, so the next recording fetches and sets up the instance again.
     */
    private void stopRecording() {
        if (recorder != null) {
            recording = false;
            recorder.stop();
            recorder = null;
            ToastUtils.showShortToast("录音停止");
        }
    }

    /**
     * Launches with request code 1; the caller learns of a successful submit through RESULT_OK
     * from onSubmitSuccess.
     */
    public static void start(Activity activity, String topicId, String scheduleType) {
        Intent intent = new Intent(activity, SubmitConsultActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_SCHEDULE_TYPE, scheduleType);
        activity.startActivityForResult(intent, 1);
    }
}
