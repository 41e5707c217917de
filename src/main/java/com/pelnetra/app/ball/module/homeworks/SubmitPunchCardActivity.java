/*
 * Screen for submitting a homework check-in video: it plays the assignment's reference video,
 * lists its numbered teaching points, and lets the user record a video or reuse a previously
 * submitted one before sending it to the presenter with the typed text. On submit, a local file
 * goes through compressVideo and VideoCompressTask, whose completion callback calls the presenter.
 * A path containing "http" is submitted directly, using videoKey when one is set. The fields
 * videoPath, videoKey, uploadingDialog and uploadProgress are shared across these steps. The
 * dialog must exist before compression progress or upload progress reach it. The progress bar
 * shows compression as its first half and the upload as its second half.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.SubmitCardAdapter;
import com.pelnetra.app.ball.entity.Info;
import com.pelnetra.app.ball.entity.PointsInfo;
import com.pelnetra.app.ball.entity.SubmitResultEntity;
import com.pelnetra.app.ball.module.clock.CustomCameraActivity;
import com.pelnetra.app.ball.module.clock.VideoPlayActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.sportsdb.AppDatabase;
import com.pelnetra.app.ball.sportsdb.DurationRecord;
import com.pelnetra.app.ball.video.FullVideo;
import com.pelnetra.app.ball.widget.CustomSwitchButton;
import com.pelnetra.app.ball.widget.dialog.UpLoadingDialog;

import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.util.AppStorage;
import app.util.RxBus;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import app.service.UserSession;
import app.ball.presenter.course.FileSubmitPresenter;
import app.ball.presenter.course.SubmitContract;
import app.util2.ToastUtils;
import app.util2.MediaThumbnails;
import app.util2.GlideImageEngine;
import app.video.VideoStateCallback;
import app.ui.dialog.TwoButtonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yanzhenjie.permission.AndPermission;
import com.iceteck.silicompressorr.videocompression.CompressListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/**
 * Describe: 提交打卡
 */
public class SubmitPunchCardActivity extends BaseMVPActivity<SubmitContract.SubmitContractPresenter> implements SubmitContract.SubmitContractView {

