/*
 * Submits homework for a lesson in one of two ways: it calls postHomework directly, or it first
 * gets a "video" Qiniu token and uploads the file before posting. loadData must run before submit,
 * because both paths use the repository it creates. The upload path hands off to
 * TokenUploadObserver, which reads the cancelled flag through isCancelled so that cancel(true) can
 * stop a running upload. Results arrive on the Android main thread and go to the view's
 * showSubmitResult.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.SubmitResultEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class FileSubmitPresenter extends BasePresenter<SubmitContract.SubmitContractView> implements SubmitContract.SubmitContractPresenter {

    public CourseRepository repository;
    /**
     * This flag is volatile so that a cancel call is visible to whatever thread polls isCancelled
     * during an upload. submit never resets it, so after cancel(true) a later upload is cancelled
     * too unless cancel(false) runs first.
     */
    public volatile boolean cancelled = false;

    public FileSubmitPresenter(SubmitContract.SubmitContractView submitView) {
        super(submitView);
    }

    /**
     * This static accessor lets UploadCompleteHandler reach the repository for the postHomework
     * call that follows the upload.
     */
    public static CourseRepository getRepository(FileSubmitPresenter presenter) {
        return presenter.repository;
    }

    public static boolean isCancelled(FileSubmitPresenter presenter) {
        return presenter.cancelled;
    }

    @Override
    public void cancel(boolean cancel) {
        cancelled = cancel;
    }

    @Override
    public void loadData() {
        repository = new CourseRepository();
    }

    @Override
    public void submit(String path, String lessonId, String content, String courseId, int playSeconds, boolean needsUpload, boolean homeworkToPost) {

        // On the video path, postHomework later receives the uploaded Qiniu key in place of the
        // local path.
        if (needsUpload) {
            repository.getQiniuToken("video")
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new TokenUploadObserver(this, path, lessonId, content, courseId, playSeconds, homeworkToPost));
        } else {
            repository.postHomework(lessonId, path, content, courseId, playSeconds, homeworkToPost)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<SubmitResultEntity>() {
                @Override
                public void onNext(@NotNull SubmitResultEntity submitResultEntity) {
                    getView().showSubmitResult(submitResultEntity);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // On the direct path, an error hides the loading indicator.
                    getView().hideLoading();
                }
            });
        }
    }
}
