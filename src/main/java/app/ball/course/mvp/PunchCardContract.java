package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.CalendarEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.PunchCardRecordEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

/**
 * Description：打卡记录
 */
public interface PunchCardContract {
    /**
     * showPunchCardRecord also receives isRefresh, so the view knows whether a page comes from a
     * refresh or a load-more.
     */
    interface View extends ContextProvider, LoadingView {

        /**
         * 展示打卡记录
         *
         * @param bean PunchCardRecordEntity
         * @param isRefresh boolean 刷新/加载更多
         */
        void showPunchCardRecord(PunchCardRecordEntity bean, boolean isRefresh);

        /**
         * 设置日历
         *
         * @param bean CalendarEntity
         */
        void showCalendar(CalendarEntity bean);

        /**
         * 刷新出错
         */
        void refreshError();

        /**
         * 加载更多出错
         */
        void loadMoreError();

        /**
         * 完成刷新加载
         */
        void finishRefresh();

        /**
         * 完成加载更多
         */
        void finishLoadMore();

        /**
         * 设置课程顾问
         *
         * @param bean ConsultationsEntity
         */
        void showConsultations(ConsultationsEntity bean);

    }

    /**
     * nextId and courseId go to the repository as Strings, unchanged. loadConsultations takes no
     * course and fetches through a separate API object.
     */
    interface Presenter extends app.mvp.contract.Presenter<View> {
        /**
         * 加载打卡记录
         *
         * @param nextId    String 分页游标
         * @param courseId  String 课程ID
         * @param isRefresh boolean 刷新/加载更多
         *
         */
        void loadPunchCardRecord(String nextId, String courseId, boolean isRefresh);

        /**
         * 加载日历
         *
         * @param course String 课程ID
         */
        void loadCalendar(String course );

        /**
         * 加载课程顾问
         */
        void loadConsultations();

    }
}
