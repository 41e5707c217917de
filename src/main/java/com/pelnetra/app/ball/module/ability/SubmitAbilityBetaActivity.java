/*
 * Lets the user record or pick a video for one ability-test action, enter a completion count, and
 * submit both, then shows the graded result. The flow starts in setupViews, which reads the intent
 * extras and asks the presenter for the action detail. showActionDetail then fills the demo
 * player, the demand list, the count limits and any earlier record. Pressing the status button
 * validates the count against the limits and the chosen video, then either compresses a local file
 * in VideoCompressTask or submits a remote one directly. The presenter's callbacks drive the
 * upload dialog, its progress and the result dialog, which can advance to the next action or open
 * a coach consultation.
 */
package com.pelnetra.app.ball.module.ability;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.TestPointAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.ActionsTestDetailEntity;
import com.pelnetra.app.ball.entity.CompleteActionEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.ServerConsultEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.module.clock.CustomCameraActivity;
import com.pelnetra.app.ball.module.clock.VideoPlayActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.video.FullVideo;
import com.pelnetra.app.ball.widget.CustomSwitchButton;
import com.pelnetra.app.ball.widget.LevelProgress;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;
import com.pelnetra.app.ball.widget.dialog.UpLoadingDialog;

import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import app.util.AppStorage;
import app.util.RxBus;
import app.image.ImageLoadHelper;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.ball.presenter.ActionTestContract;
import app.ball.presenter.ActionVideoPresenter;
import app.eventbus.ConsultListener;
import app.util2.DateUtils;
import app.util2.ToastUtils;
import app.util2.LevelUtil;
import app.util2.MediaThumbnails;
import app.ui.dialog.TwoButtonDialog;
import app.video.VideoStateCallback;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.yanzhenjie.permission.AndPermission;
import com.iceteck.silicompressorr.videocompression.CompressListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * Acts as the ActionTestContract view; all network work goes through the presenter returned by
 * createPresenter, and its callbacks (showActionDetail, showCompleteAction, showProgress,
 * showMessage, showServerConsultResult) update the shared fields below.
 */
