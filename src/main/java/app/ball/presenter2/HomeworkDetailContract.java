/*
 * Declares the homework detail screen's presenter and view. The presenter loads a homework by code
 * and a playground page by nextId, and handles sharing and liking. Each of these is answered by
 * its own show method or by the error and state hooks.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface HomeworkDetailContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadPlayground(String nextId);

        void loadHomeworkDetail(String homeworkCode);

        /**
         * HomeworkDetailPresenter passes all three arguments to postShare, and it returns media,
         * not sharePlatform, as the platform of showShareResult.
         */
        void shareHomework(int media, int sharePlatform, String relativeCode);

        /**
         * HomeworkDetailPresenter sends the id to homeApi.likeHomework and reports success
         * through showLikeResult.
         */
        void likeHomework(String homeworkId);
    }

    interface View extends ContextProvider, LoadingView {

        void showHomeworkDetail(HomeworksDetailEntity detail);

        void showPlayground(HomePlaygroundsEntity playground);

        void showError();

        void showStateOff();

        void showShareResult(ShareEntity content, int platform);

        void showLikeResult();
    }
}
