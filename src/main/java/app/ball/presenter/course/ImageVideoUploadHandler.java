/*
 * Qiniu completion callback for one image or video upload. A successful upload adds a bean with
 * the file's type and the returned key to the shared list. Once the list holds as many beans as
 * there are selected files, it posts the comment with all of them. A failed upload is turned into
 * an error Observable, delivered to ImageVideoSubmitObserver on the main thread, which hides the
 * loading dialog.
 */
package app.ball.presenter.course;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.pelnetra.app.ball.requestbody.PublishTopicRequestBody;

import app.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class ImageVideoUploadHandler implements UpCompletionHandler {
    public final ImageVideoFileObserver observer;

    public ImageVideoUploadHandler(ImageVideoFileObserver observer) {
        this.observer = observer;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            Log.d("QiNiu", response.toString() + info.toString());
            PublishTopicRequestBody.Bean bean = new PublishTopicRequestBody.Bean();
            // Only type and key are set; no file type gets extraInfo here.
            bean.setType(observer.bean.getType());
            bean.setContent(key);
            // For example, with three files the first two successes bring the list to sizes 1 and
            // 2, and only the third triggers postComment.
            observer.list.add(bean);
            Log.e("QiNiu", observer.files.size() + "选择的file");
            // publish the topic once every selected file has been uploaded
            if (observer.list.size() == observer.files.size()) {
                Object[] objects = observer.list.toArray();
                Log.e("QiNiu", objects.length + "相等");
                ImageVideoPublishPresenter.getRepository(observer.presenter).postComment(observer.topicId, observer.toCommentId, observer.toUid, observer.content, objects, observer.type)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ImageVideoSubmitObserver(this));
            }
            Log.d("QiNiu", "--------------------------------\n上传成功");
        } else {
            // On failure nothing is added and publishing does not happen; the failure goes to the submit observer.
            LogUtils.logInfo(info.toString());
            ((Observable) Observable.error(new Exception(info.toString())))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageVideoSubmitObserver(this));
            // The response body may be null on failure, hence the check before logging it.
            if (response != null) {
                LogUtils.logInfo(response.toString());
            }
            Log.d("QiNiu", "--------------------------------\n上传失败");
        }
    }
}
