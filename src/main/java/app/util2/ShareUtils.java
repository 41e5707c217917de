/*
 * Sends web pages and images to WeChat through the UMeng share SDK. Each method builds a UMWeb or
 * UMImage, picks the platform from type (0 for a WeChat chat, any other value for WeChat Moments)
 * and calls share(). Most methods report to the shared shareListener, whose callbacks are empty.
 * shareBitmapWithCallback passes its own listener, which forwards only success to a
 * ShareCompleteCallback. The image methods show a toast instead of sharing when there is no
 * bitmap.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    /**
     * Shared by shareWeb, shareBase64Image and shareBitmap. Every callback is empty, so results of
     * those shares never reach callers.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrription 分享开始的回调
         * @param share_media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @descrription 分享成功的回调
         * @param share_media 平台名称
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        /**
         * @descrription 分享失败的回调
         * @param share_media 平台名称
         * @param throwable   错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        /**
         * @descrription 分享取消的回调
         * @param share_media 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * 分享网页给微信或朋友圈
     */
    public static void shareWeb(Activity activity, String url, String title, String coverUrl, String desc, int type) {
        // Title, thumbnail and description are each set only when non-empty, so null or "" leaves
        // that field unset.
        UMWeb umWeb = new UMWeb(url);
        if (!TextUtils.isEmpty(title)) {
            umWeb.setTitle(title);
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            umWeb.setThumb(new UMImage(activity, coverUrl));
        }
        if (!TextUtils.isEmpty(desc)) {
            umWeb.setDescription(desc);
        }

        new ShareAction(activity)
                .withMedia(umWeb)
                .setPlatform(type == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享海报给微信或朋友圈
     */
    public static void shareBase64Image(Activity activity, String base64Img, int type) {
        // Only the JPEG data-URI prefix is stripped. For example, "data:image/jpeg;base64,abc"
        // becomes "abc", while a string with any other prefix reaches the decoder unchanged.
        String image = base64Img.replace("data:image/jpeg;base64,", "");
        Log.i("ShareUmUtils", "base64：" + image);
        Bitmap bitmap = MediaThumbnails.decodeBase64Image(image);
        // A null result from decoding shows the "分享失败" (share failed) toast and nothing is shared.
        if (null != bitmap) {
            UMImage umImage = new UMImage(activity, bitmap);
            // The same bitmap serves as both the image and its thumbnail.
            umImage.setThumb(new UMImage(activity, bitmap));
            new ShareAction(activity)
                    .withMedia(umImage)
                    .setPlatform(type == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        } else {
            ToastUtils.showShortToast("分享失败");
        }
    }

    /**
     * 分享海报给微信或朋友圈
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap, int type) {
        if (null != bitmap) {
            UMImage umImage = new UMImage(activity, bitmap);
            umImage.setThumb(new UMImage(activity, bitmap));
            new ShareAction(activity)
                    .withMedia(umImage)
                    .setPlatform(type == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        } else {
            // A null bitmap here is treated as a poster not yet ready, and the toast says it is
            // still being generated.
            ToastUtils.showShortToast("海报生成中");
        }
    }

    public ShareCompleteCallback callback;

    /**
     * 分享海报给微信或朋友圈
     */
    public static void shareBitmapWithCallback(Activity activity, Bitmap bitmap, int type, ShareCompleteCallback call) {
        if (null != bitmap) {
            UMImage umImage = new UMImage(activity, bitmap);
            umImage.setThumb(new UMImage(activity, bitmap));
            // Uses its own listener instead of shareListener so that success can reach call.
            new ShareAction(activity)
                    .withMedia(umImage)
                    .setPlatform(type == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Only a successful result notifies call; errors and cancellations are
                            // silent.
                            if (call != null) {
                                call.onShareComplete();
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    })
                    .share();
        } else {
            ToastUtils.showShortToast("分享失败");
        }
    }


    /**
     * Notified after a bitmap share reports success through shareBitmapWithCallback.
     */
    public interface ShareCompleteCallback {
        void onShareComplete();
    }
}
