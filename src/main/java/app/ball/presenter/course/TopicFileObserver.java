/*
 * Receives the Qiniu token for one attachment of a topic reply and uploads that file, with
 * FileUploadCompleteHandler as the completion callback. TopicPublishPresenter creates one instance
 * per selected file, and all of them share the same list and files. The handler uses these,
 * together with the reply fields, to post the comment after the last upload. A token error hides
 * the loading dialog, and because this file then adds no bean, the comment is not posted.
 */
package app.ball.presenter.course;

import android.util.Log;

import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;
import com.pelnetra.app.ball.entity.SelectFileInfo;
import com.pelnetra.app.ball.requestbody.PublishTopicRequestBody;

import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicFileObserver extends QuietObserver<QiNiuTokenEntity> {

    public final TopicPublishPresenter presenter;
    public final SelectFileInfo bean;
    /**
     * Shared per submit. Its size, compared with files.size(), decides when to post.
     */
    public final ArrayList<PublishTopicRequestBody.Bean> list;
    public final List<SelectFileInfo> files;
    public final String topicId;
    public final String toCommentId;
    public final String toUid;
    public final String content;
    public final String type;

    public TopicFileObserver(TopicPublishPresenter presenter, SelectFileInfo bean, ArrayList<PublishTopicRequestBody.Bean> list, List<SelectFileInfo> files, String topicId, String toCommentId, String toUid, String content, String type) {
        this.presenter = presenter;
        this.bean = bean;
        this.list = list;
        this.files = files;
        this.topicId = topicId;
        this.toCommentId = toCommentId;
        this.toUid = toUid;
        this.content = content;
        this.type = type;
    }

    @Override
    public void onNext(@NotNull QiNiuTokenEntity qiNiuTokenEntity) {
        // The options turn the CRC check on, only log progress, and pass no cancellation signal.
        QiniuManager.getInstance().getUploadManager().put(bean.getPath(), qiNiuTokenEntity.getKey(), qiNiuTokenEntity.getToken(),
                new FileUploadCompleteHandler(TopicFileObserver.this),
                new UploadOptions(null, null, true,
                        (key, percent) -> Log.d("QiNiu:", "上传进度：" + percent), null));
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        presenter.getView().hideLoadingDialog();
    }
}