    /**
     * Row holding the share switch; shown or hidden in initView according to the client setting's
     * homework-to-post flag.
     */
    @BindView(R.id.ll_share_to_community)
    public LinearLayout llShareToCommunity;
    /**
     * Request code of the gallery picker; its result is checked against a 60-second limit in
     * onActivityResult.
     */
    public static final int REQUEST_PICK_VIDEO = 2;
    /**
     * Request code whose result is read from the "video" extra of the returned intent in
     * onActivityResult.
     */
    public static final int REQUEST_RECORD_VIDEO = 99;
    /**
     * Intent key for the Serializable Info that initView reads to fill the screen.
     */
    public static String EXTRA_INFO = "info";
    /**
     * Intent key for the re-submit flag; only when it is true are the earlier video path and key
     * restored.
     */
    public static final String EXTRA_IS_AGAIN_CLOCK = "isAgainClock";
    @BindView(R.id.line_share_to_community)
    public View lineShareToCommunity;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.iv_add_one)
    public ImageView ivAddOne;
    @BindView(R.id.iv_thumb)
    public ImageView ivThumb;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.fl_thumb)
    public FrameLayout flThumb;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Empty means no video is chosen, and submit refuses to proceed. A value containing "http" is
     * treated as already uploaded and skips compression. Any other value is compressed first.
     */
    public String videoPath = "";
    @BindView(R.id.video_player)
    public FullVideo videoPlayer;
    /**
     * Created only in initVideoPlayer, which runs only when the intent carried an Info, hence the
     * null checks in the lifecycle methods.
     */
    public OrientationUtils orientationUtils;
    /**
     * Set true when the player reports onPrepared, not when it enters full screen. It gates
     * configuration forwarding and player release.
     */
    public boolean isFullScreen = false;
    public SubmitCardAdapter submitCardAdapter;
    public String indexedLessonId;
    public String courseId;
    public boolean isPaused = false;
    /**
     * Mirrors the switch state, which is also persisted under "homework_to_post_status" with a
     * default of true.
     */
    public boolean shareToCommunity;
    @BindView(R.id.switch_btn)
    public CustomSwitchButton switchBtn;

    /**
     * Replaced by a new instance each time showUploadingDialog runs; stays null until the first
     * submit or compression.
     */
    public UpLoadingDialog uploadingDialog;
    public TwoButtonDialog exitDialog;
    /**
     * Half of the last compression percent; showUploadProgress adds the upload's half on top of
     * it.
     */
    public float uploadProgress;
    /**
     * Server key of a previously submitted video; it is sent instead of videoPath when videoPath
     * is a remote URL.
     */
    public String videoKey;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_submit_punch_card;
    }

    /**
     * Without an Info extra, only the share switch and the screen chrome are set up; no player,
     * points list or thumbnail is configured.
     */
    @Override
    public void initView() {
        initViews();
        Info homeworkInfo = (Info) getIntent().getSerializableExtra(EXTRA_INFO);
        boolean isAgainClock = getIntent().getBooleanExtra(EXTRA_IS_AGAIN_CLOCK, false);
        if (homeworkInfo != null) {
            initVideoPlayer(homeworkInfo.getHomeworkVideo(), homeworkInfo.getHomeworkVideoCover(), homeworkInfo.getTitle());
            // On a re-submit, the earlier remote video is restored so that the user can resubmit
            // without recording again.
            if (isAgainClock) {
                videoPath = homeworkInfo.getVideo();
                videoKey = homeworkInfo.getVideoKey();
            }
            indexedLessonId = homeworkInfo.getIndexedLessonId();
            courseId = homeworkInfo.getCourseId();
            if (homeworkInfo.isAgain()) {
                tvHint.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(homeworkInfo.getContent())) {
                etContent.setText(homeworkInfo.getContent());
            }
            // An existing cover means a video is already attached, so the thumbnail frame and its
            // close button are shown.
            if (!TextUtils.isEmpty(homeworkInfo.getVideoCover())) {
                flThumb.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
                ImageLoadHelper.loadUrlCachedWithOptions(getContext(), homeworkInfo.getVideoCover(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivThumb);
            } else {
                flThumb.setVisibility(View.GONE);
                ivClose.setVisibility(View.GONE);
            }
            rvList.setLayoutManager(new LinearLayoutManager(this));
            List<String> pointsList = homeworkInfo.getPoints();
            List<PointsInfo> pointsInfoList = new ArrayList<>();
            int index = 0;
            // index runs one ahead of i so points are numbered from 1; for example, three points
            // are labelled "1", "2" and "3".
            for (int i = 0; i < pointsList.size(); i++) {
                PointsInfo teachPoint = new PointsInfo();
                teachPoint.setContent(pointsList.get(i));
                index++;
                teachPoint.setPoint(String.valueOf(index));
                pointsInfoList.add(teachPoint);
            }
            submitCardAdapter = new SubmitCardAdapter(pointsInfoList);
            rvList.setAdapter(submitCardAdapter);

        }
        // If no client setting is loaded, both the share row and its divider keep their layout
        // visibility.
        if (UserSession.getClientSetting() != null) {
            llShareToCommunity.setVisibility(UserSession.getClientSetting().isHomeworkToPostFix() ? View.VISIBLE : View.GONE);
            lineShareToCommunity.setVisibility(UserSession.getClientSetting().isHomeworkToPostFix() ? View.VISIBLE : View.GONE);
        }
        switchBtn.setOnCheckedChangeListener((button, isChecked) -> {
            shareToCommunity = isChecked;
            AppStorage.put("homework_to_post_status", isChecked);
        });

        // shareToCommunity is also assigned directly below, so it holds the saved value whether or
        // not setCurrentState triggers the listener.
        switchBtn.setCurrentState(AppStorage.getBoolean("homework_to_post_status", true));
        shareToCommunity = AppStorage.getBoolean("homework_to_post_status", true);

    }

    /**
     * FLAG_SECURE prevents screenshots and screen recording of this window. Pull-to-refresh is
     * enabled while load-more is turned off.
     */
    private void initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("提交打卡").setRightVisible(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public SubmitContract.SubmitContractPresenter createPresenter() {
        return new FileSubmitPresenter(this);
    }

    /**
     * The screen returns to portrait first. If the player was in window full screen,
     * backFromWindowFull consumes the press and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null)
            orientationUtils.backToProtVideo();

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is forwarded to the player only after it has prepared and while the activity is
        // in the foreground.
        if (isFullScreen && !isPaused) {
            videoPlayer.onConfigurationChanged(this, newConfig, null, true, true);
        }
    }

    @Override
    public void onDestroy() {
        if (isFullScreen && videoPlayer != null) {
            // The current player is released only if it ever prepared.
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    /**
     * Pauses playback and orientation tracking; onResume reverses both and clears isPaused.
     */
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave videoPath unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_PICK_VIDEO) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    // Integer division of milliseconds: 60999 ms becomes 60 and is accepted, while
                    // 61000 ms becomes 61 and is rejected before videoPath changes.
                    long durationSeconds = media.getDuration() / 1000;
                    if (durationSeconds > 60) {
                        ToastUtils.showShortToast("上传视频在1分钟内");
                        return;
                    }
                    // The real file path is preferred and the picker's path is the fallback.
                    if (!TextUtils.isEmpty(media.getRealPath())) {
                        videoPath = media.getRealPath();
                    } else {
                        videoPath = media.getPath();
                    }

                    Log.e("SubmitPunchCard", "选择的视频路径：" + videoPath);
                    Bitmap bitmap = MediaThumbnails.frameFromPath(videoPath);
                    // If no frame can be decoded, videoPath is still set but the thumbnail area is
                    // left as it was.
                    if (bitmap != null) {

                        ivClose.setVisibility(View.VISIBLE);
                        flThumb.setVisibility(View.VISIBLE);
                        //成功拿到地址后禁用添加按钮
                        ivAddOne.setClickable(false);
                        //在imageview中设置缩略图
                        ivThumb.setImageBitmap(bitmap);
                    }
                }
            } else if (requestCode == REQUEST_RECORD_VIDEO) {
                // The returned path is validated, and the progress dialog covers the frame
                // extraction. The video size is only logged here.
                if (data != null) {
                    videoPath = data.getStringExtra("video");
                    if (TextUtils.isEmpty(videoPath)) {
                        ToastUtils.showShortToast("获取视频失败");
                        return;
                    }
                    MediaExtraInfo info = MediaUtils.getVideoSize(this, videoPath);
                    Log.i("SubmitPunchCard", "视频的宽度：" + info.getWidth() + "视频的高度：" + info.getHeight());
                    showProgressDialog();
                    Bitmap bitmap = MediaThumbnails.frameFromPath(videoPath);
                    if (bitmap != null) {

                        ivClose.setVisibility(View.VISIBLE);
                        flThumb.setVisibility(View.VISIBLE);
                        //成功拿到地址后禁用添加按钮
                        ivAddOne.setClickable(false);
                        //在imageview中设置缩略图
                        ivThumb.setImageBitmap(bitmap);
                    } else {
                        ToastUtils.showShortToast("获取视频缩略图失败");
                    }
                    hideProgressDialog();
                }
            }
        }
    }

    @OnClick({R.id.tv_status, R.id.iv_add_one, R.id.iv_close, R.id.fl_thumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_thumb:
                // Plays whatever videoPath holds, whether a local file or a remote URL.
                VideoPlayActivity.start(this, videoPath);
                break;
            // Clearing videoPath makes the next submit refuse until a new video is added; clicking
            // add is enabled again.
            case R.id.iv_close:
                flThumb.setVisibility(View.GONE);
                ivAddOne.setClickable(true);
                ivClose.setVisibility(View.GONE);
                videoPath = "";
                break;
            case R.id.iv_add_one:

                // Camera, storage and audio permissions are requested together; denial only shows
                // a toast.
                AndPermission.with(this).runtime()
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO)
                        .onGranted(permissions -> {
                            //权限已经请求成功
                            CustomCameraActivity.startForResult(this);
                        })
                        .onDenied(permissions -> {
                            ToastUtils.showShortToast("请允许获取相机权限");
                            //权限请求失败
                        })
                        .start();
                break;
            case R.id.tv_status:
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShortToast("你还没上传视频哟");
                    return;
                }
                // Duration is looked up locally by course and lesson; when no record exists, 0 is
                // submitted.
                DurationRecord durationRecord = AppDatabase.getInstance(this).durationRecordDao().getRecord(courseId, indexedLessonId);
                // A local path is compressed, and its completion callback submits with the flag
                // true. A remote path is submitted at once with the flag false and no compression.
                if (!videoPath.contains("http")) {
                    MediaExtraInfo info = MediaUtils.getVideoSize(this, videoPath);
                    Log.i("SubmitPunchCard", "视频的宽度：" + info.getWidth() + "视频的高度：" + info.getHeight());
                    compressVideo(durationRecord != null ? durationRecord.getDuration() : 0, info.getWidth(), info.getHeight());
                } else {
                    showUploadingDialog("视频正在上传...", false);
                    // In this branch the path is remote, so a non-empty videoKey is sent instead
                    // of the URL.
                    getPresenter().submit(!TextUtils.isEmpty(videoKey) && videoPath.contains("http") ? videoKey : videoPath, indexedLessonId, etContent.getText().toString(), courseId,
                            durationRecord != null ? durationRecord.getDuration() : 0, false, shareToCommunity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gallery picker limited to one video, with cropping and compression turned off and recording
     * capped at 60 seconds. Results arrive under REQUEST_PICK_VIDEO.
     */
    private void openVideoPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .recordVideoSecond(60)
                .forResult(REQUEST_PICK_VIDEO);
    }

    /**
     * width and height come from MediaUtils.getVideoSize of the source file and are passed on to
     * the compressor.
     */
    private void compressVideo(int duration, int width, int height) {
        File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Silicompressor/videos");
        // create the storage directory if it does not exist
        boolean isDirectoryCreated = outputDir.mkdirs();
        // mkdirs() returns false when the folder already exists, so isDirectory() is also checked.
        // If neither holds, nothing is compressed or submitted and a toast is shown instead.
        if (isDirectoryCreated || outputDir.isDirectory()) {
            // The three execute arguments become doInBackground's paths: the "true" compress flag,
            // the source file and the output directory.
            new VideoCompressTask(getApplicationContext(), height, width, new VideoStateCallback() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSourceChanged(String newSource) {

                    // videoPath now points at the compressed file, so later taps on the thumbnail
                    // play that file.
                    videoPath = newSource;
                    uploadingDialog.setMessage("正在上传...");
                    // The dialog was created in onPreExecute, so the message update and the upload
                    // progress that follows go to the same instance.
                    getPresenter().submit(!TextUtils.isEmpty(videoKey) && videoPath.contains("http") ? videoKey : videoPath, indexedLessonId, etContent.getText().toString(), courseId,
                            duration, true, shareToCommunity);
                }
            }).execute("true", videoPath, outputDir.getPath());
        } else {
            ToastUtils.showShortToast("视频压缩失败");
        }
    }

    /**
     * Runs compression off the main thread and reports percent through onProgressUpdate. When
     * compression succeeds, it hands the output path to the callback on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class VideoCompressTask extends AsyncTask<String, Float, String> {
        @SuppressLint("StaticFieldLeak")
        public Context context;
        public VideoStateCallback callback;
        public int width;
        public int height;


        public VideoCompressTask(Context context, int height, int width, VideoStateCallback callback) {
            this.context = context;
            this.callback = callback;
            // compressVideo passes the height before the width.
            this.height = height;
            this.width = width;
        }

        /**
         * Shows a cancelable upload dialog that replaces any earlier one before compression
         * starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showUploadingDialog("正在上传...", true);
        }

        @Override
        public String doInBackground(String... paths) {
            // If the first argument is true, compress the video; otherwise hand the source URI to the compressor
            String filePath;
            try {
                // Boolean.parseBoolean only returns true for "true" (ignoring case); compressVideo
                // always passes "true", so the URI branch is not taken from here.
                if (Boolean.parseBoolean(paths[0])) {
                    filePath = SiliCompressor.with(context).setCompressListener(new CompressListener() {
                        @Override
                        public void onProgress(float percent) {
                            // publishProgress delivers each percent to onProgressUpdate on the
                            // main thread.
                            publishProgress(percent);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }).compressVideo(paths[1], paths[2], width, height, 1400000);
                } else {
                    Uri videoPathUri = Uri.parse(paths[1]);
                    filePath = SiliCompressor.with(context).compressVideo(videoPathUri, paths[2]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                filePath = null;
            }
            return filePath;
        }

        @Override
        public void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // Compression fills the first half of the bar: 80 percent compressed shows as 40.
            uploadingDialog.setProgress(values[0] / 2);
            uploadProgress = values[0] / 2;
        }

        @Override
        public void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // showMessage dismisses both dialogs before the failure toast, and nothing is
            // submitted.
            if (compressedFilePath == null) {
                showMessage("视频压缩失败");
                return;
            }
            File imageFile = new File(compressedFilePath);
            String value = imageFile.length() / 1024f + " KB"; // Size in KB

            if (callback != null)
                callback.onSourceChanged(compressedFilePath);
        }
    }

    /**
     * Resets the current dialog for the upload phase if one exists.
     */
    @Override
    public void showLoading() {
        if (uploadingDialog != null) {
            uploadingDialog.reset();
            uploadingDialog.setMessage("视频正在上传...");
        }
    }

    @Override
    public void hideLoading() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * Opens the homework detail screen and broadcasts two refresh events. It then returns
     * RESULT_OK to the caller, which started this screen with request code 1.
     */
    @Override
    public void showSubmitResult(SubmitResultEntity resultEntity) {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        HomeWorksDetailNewActivity.start(this, courseId, indexedLessonId, true);
        ToastUtils.showShortToast("提交成功");
        RxBus.getInstance().post("refresh_punch_card");
        RxBus.getInstance().post("refresh_consult_home");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Upload fills the second half: after full compression uploadProgress is 50, so an upload
     * progress of 60 shows 50 + 30 = 80.
     */
    @Override
    public void showUploadProgress(double progress) {

        uploadingDialog.setProgress(uploadProgress + (float) progress / 2);
    }


    /**
     * Closes both dialogs so that the toast is not left behind an upload dialog.
     */
    @Override
    public void showMessage(String msg) {

        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        ToastUtils.showShortToast(msg);
    }

    /**
     * Launches for a result with request code 1; showSubmitResult sets RESULT_OK before finishing.
     */
    public static void start(Activity context, Info homeworkInfo, boolean isAgainClock) {
        context.startActivityForResult(new Intent(context, SubmitPunchCardActivity.class)
                .putExtra(EXTRA_INFO, homeworkInfo)
                .putExtra(EXTRA_IS_AGAIN_CLOCK, isAgainClock), 1);
    }

    private void initVideoPlayer(String url, String thumb, String title) {

        // Fixes the player height at 204 dp and hides its back button. Outside rotation stays
        // disabled until the full-screen button is used.
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.height = DisplayUtils.dpToPx(this, 204f);
        videoPlayer.setLayoutParams(params);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        //加载封面
        videoPlayer.loadCoverImage(thumb, R.drawable.place_holder_common);

        // Playback caches while playing, and full screen is only entered through the button below
        // rather than by device rotation.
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
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen also returns the activity to portrait.
                        orientationUtils.backToProtVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                        isFullScreen = true;
                    }


                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {

                    }
                })
                .build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //未横屏时直接横屏
                if (orientationUtils.getIsLand() != 1) {
                    orientationUtils.resolveByClick();
                }

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(SubmitPunchCardActivity.this, true, true);

            }
        });
    }


    /**
     * The presenter's cancel is called with false before a new dialog replaces the field.
     * Cancelling the upload dialog hides it and opens the exit confirmation.
     */
    private void showUploadingDialog(String message, boolean isCanceled) {
        getPresenter().cancel(false);
        uploadingDialog = new UpLoadingDialog(this, message).setShowCancel(isCanceled);
        if (!uploadingDialog.isShowing())
            uploadingDialog.show();
        uploadingDialog.setCancelListener(() -> {
            uploadingDialog.dismiss();
            showExitDialog();
        });
    }

    /**
     * The exit dialog is built once and reused, but its listener is reassigned on every call.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            (exitDialog = new TwoButtonDialog(R.layout.dialog_exit_submit, this, R.style.CustomDialog, "", "退出后将停止上传", "退出", "继续上传"))
                    .setTitleVisible(false)
                    .setContentColor("#FF2E323B")
                    .setContentSize(16f)
                    .setContentVisible(true)
                    .setConfirmVisible(true)
                    .setCancelVisible(true)
                    .setCloseVisible(false)
                    .setCancelBackground(R.drawable.shape_btn_gradient_ffb2a5_22)
                    .setConfirmBackground(R.drawable.shape_abacae_radius_22)
                    .setCancelColor("#FFFFFF")
                    .setConfirmColor("#ABACAE").show();
        } else if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
        exitDialog.setListener(new TwoButtonDialog.TwoButtonListener() {

            @Override
            public void cancel() {
                exitDialog.dismiss();
                getPresenter().cancel(false);
                uploadingDialog.show();
            }

            @Override
            public void confirm() {
                exitDialog.dismiss();
                getPresenter().cancel(true);
            }

            @Override
            public void close() {
            }
        });
    }

}
