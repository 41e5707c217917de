/*
 * Ends an image or video reply submission. On success it tells the view onSubmitSuccess and then
 * hides the loading dialog; on error it only hides the dialog. It reaches the view through
 * handler.observer.presenter. ImageVideoUploadHandler also uses it to report a failed upload as an
 * error.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.TopicResultEntity;

import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Result of the postComment call made after all image and video uploads finish.
 */
public class ImageVideoSubmitObserver extends QuietObserver<TopicResultEntity> {
    public final ImageVideoUploadHandler handler;

    public ImageVideoSubmitObserver(ImageVideoUploadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onNext(@NotNull TopicResultEntity topicResultEntity) {
        handler.observer.presenter.getView().onSubmitSuccess();
        handler.observer.presenter.getView().hideLoadingDialog();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        handler.observer.presenter.getView().hideLoadingDialog();
    }
}
