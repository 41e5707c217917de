/*
 * Declares the my-center screen contract. The presenter loads coupons, service lists and details,
 * topic comments and the account. The view receives each through a show method, and gets
 * onRefreshFinished and onRefreshFailed for refresh outcomes.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.ServesEntity;
import com.pelnetra.app.ball.entity.ServesListEntity;
import com.pelnetra.app.ball.entity.TopicListEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface MyCenterContract {
    interface MyCenterView extends ContextProvider, LoadingView {
        void showCoupons(CouponsEntity serves);

        void showAccount(AccountEntity user);

        void showServesList(ServesListEntity servesListEntity);

        void showServe(ServesEntity servesEntity);

        /**
         * showTopics and showMoreTopics both receive the caller's isReload flag. The presenter
         * picks between them by isLoadMore.
         */
        void showTopics(TopicListEntity topicListEntity, boolean reload);

        void showMoreTopics(TopicListEntity topicListEntity, boolean reload);

        void onRefreshFailed();

        void onRefreshFinished();
    }

    interface MyCenterPresenter extends Presenter<MyCenterView> {

        void loadCoupons(String courseId);

        void loadServesList(String CourseId);

        void loadServeDetail(String serveId);

        /**
         * nextId and sort go unchanged to getTopicComments.
         */
        void loadTopics(String topicId, String nextId, String sort, boolean isReload, boolean isLoadMore);

        void loadAccount();
    }
}
