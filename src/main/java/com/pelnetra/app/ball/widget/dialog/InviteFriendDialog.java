/*
 * Full-screen invite dialog that first shows a red-packet view and then an invite view with poster
 * sharing to WeChat friends or Moments. onCreate binds the layout, and fillViews fills the title,
 * packet title and content, picks which of the packet and invite views is visible, and creates a
 * BridgeWebView. loadPage loads a page into that web view and registers JS handlers: the page can
 * request the stored user id and push a base64 poster, which the share buttons decode and send
 * through a UMeng ShareAction. Clicks are reported to InviteListener, and a frame animation on the
 * open button can swap the packet view for the invite view.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.WebShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.util.SpanUtils;
import app.util.AppStorage;
import app.constants.WebUrls;
import app.util2.FrameAnimation;
import app.util2.AppUtils;
import app.util2.MediaThumbnails;
import app.util2.ToastUtils;
import app.core.lib.common.util.ViewUtils;
import app.web.JsBridgeWebViewClient;
import app.web.ProgressWebChromeClient;

public class InviteFriendDialog extends Dialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_packet_title)
    public TextView tvPacketTitle;

    @BindView(R.id.ll_packet)
    public LinearLayout llPacket;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;



    @BindView(R.id.iv_open)
    public ImageView ivOpen;
    @BindView(R.id.fl_invite)
    public FrameLayout flInvite;

    public FrameAnimation openAnimator;
    public String title;
    public String content;
    public String packetTitle;
    /**
     * When true, a non-empty title is shown as an amount with a currency-sign prefix; when false,
     * it is set as plain text.
     */
    public boolean formatTitle = true;
    /**
     * Chooses the starting view: true shows the packet and hides the invite area, false does the
     * reverse. Both use INVISIBLE, so each keeps its layout space.
     */
    public boolean packetVisible = true;
    public Activity activity;
    public InviteListener callback;

    /**
     * Set by the page's share handler; while it is empty, the share buttons show a toast instead
     * of sharing.
     */
    public String shareImageUrl;

    /**
     * Frames for the open animation; all seven entries are the same drawable.
     */
    public int[] frameResIds = {
            R.mipmap.xn_logo, R.mipmap.xn_logo,
            R.mipmap.xn_logo, R.mipmap.xn_logo,
            R.mipmap.xn_logo, R.mipmap.xn_logo,
            R.mipmap.xn_logo
    };

    public String baseUrl = WebUrls.POSTER_INVITES_URL;

    /**
     * callback must be non-null, because onClick calls it without checks.
     */
    public InviteFriendDialog(@NonNull Activity activity,
                              String title,
                              String content,
                              String packetTitle,
                              InviteListener callback) {
        super(activity, R.style.ShareDialog);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.packetTitle = packetTitle;
        this.callback = callback;
    }

    private void fillViews() {

        if (!TextUtils.isEmpty(title)) {
            if (formatTitle) {
                // The currency sign and the title are appended with 16 and 40 passed as dip sizes.
                SpanUtils.appendToShared("¥")
                        .setAbsoluteSizeDip(activity,16)
                        .append(title)
                        .setAbsoluteSizeDip(activity,40)
                        .into(tvTitle);
            } else {
                tvTitle.setText(title);
            }
        }

        if (!TextUtils.isEmpty(packetTitle)) {
            tvPacketTitle.setText(packetTitle);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        llPacket.setVisibility(packetVisible ? View.VISIBLE : View.INVISIBLE);
        flInvite.setVisibility(packetVisible ? View.INVISIBLE : View.VISIBLE);

        // The web view exists only after this runs, so loadPage must not be called before
        // onCreate.
        initWebView();
    }


    public BridgeWebView webView;

    private void registerJsHandlers(){
        webView.registerHandler("getToken", (data, function) -> {
            // Answers the page's getToken request with the stored userId value, or an empty string
            // when none is stored.
            String token = AppStorage.getStringOrDefault("userId", "");
            function.onCallBack(token);
        });

        webView.registerHandler("share", (data, function) -> {
            // Expects JSON matching WebShareEntity; shareImage later treats the imageUrl it
            // carries as base64 JPEG data, possibly with a data URL prefix.
            WebShareEntity entity = new Gson().fromJson(data, WebShareEntity.class);
            shareImageUrl = entity.getImageUrl();
        });
    }

    private void initWebView() {
        webView = new BridgeWebView(activity);
        webView.setWebViewClient(new JsBridgeWebViewClient(webView));
        webView.setWebChromeClient(new ProgressWebChromeClient(null));
        String userAgentString = webView.getSettings().getUserAgentString();
        // Appends "Xn-Android/" and the app version name to the default user agent.
        webView.getSettings().setUserAgentString(userAgentString + "Xn-Android/" + AppUtils.getInstance().getVersionName());
        webView.getSettings().setDomStorageEnabled(true);
    }


    @OnClick({R.id.invite_close,
            R.id.iv_open,
            R.id.iv_close,
            R.id.rb_wx,
            R.id.rb_wx_circle,
            R.id.tv_share_friend,
            R.id.tv_go_step
    })
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.invite_close:
                callback.close();
                dismiss();
                break;
            case R.id.iv_open:
                // Switches from the packet view to the invite view immediately, without the frame
                // animation.
                llPacket.setVisibility(View.INVISIBLE);
                ViewUtils.show(flInvite);
                callback.onOpenPacket();
                break;

            case R.id.iv_close:
                // Closes only the share panel, not the dialog.
                ViewUtils.hide(llShare);
                break;
            case R.id.rb_wx:
                // Platform 0 shares to WeChat friends; the listener is notified even when no
                // poster was available yet.
                if (!(TextUtils.isEmpty(shareImageUrl))){
                    shareImage(shareImageUrl, 0);
                }else{
                    ToastUtils.showShortToast("海报生成中");
                }
                callback.onShareFriend();
                break;
            case R.id.rb_wx_circle:
                if (!(TextUtils.isEmpty(shareImageUrl))){
                    shareImage(shareImageUrl, 1);
                }else{
                    ToastUtils.showShortToast("海报生成中");
                }
                callback.onShareCircle();
                break;


            case R.id.tv_share_friend:
                // Shows the share panel only when it is currently INVISIBLE; any other state is
                // left as is.
                if (llShare.getVisibility() == View.INVISIBLE) {
                    ViewUtils.show(llShare);
                }
                break;

            case R.id.tv_go_step:
                callback.onGoStep();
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
        // Zero decor padding plus MATCH_PARENT width and height make the dialog fill the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_invite_friend);

        // Binding must follow setContentView and come before fillViews, which reads the bound
        // views.
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        fillViews();

    }



    public void shareImage(String data,int platform) {

        // Only the exact JPEG data URL prefix is removed; any other prefix is passed to the
        // decoder unchanged.
        String imageDataString = data.replace("data:image/jpeg;base64,", "");
        Bitmap bitmap = MediaThumbnails.decodeBase64Image(imageDataString);
        // A null bitmap from the decoder ends in a failure toast instead of a share.
        if (bitmap != null) {
            UMImage image = new UMImage(activity, bitmap);
            image.setThumb(new UMImage(activity, bitmap));
            new ShareAction(activity)
                    .withMedia(image)
                    .setPlatform(platform == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareCallback)
                    .share();
        } else {
            ToastUtils.showShortToast("分享失败");
        }
    }

    /**
     * Only a successful result dismisses the dialog; start, error and cancel leave it open.
     */
    public UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


    public InviteFriendDialog setPacketVisible(boolean packetVisible) {
        this.packetVisible = packetVisible;
        return this;
    }

    /**
     * Does nothing when no animation exists; because it pauses and drops the reference,
     * startOpenAnimation must run again before another animation.
     */
    public void stopOpenAnimation() {
        if (openAnimator != null) {
            openAnimator.pause();
            openAnimator = null;
        }
    }

    public InviteFriendDialog setFormatTitle(boolean formatTitle) {
        this.formatTitle = formatTitle;
        return this;
    }

    /**
     * Handlers are registered right after the load starts, and both write to this dialog's state.
     */
    public void loadPage(String url){
        webView.loadUrl(url);
        registerJsHandlers();
    }

    public void startOpenAnimation() {
        // Builds the animation over frameResIds, passing 125 and true as FrameAnimation's
        // remaining arguments. At the end of a cycle, the packet view is hidden, the invite view
        // fades in and the animation is stopped, so the switch happens once.
        openAnimator = new FrameAnimation(ivOpen, frameResIds, 125, true);
        openAnimator.setListener(new FrameAnimation.AnimationListener() {

            @Override
            public void onCycleStart() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onCycleEnd() {
                llPacket.setVisibility(View.INVISIBLE);
                ViewUtils.fadeIn(flInvite);
                stopOpenAnimation();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public interface InviteListener {

        void close();

        void onOpenPacket();

        void onShareCircle();

        void onShareFriend();

        void onGoStep();

    }

}
