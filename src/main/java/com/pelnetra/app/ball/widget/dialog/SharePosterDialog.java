/*
 * Shows a full-window dialog anchored to the bottom, with a swipeable banner of poster images the
 * user can share to WeChat chat or Moments, save, or close. onCreate binds the views, builds one
 * indicator dot per image URL, then hands all poster data to BannerViewPager and keeps the bitmap
 * array it returns in posters. The banner's page-selected callback updates currentPosition, and
 * each button click uses it to pick the poster from posters. Share results come back through
 * shareListener, which reports onShareFinished only for Moments shares made while showFirstShare
 * is set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PosterTextBean;
import com.pelnetra.app.ball.widget.gallery.BannerViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.util.DisplayUtils;
import app.util2.MediaThumbnails;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePosterDialog extends Dialog {

    public Activity activity;
    public List<String> imageUrls;
    public String userName;
    public List<PosterTextBean> texts;
    public String avatarUrl;
    public String qrCode;
    public boolean vipVisible;
    public boolean showFirstShare;
    public int amount;
    public String guide;
    public PosterActionListener listener;

    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.rb_save)
    public RadioButton rbSave;
    @BindView(R.id.layout_dots)
    public LinearLayout layoutDots;
    @BindView(R.id.iv_first_share)
    public ImageView ivFirstShare;
    @BindView(R.id.bvp)
    public BannerViewPager bvp;
    /**
     * One dot per image URL, created before the banner is set up so they can be passed in as its
     * custom indicators.
     */
    public List<TextView> dotViews;
    /**
     * Starts at 0 and is updated by the banner's page-selected listener; it indexes posters in
     * every button action.
     */
    public int currentPosition;
    /**
     * Read once from bvp.getBitmap() right after the banner is configured. shareToPlatform treats
     * a null entry as not ready and shows a toast instead of sharing.
     */
    public Bitmap[] posters;

    /**
     * Only stores the arguments; no view is touched until onCreate runs.
     */
    public SharePosterDialog(@NonNull Activity activity, List<String> imageUrls, String userName, List<PosterTextBean> texts, String avatarUrl, String qrCode, boolean vipVisible, boolean showFirstShare, int amount, String guide, PosterActionListener listener) {
        super(activity, R.style.ShareDialog);
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.userName = userName;
        this.texts = texts;
        this.avatarUrl = avatarUrl;
        this.qrCode = qrCode;
        this.vipVisible = vipVisible;
        this.showFirstShare = showFirstShare;
        this.amount = amount;
        this.guide = guide;
        this.listener = listener;
    }

    @OnClick({R.id.iv_close, R.id.rb_wx, R.id.rb_wx_circle, R.id.rb_save})
    public void onClick(View view) {
        // Both share buttons notify the listener and dismiss even when the selected bitmap is null
        // and only a toast was shown. Save leaves the dialog open.
        switch (view.getId()) {
            case R.id.rb_wx:
                // Type 0 selects WEIXIN in shareToPlatform, and any other value selects
                // WEIXIN_CIRCLE.
                shareToPlatform(activity, posters[currentPosition], 0);
                listener.onWeixinShare();
                dismiss();
                break;
            case R.id.rb_wx_circle:
                shareToPlatform(activity, posters[currentPosition], 1);
                listener.onCircleShare();
                dismiss();
                break;
            case R.id.rb_save:
                MediaThumbnails.saveBitmap(activity, posters[currentPosition]);
                break;
            case R.id.iv_close:
                listener.onClose();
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
        // Zeroing the decor padding lets the MATCH_PARENT size below cover the whole window
        // instead of sitting inside the theme's insets.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_share_poster);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);

        // Binding must come before ivFirstShare, layoutDots and bvp are used. initDots must run
        // before loadBanner because loadBanner passes dotViews to setCustomIndicators.
        ButterKnife.bind(this);
        ivFirstShare.setVisibility(showFirstShare ? View.VISIBLE : View.GONE);
        initDots();
        loadBanner(imageUrls, userName, texts, avatarUrl, qrCode, amount, guide);
    }

    private void loadBanner(List<String> imageUrls, String userName, List<PosterTextBean> texts, String avatarUrl, String qrCode, int amount, String guide) {
        // The chained setup registers the dots as indicators and ignores item clicks. It records
        // each selected page in currentPosition; the bitmap given to that listener is not used.
        bvp.initBanner(imageUrls, userName, texts, avatarUrl, qrCode, vipVisible, amount, guide, true, true)
                .setPageMargins(10, 50)
                .setIndicatorOffset(6)
                .setCustomIndicators(dotViews)
                .attachRootView()
                // banner clicks are ignored
                .setItemClickListener(position -> {
                })
                .setPageSelectedListener((position, bitmap) -> currentPosition = position);
        // Taken immediately after setup, so posters holds whatever array the banner returns at
        // this moment.
        posters = bvp.getBitmap();
    }

    private void initDots() {
        dotViews = new ArrayList<>();
        // Dots are square at 6dp converted to pixels, while the 10 margins below are raw pixels,
        // because setMargins takes pixels.
        int dotSize = DisplayUtils.dp2px(activity, 6.0F);
        // An empty URL list adds no dots.
        for (int i = 0; i < imageUrls.size(); i++) {
            TextView view = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(10, 10, 10, 10);
            view.setLayoutParams(params);
            dotViews.add(view);
            layoutDots.addView(view);
        }
    }

    //第一次分享banner
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // Called when a share succeeds. Only a Moments share made while showFirstShare is set
        // calls onShareFinished; a chat share never does.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享成功
            if (listener != null && share_media == SHARE_MEDIA.WEIXIN_CIRCLE && showFirstShare) {
                listener.onShareFinished();
            }
        }

        // Errors and cancellations get no handling and reach no listener.
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 分享事件
     *
     * @param type 0 微信 1 朋友圈
     */
    private void shareToPlatform(Activity activity, Bitmap bitmap, int type) {
        if (bitmap != null) {
            // The same bitmap is wrapped twice, once as the thumbnail and once as the main image.
            UMImage thumb = new UMImage(activity, bitmap);
            UMImage umImage = new UMImage(activity, bitmap);
            umImage.setThumb(thumb);
            new ShareAction(activity)
                    .withMedia(umImage)
                    .setPlatform(type == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.showShortToast("海报生成中");
        }
    }

    /**
     * 一些回调事件
     */
    public interface PosterActionListener {

        /**
         * Fired from shareListener.onResult after a successful Moments share when showFirstShare
         * is set.
         */
        void onShareFinished();

        /**
         * Called right after the share request is issued, before any result arrives.
         */
        void onWeixinShare();

        void onCircleShare();

        /**
         * Called when the close icon is tapped, just before the dialog dismisses.
         */
        void onClose();
    }
}
