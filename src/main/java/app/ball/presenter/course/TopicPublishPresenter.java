/*
 * Publishes a topic reply with optional attachments. With no files, it posts the comment directly.
 * With files, it requests one Qiniu token per file and leaves uploading and posting to
 * TopicFileObserver and FileUploadCompleteHandler, which post the comment once every file has
 * uploaded. loadData must run first to create the repository.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.SelectFileInfo;
import com.pelnetra.app.ball.entity.TopicResultEntity;
import com.pelnetra.app.ball.requestbody.PublishTopicRequestBody;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicPublishPresenter extends BasePresenter<TopicPublishContract.TopicView> implements TopicPublishContract.TopicPresenter {

    /**
     * Assigned in loadData. FileUploadCompleteHandler reads it through getRepository.
     */
    public CourseRepository repository;

    public TopicPublishPresenter(TopicPublishContract.TopicView view) {
        super(view);
    }

    public static CourseRepository getRepository(TopicPublishPresenter presenter) {
        return presenter.repository;
    }

    @Override
    public void loadData() {
        repository = new CourseRepository();
    }

    @Override
    public void submitTopic(String topicId, String toCommentId, String toUid, String content, List<SelectFileInfo> files, String type) {
        // hideLoadingDialog is called from the postComment result observers, or once a token request or
        // an upload fails.
        getView().showLoadingDialog();
        if (files.size() > 0) {
            // One list per submit, shared by every TopicFileObserver.
            ArrayList<PublishTopicRequestBody.Bean> list = new ArrayList<>();
            for (SelectFileInfo bean : files) {
                // Type 0 maps to an "image" token, type 1 to "video", and any other value to
                // "voice". For example, types 0, 2 and 5 request image, voice and voice.
                repository.getQiniuToken(bean.getType() == 0 ? "image" : bean.getType() == 1 ? "video" : "voice")
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new TopicFileObserver(this, bean, list, files, topicId, toCommentId, toUid, content, type));
            }
        } else {
            repository.postComment(topicId, toCommentId, toUid, content, null, type)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<TopicResultEntity>() {
                @Override
                public void onNext(@NotNull TopicResultEntity topicResultEntity) {
                    getView().onSubmitSuccess();
                    getView().hideLoadingDialog();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    getView().hideLoadingDialog();
                }
            });
        }
    }
}
