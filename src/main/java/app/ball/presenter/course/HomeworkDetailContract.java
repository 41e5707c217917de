/*
 * Declares both sides of the homework detail screen. The presenter loads account, consultation,
 * share and homework data, and the view receives each result through a matching show method, along
 * with progress, load-more and error callbacks. The view also extends ContextProvider and
 * LoadingView, so a presenter can reach a context and control loading.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

import java.util.List;

public interface HomeworkDetailContract {
    interface HomeworkDetailView extends ContextProvider, LoadingView {
        void showProgress();

        void showLoadMoreFailed();

        void showHomeworkDetail(HomeworksDetailEntity homework);

        void showReplies(List<HomeworksDetailEntity.ReplyBean> replies);

        /**
         * scene is the share scene that was passed to loadShareInfo.
         */
        void showShare(ShareEntity shareEntity, int scene);

        void showLoadMoreFinished();

        void onError2();

        void showConsultation(ConsultationsEntity consultation);

        void showAccount(AccountEntity entity);

    }

    interface HomeworkDetailPresenter extends Presenter<HomeworkDetailView> {
        void loadAccount();

        void loadConsultations();

        /**
         * The share scene, type and id are sent together.
         */
        void loadShareInfo(int scene, int type, String id);

        /**
         * This method takes both the course id and the homework id, while loadHomework takes only
         * the homework id.
         */
        void loadHomeworkDetail(String courseId, String homeworkId);

        void loadHomework(String homeworkId);

    }

}
