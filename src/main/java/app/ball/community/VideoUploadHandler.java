/*
 * Handles completion of the video upload. On success it reports upload success and publishes the
 * post with the cover and the returned video key; on failure it hides the dialog and shows the
 * HTTP status.
 */
package app.ball.community;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class VideoUploadHandler implements UpCompletionHandler {

    public final VideoTokenSubscriber tokenSubscriber;

    public VideoUploadHandler(VideoTokenSubscriber tokenSubscriber) {
        this.tokenSubscriber = tokenSubscriber;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        //res包含hash、key等信息，具体字段取决于上传策略的设置
        if(info.isOK()) {
            Log.d("QiNiu", res.toString() + info.toString());
            Log.d("QiNiu", "文件上传七牛完成");
            tokenSubscriber.presenter.getView().showUploadSuccess();
            // The dialog stays open across the publish request, and VideoPublishSubscriber hides
            // it. A publish failure reaches doOnError first, which calls showUploadError, and then
            // the subscriber's onError.
            VideoUploadPresenter
                    .getPostModel(tokenSubscriber.presenter)
                    .publishPost(tokenSubscriber.cover, key, tokenSubscriber.title, tokenSubscriber.content, tokenSubscriber.tags, tokenSubscriber.height, tokenSubscriber.width)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> tokenSubscriber.presenter.getView().showUploadError())
                    .subscribe(new VideoPublishSubscriber(this));
        }else{
            tokenSubscriber.presenter.getView().hideLoadingDialog();
            // The status code from ResponseInfo is added to the message; for example, 401 gives
            // the failure text followed by (401).
            tokenSubscriber.presenter.getView().showError("上传失败("+ info.statusCode+")");
            LogUtils.logInfo(info.toString());
            if(res != null){
                LogUtils.logInfo(res.toString());
            }
            Log.d("QiNiu", "上传七牛失败");
        }
    }
}
