package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.SubmitResultEntity;

import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Handles the postHomework result that follows a successful video upload. It reaches the view
 * through handler.observer.presenter.
 */
public class SubmitResultObserver extends QuietObserver<SubmitResultEntity> {
    public final UploadCompleteHandler handler;

    public SubmitResultObserver(UploadCompleteHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onNext(@NotNull SubmitResultEntity submitResultEntity) {
        handler.observer.presenter.getView().showSubmitResult(submitResultEntity);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        // Balances the showLoading called just before postHomework.
        handler.observer.presenter.getView().hideLoading();
    }
}
