/*
 * Receives the video upload token for FileSubmitPresenter.submit and uploads the file at filePath
 * to Qiniu under the token's key, with UploadCompleteHandler as the completion callback. It holds
 * the homework fields so the handler can pass them to postHomework after the upload. Upload
 * progress goes to the view's showUploadProgress. A token error hides the loading indicator.
 */
package app.ball.presenter.course;

import android.util.Log;

import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;

import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

public class TokenUploadObserver extends QuietObserver<QiNiuTokenEntity> {
    public final String filePath;
    public final FileSubmitPresenter presenter;
    public final String lessonId;
    public final String content;
    public final String courseId;
    public final int playSeconds;
    /**
     * Carries submit's homeworkToPost value through to postHomework.
     */
    public final boolean homeworkToPost;

    public TokenUploadObserver(FileSubmitPresenter presenter, String filePath, String lessonId, String content, String courseId, int playSeconds, boolean homeworkToPost) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.lessonId = lessonId;
        this.content = content;
        this.courseId = courseId;
        this.playSeconds = playSeconds;
        this.homeworkToPost = homeworkToPost;
    }

    @Override
    public void onNext(@NotNull QiNiuTokenEntity qiNiuTokenEntity) {
        // The CRC check is off here. The cancellation signal reads the presenter's cancelled flag,
        // so cancel(true) makes the Qiniu upload stop.
        QiniuManager.getInstance().getUploadManager().put(filePath, qiNiuTokenEntity.getKey(), qiNiuTokenEntity.getToken(),
                new UploadCompleteHandler(TokenUploadObserver.this),
                new UploadOptions(null, null, false,
                        (key, percent) -> {
                            //上传进度
                            Log.d("QiNiu：", percent + "");
                            presenter.getView().showUploadProgress(percent);
                        },
                        () -> FileSubmitPresenter.isCancelled(presenter)));
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        presenter.getView().hideLoading();
    }
}
