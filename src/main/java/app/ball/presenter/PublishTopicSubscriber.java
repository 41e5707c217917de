/*
 * Receives the result of the comment post made after all attachments upload, and closes the
 * loading dialog that publishTopic opened.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.TopicResultEntity;

import app.mvp.observer.QuietObserver;

import org.jetbrains.annotations.NotNull;

public class PublishTopicSubscriber extends QuietObserver<TopicResultEntity> {

    public final QiNiuUploadHandler handler;

    public PublishTopicSubscriber(QiNiuUploadHandler qiNiuUploadHandler) {
        this.handler =qiNiuUploadHandler;
    }

    @Override
    public void onNext(@NotNull TopicResultEntity topicResultEntity) {
        // The presenter is reached through the handler and its TopicUploadSubscriber; the view is
        // told of the post before the dialog is hidden.
        handler.subscriber.presenter.getView().showTopicPublished();
        handler.subscriber.presenter.getView().hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        handler.subscriber.presenter.getView().hideLoadingDialog();
    }
}
