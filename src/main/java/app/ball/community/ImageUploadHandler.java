/*
 * Handles the completion of one image upload and drives the loop over all images. On success it
 * stores the returned key at the current index and advances the index. It then either asks the
 * presenter for another token or, after the last image, publishes the post with all keys.
 */
package app.ball.community;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class ImageUploadHandler implements UpCompletionHandler {

    public final ImageTokenCallback tokenCallback;

    public ImageUploadHandler(ImageTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        //res包含hash、key等信息，具体字段取决于上传策略的设置
        if(info.isOK()) {
            Log.d("QiNiu", res.toString() + info.toString());
            // The key goes into the slot of the image just uploaded, so the published array keeps
            // the order of the input list.
            ImageUploadPresenter.getUploadedUrls(tokenCallback.presenter)[ImageUploadPresenter.getUploadIndex(tokenCallback.presenter)] = key;
            ImageUploadPresenter.incrementUploadIndex(tokenCallback.presenter);
            Log.d("QiNiu","已经上传图片个数:"+ ImageUploadPresenter.getUploadIndex(tokenCallback.presenter));
            // Example with three images: after the first success the index is 1, and since 1 < 3
            // uploadImages runs again with reset false and shows the dialog again. After the third
            // success the index is 3, so no new token is requested and the equality check below
            // publishes.
            if (ImageUploadPresenter.getUploadIndex(tokenCallback.presenter) < ImageUploadPresenter.getUploadedUrls(tokenCallback.presenter).length) {
                tokenCallback.presenter.uploadImages(tokenCallback.images, tokenCallback.title, tokenCallback.content, tokenCallback.tags, tokenCallback.height, tokenCallback.width, false);
            }
            if (ImageUploadPresenter.getUploadIndex(tokenCallback.presenter) == tokenCallback.images.size()) {
                Log.d("QiNiu", "上传七牛成功");
                ImageUploadPresenter
                        .getPostModel(tokenCallback.presenter)
                        .publishPostByImages(ImageUploadPresenter.getUploadedUrls(tokenCallback.presenter), tokenCallback.title, tokenCallback.content, tokenCallback.tags, tokenCallback.height, tokenCallback.width)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ImagePublishSubscriber(this));
            }
        }else{
            // A failed upload ends the chain. No further image is requested, and the view hides
            // the indicator and hears of the failure.
            tokenCallback.presenter.getView().hideLoadingDialog();
            tokenCallback.presenter.getView().showError();
            LogUtils.logInfo(info.toString());
            if(res != null){
                LogUtils.logInfo(res.toString());
            }
            Log.d("QiNiu", "上传七牛失败");
        }
    }
}
