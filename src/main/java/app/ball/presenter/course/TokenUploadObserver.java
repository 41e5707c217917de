package app.ball.presenter.course;

import android.util.Log;

import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;

import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the video upload token and starts the Qiniu upload of filePath. UploadCompleteHandler
 * submits the card when the upload finishes.
 */
public class TokenUploadObserver extends QuietObserver<QiNiuTokenEntity> {
    public final String filePath;
    public final FileSubmitPresenter presenter;
    public final String id;
    public final String title;
    public final String description;
    public final int type;
    /**
     * Carries submit's causedByTutor value through to postHomework.
     */
    public final boolean flag;

    public TokenUploadObserver(FileSubmitPresenter presenter, String filePath, String id, String title, String description, int type, boolean flag) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.id = id;
        this.title = title;
        this.description = description;
        this.type = type;
        this.flag = flag;
    }

    @Override
    public void onNext(@NotNull QiNiuTokenEntity qiNiuTokenEntity) {
        // Progress goes to the view. The cancellation signal polls the presenter's flag, so
        // cancel(true) aborts an upload already in flight.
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
        // If the token request fails, no upload is started and loading is hidden.
        super.onError(t);
        presenter.getView().hideLoading();
    }
}
