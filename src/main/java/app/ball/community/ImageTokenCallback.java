/*
 * Receives an image upload token and uses it to upload the image at the presenter's current index.
 * It carries the post data so that ImageUploadHandler can request the next token, or publish once
 * every image is stored.
 */
package app.ball.community;

import android.util.Log;

import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;

import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageTokenCallback extends QuietObserver<QiNiuTokenEntity> {

    public final ImageUploadPresenter presenter;
    /**
     * Raw list of local file paths; each element is cast to String when it is uploaded.
     */
    public final List images;
    public final String title;
    public final String content;
    public final String[] tags;
    public final int height;
    public final int width;

    public ImageTokenCallback(ImageUploadPresenter presenter, List images, String title, String content, String[] tags, int height, int width) {
        this.presenter = presenter;
        this.images = images;
        this.title = title;
        this.content = content;
        this.tags = tags;
        this.height = height;
        this.width = width;
    }

    @Override
    public void onNext(@NotNull QiNiuTokenEntity data) {
        // The options set no extra params or MIME type, turn on the CRC check, only log progress
        // percentages and give no cancellation signal.
        QiniuManager.getInstance().getUploadManager().put(
                (String) images.get(ImageUploadPresenter.getUploadIndex(presenter)),
                data.getKey(),
                data.getToken(),
                new ImageUploadHandler(this),
                new UploadOptions(null,
                        null,
                        true,
                        (key,percent)->Log.d("QiNiu:", "上传进度：" + percent),
                        null
                )
        );
    }

    @Override
    public void onError(Throwable e) {
        // On a token failure the dialog is hidden and an error is reported; no upload starts and
        // the index stays as it was.
        super.onError(e);
        presenter.getView().hideLoadingDialog();
        presenter.getView().showError();
    }
}
