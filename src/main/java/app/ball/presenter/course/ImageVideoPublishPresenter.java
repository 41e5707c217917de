/*
 * Publishes a topic reply with optional images and videos. With no files, it posts the comment
 * directly. With files, it requests one Qiniu token per file and leaves uploading to
 * ImageVideoFileObserver and ImageVideoUploadHandler, which post the comment once every file is
 * uploaded. loadData must run first, since it creates the repository.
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

public class ImageVideoPublishPresenter extends BasePresenter<ImageVideoPublishContract.ImageVideoView> implements ImageVideoPublishContract.ImageVideoPresenter {

    /**
     * Assigned in loadData. ImageVideoUploadHandler reads it through getRepository.
     */
    public CourseRepository repository;

    public ImageVideoPublishPresenter(ImageVideoPublishContract.ImageVideoView view) {
        super(view);
    }

    public static CourseRepository getRepository(ImageVideoPublishPresenter presenter) {
        return presenter.repository;
    }

    @Override
    public void loadData() {
        repository = new CourseRepository();
    }

    @Override
    public void submitTopic(String topicId, String toCommentId, String toUid, String content, List<SelectFileInfo> files, String type) {
        // Loading is hidden only from the postComment result observers.
        getView().showLoadingDialog();
        if (files.size() > 0) {
            // One list serves the whole submit and is shared by every observer, so the last
            // finished upload sees all the beans.
            ArrayList<PublishTopicRequestBody.Bean> beans = new ArrayList<>();
            for (SelectFileInfo bean : files) {
                // Type 0 requests an "image" token and any other type requests "video". For
                // example, files of types 0, 1 and 2 request image, video and video.
                repository.getQiniuToken(bean.getType() == 0 ? "image" : "video")
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageVideoFileObserver(this, bean, beans, files, topicId, toCommentId, toUid, content, type));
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
