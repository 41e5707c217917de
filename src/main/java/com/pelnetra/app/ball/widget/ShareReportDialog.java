/*
 * Shows a full-screen bottom dialog that loads a web page in a JS-bridge WebView, receives a
 * base64 JPEG from that page, and lets the user share it through the umeng ShareAction or save it
 * to the gallery. The page can ask for a stored user id through the "getToken" handler, which
 * answers with it only while the page's host and scheme match the dialog's url. The page pushes a
 * JSON payload through "share", and its image string is decoded, scaled into ivReport and kept in
 * imageUrl. The share and save buttons need imageUrl before they do anything. The builder-style
 * with* methods must run before the dialog is first shown, because onCreate reads their flags only
 * once.
 */
package com.pelnetra.app.ball.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.WebShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.AndPermission;

import app.common.BitmapSaver;
import app.util.AppStorage;
import app.util.DisplayUtils;
import app.util2.AppUtils;
import app.util2.FileSizeUtils;
import app.util2.MediaThumbnails;
import app.util2.ToastUtils;
import app.web.JsBridgeWebViewClient;
import app.web.ProgressWebChromeClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ShareReportDialog extends Dialog {

    @BindView(R.id.pb)
    public ProgressBar pb;
    @BindView(R.id.webView)
    public BridgeWebView webView;
    @BindView(R.id.iv_report)
    public ImageView ivReport;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.rb_save)
    public RadioButton rbSave;
    /**
     * Both visibility flags are read once by initViews, so the hint is hidden and the save button
     * shown unless the with* builders change them before show().
     */
    public boolean hintVisible;
    public boolean saveVisible = true;
    public String url;
    public ShareCallback callback;
    /**
     * Holds the base64 image string from the page's last successful "share" call and is null until
     * then. While it is empty, the share and save branches of onClick skip their action.
     */
    public String imageUrl;
    public Activity activity;
    /**
     * Gates only the rb_wx branch of onClick and defaults to false.
     */
    public boolean wxShareEnabled;

    /**
     * callback must be non-null, because onClick calls it from both share buttons without a check.
     */
    public ShareReportDialog(@NonNull Activity activity, String url, ShareCallback callback) {
        super(activity, R.style.ShareDialog);
        this.activity = activity;
        this.url = url;
        this.callback = callback;
    }

    public ShareReportDialog withWxShare(boolean enabled) {
        this.wxShareEnabled = enabled;
        return this;
    }

    /**
     * The share buttons fire the callback and dismiss even when no image has arrived yet. The save
     * button leaves the dialog open, so the user can still share after saving.
     */
    @OnClick({R.id.rb_wx, R.id.rb_wx_circle, R.id.iv_close, R.id.rb_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_wx:
                // Unlike the circle branch below, plain sharing also requires wxShareEnabled.
                if (wxShareEnabled && !TextUtils.isEmpty(imageUrl)) {
                    shareToWeChat(imageUrl, 0);
                }
                callback.onWxClick();
                dismiss();
                break;
            case R.id.rb_wx_circle:
                if (!TextUtils.isEmpty(imageUrl)) {
                    shareToWeChat(imageUrl, 1);
                }
                callback.onWxCircleClick();
                dismiss();
                break;
            case R.id.rb_save:
                if (!TextUtils.isEmpty(imageUrl)) {
                    saveImage(imageUrl);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Order matters here. setContentView must come before ButterKnife.bind so the bound ids exist
     * in the decor view, and initViews must follow bind because it uses the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the decor padding and setting MATCH_PARENT width and height lets the dialog
        // fill the screen instead of the theme's inset window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_share_report);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(attributes);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvHint.setVisibility(hintVisible ? View.VISIBLE : View.GONE);
        rbSave.setVisibility(saveVisible ? View.VISIBLE : View.GONE);
        webView.setWebViewClient(new JsBridgeWebViewClient(webView));
        webView.setWebChromeClient(new ProgressWebChromeClient(pb));
        String userAgentString = webView.getSettings().getUserAgentString();
        // The app marker and version name are appended directly to the WebView's default user
        // agent, with no separator added.
        webView.getSettings().setUserAgentString(userAgentString + "Xn-Android/" + AppUtils.getInstance().getVersionName());
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
        Log.e("ShareReportDialog", url + "---");
        bindJsHandlers();
    }

    private void bindJsHandlers() {
        webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The origin check decides whether the stored id is returned. A page that has
                // navigated to another host or scheme receives an empty string instead.
                String token = isSameOrigin(webView.getUrl()) ? AppStorage.getStringOrDefault("userId", "") : "";
                Log.i("ShareReportDialog", "handler = getToken, data from web = " + token);
                function.onCallBack(token);
            }
        });

        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("ShareReportDialog", "handler = share, data from web = " + data);
                WebShareEntity shareEntity;
                // Malformed JSON, or a payload without an image string, returns without touching
                // imageUrl or calling function, so the page gets no reply.
                try {
                    shareEntity = new Gson().fromJson(data, WebShareEntity.class);
                } catch (JsonParseException e) {
                    Log.w("ShareReportDialog", "share data could not be parsed", e);
                    return;
                }
                if (shareEntity == null || TextUtils.isEmpty(shareEntity.getImageUrl())) {
                    return;
                }
                imageUrl = shareEntity.getImageUrl();
                showImage(imageUrl);
                Log.i("ShareReportDialog", "imageUrl------" + imageUrl);
            }
        });
    }

    /**
     * Compares host and scheme case-insensitively and ignores port and path. An empty page url or
     * dialog url yields false, as does a page url without a host or scheme.
     */
    private boolean isSameOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme());
    }

    private void showImage(String imageUrl) {
        //data:image/jpeg;base64,
        imageUrl = imageUrl.replace("data:image/jpeg;base64,", "");
        Log.i("ShareReportDialog", "--" + imageUrl);
        // Only the data:image/jpeg;base64, prefix is stripped above, and any other prefix stays in
        // the string handed to decodeBase64Image.
        Bitmap bitmap = MediaThumbnails.decodeBase64Image(imageUrl);
        if (bitmap != null) {
            try {
                //最高缩放
                int reqWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 40.0F);
                // actualWidth is a fixed 750. The sample size is 750 divided by the target width
                // (screen width minus 40dp), rounded and at least 1, and forced to 2 when rounding
                // gives 1 but 750 still exceeds the target. Example: a 720 px screen at density 2
                // gives a target of 640, 750/640 rounds to 1, so it becomes 2. A 1080 px screen at
                // density 3 gives 960, and the size stays 1.
                int actualWidth = 750;
                int inSampleSize = Math.round((float) actualWidth / reqWidth);
                if (inSampleSize <= 0) {
                    inSampleSize = 1;
                } else if (actualWidth > reqWidth && inSampleSize == 1) {
                    inSampleSize = 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel, half of ARGB_8888, and drops the alpha
                // channel.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inSampleSize = inSampleSize;

                //显示控件
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Re-encoding as JPEG at quality 80 gives BitmapFactory bytes to decode again,
                // this time with inSampleSize and RGB_565 applied.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                byte[] datas = out.toByteArray();
                Bitmap newBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
                int imgHeight = newBitmap.getHeight();
                int imgWidth = newBitmap.getWidth();
                // Scales the height to keep the aspect ratio at full screen width, multiplying
                // before dividing to keep integer precision. For example, a 375x1000 decoded image
                // on a 1080 px screen gets 1000*1080/375 = 2880.
                int newImgHeight = imgHeight * DisplayUtils.getScreenWidth(activity) / imgWidth;
                ViewGroup.LayoutParams layoutParams = ivReport.getLayoutParams();
                layoutParams.height = newImgHeight;
                layoutParams.width = DisplayUtils.getScreenWidth(activity);
                ivReport.setLayoutParams(layoutParams);
                ivReport.setImageBitmap(newBitmap);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * sharePlatform 0 selects WEIXIN and any other value selects WEIXIN_CIRCLE. The same decoded
     * bitmap serves as both image and thumbnail. A string that fails to decode shows a failure
     * toast instead of sharing.
     */
    public void shareToWeChat(String imageUrl, int sharePlatform) {
        //data:image/jpeg;base64,
        imageUrl = imageUrl.replace("data:image/jpeg;base64,", "");
        Log.i("ShareReportDialog", "--" + imageUrl);
        Bitmap bitmap = MediaThumbnails.decodeBase64Image(imageUrl);
        if (bitmap != null) {
            // Logs the bitmap's in-memory allocation size, not the encoded byte length.
            Log.e("ShareReportDialog", FileSizeUtils.formatSize1024(MediaThumbnails.allocationSize(bitmap)) + "---分享图片大小");
            UMImage shareImage = new UMImage(activity, bitmap);
            UMImage thumb = new UMImage(activity, bitmap);
            shareImage.setThumb(thumb);
            new ShareAction(activity).withMedia(shareImage).setPlatform(
                    sharePlatform == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE
            ).setCallback(shareListener).share();
        } else {
            ToastUtils.showShortToast("分享失败");
        }
    }

    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Decodes first, so an undecodable string shows the failure toast without any permission
     * prompt. Otherwise WRITE_EXTERNAL_STORAGE is requested at runtime, and
     * BitmapSaver.saveToGallery runs only when it is granted, with a toast chosen by its boolean
     * result.
     */
    public void saveImage(String imageUrl) {
        //data:image/jpeg;base64,
        imageUrl = imageUrl.replace("data:image/jpeg;base64,", "");
        Log.i("ShareReportDialog", "saveImage--" + imageUrl);
        Bitmap bitmap = MediaThumbnails.decodeBase64Image(imageUrl);
        if (bitmap != null) {
            AndPermission.with(activity)
                    .runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted(permissions -> {
                        ToastUtils.showShortToast(BitmapSaver.saveToGallery(activity, bitmap) ? "保存成功" : "保存失败");
                    })
                    .onDenied(data -> ToastUtils.showShortToast("保存失败"))
                    .start();
        } else {
            ToastUtils.showShortToast("保存失败");
        }
    }

    /**
     * Takes effect only if called before the dialog is first shown, since initViews applies it
     * during onCreate.
     */
    public ShareReportDialog withSaveButton(boolean visible) {
        this.saveVisible = visible;
        return this;
    }

    /**
     * Follows the same timing rule as withSaveButton and controls the visibility of tvHint.
     */
    public ShareReportDialog withHint(boolean visible) {
        this.hintVisible = visible;
        return this;
    }

    /**
     * Called from onClick after the matching share attempt and just before dismiss.
     */
    public interface ShareCallback {
        void onWxClick();

        void onWxCircleClick();
    }

}
