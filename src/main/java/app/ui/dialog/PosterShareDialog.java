/*
 * Shares a poster image to WeChat friends or WeChat Moments. Alongside the styled title, content
 * and go-step views, it loads a page in a BridgeWebView that is not attached to the layout. The
 * page calls back over the JS bridge: "getToken" fetches the stored user id, and "share" hands
 * over the poster, which is kept in posterUrl. A tap on either share area decodes posterUrl as
 * Base64 into a Bitmap and sends it through a ShareAction. shareToCircle tells the completion
 * callback whether to report the share. The web view is destroyed in onStop and rebuilt in
 * onStart, so the page reloads each time the dialog is shown again, while posterUrl keeps its last
 * value.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.WebShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.util.AppStorage;
import app.constants.WebUrls;
import app.util2.FileSizeUtils;
import app.util2.ImageDataUtils;
import app.util2.AppUtils;
import app.util2.MediaThumbnails;
import app.util2.ToastUtils;
import app.web.JsBridgeWebViewClient;
import app.web.ProgressWebChromeClient;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class PosterShareDialog extends Dialog implements View.OnClickListener {

    public int layoutId;
    public String goStepText;
    /**
     * Set only by the "share" bridge handler and null until the page calls it. sharePoster treats
     * it as Base64 image data, not as an address to fetch.
     */
    public String posterUrl;
    public LinearLayout shareFriendLayout;
    public FrameLayout shareCircleLayout;
    public TextView titleView;
    public TextView contentView;
    public TextView goStepView;
    public String title, content;
    public Activity activity;
    public ShareDialogListener listener;
    public boolean titleVisible = true;
    public boolean goStepVisible = true;
    /**
     * Like contentVisible, this defaults to false, so the first-share image is hidden unless its
     * setter is called.
     */
    public boolean contentVisible;
    public boolean firstShareVisible;
    public boolean goStepClickable = true;
    public String titleColor = "#FFFFFF", contentColor = "#2E3137";
    public float titleSize = 22, contentSize = 16;
    /**
     * Non-null only between setWebView and onStop. onStart relies on null to know that the page
     * must be rebuilt.
     */
    public BridgeWebView webView;
    /**
     * Read only in setWebView, during onCreate or when the dialog is shown again, so setUrl has to
     * be called before the dialog is first shown.
     */
    public String url = WebUrls.POSTER_INVITES_URL;
    public ImageView closeView;
    public ImageView firstShareView;
    /**
     * Written by onClick just before a share starts and read later by shareCallback.onResult. A
     * second tap before the first share returns changes what that result reports.
     */
    public boolean shareToCircle = false;

    /**
     * This and the other flag, colour and size setters only take effect before the first show,
     * because applyStyle() reads them once from onCreate.
     */
    public PosterShareDialog setFirstShareVisible(boolean firstShareVisible) {
        this.firstShareVisible = firstShareVisible;
        return this;
    }

    public PosterShareDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    public interface ShareDialogListener{
        // called when a share to WeChat Moments has finished
        void onShare();
        void onGoStep();
        void onFriendShare();
        /**
         * Tapping the close icon only calls this, because the dialog never dismisses itself, so
         * the implementer must close it.
         */
        void close();
        void onCircleShare();
    }


    /**
     * Views and the web page are built later, in onCreate, not here.
     */
    public PosterShareDialog(int layoutId , Activity activity, int themeResId, String title, String content, String goStepText) {
        super(activity, themeResId);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.goStepText = goStepText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        initViews();
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already built the web view, so this runs only after
        // onStop has destroyed it.
        if (webView == null) {
            setWebView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webView != null) {
            // Nulling the field after destroy is what lets the next onStart detect that a fresh
            // web view is needed.
            webView.destroy();
            webView = null;
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(com.veldatra.library.R.id.tv_content);
        goStepView = findViewById(R.id.tv_go_step);
        shareFriendLayout = findViewById(R.id.ll_share_friend);
        shareCircleLayout = findViewById(R.id.fl_share_wx_circle);
        closeView = findViewById(R.id.iv_close);
        firstShareView = findViewById(R.id.iv_first_share);
        shareFriendLayout.setOnClickListener(this);
        shareCircleLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        goStepView.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(goStepText)) {
            goStepView.setText(goStepText);
        }
        applyStyle();
        // Starts loading the page during onCreate, so the poster can arrive while the user is
        // still reading the dialog.
        setWebView();
    }

    public void setTitleText(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setContent(String content) {
        this.content = content;
        contentView.setText(content);
    }

    public PosterShareDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }

    public PosterShareDialog setGoStepVisible(boolean goStepVisible) {
        this.goStepVisible = goStepVisible;
        return this;
    }

    public PosterShareDialog setGoStepClickable(boolean goStepClickable) {
        this.goStepClickable = goStepClickable;
        return this;
    }

    public PosterShareDialog setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
        return this;
    }

    public PosterShareDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public PosterShareDialog setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public PosterShareDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public PosterShareDialog setContentSize(float contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    private void applyStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setTextColor(Color.parseColor(titleColor));
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        contentView.setTextColor(Color.parseColor(contentColor));
        contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);

        goStepView.setVisibility(goStepVisible ? View.VISIBLE : View.GONE);
        firstShareView.setVisibility(firstShareVisible ? View.VISIBLE : View.GONE);
        // Set after the click listeners were attached in initViews, since setOnClickListener turns
        // clickable back on.
        goStepView.setClickable(goStepClickable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_friend:
                shareToCircle = false;
                // When no poster has arrived yet, a short toast is shown instead of sharing. The
                // listener is still notified either way, and it is called without a null check.
                if (!TextUtils.isEmpty(posterUrl))
                    sharePoster(posterUrl,0);
                else ToastUtils.showShortToast("海报生成中");
                listener.onFriendShare();
                break;
            case R.id.fl_share_wx_circle:
                shareToCircle = true;
                if (!TextUtils.isEmpty(posterUrl))
                    sharePoster(posterUrl,1);
                else ToastUtils.showShortToast("海报生成中");
                listener.onCircleShare();
                break;
            case R.id.iv_close:
                listener.close();
                break;
            case R.id.tv_go_step:
                listener.onGoStep();
                break;


        }
    }

    // Off-screen page that delivers the poster image through the JS bridge
    private void setWebView() {
        webView = new BridgeWebView(activity);
        webView.setWebViewClient(new JsBridgeWebViewClient(webView));
        webView.setWebChromeClient(new ProgressWebChromeClient(null));
        // The current user agent gets "Xn-Android/" plus the app's version name appended directly,
        // with no separating space.
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(ua + "Xn-Android/" + AppUtils.getInstance().getVersionName());
        // Lets the loaded page use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
        Log.i("lyl", "网页加载地址：" + url);
        // The handlers belong to this WebView instance, so they are registered again each time
        // setWebView builds a new one.
        registerBridge();
    }


    private void registerBridge() {
        webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers the page with the stored userId, or an empty string when none is saved.
                // The data sent by the page is only logged.
                String userId = AppStorage.getStringOrDefault("userId", "");
                //接收web页面返回的data数据
                Log.i("lyl", "handler = getToken, data from web = " + data);
                //给web页面传值
                function.onCallBack(userId);
            }
        });

        webView.registerHandler("share", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Parses the page's JSON into WebShareEntity and replaces any earlier poster. No
                // reply is sent back through function.
                WebShareEntity entity = new Gson().fromJson(data, WebShareEntity.class);
                posterUrl = entity.getImageUrl();
                Log.i("lyl","分享的图片地址："+posterUrl);
            }
        });
    }


    // wxShare: 0 shares to WeChat friends, anything else to WeChat Moments
    public void sharePoster(String url, int wxShare) {
        // Cleans the input with revisionInputBase64Data before decoding. If decoding yields no
        // Bitmap, the share is skipped and a failure toast is shown instead.
        String filterUrl = ImageDataUtils.revisionInputBase64Data(url);
        Bitmap bitmap = MediaThumbnails.decodeBase64Image(filterUrl);
        if (bitmap != null) {
            // The formatted byte size is computed for logging only.
            String imageSize = FileSizeUtils.formatSize1024(MediaThumbnails.allocationSize(bitmap));
            Log.i("lyl","分享图片大小："+imageSize);
            UMImage image = new UMImage(activity, bitmap);
            // The same bitmap serves as both the shared image and its thumbnail.
            image.setThumb(new UMImage(activity, bitmap));
            new ShareAction(activity)
                    .withMedia(image)
                    .setPlatform(wxShare==0 ?SHARE_MEDIA.WEIXIN :SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareCallback).share();
        } else {
            ToastUtils.showShortToast("分享失败");
        }

    }

    /**
     * Only onResult acts. Start, error and cancel are ignored, so a failed or cancelled share does
     * not reach the listener.
     */
    public UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i("lyl","onResult");
            // Only a successful Moments share calls listener.onShare. A friend share finishes
            // silently.
            if(listener!=null&&shareToCircle) listener.onShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
};


}