public class SubmitAbilityBetaActivity extends BaseMVPActivity<ActionTestContract.ActionTestContractPresenter> implements ActionTestContract.ActionTestContractView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.iv_thumb)
    public ImageView ivThumb;
    @BindView(R.id.fl_thumb)
    public FrameLayout flThumb;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_add_one)
    public ImageView ivAddOne;
    @BindView(R.id.et_complete_count)
    public EditText etCompleteCount;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.video_player)
    public FullVideo videoPlayer;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.tv_unit)
    public TextView tvUnit;
    @BindView(R.id.tv_unitDesc)
    public TextView tvUnitDesc;
    @BindView(R.id.switch_btn)
    public CustomSwitchButton switchBtn;
    @BindView(R.id.lp)
    public LevelProgress lp;
    @BindView(R.id.tv_result)
    public TextView tvResult;
    @BindView(R.id.ll_level)
    public LinearLayout llLevel;
    @BindView(R.id.ll_share_to_community)
    public LinearLayout llShareToCommunity;
    @BindView(R.id.line_share_to_community)
    public View lineShareToCommunity;
    @BindView(R.id.ll_up_video)
    public LinearLayout llUpVideo;
    @BindView(R.id.line_complete_count)
    public View lineCompleteCount;

    /**
     * Created on the first non-empty demand list and reused afterwards, so later loads only swap
     * its data.
     */
    public TestPointAdapter pointAdapter;
    public static final String EXTRA_ACTION_ID = "actionId";
    public static final String EXTRA_ABILITY_ID = "abilityId";
    public static final String EXTRA_TOTAL_ITEMS = "totalItems";
    public static final String EXTRA_IS_LOOK = "isLook";
    /**
     * Request codes checked in onActivityResult; the video branch reads the path from the "video"
     * extra of the returned intent.
     */
    public static final int REQUEST_PICK_VIDEO = 99;
    public static final int REQUEST_PICK_IMAGE = 2;
    public OrientationUtils orientationUtils;
    /**
     * Set only when the player reports onPrepared; it gates configuration forwarding and player
     * release in onDestroy.
     */
    public boolean isPlay;
    public boolean isPause;
    public String videoCover;
    /**
     * Server-side key of an already recorded video, preferred over the URL when a remote video is
     * resubmitted.
     */
    public String videoKey;
    /**
     * Either a local file path or a remote URL; an empty string means no video is chosen, which
     * blocks submission.
     */
    public String videoPath = "";
    /**
     * True while an earlier result is on screen; the status button then switches to resubmit mode
     * instead of submitting.
     */
    public boolean hasRecord;
    public int completeCount;
    /**
     * Count bounds from the action detail; a value of 0 disables that side of the check in
     * onViewClicked.
     */
    public long maxLimit;
    public int minLimit;
    public String actionId;
    public String abilityId;
    /**
     * Half of the compression progress, kept so showProgress can add the upload half on top of it.
     */
    public float uploadProgress;
    public TwoButtonDialog exitDialog;
    public UpLoadingDialog uploadingDialog;
    public TwoButtonDialog resultDialog;
    /**
     * Whether the result should also be shared to the community; mirrored in AppStorage under
     * "homework_to_post_status".
     */
    public boolean homeworkToPost;
    public String imageUrl;
    public String testTitle;
    public int totalItems;
    /**
     * Id of the following action from the last completed submission; empty means this was the last
     * one.
     */
    public String nextId;

    /**
     * Starts the submit flow; imgUrl, testTitle and totalItems are only used later to build the
     * consultation card in showServerConsultResult.
     */
    public static void launch(Context context, String abilityId, String actionId, int totalItems, String imgUrl, String testTitle) {
        Intent intent = new Intent(context, SubmitAbilityBetaActivity.class)
                .putExtra(EXTRA_ACTION_ID, actionId)
                .putExtra(EXTRA_ABILITY_ID, abilityId)
                .putExtra(EXTRA_ABILITY_ID, abilityId)
                .putExtra(EXTRA_TOTAL_ITEMS, totalItems)
                .putExtra("imgUrl", imgUrl)
                .putExtra("testTitle", testTitle);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for viewing; when isLook is true the status button is hidden, so nothing
     * can be submitted.
     */
    public static void launchLook(Context context, String abilityId, String actionId, boolean isLook) {
        Intent intent = new Intent(context, SubmitAbilityBetaActivity.class)
                .putExtra(EXTRA_ACTION_ID, actionId)
                .putExtra(EXTRA_ABILITY_ID, abilityId)
                .putExtra(EXTRA_IS_LOOK, isLook)
                .putExtra(EXTRA_ABILITY_ID, abilityId);
        context.startActivity(intent);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_submit_beta;
    }

    @Override
    public void setupViews() {
        // Views are configured before the extras are read, because initViews touches only widgets
        // and not the ids.
        initViews();
        actionId = getIntent().getStringExtra(EXTRA_ACTION_ID);
        abilityId = getIntent().getStringExtra(EXTRA_ABILITY_ID);
        totalItems = getIntent().getIntExtra(EXTRA_TOTAL_ITEMS, 0);
        imageUrl = getIntent().getStringExtra("imgUrl");
        testTitle = getIntent().getStringExtra("testTitle");
        boolean isLook = getIntent().getBooleanExtra(EXTRA_IS_LOOK, false);
        tvStatus.setVisibility(isLook ? View.GONE : View.VISIBLE);
        // The detail request needs both ids; its answer arrives through showActionDetail.
        getPresenter().loadActionDetail(abilityId, actionId);
        // With no client setting the share row and its dividers keep their layout visibility.
        if (UserSession.getClientSetting() != null) {
            llShareToCommunity.setVisibility(UserSession.getClientSetting().isHomeworkToPostFix() ? View.VISIBLE : View.GONE);
            lineShareToCommunity.setVisibility(UserSession.getClientSetting().isHomeworkToPostFix() ? View.VISIBLE : View.GONE);
            lineCompleteCount.setVisibility(UserSession.getClientSetting().isHomeworkToPostFix() ? View.VISIBLE : View.GONE);
        }
        // The listener is attached before the stored state is applied, and homeworkToPost is then
        // set directly, so the field matches storage whether or not setCurrentState fires the
        // listener; an unset key defaults to true.
        switchBtn.setOnCheckedChangeListener((button, isChecked) -> {
            homeworkToPost = isChecked;
            AppStorage.put("homework_to_post_status", isChecked);
        });
        switchBtn.setCurrentState(AppStorage.getBoolean("homework_to_post_status", true));
        homeworkToPost = AppStorage.getBoolean("homework_to_post_status", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                // Every returned item overwrites videoPath, so with several items the last one
                // wins; the real path is preferred over the picker path.
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : mediaList) {
                    if (!TextUtils.isEmpty(media.getRealPath())) {
                        videoPath = media.getRealPath();
                    } else {
                        videoPath = media.getPath();
                    }
                    Bitmap bitmap = getPresenter().createShareBitmap(videoPath);
                    if (bitmap != null) {
                        ivClose.setVisibility(View.VISIBLE);
                        flThumb.setVisibility(View.VISIBLE);
                        // Disabling the add button keeps one video at a time; the close button
                        // re-enables it.
                        ivAddOne.setClickable(false);
                        ivThumb.setImageBitmap(bitmap);
                    }
                }
            } else if (requestCode == REQUEST_PICK_VIDEO) {
                if (data != null) {
                    // An empty path ends here with a toast and leaves the thumbnail unchanged.
                    videoPath = data.getStringExtra("video");
                    if (TextUtils.isEmpty(videoPath)) {
                        ToastUtils.showShortToast("获取视频失败");
                        return;
                    }
                    // The frame is read while the loading dialog is shown; a null frame still
                    // keeps videoPath set, so submission stays possible without a preview.
                    showLoadingDialog();
                    Bitmap bitmap = MediaThumbnails.frameFromPath(videoPath);
                    if (bitmap != null) {
                        ivClose.setVisibility(View.VISIBLE);
                        flThumb.setVisibility(View.VISIBLE);
                        ivAddOne.setClickable(false);
                        ivThumb.setImageBitmap(bitmap);
                    } else {
                        ToastUtils.showShortToast("获取视频缩略图失败");
                    }
                    hideLoadingDialog();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Fullscreen is unwound first; if the player consumes the back press, the activity stays
        // open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) return;
        // RESULT_OK is set on every normal exit so a caller started for result can refresh.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while a prepared video is playing, so a paused or unprepared player is
        // not rotated.
        if (isPlay && !isPause) {
            videoPlayer.onConfigurationChanged(this, newConfig, null, true, true);
        }
    }

    @Override
    public void onDestroy() {
        if (isPlay) {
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
        // Pausing the player here pairs with onResume, and isPause blocks configuration handling
        // while in the background.
        videoPlayer.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        isPause = false;
    }

    @OnClick({R.id.tv_status, R.id.iv_close, R.id.iv_add_one, R.id.fl_thumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_thumb:
                // Tapping the thumbnail plays whatever videoPath holds, local file or remote URL.
                VideoPlayActivity.start(this, videoPath);
                break;
            case R.id.iv_add_one:
                // The camera opens only after all four permissions are granted; a denial shows a
                // toast and nothing else.
                AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).onGranted(permissions -> {
                    CustomCameraActivity.startForResult(this);
                }).onDenied(permissions -> ToastUtils.showShortToast("请允许获取相机权限")).start();
                break;
            case R.id.iv_close:
                flThumb.setVisibility(View.GONE);
                ivAddOne.setClickable(true);
                ivClose.setVisibility(View.GONE);
                // Clearing videoPath is what makes the next submit fail the "no video" check until
                // another video is picked.
                videoPath = "";
                break;
            case R.id.tv_status:
                // In resubmit mode the first press only reveals the upload section, restoring the
                // earlier cover and count if a cover exists; clearing hasRecord makes the next
                // press submit.
                if (hasRecord) {
                    llLevel.setVisibility(View.GONE);
                    llUpVideo.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(videoCover)) {
                        flThumb.setVisibility(View.VISIBLE);
                        ivClose.setVisibility(View.VISIBLE);
                        etCompleteCount.setText(String.valueOf(completeCount));
                        ImageLoadHelper.loadUrlCachedWithOptions(this, videoCover, ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivThumb);
                    }
                    tvStatus.setText("提交");
                    hasRecord = false;
                    return;
                }
                // An empty field keeps the previous completeCount, such as the count restored from
                // an earlier record.
                if (!TextUtils.isEmpty(etCompleteCount.getText().toString())) {
                    completeCount = Integer.parseInt(etCompleteCount.getText().toString());
                }
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShortToast("你还没上传视频哟");
                    return;
                }
                if (completeCount == 0) {
                    ToastUtils.showShortToast("完成次数不能为0哟");
                    return;
                }
                // Zero disables a bound: with minLimit 5 and maxLimit 0, a count of 3 is rejected
                // and 1000 is accepted; with minLimit 0 and maxLimit 20, 25 is rejected.
                if (minLimit != 0 && completeCount < minLimit || maxLimit != 0 && completeCount > maxLimit) {
                    ToastUtils.showShortToast("数值不在指定范围");
                    return;
                }
                // Local videos are compressed before upload; remote ones are submitted directly
                if (!videoPath.contains("http")) {
                    // The source width and height are passed to the compressor as the target size.
                    MediaExtraInfo info = MediaUtils.getVideoSize(this, videoPath);
                    compressVideo(info.getWidth(), info.getHeight());
                } else {
                    showUploadDialog("视频正在上传...", false);
                    // Remote videos are sent with compressed set to false and use videoKey when
                    // one is stored, else the URL itself.
                    getPresenter().submitActionTest(abilityId, actionId, TextUtils.isEmpty(videoKey) || !videoPath.contains("http") ? videoPath : videoKey, completeCount, false, homeworkToPost);
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setDarkStatusBarText(true);
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableLoadMore(false);
        // The hint is moved into the view's tag on focus and put back on blur, so focus always
        // comes before blur for the tag to be set.
        etCompleteCount.setOnFocusChangeListener((view, hasFocus) -> {
            EditText editText = (EditText) view;
            if (!hasFocus) {
                editText.setHint(editText.getTag().toString());
            } else {
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            }
        });
    }

    @Override
    public ActionTestContract.ActionTestContractPresenter createPresenter() {
        return new ActionVideoPresenter(this);
    }

    @Override
    public void onUploadSucceeded() {
        // Once the upload succeeds, cancel is hidden and the message is reset.
        if (uploadingDialog != null) {
            uploadingDialog.hideCancel();
            uploadingDialog.setMessage("视频正在上传...");
        }
    }

    @Override
    public void onSubmitFailed() {
        // Both the upload and exit dialogs are dismissed when the submit fails, whichever is
        // showing.
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * Compresses the chosen local video off the main thread and hands the output path to a
     * VideoStateCallback, which starts the upload; it updates the activity's upload dialog and
     * uploadProgress directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class VideoCompressTask extends AsyncTask<String, Float, String> {
        public VideoStateCallback callback;
        @SuppressLint("StaticFieldLeak")
        public Context context;
        public int height;
        public int width;

        public VideoCompressTask(Context context, int height, int width, VideoStateCallback callback) {
            this.context = context;
            this.callback = callback;
            this.height = height;
            this.width = width;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showUploadDialog("正在上传...", true);
        }

        @Override
        public String doInBackground(String... args) {
            String streamsCompressedVideo = null;
            try {
                // args[0] chooses the mode: "true" compresses a file path to the given size at a
                // bitrate of 1400000 with progress reports, anything else compresses a content Uri
                // without progress; args[1] is the source and args[2] the output directory.
                if (Boolean.parseBoolean(args[0])) {
                    streamsCompressedVideo = SiliCompressor.with(context)
                            .setCompressListener(new CompressListener() {
                                @Override
                                public void onProgress(float percent) {
                                    publishProgress(percent);
                                }

                                @Override
                                public void onComplete() {
                                }
                            })
                            .compressVideo(args[1], args[2], width, height, 1400000);
                } else {
                    Uri videoContentUri = Uri.parse(args[1]);
                    streamsCompressedVideo = SiliCompressor.with(context).compressVideo(videoContentUri, args[2]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                streamsCompressedVideo = null;
            }

            return streamsCompressedVideo;
        }

        @Override
        public void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // Compression fills the first half of the bar: a report of 80 shows 40 and stores 40
            // in uploadProgress.
            uploadingDialog.setProgress(values[0] / 2);
            uploadProgress = values[0] / 2;
        }

        @Override
        public void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // showMessage dismisses the upload and exit dialogs before the toast, so a failed
            // compression does not leave the dialog open.
            if (compressedFilePath == null) {
                showMessage("视频压缩失败");
                return;
            }
            String filePath = compressedFilePath;
            File imageFile = new File(filePath);
            float length = imageFile.length() / 1024f;
            String value = length + " KB";
            // The callback receives the compressed file path and starts the upload.
            if (callback != null) {
                callback.onSourceChanged(filePath);
            }
        }
    }

    /**
     * Runs on every detail load, so each action gets a fresh OrientationUtils bound to the same
     * player view.
     */
    private void setupVideoPlayer(String videoUrl, String coverUrl, String title) {
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(this, 204.0F);
        videoPlayer.setLayoutParams(layoutParams);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Automatic rotation is off; orientation changes only through the fullscreen button and
        // backToProtVideo.
        orientationUtils.setEnable(false);
        videoPlayer.loadCoverImage(coverUrl, R.drawable.place_holder_common);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setUrl(videoUrl)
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
                    public void onAutoComplete(String url, Object... objects) {
                        // On completion the same URL is set up and started again, so the demo
                        // video loops.
                        videoPlayer.getCurrentPlayer().setUp(url, true, title);
                        videoPlayer.getCurrentPlayer().startPlayLogic();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen returns the orientation helper to portrait.
                        orientationUtils.backToProtVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        isPlay = true;
                    }
                }).setLockClickListener((view, lock) -> {
        }).build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(view -> {
            // resolveByClick is skipped when getIsLand() already returns 1, then the window
            // fullscreen starts either way.
            if (orientationUtils.getIsLand() != 1) {
                orientationUtils.resolveByClick();
            }
            videoPlayer.startWindowFullscreen(this, true, true);
        });
    }

    private void showUploadDialog(String message, boolean toCancel) {
        // Each new upload dialog starts with the same cancel(false) call that the exit dialog's
        // continue button makes.
        getPresenter().cancel(false);
        uploadingDialog = new UpLoadingDialog(this, message).setShowCancel(toCancel);
        if (!uploadingDialog.isShowing()) {
            uploadingDialog.show();
        }
        // Cancelling does not stop the upload directly; it swaps this dialog for the exit dialog,
        // which decides.
        uploadingDialog.setCancelListener(() -> {
            uploadingDialog.dismiss();
            showExitDialog();
        });
    }


    private void compressVideo(int width, int height) {
        // Output goes to the public Movies directory under Silicompressor/videos.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Silicompressor/videos");
        // The output directory must exist or be creatable. If neither holds, no task runs: no
        // dialog is shown and nothing is submitted; a toast says so.
        if (file.mkdirs() || file.isDirectory()) {
            // mkdirs returns false for an existing directory, so isDirectory is what lets later
            // runs proceed.
            new VideoCompressTask(getApplicationContext(), height, width, new VideoStateCallback() {
                @Override
                public void onSourceChanged(String source) {
                    // The compressed local path replaces videoPath, so the ternary below always
                    // picks videoPath and the submit is flagged as compressed.
                    videoPath = source;
                    uploadingDialog.setMessage("正在上传...");
                    getPresenter().submitActionTest(abilityId, actionId, TextUtils.isEmpty(videoKey) || !videoPath.contains("http") ? videoPath : videoKey, completeCount, true, homeworkToPost);
                }

                @Override
                public void onStarted() {
                }
            }).execute("true", videoPath, file.getPath());
        } else {
            ToastUtils.showShortToast("视频压缩失败");
        }
    }

    @Override
    public void showCompleteAction(CompleteActionEntity data) {
        // Both dialogs are closed because the result may arrive while either one is showing.
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        // The detail is requested again so the record, cover and limits shown match the server
        // after this submission.
        getPresenter().loadActionDetail(abilityId, actionId);
        // nextId is stored before the result dialog is built, because that dialog's buttons depend
        // on it.
        nextId = data.getNextId();
        if (data.getRecord() != null) {
            llUpVideo.setVisibility(View.GONE);
            llLevel.setVisibility(View.VISIBLE);
            lp.setProgress(LevelUtil.getLevelIndex(data.getRecord().getLevel()));
            tvResult.setText(data.getRecord().getComment());
            tvStatus.setText("重新测试");
            hasRecord = true;
            // The result dialog only appears when the response carries a record; without one the
            // screen returns to submit mode.
            showTestResultDialog(data.getRecord().getComment(), data.getRecord().getLevel());
        } else {
            llUpVideo.setVisibility(View.VISIBLE);
            llLevel.setVisibility(View.GONE);
            tvStatus.setText("提交");
            hasRecord = false;
        }
        // Both events are posted after each completed submission so list screens listening on
        // RxBus refresh.
        RxBus.getInstance().post("refresh_ability_test");
        RxBus.getInstance().post("refresh_ability_list");
    }

    private void showTestResultDialog(String text, String level) {
        // The confirm button's label and action follow nextId: coach guidance when it is empty,
        // the next action otherwise.
        resultDialog = new TwoButtonDialog(R.layout.dialog_test_result, this, R.style.CustomDialog, "", text,
                TextUtils.isEmpty(nextId) ? "发送给教练指导" : "下一个动作", "关闭");
        resultDialog.setTitleVisible(false)
                .setContentColor("#FF2E323B")
                .setContentSize(16.0F)
                .setContentVisible(true)
                .setConfirmVisible(true)
                .setCancelVisible(!TextUtils.isEmpty(nextId))
                .setCloseVisible(TextUtils.isEmpty(nextId))
                .setConfirmBackground(R.drawable.shape_stroke_3191fe)
                .setCancelBackground(R.drawable.shape_3191fe_20)
                .setConfirmColor("#FF3191FE")
                .setCancelColor("#FFFFFF")
                .show();
        ImageView ivLevel = resultDialog.findViewById(R.id.iv_level);
        // The level icon sits in the custom layout, so it is set after show, once the view exists.
        ivLevel.setBackgroundResource(LevelUtil.getLevelIconRes(level));
        resultDialog.setListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void confirm() {
                if (TextUtils.isEmpty(nextId)) {
                    // With no next action, confirm starts the consultation flow and leaves the
                    // dialog open until a topic reply dismisses it.
                    fetchServerList();
                } else {
                    // Moving on clears the chosen video and count, then repoints actionId so later
                    // submits target the new action.
                    flThumb.setVisibility(View.GONE);
                    ivAddOne.setClickable(true);
                    ivClose.setVisibility(View.GONE);
                    videoPath = "";
                    etCompleteCount.setText("0");
                    actionId = nextId;
                    getPresenter().loadActionDetail(abilityId, nextId);
                    resultDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                resultDialog.dismiss();
            }

            @Override
            public void close() {
                resultDialog.dismiss();
            }
        });
    }

    private void showExitDialog() {
        // The exit dialog is built once and reused, but its listener is reassigned on every call.
        if (exitDialog == null) {
            exitDialog = new TwoButtonDialog(R.layout.dialog_exit_submit, this, R.style.CustomDialog, "", "退出后将停止上传", "退出",
                    "继续上传");
            exitDialog.setTitleVisible(false)
                    .setContentColor("#FF2E323B")
                    .setContentSize(16.0F)
                    .setContentVisible(true)
                    .setConfirmVisible(true)
                    .setCancelVisible(true)
                    .setCloseVisible(false)
                    .setConfirmBackground(R.drawable.shape_btn_gradient_ffb2a5_22)
                    .setCancelBackground(R.drawable.shape_abacae_radius_22)
                    .setConfirmColor("#FFFFFF")
                    .setCancelColor("#ABACAE")
                    .show();
        } else {
            if (!exitDialog.isShowing()) {
                exitDialog.show();
            }
        }
        exitDialog.setListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void confirm() {
                exitDialog.dismiss();
                // Confirming exit passes true to the presenter's cancel; continuing passes false
                // and shows the same upload dialog again.
                getPresenter().cancel(true);
            }

            @Override
            public void cancel() {
                exitDialog.dismiss();
                getPresenter().cancel(false);
                uploadingDialog.show();
            }

            @Override
            public void close() {

            }
        });
    }

    @Override
    public void showActionDetail(ActionsTestDetailEntity data) {
        setTitleText(data.getName());
        // Without a limit object the bounds from the previous action stay in place.
        if (data.getLimit() != null) {
            maxLimit = data.getLimit().getMax();
            minLimit = data.getLimit().getMin();
        }
        // A missing unit or unit description falls back to default labels.
        tvUnit.setText(!TextUtils.isEmpty(data.getUnit()) ? data.getUnit() : "次");
        tvUnitDesc.setText(!TextUtils.isEmpty(data.getUnitDesc()) ? data.getUnitDesc() : "完成次数");
        // The demo player gets the action's own video and cover, not the user's upload.
        setupVideoPlayer(data.getVideo(), data.getCover(), data.getName());

        List<String> datas = data.getDemand();
        // The demand list, its title and the divider are shown or hidden together.
        if (datas != null && datas.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            if (pointAdapter == null) {
                pointAdapter = new TestPointAdapter(datas);
                rvList.setAdapter(pointAdapter);
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                pointAdapter.setNewInstance(datas);
            }
        } else {
            rvList.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
        // A record counts only when it has a non-empty id; then its video URL, key and count are
        // loaded so a resubmit can reuse the remote video without compression.
        if (data.getRecord() != null && !TextUtils.isEmpty(data.getRecord().getId())) {
            llUpVideo.setVisibility(View.GONE);
            llLevel.setVisibility(View.VISIBLE);
            videoCover = data.getRecord().getVideoCover();
            videoPath = data.getRecord().getVideo();
            videoKey = data.getRecord().getVideoKey();
            completeCount = data.getRecord().getCount();
            lp.setProgress(LevelUtil.getLevelIndex(data.getRecord().getLevel()));
            tvResult.setText(data.getRecord().getComment());
            tvStatus.setText("重新测试");
            hasRecord = true;
        } else {
            llUpVideo.setVisibility(View.VISIBLE);
            llLevel.setVisibility(View.GONE);
            tvStatus.setText("提交");
            hasRecord = false;
        }
    }

    @Override
    public void showProgress(double progress) {
        // The upload fills the second half of the bar on top of the stored compression half: with
        // uploadProgress 50 and a report of 60, the bar shows 80; a remote submit leaves
        // uploadProgress at its last value.
        uploadingDialog.setProgress(uploadProgress + (float) progress / 2.0F);
    }

    @Override
    public void showMessage(String message) {
        // Used for every presenter error message as well as compression failure, so any failure
        // closes both dialogs before the toast.
        Dialog dialog = uploadingDialog;
        if (dialog != null && dialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        Dialog exit = exitDialog;
        if (exit != null && exit.isShowing()) {
            exitDialog.dismiss();
        }
        ToastUtils.showShortToast(message);
    }

    private void fetchServerList() {
        // Works through a separate consultation presenter: a topic reply leads to
        // loadServerConsult, and a list of services shows a purchase dialog instead.
        ConsultationPresenter.create(AppApplication.getInstance()).setListener(new ConsultListener() {
            @Override
            public void onTopicReplied(String topicId, String consultationId) {
                if (resultDialog != null && resultDialog.isShowing()) {
                    resultDialog.dismiss();
                }
                // The presenter answers through showServerConsultResult with the same ids.
                getPresenter().loadServerConsult(consultationId, topicId);
            }

            @Override
            public void onServesLoaded(List<ServesBean> list) {
                // Single-buy mode is turned on only when exactly one service is offered.
                PurchaseServerDialog dialog = new PurchaseServerDialog(SubmitAbilityBetaActivity.this, list, true).setSingleBuy(list.size() == 1);
                dialog.show();
                dialog.setListener(new PurchaseServerDialog.PurchaseListener() {
                    @Override
                    public void confirm() {
                        dialog.dismiss();
                    }

                    @Override
                    public void close() {

                    }
                });
            }
        }).loadConsultation();
    }

    @Override
    public void showServerConsultResult(ServerConsultEntity data, String consultationId, String topicId) {
        CustomAttachments attachments = new CustomAttachments();
        attachments.setType("ability");
        CustomAttachments.ParamBean paramBean = new CustomAttachments.ParamBean();
        paramBean.setId(abilityId);
        // The card content is built from the title, item count and image passed to launch, so
        // screens started through launchLook send null values here.
        paramBean.setContent("这是我「" + testTitle + "」的各项内容，请教练指导");
        paramBean.setSubtitle("共" + totalItems + "项");
        paramBean.setImageUrl(imageUrl);
        attachments.setParam(paramBean);
        // A consultation whose end time is before now opens without the ability card; an empty end
        // time or a later one opens with the card attached.
        if (!TextUtils.isEmpty(data.getConsultationServe().getEndTime())) {
            if (DateUtils.isBeforeNow(data.getConsultationServe().getEndTime())) {
                CoachConsultActivity.startConsult(this, topicId, consultationId, false);
            } else {
                CoachConsultActivity.startWithAbility(this, topicId, consultationId, abilityId, attachments);
            }
        } else {
            CoachConsultActivity.startWithAbility(this, topicId, consultationId, abilityId, attachments);
        }
    }
}
