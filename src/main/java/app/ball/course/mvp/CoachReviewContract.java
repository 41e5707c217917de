package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.CoachReviewEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

/**
 * Contract for the coach review screen. It loads a booking's reviews with refresh/load-more states
 * and marks a notice solved.
 */
public interface CoachReviewContract {

    interface View extends ContextProvider, LoadingView {
        /**
         * 展示教练印象
         *
         * @param entity CoachReviewEntity
         */
        void showCoachReview(CoachReviewEntity entity);

        /**
         * 完成刷新
         */
        void finishRefresh();

        /**
         * 完成加载更多
         */
        void finishLoadMore();

        /**
         * 刷新出错
         */
        void refreshError();

        /**
         * 加载更多出错
         */
        void loadMoreError();

        /**
         * 展示上传成功
         */
        void showSubmitSuccess();


    }

    /**
     * True isRefresh ends the refresh states, false ends the load-more states.
     */
    interface Presenter extends app.mvp.contract.Presenter<View> {
        /**
         * 加载我的预约评论
         *
         * @param nextId    String
         * @param isRefresh boolean 刷新/加载
         */
        void loadCoachReview(String nextId, boolean isRefresh);

        /**
         * Marks the notice as solved.
         *
         * @param noticeId String
         */
        void markNoticeSolved(String noticeId);
    }
}
