/*
 * Lets the user choose and crop a cover image from a local video whose path arrives in the intent.
 * initData sizes the crop view from the video's dimensions and a first frame, then starts a worker
 * thread. The worker pulls evenly spaced downscaled thumbnails and signals CoverHandler, which
 * builds the thumbnail strip and hides the loading dialog. Dragging the cover picker turns a
 * horizontal offset into a time, and reaching a border loads that frame into the crop view.
 * Confirm posts the cropped bitmap on RxBus and finishes. A single MediaMetadataRetriever is
 * shared by the UI thread, the worker and onDestroy under a lock on the activity.
 */
package com.pelnetra.app.ball.module.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.MediaUtils;
import com.lyft.android.scissors.CropView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.FrameAdapter;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.widget.ChoiceCover;

import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.StatusBarUtil;
import app.util2.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ModifyCoverActivity extends BaseMVPImmersionActivity<AdvertContract.Presenter> implements AdvertContract.View {

    @BindView(R.id.cropView)
    public CropView cropView;
    @BindView(R.id.coverView)
    public ChoiceCover coverView;
    @BindView(R.id.rv_list_cover)
    public RecyclerView rvListCover;

    /**
     * Filled by the worker thread and read by setupFrameList only after the handler message
     * arrives.
     */
    public List<Bitmap> frameBitmaps = new ArrayList<>();
    /**
     * Holds the activity weakly, so a message that arrives after the activity is gone does
     * nothing.
     */
    public final CoverHandler handler = new CoverHandler(this);
    public String videoPath;
    /**
     * Last time computed from a drag, in the same units as duration, and read when a border is
     * reached.
     */
    public int currentPosition;
    public long duration;
    public MediaExtraInfo videoInfo;
    /**
     * Created lazily by whichever of getFrameAt or extractFrames runs first, and nulled in
     * onDestroy. The worker checks it under the lock before each frame.
     */
    public MediaMetadataRetriever retriever;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_modify_cover;
    }

    @Override
    public void initData() {
        hideTitleBar();
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        videoPath = getIntent().getStringExtra("videoPath");
        showLoadingDialog();
        setupCoverScroll();
        adjustCropView();
        // Must start after adjustCropView, because that call sets videoInfo, which extractFrames
        // reads for the duration.
        new Thread(this::extractFrames).start();
    }

    @OnClick({R.id.iv_close, R.id.iv_confirm})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_confirm) {
            // A null crop posts nothing, but the screen still closes.
            Bitmap croppedBitmap = cropView.crop(); // 获取裁剪内容
            if (croppedBitmap != null) {
                // The Bitmap itself is the event, so subscribers pick it out by its type.
                RxBus.getInstance().post(croppedBitmap);
            }
            finish();
        } else if (id == R.id.iv_close) {
            finish(); // 取消直接退出
        }
    }

    private Bitmap getFrameAt(int second) {
        Bitmap bitmap;
        // Lazy creation and each frame read happen under the same lock that onDestroy takes to
        // release the retriever.
        synchronized (this) {
            if (retriever == null) {
                retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoPath);
                } catch (RuntimeException e) {
                    // A missing or unreadable video: the retriever keeps no source and every
                    // later read, here or in extractFrames, finds no frame.
                    return null;
                }
            }
            // The argument times 1000 goes to getFrameAtTime, which takes microseconds. The 1000L
            // keeps the product a long, so it cannot overflow an int.
            bitmap = retriever.getFrameAtTime(second * 1000L);
        }
        if (bitmap != null) {
            // Each successful fetch is also shown in the crop view. This runs on the UI thread
            // from adjustCropView and onBorderReached.
            cropView.setImageBitmap(bitmap);
            return bitmap;
        }
        return null;
    }

    private void extractFrames() {
        // The number of 56dp thumbnails that fit across the screen minus 32dp. For example, a
        // 1080px screen at density 3 gives (1080 - 96) / 168 = 5.
        int thumbnailCount = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 32)) / DisplayUtils.dp2px(this, 56);

        if (retriever == null) {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
        }

        // 每一帧之间的间隔
        duration = videoInfo.getDuration();
        // The duration is split into equal parts. A duration of 10000 with 5 thumbnails gives an
        // interval of 2000, so frames are taken at 2000×1000 through 10000×1000 microseconds, the
        // last at the very end.
        int interval = (int) (duration / thumbnailCount);

        for (int i = 0; i < thumbnailCount; i++) {
            Log.d("dev", "getFrameAtTime time = " + i);
            long atTimeUs = (i + 1) * (long) interval * 1000;
            Bitmap frame;
            // The lock is taken per frame, so onDestroy can release between frames. The worker
            // then sees null and stops early.
            synchronized (this) {
                if (retriever == null) {
                    break;
                }
                frame = retriever.getFrameAtTime(atTimeUs); // 获取帧
            }
            if (frame != null) {
                // Each side is cut to one eighth and the full-size frame is recycled straight away
                // to limit memory.
                Bitmap bitmap = Bitmap.createScaledBitmap(frame, frame.getWidth() / 8, frame.getHeight() / 8, false);
                frame.recycle();
                if (bitmap != null) {
                    frameBitmaps.add(bitmap);
                }
            }
        }

        // The handler was built on the thread that created the activity, so setupFrameList runs
        // there and not on this worker. The message is sent even when no frame was extracted.
        handler.sendEmptyMessage(1);
    }

    private void setupFrameList() {
        FrameAdapter adapter = new FrameAdapter(frameBitmaps, this);
        // The span count equals the number of frames, so all thumbnails share one row. Math.max
        // keeps the span at least 1 when the list is empty.
        rvListCover.setLayoutManager(new GridLayoutManager(this, Math.max(1, frameBitmaps.size())));
        rvListCover.setAdapter(adapter);
        hideLoadingDialog();
    }

    private void adjustCropView() {
        videoInfo = MediaUtils.getVideoSize(this, videoPath);
        int width = videoInfo.getWidth();
        int height = videoInfo.getHeight();
        Bitmap bitmap = getFrameAt(200);
        if (bitmap == null) {
            ToastUtils.showShortToast("获取视频缩略图失败");
            return;
        }
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int finalWidth;
        int finalHeight;
        float referenceLength;
        float viewportRatio;

        // A landscape video gets a view as wide as the screen minus 60dp, with the height derived
        // from the fixed ratio. On a 1080px screen at density 3 that is 900 wide and (int) (900 ×
        // 0.75151515) = 676 high. A portrait or square video uses 100dp of margin and the other
        // ratio.
        if (width > height) {
            viewportRatio = 0.75151515F;
            //宽大于高
            referenceLength = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 60);
        } else {
            //高大于等于宽
            viewportRatio = 1.2852942F;
            referenceLength = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 100);
        }
        finalWidth = (int) referenceLength;
        finalHeight = (int) (referenceLength * viewportRatio);
        ViewGroup.LayoutParams layoutParams = cropView.getLayoutParams();
        layoutParams.width = finalWidth;
        layoutParams.height = finalHeight;
        // The crop viewport takes the view's own width-to-height ratio, for example 900 / 676.
        cropView.setViewportRatio(finalWidth / (float) finalHeight); // 占比
        cropView.setLayoutParams(layoutParams);
        cropView.getImageRatio();
    }

    private void setupCoverScroll() {
        coverView.setOnScrollBorderListener(new ChoiceCover.OnScrollBorderListener() {
            @Override
            public void onScroll(float last, float distanceX) {
                // distanceX is truncated to an int before being divided by the view width. That
                // fraction of the duration becomes the chosen time.
                float ratio = (int) distanceX / (float) coverView.getWidth();
                currentPosition = (int) (ratio * duration);
            }

            @Override
            public void onBorderReached() {
                // Loads the frame at the last computed time into the crop view.
                getFrameAt(currentPosition);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released under the lock so that no frame read is in progress. Errors from release are
        // ignored, and the field is nulled either way.
        synchronized (this) {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
                retriever = null;
            }
        }
    }

    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }

    public static void startForResult(Activity context, String path) {
        // Starts the screen with request code 17 and the path under the "videoPath" key that
        // initData reads.
        context.startActivityForResult(new Intent(context, ModifyCoverActivity.class).putExtra("videoPath", path), 17);
    }

    /**
     * Any message, whatever its what value, triggers setupFrameList.
     */
    public static class CoverHandler extends Handler {
        public final WeakReference<ModifyCoverActivity> activityRef;

        public CoverHandler(ModifyCoverActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            ModifyCoverActivity activity = activityRef.get();
            if (activity != null) {
                activity.setupFrameList();
            }
        }
    }
}
