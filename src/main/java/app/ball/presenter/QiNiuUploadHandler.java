/*
 * Handles the end of one attachment upload: a success records the stored key and file type in the
 * list shared by all uploads of one publish, and the upload that fills the list posts the comment
 * with every bean through the presenter's topic repository. A failure only logs the response.
 */
package app.ball.presenter;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.pelnetra.app.ball.requestbody.PublishTopicRequestBody;

import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class QiNiuUploadHandler implements UpCompletionHandler {

    public final TopicUploadSubscriber subscriber;

    public QiNiuUploadHandler(TopicUploadSubscriber topicUploadSubscriber) {
        this.subscriber = topicUploadSubscriber;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            Log.i("QiNiu", response.toString() + info.toString());
            PublishTopicRequestBody.Bean bean = new PublishTopicRequestBody.Bean();
            bean.setType(subscriber.info.getType());
            // The upload key, not the local path, becomes the bean's content.
            bean.setContent(key);
            subscriber.beanArrayList.add(bean);
            Log.i("QiNiu", subscriber.selectedFiles.size() + "选择的file");
            // The post runs only on the completion that brings the count to the file count; e.g.
            // with two files the first success makes the size 1 and waits, the second makes it 2
            // and posts.
            if (subscriber.beanArrayList.size() == subscriber.selectedFiles.size()) {

                Object[] objects = subscriber.beanArrayList.toArray();

                Log.i("QiNiu", objects.length + "相等");

                ConsultPresenterImpl.getTopicRepository(subscriber.presenter).postComment(subscriber.topicId, subscriber.toCommentId,
                        subscriber.toUid, subscriber.content, objects, subscriber.attachments, subscriber.type).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PublishTopicSubscriber(this));

            }
            Log.d("QiNiu", "--------------------------------\n上传成功");

        } else {
            LogUtils.logInfo(info.toString());
            // response can be null on failure, so it is logged only when present.
            if (response != null) {
                LogUtils.logInfo(response.toString());
            }
            Log.d("QiNiu", "--------------------------------\n上传失败");

        }
    }
}
