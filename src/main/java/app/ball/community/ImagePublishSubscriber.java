/*
 * Last stage of the image post chain. It receives the publish result, updates the view and rewinds
 * the presenter's upload index to 0.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;

import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

public class ImagePublishSubscriber extends QuietObserver<PostBean> {

    public final ImageUploadHandler uploadHandler;

    public ImagePublishSubscriber(ImageUploadHandler uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onNext(@NotNull PostBean data) {
        uploadHandler.tokenCallback.presenter.getView().showPost(data);
        uploadHandler.tokenCallback.presenter.getView().hideLoadingDialog();
        ImageUploadPresenter.setUploadIndex(uploadHandler.tokenCallback.presenter, 0);
    }

    @Override
    public void onError(Throwable e) {
        // After the base observer's handling, the dialog is hidden and the index is rewound before
        // the view is told of the error.
        super.onError(e);
        uploadHandler.tokenCallback.presenter.getView().hideLoadingDialog();
        ImageUploadPresenter.setUploadIndex(uploadHandler.tokenCallback.presenter, 0);
        uploadHandler.tokenCallback.presenter.getView().showError();
    }
}
