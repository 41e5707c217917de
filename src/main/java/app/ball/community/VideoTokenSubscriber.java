package app.ball.community;

import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;

import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the video token and starts the upload, reporting progress to the view.
 */
public class VideoTokenSubscriber extends QuietObserver<QiNiuTokenEntity> {

    public final VideoUploadPresenter presenter;
    public final String filePath;
    public final String title;
    public final String content;
    public final String[] tags;
    public final int type;
    public final int category;
    public final String cover;

    /**
     * The argument order differs from uploadVideo: filePath comes before title here, and cover
     * before tags.
     */
    public VideoTokenSubscriber(VideoUploadPresenter presenter, String filePath, String title, String content, String cover, String[] tags, int type, int category) {
        this.presenter = presenter;
        this.filePath = filePath;
        this.title = title;
        this.content = content;
        this.cover = cover;
        this.tags = tags;
        this.type = type;
        this.category = category;
    }

    @Override
    public void onNext(@NotNull QiNiuTokenEntity data) {
        // The cancellation check always returns false, so nothing here cancels the upload once it
        // starts.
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
    }
}
