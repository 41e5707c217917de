/*
 * Shares text, a mini program card, an image or a web page to WeChat chat or Moments through the
 * Umeng share SDK, and reports the outcome to an optional ShareCallback. getInstance returns one
 * shared instance built by a holder class. setCallback stores the callback on that shared
 * instance, so it should be set before share and it stays until it is replaced. The listener
 * passes the SDK's result, error and cancel events to whichever callback is current when they
 * arrive, and ignores start events.
 */
package app.util2;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import app.config.BuildConfig;

public class ShareHelper {
    /**
     * Each event checks callback for null because setCallback is optional.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            if (callback != null) {
                callback.onFailure();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onCancel();
            }
        }
    };

    public interface ShareCallback {
        void onSuccess();

        void onFailure();

        void onCancel();
    }

    private ShareCallback callback;

    /**
     * Returns this so a call can chain, as in getInstance().setCallback(cb).share(...).
     */
    public ShareHelper setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public static ShareHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    ShareHelper() {
    }

    //target:0分享微信 1分享微信圈
    //type:0分享文字 1分享小程序 2分享图片 5分享网页
    public void share(Activity activity, String shareImgUrl, String shareTitle, String shareContent, String shareUrl, int type, int target) {
        if (type == 0) {
            ShareAction shareAction = new ShareAction(activity).withText(shareContent);
            shareAction.setPlatform(target == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (type == 1) {
            // shareUrl goes both to the UMMin constructor and to setPath below. The thumbnail,
            // title and description are set only when their strings are non-empty.
            UMMin umMin = new UMMin(shareUrl);
            if (!TextUtils.isEmpty(shareImgUrl)) {
                umMin.setThumb(new UMImage(activity, shareImgUrl));
            }
            if (!TextUtils.isEmpty(shareTitle))
                umMin.setTitle(shareTitle);
            if (!TextUtils.isEmpty(shareContent))
                umMin.setDescription(shareContent);
            if (BuildConfig.TEST_SERVER) {
                Config.setMiniPreView();
            }
            umMin.setPath(shareUrl);
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");

            ShareAction shareAction = new ShareAction(activity).withMedia(umMin).setPlatform(target == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setCallback(shareListener).share();

        } else if (type == 2) {
            // The same image URL is both the shared image and its thumbnail, and it is not checked
            // for emptiness as it is in the other branches.
            UMImage image = new UMImage(activity, shareImgUrl);
            image.setThumb(new UMImage(activity, shareImgUrl));
            ShareAction shareAction = new ShareAction(activity).withMedia(image).setPlatform(target == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setCallback(shareListener).share();
        } else if (type == 5) {
            UMWeb umWeb = new UMWeb(shareUrl);
            if (!TextUtils.isEmpty(shareTitle))
                umWeb.setTitle(shareTitle);//标题
            if (!TextUtils.isEmpty(shareImgUrl))
                umWeb.setThumb(new UMImage(activity, shareImgUrl));  //缩略图
            if (!TextUtils.isEmpty(shareContent))
                umWeb.setDescription(shareContent);//描述
            ShareAction shareAction = new ShareAction(activity).withMedia(umWeb)
                    .setPlatform(target == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.setCallback(shareListener).share();
        }
    }

    /**
     * The holder class is initialized only when getInstance first reads it, so class
     * initialization creates exactly one instance without explicit locking.
     */
    private static final class SingletonHolder {
        public static final ShareHelper INSTANCE = new ShareHelper();

        public static ShareHelper getInstance() {
            return INSTANCE;
        }
    }
}
