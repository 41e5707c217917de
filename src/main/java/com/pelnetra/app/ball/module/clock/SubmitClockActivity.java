/*
 * Runs the daily check-in screen, where the user records a video for a homework task, compresses
 * and uploads it, then sees the audit result and follow-up dialogs. setupViews reads the intent
 * extras and asks the presenter for the homework, which returns in showClockHomework to set up the
 * demo player and numbered point cards. The camera result sets videoPath and a thumbnail; the
 * submit tap runs VideoCompressTask, whose callback passes the compressed path to shareContent.
 * The uploading dialog's progress is split in two: compression fills the first half and the upload
 * the second, joined through uploadProgress. After onClockSubmitted, process becomes 1 and the
 * reloaded record picks the result dialog, which can lead to the poster, red-envelope and
 * coach-consult flows.
 */
package com.pelnetra.app.ball.module.clock;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.SubmitCardAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.ClockHomeworkEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.HomeworkRecordEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;
import com.pelnetra.app.ball.entity.PointsInfo;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.video.FullVideo;
import com.pelnetra.app.ball.widget.CustomSwitchButton;
import com.pelnetra.app.ball.widget.dialog.ChangeDetailDialog;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;
import com.pelnetra.app.ball.widget.dialog.RedEnvelopeDialog;
import com.pelnetra.app.ball.widget.dialog.SharePosterDialog;
import com.pelnetra.app.ball.widget.dialog.UpLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.util.AppStorage;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.activity2.ShareContract;
import app.activity2.SharePresenter;
import app.util2.AmountFormatUtils;
import app.util2.DialogHelper;
import app.util2.ToastUtils;
import app.video.VideoStateCallback;
import app.ui.dialog.TwoButtonDialog;
import app.eventbus.ConsultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.yanzhenjie.permission.AndPermission;
import com.iceteck.silicompressorr.videocompression.CompressListener;

/**
 * Acts as the view for the ShareContract presenter built in createPresenter; the presenter answers
 * through the show and on callbacks below, and those callbacks open or close the dialogs.
 */
public class SubmitClockActivity extends BaseMVPActivity<ShareContract.Presenter> implements ShareContract.View {

    /**
     * Keys for the extras that start writes and setupViews reads back; a process of 1 means a
     * record already exists and should be shown instead of the upload area.
     */
    public static final String EXTRA_PROCESS = "process";
    public static final String EXTRA_ACTION_ID = "action_id";
    public static final String EXTRA_HOMEWORK_TYPE = "homeworkType";

    /**
     * onActivityResult reads code 2 as a picture-selector result via PictureSelector, and code 99
     * as a result that carries a file path in its "video" extra.
     */
    public static final int REQUEST_PICTURE = 2;
    public static final int REQUEST_VIDEO = 99;

    /**
     * Plays the homework's demo video; showVideoPlayer configures it, and onPause and onResume
     * pause and resume it.
     */
    @BindView(R.id.video_player)
    public FullVideo videoPlayer;

    /**
     * Upload area, hidden whenever process is 1.
     */
    @BindView(R.id.ll_up_video)
    public LinearLayout llUpVideo;

