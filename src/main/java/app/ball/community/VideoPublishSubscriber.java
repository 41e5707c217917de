/*
 * Ends the video post chain. On success it shows the published post and hides the loading dialog;
 * on failure it hides the dialog after the base observer's handling.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;

import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

public class VideoPublishSubscriber extends QuietObserver<PostBean> {

    public final VideoUploadHandler uploadHandler;

    public VideoPublishSubscriber(VideoUploadHandler uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onNext(@NotNull PostBean data) {
        uploadHandler.tokenSubscriber.presenter.getView().showPost(data);
        uploadHandler.tokenSubscriber.presenter.getView().hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        // By the time this runs, the doOnError in VideoUploadHandler has already called
        // showUploadError.
        super.onError(e);
        uploadHandler.tokenSubscriber.presenter.getView().hideLoadingDialog();
    }
}
