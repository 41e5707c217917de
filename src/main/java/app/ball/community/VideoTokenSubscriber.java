/*
 * Receives a video upload token and starts the Qiniu upload of the file. It keeps the cover key
 * and the post fields so that VideoUploadHandler can publish with them once the upload completes.
 */
package app.ball.community;

import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;

import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

public class VideoTokenSubscriber extends QuietObserver<QiNiuTokenEntity> {

    public final VideoUploadPresenter presenter;
    public final String filePath;
    public final String cover;
    public final String title;
    public final String[] tags;
    public final int height;
    public final int width;
    public final String content;

    /**
     * The argument order differs from uploadVideo: filePath comes before cover here.
     */
    public VideoTokenSubscriber(VideoUploadPresenter presenter, String filePath, String cover, String title, String content, String[] tags, int height, int width) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.cover = cover;
        this.title = title;
        this.content = content;
        this.tags = tags;
        this.height = height;
        this.width = width;
    }

    @Override
    public void onNext(@NotNull QiNiuTokenEntity data) {
        // The options set no extra params or MIME type, turn on the CRC check and send progress to
        // VideoProgressHandler. The cancellation signal always returns false, so the upload is
        // never cancelled from here.
        QiniuManager.getInstance().getUploadManager().put(
                filePath,
                data.getKey(),
                data.getToken(),
                new VideoUploadHandler(this),
                new UploadOptions(null,
                        null,
                        true,
                        new VideoProgressHandler(this),
                        () -> false
                )
        );
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A token failure hides the dialog; unlike the failed-upload path, no showError call is
        // made here.
        presenter.getView().hideLoadingDialog();
    }
}
