/*
 * Shows a full-screen dialog that pages through assist posters and lets the user save the visible
 * one or share it. On creation it binds views, builds one indicator dot per poster URL and
 * configures the AssistViewPager. The pager reports the current page through its bitmap callback
 * and supplies the array of poster bitmaps. currentPage and posters together select the bitmap
 * that the save and WeChat-circle buttons act on. Each button's outcome, and a completed circle
 * share, is reported through PosterShareListener.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AssistPosterData;
import com.pelnetra.app.ball.widget.gallery.AssistViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.util.DisplayUtils;
import app.util2.MediaThumbnails;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAssistPosterDialog extends Dialog {
    @BindView(R.id.rb_save)
    public RadioButton rbSave;
    @BindView(R.id.layout_dots)
    public LinearLayout layoutDots;
    public Activity activity;
    /**
     * Index of the page last reported by the pager's bitmap listener; it starts at 0, the first
     * poster.
     */
    public int currentPage;
    /**
     * Indicator views handed to the pager, one per poster URL.
     */
    public List<TextView> dots;
    /**
     * Array taken from the pager once in setupViewPager and indexed by currentPage; sharePoster
     * treats a null entry as a poster that is still being generated.
     */
    public Bitmap[] posters;
    public PosterShareListener listener;
    @BindView(R.id.bvp)
    public AssistViewPager bvp;
    public AssistPosterData posterData;
    public List<String> posterUrls;

    public ShareAssistPosterDialog(@NonNull Activity activity, List<String> posterUrls, AssistPosterData posterData, PosterShareListener listener) {
        super(activity, R.style.ShareDialog);
        this.activity = activity;
        this.posterUrls = posterUrls;
        this.posterData = posterData;
        this.listener = listener;
    }

    private void initDots() {
        dots = new ArrayList<>();
        // Converts 6 dp to pixels for the current density, for example 18 px at 3x; the margins
        // below are plain pixels.
        int dotSize = DisplayUtils.dp2px(activity, 6.0F);
        for (int i = 0; i < posterUrls.size(); i++) {
            TextView view = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(10, 10, 10, 10);
            view.setLayoutParams(params);
            dots.add(view);
            layoutDots.addView(view);
        }
    }

    @OnClick({R.id.iv_close,
            R.id.rb_save,
            R.id.rb_wx,
            R.id.rb_wx_circle
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // listener is used here without a null check, so the constructor must receive a
                // non-null listener.
                listener.onClose();
                dismiss();
                break;
            case R.id.rb_save:
                // Saves the bitmap for the page on screen and leaves the dialog open.
                MediaThumbnails.saveBitmap(activity, posters[currentPage]);
                break;
            case R.id.rb_wx:
                // This branch notifies the listener and closes without sharing a bitmap itself.
                listener.onWeixinClicked();
                dismiss();
                break;
            case R.id.rb_wx_circle:
                // Type 1 selects WEIXIN_CIRCLE in sharePoster; onCircleClicked fires right after
                // the share is started, before any result arrives.
                sharePoster(activity, posters[currentPage], 1);
                listener.onCircleClicked();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the decor padding together with the MATCH_PARENT attributes lets the content
        // fill the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_assist_poster);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
        // initDots and setupViewPager need the bound views, and the pager needs the dots, so this
        // order is required.
        ButterKnife.bind(this);
        initDots();
        setupViewPager();
    }

    private void setupViewPager() {
        // The bitmap listener keeps currentPage in step with the pager; the page-click listener
        // does nothing.
        bvp.setPosterData(posterUrls,posterData,true).setPageSpacing(10, 50).setUnusedIndex(6).setIndicatorViews(dots).attach().setOnPageClickListener(position -> {
        }).setOnPageBitmapListener((position, bitmap) -> currentPage = position);
        posters = bvp.getBitmap();
    }

    /**
     * shareType 0 selects WEIXIN and any other value selects WEIXIN_CIRCLE; a null bitmap shows a
     * toast instead of sharing.
     */
    private void sharePoster(Activity activity, Bitmap bitmap, int shareType) {
        if (bitmap != null) {
            // The same bitmap serves as both the image and its thumbnail.
            UMImage image = new UMImage(activity, bitmap);
            UMImage thumb = new UMImage(activity, bitmap);
            image.setThumb(thumb);
            new ShareAction(activity)
                    .withMedia(image)
                    .setPlatform(shareType == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener).share();
        } else {
            ToastUtils.showShortToast("海报生成中");
        }
    }

    public interface PosterShareListener {
        void onWeixinClicked();

        void onCircleClicked();

        void onCircleShared();

        void onClose();
    }

    /**
     * Only a successful WEIXIN_CIRCLE result is reported, as onCircleShared; start, error and
     * cancel are ignored.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (listener != null) {
                if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    listener.onCircleShared();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

}
