/*
 * Lets the user pick or record a video, take a cropped cover frame from it, choose a topic and
 * publish the result through the presenter. Publishing has two steps: the cover is uploaded first,
 * and then showCoverUploaded uploads the video with the returned cover key. A cover bitmap can
 * come from extraction on a background thread, delivered through ActivityHandler, or from an RxBus
 * Bitmap event; both paths end in showCoverBitmap. videoPath, coverPath, coverWidth, coverHeight
 * and topicId are shared state that the uploads read. The draft is kept in AppStorage under
 * "publish_video": setupViews restores it, back-press can save it, and a successful publish or a
 * discard clears it.
 */
package com.pelnetra.app.ball.module.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.DiscussionBean;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.TemporaryVideoFile;
import com.pelnetra.app.ball.module.clock.VideoPlayActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.UpLoadingDialog;

import app.ball.community.VideoPublishContract;
import app.ball.community.VideoUploadPresenter;
import app.util2.ClickUtils;
import app.util2.DialogHelper;
import app.util2.MediaPickerHelper;
import app.util2.ToastUtils;
import app.video.VideoStateCallback;
import app.common.BitmapSaver;
import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.StatusBarUtil;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.iceteck.silicompressorr.videocompression.CompressListener;

public class PublishVideoActivity extends BaseMVPActivity<VideoPublishContract.VideoPresenterContract> implements VideoPublishContract.VideoViewContract {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.fl_thumb)
    FrameLayout flThumb;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    /**
     * Taken from the bitmap actually shown (a cropped frame, an RxBus bitmap or the Glide-loaded
     * draft cover) and sent with both the cover and the video upload.
     */
    private int coverHeight;
    private int coverWidth;
    //话题id
    private String topicId;
    /**
     * File path of the cover to upload. It comes from BitmapSaver for a new bitmap or from a
     * restored draft, and is reset to "" on delete.
     */
    private String coverPath;
    /**
     * Local video path. It is the extraction source and is also passed to the player, the cover
     * editor and the upload; the picker's real path is preferred over its plain path.
     */
    private String videoPath;
    private DiscussionBean discussion;
    private UpLoadingDialog uploadingDialog;
    /**
     * Gates submit and the back-press dialog. Only showCoverBitmap with a non-null bitmap or
     * showCover sets it true, so a picked video whose frame extraction fails leaves it unchanged.
     */
    private boolean hasVideo;
    /**
     * Half of the last compression progress value, added to the upload percent in showProgress so
     * that the upload continues from where compression stopped.
     */
    private float progress;
    /**
     * Created as a field while the activity is constructed on the main thread, so the no-argument
     * Handler binds to the main looper and extraction results are handled there.
     */
    private final ActivityHandler handler = new ActivityHandler(this);

    /**
     * Opens without a topic; discussion and topicId are then filled only by the topic result in
     * onActivityResult.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PublishVideoActivity.class));
    }


    /**
     * The "discussion" extra is read back in setupViews to preselect the topic.
     */
    public static void launchWithTopic(Context context, DiscussionBean discussionBean) {
        context.startActivity(new Intent(context, PublishVideoActivity.class)
                .putExtra("discussion", discussionBean));
    }


    /**
     * Called once the post exists. Clearing the draft stops the next launch from restoring an
     * already published video, and the chosen discussion is handed on with the new post.
     */
    @Override
    public void showPost(PostBean data) {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        //清除缓存
        AppStorage.put("publish_video", null);
        ToastUtils.showShortToast("发布成功");
        TopicDetailActivity.startWithPost(this, discussion, data);
        finish();
    }

    /**
     * Relies on showUploadingDialog having created the dialog. Example: compression last reported
     * 0.8, so progress holds 0.4, and an upload percent of 0.3 sets 0.7.
     */
    @Override
    public void showProgress(double percent) {
        uploadingDialog.setProgress(progress + (float) percent);
    }

    /**
     * The null check lets this run even when no dialog was ever created, for example if the cover
     * upload fails.
     */
    @Override
    public void showError(String msg) {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showUploadSuccess() {

    }

    /**
     * Only closes the dialog; no message is shown on this path.
     */
    @Override
    public void showUploadError() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
    }

    // The cover image has been uploaded; now upload the video itself
    @Override
    public void showCoverUploaded(String coverKey) {
        // A new dialog replaces any earlier reference. The cover key, not the local cover path,
        // goes in uploadVideo's cover slot.
        showUploadingDialog("正在上传...");
        getPresenter().uploadVideo(coverKey, videoPath, etContent.getText().toString(), "", new String[]{topicId}, coverHeight, coverWidth);
    }

    @Override
    public VideoPublishContract.VideoPresenterContract createPresenter() {
        return new VideoUploadPresenter(this);
    }

    /**
     * Writes into Movies/Silicompressor/videos on public external storage; mkdirs() ||
     * isDirectory() goes ahead when the folder was just created or already exists, and otherwise
     * does nothing. The "true" argument selects the fixed-resolution branch with these cover sizes
     * as limits, and on success the compressed file replaces videoPath before the upload starts.
     */
    private void compressVideo(int coverWidth, int coverHeight, String thumbPath) {
        File moviesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES);

        File destinationDir = new File(moviesDir + "/Silicompressor/videos");
        if (destinationDir.mkdirs() || destinationDir.isDirectory()) {
            new CompressVideoTask(getApplicationContext(), coverWidth, coverHeight, new VideoStateCallback() {
                @Override
                public void onSourceChanged(String videoPath) {
                    PublishVideoActivity.this.videoPath = videoPath;
                    uploadingDialog.setMessage("正在上传...");
                    getPresenter().uploadVideo(thumbPath, PublishVideoActivity.this.videoPath, etContent.getText().toString(), "", new String[]{topicId}, PublishVideoActivity.this.coverHeight, PublishVideoActivity.this.coverWidth);
                }

                @Override
                public void onStarted() {
                    ToastUtils.showShortToast("视频压缩失败");
                }
            }).execute("true", videoPath, destinationDir.getPath());
        }
    }


    /**
     * Inner, non-static class, so it writes the activity's uploadingDialog and progress directly
     * from its main-thread callbacks.
     */
    @SuppressLint("StaticFieldLeak")
    public class CompressVideoTask extends AsyncTask<String, Float, String> {
        int maxWidth, maxHeight;
        VideoStateCallback callback;
        @SuppressLint("StaticFieldLeak")
        Context context;

        CompressVideoTask(Context context, int maxWidth, int maxHeight, VideoStateCallback callback) {
            this.context = context;
            this.callback = callback;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showUploadingDialog("正在上传...");
        }

        /**
         * paths[0] is a boolean flag, paths[1] the source and paths[2] the output folder. The
         * fixed branch compresses within maxWidth × maxHeight and reports progress; the other
         * branch treats paths[1] as a content Uri. Any exception turns the result into null.
         */
        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                boolean isFixedResolution = Boolean.parseBoolean(paths[0]);
                if (isFixedResolution) {
                    filePath = SiliCompressor.with(context)
                            .setCompressListener(new CompressListener() {
                                @Override
                                public void onProgress(float percent) {
                                    Log.i("xyz", "压缩视频进度: " + (int) (percent * 100));
                                    // Hands the value to onProgressUpdate on the main thread.
                                    publishProgress((Float) percent);
                                }

                                @Override
                                public void onComplete() {

                                }
                            })
                            .compressVideo(paths[1], paths[2], maxWidth, maxHeight, 1400000);

                } else {
                    Uri videoContentUri = Uri.parse(paths[1]);
                    filePath = SiliCompressor.with(context).compressVideo(videoContentUri, paths[2]);
                }

            } catch (Exception e) {
                e.printStackTrace();
                filePath = null;
            }
            return filePath;
        }


        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // Compression fills the first half of the bar: a reported 0.6 shows 0.3 and is kept in
            // progress for showProgress.
            uploadingDialog.setProgress(values[0] / 2);
            progress = values[0] / 2;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);

            // The size is computed only for the log line; the callback gets the path unchanged.
            File imageFile = new File(compressedFilePath);
            float length = imageFile.length() / 1024f; // Size in KB

            String value = length + " KB";
            if (callback != null) {
                callback.onSourceChanged(compressedFilePath);
            }
            Log.i("xyz", "完成压缩: " + compressedFilePath + "压缩之后文件大小：" + value);
        }


    }

    @Nullable
    @Override
    public Integer getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("").setRightVisible(true)
                .setRightIconVisible(true);
        // The draft is restored before the intent is read; the draft holds no topic, so the topic
        // always comes from the intent or a later picker result.
        TemporaryVideoFile temporaryVideoFile = AppStorage.getBean("publish_video", TemporaryVideoFile.class);
        if (temporaryVideoFile != null) {
            showCover(temporaryVideoFile.getVideoCover());
            //获取视频路径
            videoPath = temporaryVideoFile.getVideo();
            etTitle.setText(temporaryVideoFile.getTitle());
            etContent.setText(temporaryVideoFile.getContent());
        }

        if (getIntent() != null) {

            discussion = (DiscussionBean) getIntent().getSerializableExtra("discussion");
            if (discussion != null) {
                topicId = discussion.getId();
                String topicContent = discussion.getTitle();
                // topicId is assigned even when empty, but the label changes only for a non-empty
                // id, so the submit check still sees the placeholder.
                if (!TextUtils.isEmpty(topicId)) {
                    tvTopic.setText(topicContent);
                }
            }
        }
        // Attached after the restored title is set, so restoring the title does not pass through
        // onTextChanged.
        addTitleWatcher();

        observeBitmapEvent();
    }

    /**
     * Any Bitmap posted on the RxBus becomes the cover. bindToLifecycle ends the subscription with
     * the activity's lifecycle, and observeOn moves handling to the main thread because views are
     * touched.
     */
    private void observeBitmapEvent() {
        RxBus
                .getInstance()
                .observeEvents(Bitmap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<Bitmap>() {
                    @Override
                    public void onNext(@NotNull Bitmap bitmap) {
                        showCoverBitmap(bitmap);
                    }
                });
    }

    /**
     * Static with a weak reference, so a pending message does not keep a finished activity alive;
     * once the activity is collected the message is dropped.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<PublishVideoActivity> activityRef;

        public ActivityHandler(PublishVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            PublishVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.showCoverBitmap((Bitmap) msg.obj);
            }
        }
    };



    /**
     * A non-null bitmap is saved to a file for the cover upload, its size becomes the cover size,
     * and hasVideo is set. A null bitmap only shows a toast and leaves earlier state as it was.
     * Either way the loading dialog opened in onActivityResult is closed.
     */
    private void showCoverBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            coverPath = BitmapSaver.save(this, bitmap);
            ivDelete.setVisibility(View.VISIBLE);
            flThumb.setVisibility(View.VISIBLE);
            ivAddVideo.setClickable(false);
            ivThumb.setImageBitmap(bitmap);
            tvModify.setVisibility(View.VISIBLE);
            coverWidth = bitmap.getWidth();
            coverHeight = bitmap.getHeight();
            hasVideo = true;
            Log.i("xyz", "视频封面路径：" + coverPath + "视频封面宽：" + coverWidth + "视频封面高：" + coverHeight);
        } else {
            ToastUtils.showShortToast("获取视频缩略图失败");
        }
        hideLoadingDialog();
    }

    private void showCover(String cover) {
        coverPath = cover;
        ivDelete.setVisibility(View.VISIBLE);
        flThumb.setVisibility(View.VISIBLE);
        ivAddVideo.setClickable(false);
        tvModify.setVisibility(View.VISIBLE);
        hasVideo = true;
        // Integer.MIN_VALUE is Glide's original-size value, so the cover width and height are the
        // stored image's real pixels; they stay at their old values until the load completes.
        Glide.with(this)
                .asBitmap()
                .load(cover)
                .placeholder(null)
                .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        coverWidth = resource.getWidth();
                        coverHeight = resource.getHeight();
                        ivThumb.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Builds a fresh dialog on every call, so the isShowing check always sees the new, unshown
     * instance. The cancel button is hidden, but its listener would still dismiss the dialog.
     */
    private void showUploadingDialog(String message) {
        uploadingDialog = new UpLoadingDialog(this, message).setShowCancel(false);
        if (!uploadingDialog.isShowing()) {
            uploadingDialog.show();
        }
        uploadingDialog.setCancelListener(() -> {
            uploadingDialog.dismiss();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 15 is the request code passed to openVideoPickerWithRecord in onClick.
                case 15:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : medias) {
                        if (!TextUtils.isEmpty(media.getRealPath())) {
                            // videoPath is a field, and the extraction thread reads it when it
                            // runs, not when the thread is created.
                            videoPath = media.getRealPath();
                        } else {
                            videoPath = media.getPath();
                        }

                        //获取视频缩略图
                        if (!TextUtils.isEmpty(videoPath)) {
                            showLoadingDialog();
                            // Frame decoding runs off the main thread; the result comes back
                            // through handler to showCoverBitmap.
                            new Thread(() -> {
                                //获取视频缩略图
                                extractCoverFrame();
                            }).start();
                        }
                    }
                    break;
                // A result carrying a "discussion" extra replaces both the topic label and
                // topicId.
                case 16:
                    discussion = (DiscussionBean) data.getSerializableExtra("discussion");
                    if (discussion != null) {
                        tvTopic.setText(discussion.getTitle());
                        topicId = discussion.getId();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null bitmap is also posted when decoding or cropping fails, so showCoverBitmap can still
     * show its toast and close the loading dialog. release() runs in finally, and its own
     * exceptions are swallowed.
     */
    private void extractCoverFrame() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            Bitmap source = mediaMetadataRetriever.getFrameAtTime();
            if (source != null) {
                bitmap = cropCoverBitmap(source);
                source.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        Message message = new Message();
        message.obj = bitmap;
        handler.sendMessage(message);
    }



    /**
     * Without a video there is nothing to keep, so any old draft is cleared. Otherwise cancel()
     * clears the draft, and confirm() stores the video path, cover path, title and content (not
     * the topic) before closing.
     */
    @Override
    public void onBackPressed() {
        if (hasVideo) {
            DialogHelper.showStyledHintDialog(this, "", "保留此次编辑？", "保留", "退出",
                    R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a,
                    new DialogHelper.CancelConfirmListener() {
                        @Override
                        public void cancel() {
                            AppStorage.put("publish_video", null);
                            finish();
                        }

                        @Override
                        public void confirm() {
                            TemporaryVideoFile temporaryVideoFile = new TemporaryVideoFile();
                            temporaryVideoFile.setVideo(videoPath);
                            temporaryVideoFile.setVideoCover(coverPath);
                            temporaryVideoFile.setTitle(etTitle.getText().toString());
                            temporaryVideoFile.setContent(etContent.getText().toString());
                            AppStorage.put("publish_video", temporaryVideoFile);
                            finish();
                        }
                    });
        } else {
            AppStorage.put("publish_video",null);
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ll_select_topic, R.id.iv_delete, R.id.tv_modify, R.id.tv_submit, R.id.fl_thumb, R.id.iv_add_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_thumb:
                VideoPlayActivity.start(this, videoPath);
                break;
            // Returns the screen to the empty state, so submit is refused until a new cover is
            // shown.
            case R.id.iv_delete:
                flThumb.setVisibility(View.GONE);
                ivAddVideo.setClickable(true);
                ivDelete.setVisibility(View.GONE);
                tvModify.setVisibility(View.GONE);
                hasVideo = false;
                videoPath = "";
                coverPath = "";
                break;
            case R.id.tv_modify:
                ModifyCoverActivity.startForResult(this, videoPath);
                break;
            case R.id.ll_select_topic:
                TopicsActivity.start(this);
                break;
            case R.id.iv_add_video:
                // The final argument, 15, is the request code matched in onActivityResult.
                MediaPickerHelper.openVideoPickerWithRecord(this, 181, 180, 1, 15);
                break;
            case R.id.tv_submit:
                // Repeated taps within ClickUtils' interval are ignored. The topic check compares
                // the label with its placeholder text, so the label must have been changed by a
                // topic result.
                if (!ClickUtils.isFastClick()) {
                    if (!hasVideo) {
                        ToastUtils.showShortToast("请添加视频");
                        return;
                    }

                    if (tvTopic.getText().toString().equals("选择合适的话题让更多人看到哦")) {
                        ToastUtils.showShortToast("请选择参与话题");
                        return;
                    }

                    // Starts the chain by uploading the cover; showCoverUploaded continues with
                    // the video.
                    getPresenter().uploadCover(coverPath, etContent.getText().toString()
                            , "", new String[]{topicId}, coverHeight, coverWidth);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Crops a centred region. The dp size cancels out: landscape gives width 1.3306452·h by height
     * h, and otherwise width w by height w / 0.77803206. Example: 1920×1080 crops 1437×1080 from x
     * 241; 1080×1920 crops 1080×1388 from y 265. When the source is narrower than the crop (for
     * example 1000×900, which needs 1197 wide), startX is negative, createBitmap throws, and null
     * is returned.
     */
    private Bitmap cropCoverBitmap(Bitmap source) {
        float videoWidth = (float) source.getWidth();
        float videoHeight = (float) source.getHeight();
        float coverRatio = 1.3306452f;
        float defaultCoverTargetWidth = DisplayUtils.dp2px(this, 100);
        float defaultCoverTargetHeight = DisplayUtils.dp2px(this, 100);
        float defaultCoverSourceRatio = 0.77803206f;
        float cropScale;
        if (videoWidth > videoHeight) {
            defaultCoverTargetWidth = defaultCoverTargetHeight * coverRatio;
            cropScale = videoHeight / defaultCoverTargetHeight;
        } else {
            defaultCoverTargetHeight = defaultCoverTargetWidth / defaultCoverSourceRatio;
            cropScale = videoWidth / defaultCoverTargetWidth;
        }
        float src_width = defaultCoverTargetWidth * cropScale;
        float src_height = defaultCoverTargetHeight * cropScale;
        int startX = (int) ((videoWidth - src_width) * 0.5f);
        int startY = (int) ((videoHeight - src_height) * 0.5f);
        Bitmap cropBitmap = null;
        try {
            cropBitmap = Bitmap.createBitmap(source, startX, startY, (int) src_width, (int) src_height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cropBitmap;
    }

    /**
     * Shows the title's current character count followed by "/20". An empty title yields "0/20"
     * from the second branch.
     */
    private void addTitleWatcher() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(etTitle.getText().toString())) {
                    tvTextLength.setText(etTitle.getText().toString().length() + "/20");
                } else {
                    tvTextLength.setText(0 + "/20");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
