/*
 * Receives the Qiniu token for one selected image or video and starts that file's upload, with
 * ImageVideoUploadHandler as the completion callback. ImageVideoPublishPresenter creates one
 * instance per file in a submit. All instances share the same list and files references, which the
 * handler compares to decide when every upload is done. A token error hides the loading dialog.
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

public class ImageVideoFileObserver extends QuietObserver<QiNiuTokenEntity> {

    public final ImageVideoPublishPresenter presenter;
    public final SelectFileInfo bean;
    /**
     * This list is shared by every observer of one submit. Each successful upload adds one bean to
     * it.
     */
    public final ArrayList<PublishTopicRequestBody.Bean> list;
    public final List<SelectFileInfo> files;
    public final String topicId;
    public final String toCommentId;
    public final String toUid;
    public final String content;
    public final String type;

    public ImageVideoFileObserver(ImageVideoPublishPresenter presenter, SelectFileInfo bean, ArrayList<PublishTopicRequestBody.Bean> list, List<SelectFileInfo> files, String topicId, String toCommentId, String toUid, String content, String type) {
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
    public void onNext(QiNiuTokenEntity qiNiuTokenEntity) {
        // The options set no extra params and no MIME type, turn the CRC check on, only log
        // progress, and pass no cancellation signal, so these uploads cannot be cancelled.
        QiniuManager.getInstance().getUploadManager().put(bean.getPath(), qiNiuTokenEntity.getKey(), qiNiuTokenEntity.getToken(),
                new ImageVideoUploadHandler(ImageVideoFileObserver.this),
                new UploadOptions(null, null, true,
                        (key, percent) -> Log.d("QiNiu:", "" + percent), null));
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        presenter.getView().hideLoadingDialog();
    }
}
