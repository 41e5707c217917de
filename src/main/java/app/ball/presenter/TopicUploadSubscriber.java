/*
 * Uploads one selected file once its upload token arrives: the token's key and token go with the
 * file path to the Qiniu upload manager, and a QiNiuUploadHandler built from this subscriber takes
 * the result. The fields carry the presenter, the shared bean list and every publish argument so
 * the handler can post the comment.
 */
package app.ball.presenter;

import android.util.Log;

import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;
import com.pelnetra.app.ball.entity.SelectFileInfo;

import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicUploadSubscriber extends QuietObserver<QiNiuTokenEntity> {

    public final ConsultPresenterImpl presenter;
    public final SelectFileInfo info;
    /**
     * The same list instance goes to every subscriber of one publish; handlers add to it and
     * compare its size with selectedFiles.
     */
    public final ArrayList beanArrayList;
    public final List selectedFiles;
    public final String topicId;
    public final String toCommentId;
    public final String toUid;
    public final String content;
    public final CustomAttachments[] attachments;
    public final String type;

    public TopicUploadSubscriber(ConsultPresenterImpl presenter, SelectFileInfo selectedFile, ArrayList beanArrayList, List selectedFiles, String topicId, String toCommentId, String toUid, String content, CustomAttachments[] attachments, String type) {
        this.presenter = presenter;
        this.info = selectedFile;
        this.beanArrayList = beanArrayList;
        this.selectedFiles = selectedFiles;
        this.topicId = topicId;
        this.toCommentId = toCommentId;
        this.toUid = toUid;
        this.content = content;
        this.attachments = attachments;
        this.type = type;
    }


    @Override
    public void onNext(@NotNull QiNiuTokenEntity qiNiuTokenEntity) {

        // The options pass no extra params or MIME type, turn on CRC checking and log each
        // progress percent.
        QiniuManager.getInstance().getUploadManager().put(info.getPath(), qiNiuTokenEntity.getKey(), qiNiuTokenEntity.getToken(),
                new QiNiuUploadHandler(this), new UploadOptions(null, null, true, (key, percent) -> Log.d("QiNiu:", percent + "")
                , null));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
