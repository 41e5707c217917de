/*
 * Handles the Qiniu completion callback for each attachment of a topic reply. On success it turns
 * the uploaded key into a PublishTopicRequestBody.Bean and adds it to the list shared by every
 * TopicFileObserver of one submit. When the list's size reaches the number of selected files, it
 * posts the comment with all the beans and hands the result to TopicSubmitObserver. On failure it
 * hides the loading dialog and shows a toast with the HTTP status code.
 */
package app.ball.presenter.course;

import android.util.Log;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.pelnetra.app.ball.entity.QiNiuRespon;
import com.pelnetra.app.ball.requestbody.PublishTopicRequestBody;

import app.util.LogUtils;
import app.util2.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadCompleteHandler implements UpCompletionHandler {
    public final TopicFileObserver observer;

    public FileUploadCompleteHandler(TopicFileObserver observer) {
        this.observer = observer;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Only successful uploads are added. One failure keeps list short of files.size(), so
        // nothing is published, and the user is told.
        if (info.isOK()) {
            Log.d("QiNiu", response.toString() + info.toString());
            PublishTopicRequestBody.Bean bean = new PublishTopicRequestBody.Bean();
            bean.setType(observer.bean.getType());
            // For type 2 files, the Qiniu response is parsed and its av info duration string is
            // attached as extraInfo under "duration". Type 2 is the type that
            // TopicPublishPresenter uploads with a "voice" token. Other types get no extraInfo.
            if (observer.bean.getType() == 2) {
                QiNiuRespon respon = new Gson().fromJson(response.toString(), QiNiuRespon.class);
                if (respon != null) {
                    Map<String, String> extraInfo = new HashMap<>();
                    extraInfo.put("duration", respon.getAvinfo().getDuration());
                    bean.setExtraInfo(extraInfo);
                }
            }
            // The bean's content is the Qiniu key, not the local path.
            bean.setContent(key);
            observer.list.add(bean);
            Log.d("QiNiu","上传附件个数:"+observer.files.size());
            // publish the topic once every selected file has been uploaded
            if (observer.list.size() == observer.files.size()) {
                // Beans are in the order the uploads completed, not the order of files.
                Object[] objects = observer.list.toArray();
                Log.d("QiNiu",objects.length+"相等");
                TopicPublishPresenter.getRepository(observer.presenter).postComment(observer.topicId, observer.toCommentId, observer.toUid, observer.content, objects, observer.type)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TopicSubmitObserver(this));
            }
            Log.d("QiNiu", "上传七牛成功");
        } else {
            LogUtils.logInfo(info.toString());
            if (response != null) {
                LogUtils.logInfo(response.toString());
            }
            Log.d("QiNiu", "上传七牛失败");
            // No bean is added on failure, so the list can no longer reach files.size() for this
            // submit.
            observer.presenter.getView().hideLoadingDialog();
            ToastUtils.showShortToast("上传失败(" + info.statusCode + ")");
        }
    }
}
