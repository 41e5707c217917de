/*
 * Ends a topic reply submission started by FileUploadCompleteHandler, reaching the view through
 * handler.observer.presenter. Success tells the view onSubmitSuccess and then hides the loading
 * dialog. An error only hides the dialog, after the base QuietObserver handling.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.TopicResultEntity;

import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Result of the postComment call made after the last attachment upload.
 */
public class TopicSubmitObserver extends QuietObserver<TopicResultEntity> {
    public final FileUploadCompleteHandler handler;

    public TopicSubmitObserver(FileUploadCompleteHandler handler) {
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
