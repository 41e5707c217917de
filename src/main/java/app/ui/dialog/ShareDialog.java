/*
 * Shows a share dialog with two share targets and a close button. Each share tap builds a web
 * share from shareEntity, hands it to ShareAction for WEIXIN or WEIXIN_CIRCLE, and then notifies
 * the listener. Chained setters store style fields that onCreate applies once through initViews
 * and applyStyle. shareListener receives the outcome: onResult reports success and dismisses,
 * while start, error and cancel are ignored. Every listener call is null-checked, so the dialog
 * runs without a listener.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.UmShareEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享 Dialog 控件
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public int layoutId;
    public TextView titleView, contentView;
    public LinearLayout  friendLayout;
    public FrameLayout wxCircleLayout;
    public ImageView closeView, firstShareView;
    public final Activity activity;
    /**
     * Supplies the link, title, image URL and description for shareWeb. It is read at tap time, so
     * replacing it after creation changes what the next tap shares.
     */
    public UmShareEntity shareEntity;

    public String title, content;

    /**
     * Both start false, so the content and the first-share image stay hidden unless turned on,
     * while the title is shown by default.
     */
    public boolean contentVisible, firstShareVisible;

    public boolean titleVisible = true;


    /**
     * Parsed by Color.parseColor in applyStyle when the dialog is created, so each must be a
     * colour string it accepts.
     */
    public String titleColor = "#FFFFFF", contentColor = "#2E3137";

    public float titleSize = 22f, contentSize = 18f;

    public ShareListener listener;

    /**
     * Like the other setters, this is read once in onCreate.
     */
    public ShareDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }

    public ShareDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }


    public interface ShareListener {

        /**
         * 点击分享给微信好友。
         */
        void onFriendShare();

        /**
         * 分享成功。
         */
        void onShareSuccess();

        /**
         * 点击分享到朋友圈。
         */
        void onCircleShare();

        /**
         * 点击关闭按钮。
         */
        void close();
    }

    public ShareDialog(int layoutId, Activity activity, String title, String content, UmShareEntity shareEntity) {
        super(activity, R.style.CustomDialog);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.activity = activity;
        this.shareEntity = shareEntity;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The friend item shares with circle 0 (WEIXIN) and then calls onFriendShare.
            // The listener fires as soon as the share is launched, before any result, and also
            // when shareEntity is null and nothing is shared.
            case R.id.ll_share_friend:
                if (shareEntity != null) {
                    shareWeb(shareEntity.getLink(), shareEntity.getTitle(), shareEntity.getImgUrl(), shareEntity.getDescribe(), 0);
                }
                if (listener != null) {
                    listener.onFriendShare();
                }
                break;
            // Works like the friend item but passes circle 1, which shareWeb maps to
            // WEIXIN_CIRCLE, and then calls onCircleShare.
            case R.id.fl_share_wx_circle:
                if (shareEntity != null) {
                    shareWeb(shareEntity.getLink(), shareEntity.getTitle(), shareEntity.getImgUrl(), shareEntity.getDescribe(), 1);
                }
                if (listener != null) {
                    listener.onCircleShare();
                }
                break;
            case R.id.iv_close:
                if (listener != null) {
                    listener.close();
                }
                // Close dismisses at once. The share items leave the dialog open until
                // shareListener reports a result.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        initViews();
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(com.veldatra.library.R.id.tv_content);
        friendLayout = findViewById(R.id.ll_share_friend);
        wxCircleLayout = findViewById(R.id.fl_share_wx_circle);
        closeView = findViewById(R.id.iv_close);
        firstShareView = findViewById(R.id.iv_first_share);
        friendLayout.setOnClickListener(this);
        wxCircleLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // A non-empty title is also made bold. An empty or null title keeps the layout's text and
        // typeface.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        // 初始化各个view的样式
        applyStyle();
    }

    /**
     * 设置各个view的样式
     */
    private void applyStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setTextColor(Color.parseColor(titleColor));
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        contentView.setTextColor(Color.parseColor(contentColor));
        contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        // firstShareView must exist in the layout, because it is styled without a null check.
        firstShareView.setVisibility(firstShareVisible ? View.VISIBLE : View.GONE);
    }

    public ShareDialog setFirstShareVisible(boolean firstShareVisible) {
        this.firstShareVisible = firstShareVisible;
        return this;
    }

    public ShareDialog setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public ShareDialog setContentColor(String contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public ShareDialog setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
        return this;
    }

    public ShareDialog setContentSize(float contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    /**
     * 设置标题内容。
     *
     * @param text 标题内容。
     */
    public void setTitleText(String text) {
        this.title = text;
        // titleView is found only in onCreate, so this works only after the dialog has been shown.
        // An empty or null text is written as is.
        this.titleView.setText(text);
    }

    /**
     * 设置提醒内容。
     *
     * @param text 提醒内容。
     */
    public void setContent(String text) {
        this.content = text;
        // Same as setTitleText: it needs contentView from onCreate.
        this.contentView.setText(text);
    }

    /**
     * circle picks the platform: 0 gives WEIXIN and any other value gives WEIXIN_CIRCLE. Title,
     * thumbnail and description are each added only when non-empty, so a bare entity shares just
     * the link. The outcome arrives in shareListener.
     */
    private void shareWeb(String link, String title, String imgUrl, String describe, int circle) {
        UMWeb web = new UMWeb(link);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, imgUrl));
        }
        if (!TextUtils.isEmpty(describe)) {
            web.setDescription(describe);//描述
        }


        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(circle == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).share();
    }

    /**
     * Gets the outcome of each share started by shareWeb; only onResult acts on it.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Without a listener, a successful share neither reports anything nor closes the
            // dialog.
            if (listener != null) {
                listener.onShareSuccess();
                dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

}
