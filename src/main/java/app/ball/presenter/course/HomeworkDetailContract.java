package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

import java.util.List;

/**
 * Contract for the homework detail screen: detail, replies, sharing, consultation and account.
 */
public interface HomeworkDetailContract {
    interface HomeworkDetailView extends ContextProvider, LoadingView {
        /**
         * Separate from the showLoading and hideLoading methods inherited from LoadingView.
         */
        void showProgress();

        void hideProgress();

        void showHomeworkDetail(HomeworksDetailEntity homework);

        void showReplies(List<HomeworksDetailEntity.ReplyBean> replies);

        /**
         * The share type is an int here, while shareDetail takes it as a String.
         */
        void showShare(ShareEntity shareEntity, int type);

        void onShareSuccess();

        void onError2();

        void showConsultation(ConsultationsEntity consultation);

        void showAccount(AccountEntity entity);

    }

    interface HomeworkDetailPresenter extends Presenter<HomeworkDetailView> {
        void loadDetail();

        void loadReplies();

        /**
         * The page arguments are sent together with the reply content.
         */
        void submitReply(int pageNum, int pageSize, String content);

        void shareDetail(String type, String nodeCode);

        void loadConsultation(String courseId);

    }

}
