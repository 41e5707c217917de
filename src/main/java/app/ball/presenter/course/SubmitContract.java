/*
 * Pairs the submit screen with its presenter: submit takes a path, lesson and course ids, text
 * content, played seconds and two flags, and cancel takes a flag. The view receives the result,
 * upload progress as a fraction, messages and its own loading calls.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.SubmitResultEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface SubmitContract {
    interface SubmitContractPresenter extends Presenter<SubmitContractView> {
        void submit(String path, String lessonId, String content, String courseId, int playSeconds, boolean needsUpload, boolean homeworkToPost);

        void cancel(boolean isCancel);
    }

    interface SubmitContractView extends ContextProvider, LoadingView {
        void showSubmitResult(SubmitResultEntity resultEntity);

        void showUploadProgress(double fraction);

        void showMessage(String returnMessage);

        void showLoading();

        void hideLoading();
    }
}