    /**
     * Thumbnail container, shown once a poster bitmap is made from the chosen video; tapping it
     * plays videoPath.
     */
    @BindView(R.id.fl_thumb)
    public FrameLayout flThumb;
    @BindView(R.id.iv_thumb)
    public ImageView ivThumb;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.ll_share_to_community)
    public LinearLayout llShareToCommunity;
    @BindView(R.id.line_share_to_community)
    public View lineShareToCommunity;

    @BindView(R.id.switch_btn)
    public CustomSwitchButton switchBtn;

    /**
     * Made unclickable while a video is chosen, so only one video is held at a time; the close
     * button makes it clickable again.
     */
    @BindView(R.id.iv_add_one)
    public ImageView ivAddOne;

    /**
     * Serves as the submit button, and is hidden together with the upload area when process is 1.
     */
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Created on the first showClockHomework call; later calls swap in new data instead of
     * building a new adapter.
     */
    public SubmitCardAdapter cardAdapter;
    /**
     * An empty value means no video is chosen, and the submit tap checks for this; the compression
     * callback replaces it with the compressed file's path before upload.
     */
    public String videoPath = "";
    /**
     * prepared is set by the player's onPrepared callback and paused follows the activity
     * lifecycle; together they gate onConfigurationChanged and onDestroy.
     */
    public boolean prepared = false;
    public boolean paused = false;
    public OrientationUtils orientationUtils;
    public String actionId;
    public UpLoadingDialog uploadingDialog;
    /**
     * Defaults to -1 when the extra is missing; onClockSubmitted sets it to 1 so that
     * showHomeworkRecord acts on the reloaded record.
     */
    public int process;
    public HomeworkRecordEntity homeworkRecord;
    /**
     * Taken from the record in showHomeworkRecord, cleared in showActivityShare, and passed to the
     * poster dialog.
     */
    public boolean firstShare;
    public String homeworkType;
    /**
     * Holds the homework point texts in the same order as the cards, and is sent along with the
     * upload in shareContent.
     */
    public String[] homeworkPoints;
    /**
     * Mirrors the switch and the stored "homework_to_post_status" preference, which defaults to
     * true.
     */
    public boolean postToCommunity;

    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;

    /**
     * Created on first use by showExitDialog and reused after that.
     */
    public TwoButtonDialog exitDialog;

    /**
     * FLAG_SECURE keeps the window's content out of screenshots and non-secure displays;
     * pull-to-refresh is enabled while load-more is turned off.
     */
    private void initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("提交打卡").setRightVisible(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableLoadMore(false);
    }

    /**
     * Asks the user whether to stop an upload in progress; it is reached from the uploading
     * dialog's cancel listener.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new TwoButtonDialog(R.layout.dialog_exit_submit, this, R.style.CustomDialog, "",
                    "退出后将停止上传","退出", "继续上传");
            exitDialog.setTitleVisible(false)
                    .setContentColor("#FF2E323B")
                    .setContentSize(16.0F)
                    .setContentVisible(true)
                    .setConfirmVisible(true)
                    .setCancelVisible(true)
                    .setCloseVisible(false)
                    .setCancelBackground(R.drawable.shape_btn_gradient_ffb2a5_22)
                    .setConfirmBackground(R.drawable.shape_abacae_radius_22)
                    .setCancelColor("#FFFFFF")
                    .setConfirmColor("#ABACAE")
                    .show();
        } else {
            if (!exitDialog.isShowing()) {
                exitDialog.show();
            }
        }
        // The listener is set on every call, whether the dialog is new or reused; cancel closes
        // it, calls cancel(false) and shows the current uploadingDialog field again, while confirm
        // calls cancel(true) and leaves the uploading dialog closed.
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

    /**
     * Starts this screen with request code 1; the caller gets RESULT_OK with an "isOpenNotice"
     * extra of true when the red-envelope or poster dialog closes.
     */
    public static void start(Activity activity, int process, String homeworkType, String actionId) {
        activity.startActivityForResult(new Intent(activity, SubmitClockActivity.class)
                .putExtra(EXTRA_PROCESS, process)
                .putExtra(EXTRA_HOMEWORK_TYPE, homeworkType)
                .putExtra(EXTRA_ACTION_ID, actionId), 1);
    }

    /**
     * Closes both progress dialogs, then sets process to 1 before reloading the record, so that
     * showHomeworkRecord shows the result dialog instead of ignoring it.
     */
    @Override
    public void onClockSubmitted() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        // Without this, showHomeworkRecord would skip a screen that was opened for uploading.
        process = 1;
        getPresenter().loadHomeworkRecord(homeworkType);

        RxBus.getInstance().post("refresh_clock_money");
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_submit_clock;
    }

    /**
     * The extras must be read before loadClockHomework, because that call and the record load both
     * need homeworkType.
     */
    @Override
    public void setupViews() {
        initViews();

        process = getIntent().getIntExtra(EXTRA_PROCESS, -1);
        homeworkType = getIntent().getStringExtra(EXTRA_HOMEWORK_TYPE);
        actionId = getIntent().getStringExtra(EXTRA_ACTION_ID);

        getPresenter().loadClockHomework(homeworkType);

        if (process == 1) {
            llUpVideo.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            getPresenter().loadHomeworkRecord(homeworkType);
        } else {
            llUpVideo.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
        }

        // Stores false under the action id's own key in AppStorage each time the screen opens with
        // an id.
        if (!TextUtils.isEmpty(actionId)) {
            AppStorage.put(actionId, false);
        }

        // The community-sharing row and its divider are shown only when the client setting's
        // homework-to-post flag is on, and stay in their layout state if no setting is loaded.
        if (UserSession.getClientSetting() != null) {
            llShareToCommunity.setVisibility(UserSession.getClientSetting().isHomeworkToPostFix() ? View.VISIBLE : View.GONE);
            lineShareToCommunity.setVisibility(UserSession.getClientSetting().isHomeworkToPostFix() ? View.VISIBLE : View.GONE);
        }

        switchBtn.setOnCheckedChangeListener((button, checked) -> {
            postToCommunity = checked;
            AppStorage.put("homework_to_post_status", checked);
        });

        // postToCommunity reads the same key with the same default, so it matches the switch even
        // when the listener does not run for this initial state.
        switchBtn.setCurrentState(AppStorage.getBoolean("homework_to_post_status", true));
        postToCommunity = AppStorage.getBoolean("homework_to_post_status", true);
    }

    /**
     * Only RESULT_OK results are handled; a cancelled pick or recording leaves the current
     * selection as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICTURE) { // 图片选择结果回调
                // Each selected item overwrites videoPath, preferring the real path over the plain
                // path, so with several items the last one wins; the thumbnail appears only if the
                // presenter returns a bitmap.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    if (!TextUtils.isEmpty(media.getRealPath())) {
                        videoPath = media.getRealPath();
                    } else {
                        videoPath = media.getPath();
                    }
                    final Bitmap bitmap = getPresenter().createPosterBitmap(videoPath);
                    if (bitmap != null) {
                        ivClose.setVisibility(View.VISIBLE);
                        flThumb.setVisibility(View.VISIBLE);
                        ivAddOne.setClickable(false);
                        ivThumb.setImageBitmap(bitmap);
                    }
                }
            } else if (requestCode == REQUEST_VIDEO) {
                // A result without data returns with no toast.
                if (data == null) return;
                videoPath = data.getStringExtra("video");
                if (TextUtils.isEmpty(videoPath)) {
                    ToastUtils.showShortToast("获取视频失败");
                } else {
                    final Bitmap bitmap = getPresenter().createPosterBitmap(videoPath);
                    if (bitmap != null) {
                        ivClose.setVisibility(View.VISIBLE);
                        flThumb.setVisibility(View.VISIBLE);
                        ivAddOne.setClickable(false);
                        ivThumb.setImageBitmap(bitmap);
                    } else {
                        ToastUtils.showShortToast("获取视频缩略图失败");
                    }
                }
            }
        }
    }

    @OnClick({R.id.iv_add_one, R.id.iv_close, R.id.tv_status, R.id.fl_thumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_one:
                // Asks for camera, storage and audio permissions together; the custom camera opens
                // from onGranted, and onDenied only shows a toast.
                AndPermission.with(this).runtime()
                        .permission("android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.RECORD_AUDIO")
                        .onGranted(permissions -> {
                            CustomCameraActivity.startForResult(this);
                        })
                        .onDenied(permissions -> {
                            ToastUtils.showShortToast("请允许获取相机权限");
                        })
                        .start();
                break;
            case R.id.iv_close:
                // Clears the selection and restores the add button, so the next submit tap shows
                // the no-video toast.
                flThumb.setVisibility(View.GONE);
                ivAddOne.setClickable(true);
                ivClose.setVisibility(View.GONE);
                videoPath = "";
                break;
            case R.id.tv_status:
                // Submit needs a chosen video; its width and height are read from the file and
                // passed on as the compression target.
                if (TextUtils.isEmpty(videoPath)) { // 没上传视频
                    ToastUtils.showShortToast("你还没上传视频哟");
                    return;
                }

                MediaExtraInfo videoSize = MediaUtils.getVideoSize(this, videoPath);

                // Once the hint flag is stored, later submits skip the confirmation and go
                // straight to compression.
                if (AppStorage.getBoolean("is_show_submit_hint", false)) { // 已经弹过弹层
                    compressVideo(videoSize.getWidth(), videoSize.getHeight());
                } else {
                    showSubmitHintDialog(videoSize.getWidth(), videoSize.getHeight());
                }
                break;
            case R.id.fl_thumb:
                VideoPlayActivity.start(this, videoPath);
                break;
        }
    }

    /**
     * Confirms the submission before compressing; only confirm continues to compressVideo with the
     * given size.
     */
    private void showSubmitHintDialog(int width, int height) {
        TwoButtonDialog dialog = new TwoButtonDialog(R.layout.dialog_common_hint, this, R.style.CustomDialog, "",
                "每天只有1次上传机会\n确认提交？",
                "提交", "修改"
        );
        dialog.setTitleVisible(false)
                .setContentColor("#2E3137")
                .setContentSize(16.0F)
                .setContentVisible(true)
                .setConfirmVisible(true)
                .setCancelVisible(true)
                .setCancelBackground(R.drawable.shape_submit_hint_modify)
                .setConfirmBackground(R.drawable.shape_bind_wx_confirm)
                .setCancelColor("#F34837")
                .setConfirmColor("#FFFFFF")
                .show();

        dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                dialog.dismiss();
                compressVideo(width, height);
            }

            @Override
            public void close() {
                dialog.dismiss();
            }
        });

        // The flag is stored as soon as the dialog is shown, not on confirm, so choosing to edit
        // still suppresses the hint on the next submit.
        AppStorage.put("is_show_submit_hint", true);
    }

    /**
     * Compressed output goes to a Silicompressor/videos folder under the public Movies directory.
     */
    private void compressVideo(int width, int height) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES) + "/" + "Silicompressor" + "/videos");

        // mkdirs() returns false when the directory already exists, so isDirectory() keeps reruns
        // working. If neither holds, no compression starts and a toast says so.
        if (file.mkdirs() || file.isDirectory()) {
            // The constructor takes height before width, matching this call. The "true" argument
            // selects the sized, progress-reporting branch of doInBackground. When compression
            // succeeds, onSourceChanged switches videoPath to the compressed file and starts the
            // upload through shareContent.
            new VideoCompressTask(getApplicationContext(), height, width, new VideoStateCallback() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onSourceChanged(String compressedPath) {
                    videoPath = compressedPath;
                    uploadingDialog.setMessage("正在上传...");
                    getPresenter().shareContent(videoPath, actionId, homeworkPoints, homeworkType, postToCommunity);
                }
            }).execute("true", videoPath, file.getPath());
        } else {
            ToastUtils.showShortToast("视频压缩失败");
        }
    }

    /**
     * Inner class rather than static, so its callbacks can reach uploadingDialog, uploadProgress
     * and onShareFailed of the activity.
     */
    @SuppressLint("StaticFieldLeak")
    public class VideoCompressTask extends AsyncTask<String, Float, String> {

        @SuppressLint("StaticFieldLeak")
        public Context context;
        public VideoStateCallback callback;
        public int height;
        public int width;

        /**
         * Parameters arrive as height then width; doInBackground passes them to the compressor as
         * width then height.
         */
        public VideoCompressTask(Context context, int height, int width, VideoStateCallback callback) {
            this.context = context;
            this.callback = callback;
            this.height = height;
            this.width = width;
        }

        /**
         * Shows the uploading dialog on the UI thread before compression starts; the dialog also
         * sets up cancel handling through showUploadingDialog.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            showUploadingDialog("正在上传...", true);
        }

        /**
         * The arguments are a flag string, the source path and the output directory. A flag of
         * "true" compresses to the stored width and height at a 1400000 bitrate and reports
         * progress; any other flag parses the source as a Uri and compresses without progress. Any
         * exception is printed and leaves the result null.
         */
        @Override
        public String doInBackground(String... paths) {
            String filePath = null;
            try {
                if (Boolean.parseBoolean(paths[0])) {
                    filePath = SiliCompressor.with(context)
                            .setCompressListener(new CompressListener() {
                                @Override
                                public void onProgress(float percent) {
                                    // publishProgress hands each value to onProgressUpdate on the
                                    // UI thread.
                                    publishProgress(percent);
                                }

                                @Override
                                public void onComplete() {

                                }
                            })
                            .compressVideo(paths[1], paths[2], width, height, 1400000);
                } else {
                    Uri videoUri = Uri.parse(paths[1]);
                    filePath = SiliCompressor.with(context).compressVideo(videoUri, paths[2]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        /**
         * Compression fills only the first half of the dialog: a value of 60 is shown as 30, and
         * 30 is kept in uploadProgress as the base for the upload half.
         */
        @Override
        public void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            uploadingDialog.setProgress(values[0] / 2);

            uploadProgress = values[0] / 2;
        }

        /**
         * A null path means compression failed: onShareFailed closes the dialogs and a toast is
         * shown, and no upload starts.
         */
        @Override
        public void onPostExecute(String compressedPath) {
            super.onPostExecute(compressedPath);
            if (compressedPath == null) {
                onShareFailed();
                ToastUtils.showShortToast("视频压缩失败");
                return;
            }
            File file = new File(compressedPath);
            String size = file.length() / 1024f + " KB"; // Size in KB

            // Passes the compressed path on; the callback from compressVideo starts the upload.
            if (callback != null) {
                callback.onSourceChanged(compressedPath);
            }
        }
    }

    /**
     * The last halved compression value; showUploadProgress adds half of the upload progress to
     * it, so compression at 100 stores 50, and an upload at 40 then shows 50 + 20 = 70.
     */
    public float uploadProgress;

    @Override
    public void showUploadProgress(double progress) {
        uploadingDialog.setProgress(uploadProgress + (float) progress / 2);
    }

    /**
     * Calls cancel(false) on the presenter first, then always builds a new dialog and replaces the
     * field. Its cancel listener closes the dialog and opens the exit dialog, whose continue
     * choice shows this same instance again.
     */
    private void showUploadingDialog(String message, boolean showCancel) {
        getPresenter().cancel(false);

        uploadingDialog = new UpLoadingDialog(this, message)
                .setShowCancel(showCancel);
        if (!uploadingDialog.isShowing()) {
            uploadingDialog.show();
        }
        uploadingDialog.setCancelListener(() -> {
            uploadingDialog.dismiss();
            showExitDialog();
        });
    }

    /**
     * Shows a red envelope. onOpen opens the packet with the given id, and onShare loads the
     * invite poster, which comes back through showInvitePoster. close ends the screen with
     * RESULT_OK and isOpenNotice true, while hasPacket sets whether the packet itself is shown.
     */
    private void showRedEnvelopeDialog(String title, String content, String tips, boolean hasPacket, String id) {
        RedEnvelopeDialog redEnvelopeDialog = new RedEnvelopeDialog(this, title, content, tips, new RedEnvelopeDialog.RedEnvelopeListener() {
            @Override
            public void onShare() {
                getPresenter().loadInvitePoster();
            }

            @Override
            public void close() {
                Intent intent = new Intent();
                intent.putExtra("isOpenNotice", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onGoStep() {
                new ChangeDetailDialog(SubmitClockActivity.this).show();
            }

            @Override
            public void onOpen() {
                getPresenter().openPacket(id);
            }
        });

        redEnvelopeDialog.setShowPacket(hasPacket)
                .show();
    }

    /**
     * Replaces actionId with the homework's own id, so the upload uses the server id instead of
     * the intent extra.
     */
    @Override
    public void showClockHomework(ClockHomeworkEntity entity) {
        actionId = entity.getId();
        showVideoPlayer(entity.getVideo(), entity.getImageUrl(), entity.getTitle());

        // Points become cards numbered from 1: ["a","b"] gives cards "1":"a" and "2":"b", and
        // homeworkPoints keeps ["a","b"] in the same order.
        List<String> points = entity.getHomeworkPoints();
        List<PointsInfo> cards = new ArrayList<>();
        homeworkPoints = new String[points.size()];

        int size = 0;
        for (int i = 0; i < points.size(); i++) {
            PointsInfo pointsInfo = new PointsInfo();
            pointsInfo.setContent(points.get(i));
            size++;
            pointsInfo.setPoint(String.valueOf(size));
            cards.add(pointsInfo);
            homeworkPoints[i] = points.get(i);
        }


        // The adapter and layout manager are attached once; later calls replace the card list in
        // the existing adapter.
        if (cardAdapter == null) {
            cardAdapter = new SubmitCardAdapter(cards);
            rvList.setAdapter(cardAdapter);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            cardAdapter.setNewInstance(cards);
        }
    }

    /**
     * Keeps the record for shareToCoach, but shows dialogs only when process is 1. Status 1 shows
     * the rejection with its reason. Status 2 shows the pass dialog if the red packet is not yet
     * drawn (0), or the amount without a packet if it is drawn (1), and nothing if there is no red
     * packet. Any other status shows the submit-success dialog.
     */
    @Override
    public void showHomeworkRecord(HomeworkRecordEntity entity) {
        homeworkRecord = entity;
        if (process == 1) {
            firstShare = entity.isFirstShare();

            llUpVideo.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);

            if (entity.getStatus() == 1) { // 审核不通过
                showAuditResultDialog("打卡审核不通过", entity.getReason(), entity.getLevel(), false);
            } else if (entity.getStatus() == 2) { // 审核通过
                HomeworkRecordEntity.RedPacket redPacket = entity.getRedPacket();
                if (redPacket != null) {
                    if (redPacket.getStatus() == 0) { // 未抽奖
                        showAuditResultDialog("打卡审核通过", "", entity.getLevel(), true);
                    } else if (redPacket.getStatus() == 1) { // 已抽奖
                        showRedEnvelopeDialog(AmountFormatUtils.formatAmount(redPacket.getAmount()), "", "", false, redPacket.getId());
                    }
                }
            } else { // 提交成功
                showSubmitSuccessDialog();
            }
        }
    }

    /**
     * Primary loads the invite poster, secondary opens the record list for this homework type, and
     * closing goes on to shareToCoach.
     */
    private void showSubmitSuccessDialog() {
        DialogHelper.showClockAuditDialog(this, R.drawable.audit_pass_bg, R.drawable.audit_pass_icon, R.drawable.shape_16bd22,
                "提交成功", "",
                "查看打卡记录", false, true, new DialogHelper.ClockAuditListener() {
                    @Override
                    public void onPrimary() {
                        getPresenter().loadInvitePoster();
                    }

                    @Override
                    public void onSecondary() {
                        ClockRecordActivity.start(SubmitClockActivity.this, homeworkType, false);
                    }

                    @Override
                    public void onClose() {
                        shareToCoach();
                    }
                });
    }

    /**
     * The passed branch uses a fixed title and passes the level to the pass dialog; the rejected
     * branch uses the given title and message with the not-pass artwork. Both branches wire the
     * same three actions as the success dialog.
     */
    private void showAuditResultDialog(String title, String message, int level, boolean passed) {
        if (passed) {
            DialogHelper.showClockAuditPassDialog(this, "打卡审核通过", message, "去领红包", true, true,
                    level, new DialogHelper.ClockAuditListener() {
                        @Override
                        public void onPrimary() {
                            getPresenter().loadInvitePoster();
                        }

                        @Override
                        public void onSecondary() {
                            ClockRecordActivity.start(SubmitClockActivity.this, homeworkType, false);
                        }

                        @Override
                        public void onClose() {
                            shareToCoach();
                        }
                    });
        } else {
            DialogHelper.showClockAuditDialog(this, R.drawable.audit_not_pass_bg, R.drawable.audit_not_pass_icon, R.drawable.shape_ff5443,
                    title, message,
                    "查看打卡记录", true, true, new DialogHelper.ClockAuditListener() {
                        @Override
                        public void onPrimary() {
                            getPresenter().loadInvitePoster();
                        }

                        @Override
                        public void onSecondary() {
                            ClockRecordActivity.start(SubmitClockActivity.this, homeworkType, false);
                        }

                        @Override
                        public void onClose() {
                            shareToCoach();
                        }
                    });
        }
    }

    /**
     * Clears firstShare so that a later poster dialog is not treated as a first share. An
     * envelope, with its packet shown, appears only when the response has a red packet, while the
     * refresh event is posted either way.
     */
    @Override
    public void showActivityShare(ActivityShareEntity entity) {
        ActivityShareEntity.RedPacketBean redPacket = entity.getRedPacket();

        firstShare = false;
        if (redPacket != null) { // 抽到红包
            showRedEnvelopeDialog(AmountFormatUtils.formatAmount(redPacket.getAmount().intValue()), "", "分享成功\n快领红包奖励", true, redPacket.getId());
        }

        RxBus.getInstance().post("refresh_clock_money");
    }

    /**
     * Closes any open progress dialogs before showing the server's message, so the user can submit
     * again.
     */
    @Override
    public void showUploadFailed(String message) {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        ToastUtils.showShortToast(message);
    }

    /**
     * Only posts the two refresh events on RxBus for subscribers elsewhere; the opened packet's
     * details are not shown here.
     */
    @Override
    public void showOpenPacket(OpenPacketEntity entity) {
        RxBus.getInstance().post("refresh_clock_money");
        RxBus.getInstance().post("refresh_mine");
    }

    @Override
    public ShareContract.Presenter createPresenter() {
        return new SharePresenter(this);
    }

    /**
     * onShareFinished reports the share via loadActivityShare, which comes back through
     * showActivityShare; closing the poster ends the screen with the same result as the envelope's
     * close.
     */
    @Override
    public void showInvitePoster(InvitePosterEntity entity) {
        new SharePosterDialog(this, entity.getBackgrounds(), entity.getName(),
                entity.getTexts(), entity.getAvatar(), entity.getQrCode(), UserSession.getAccount().isVip(),
                firstShare, entity.getAmount(), entity.getGuide(), new SharePosterDialog.PosterActionListener() {

            @Override
            public void onShareFinished() {
                getPresenter().loadActivityShare();
            }

            @Override
            public void onWeixinShare() {

            }

            @Override
            public void onCircleShare() {

            }

            @Override
            public void onClose() {
                Intent intent = new Intent();
                intent.putExtra("isOpenNotice", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }).show();
    }

    /**
     * Called by the presenter, and also by VideoCompressTask when compression fails; it only
     * closes the dialogs.
     */
    @Override
    public void onShareFailed() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * Hides the cancel option so the user can no longer back out through the exit dialog, and
     * updates the message while the video upload continues.
     */
    @Override
    public void onShareSucceeded() {
        if (uploadingDialog != null) {
            uploadingDialog.hideCancel();
            uploadingDialog.setMessage("视频正在上传...");
        }
    }

    /**
     * Returns the orientation to portrait first; if the player is in window fullscreen,
     * backFromWindowFull leaves it and the back press goes no further.
     */
    @Override
    public void onBackPressed() {
        if (null != orientationUtils) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Loads the user's consultation with the application context. onTopicReplied builds a
     * homework_daily attachment from homeworkRecord, which is set because this method is reached
     * only from dialogs that showHomeworkRecord opens. onServesLoaded offers the services for
     * purchase, as a single buy when exactly one is listed.
     */
    private void shareToCoach() {
        ConsultationPresenter.create(AppApplication.getContext()).setListener(new ConsultListener() {
            @Override
            public void onTopicReplied(String topicId, String consultationId) {
                CustomAttachments attachments = new CustomAttachments();
                attachments.setType("homework_daily");
                CustomAttachments.ParamBean bean = new CustomAttachments.ParamBean();
                bean.setId(homeworkRecord.getId());
                bean.setContent("教练这是我的打卡，请点评一下~");
                bean.setSubtitle(homeworkRecord.getTitle());
                bean.setImageUrl(homeworkRecord.getVideoCover());
                bean.setType(homeworkType);
                attachments.setParam(bean);
                CoachConsultActivity.startWithAttachmentFromHome(SubmitClockActivity.this, topicId, consultationId, attachments, true);
            }

            @Override
            public void onServesLoaded(List<ServesBean> list) {
                PurchaseServerDialog purchaseServerDialog = new PurchaseServerDialog(SubmitClockActivity.this, list, true)
                        .setSingleBuy(list.size() == 1);
                purchaseServerDialog.show();
                purchaseServerDialog.setListener(new PurchaseServerDialog.PurchaseListener() {
                    @Override
                    public void confirm() {
                        purchaseServerDialog.dismiss();
                    }

                    @Override
                    public void close() {

                    }
                });
            }
        }).loadConsultation();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded to the player only once it is prepared and not
        // paused.
        if (prepared && !paused) {
            videoPlayer.onConfigurationChanged(this, newConfig, null, true, true);
        }
    }

    @Override
    public void onDestroy() {
        // The current player is released here only when the video was prepared.
        if (prepared && videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        // Releases the orientation listener after the player, and before super.onDestroy.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    /**
     * Besides pausing playback, logs the seconds since the last onResume as an analytics event:
     * 95,400 ms gives 95 after integer division, sent as "95s".
     */
    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.getCurrentPlayer().onVideoPause();
        if (null != orientationUtils)
            orientationUtils.setIsPause(true);
        paused = true;

        int time = (int) ((System.currentTimeMillis() - resumeTime) / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("clock_in_duration", time + "s");
        MobclickAgent.onEventObject(this, "activity_clock_in_times", map);
        MobclickAgent.onEvent(this, "activity_clock_in_duration");
    }

    /**
     * Set in onResume, so it stays 0 until the first resume.
     */
    public long resumeTime;

    /**
     * Resumes the player without seeking, clears the paused flag, and restarts the timer that
     * onPause reports.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        if (null != orientationUtils)
            orientationUtils.setIsPause(false);
        paused = false;

        resumeTime = System.currentTimeMillis();
        MobclickAgent.onEvent(this, "activity_clock_in_duration");
    }

    /**
     * Fixes the player at 204 dp high and hides its back button. Sensor-based rotation is turned
     * off, so rotation happens only through the fullscreen button. The builder caches while
     * playing and allows fullscreen lock; its callbacks set prepared, return to portrait on
     * leaving fullscreen, and loop playback.
     */
    private void showVideoPlayer(String uri, String cover, String name) {
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.height = DisplayUtils.dp2px(this, 204.0F);
        videoPlayer.setLayoutParams(layoutParams);

        videoPlayer.getBackButton().setVisibility(View.GONE);

        //init orientationUtils
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //orientationUtils设置不根据手势旋转
        orientationUtils.setEnable(false);

        //设置封面
        videoPlayer.loadCoverImage(cover, R.drawable.place_holder_common);

        GSYVideoOptionBuilder videoBuilder = new GSYVideoOptionBuilder();

        videoBuilder.setUrl(uri)
                .setCacheWithPlay(true)
                .setVideoTitle(name)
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
                        orientationUtils.backToProtVideo();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Once set, this enables the configuration and destroy handling that
                        // depends on prepared.
                        prepared = true;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // Loops playback: on completion the same URL is set up again under the
                        // same title and started.
                        videoPlayer.getCurrentPlayer().setUp(url, true, name);
                        videoPlayer.getCurrentPlayer().startPlayLogic();
                    }
                }).setLockClickListener((view, lock) -> {
        }).build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            // Rotates to landscape only when not already in landscape, so a second tap does not
            // rotate the screen again.
            if (orientationUtils.getIsLand() != 1) {
                //直接横屏
                orientationUtils.resolveByClick();
            }

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            videoPlayer.startWindowFullscreen(this, true, true);
        });
    }

}
