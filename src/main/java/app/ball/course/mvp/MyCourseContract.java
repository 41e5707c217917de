package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.MyCourseEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

/**
 * Contract for the user's course list. View receives results and list states. Presenter starts
 * the requests.
 */
public interface MyCourseContract {
    /**
     * Each loadMyCourses call ends in finishRefresh or finishLoadMore on success, and in
     * refreshError or loadMoreError on failure. The isRefresh flag passed to the presenter picks
     * which one.
     */
    interface View extends ContextProvider, LoadingView {
        /**
         * 展示我的课程
         *
         * @param bean MyCourseEntity
         */
        void showMyCourses(MyCourseEntity bean);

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
         * 显示隐藏课程
         *
         * @param bean HideCourseEntity
         */
        void showHiddenCourses(HideCourseEntity bean);

        /**
         * 展示项目信息
         *
         * @param bean ItemMsgEntity
         */
        void showItemMessage(ItemMsgEntity bean);

    }

    interface Presenter extends app.mvp.contract.Presenter<View> {
        /**
         * 加载我的课程
         *
         * @param nextId    String 分页游标
         * @param isRefresh boolean 刷新/加载
         */
        void loadMyCourses(String nextId, boolean isRefresh);

        /**
         * 加载隐藏课程
         *
         * @param hide     boolean 是否隐藏
         * @param courseId Array 课程的ID
         */
        void loadHiddenCourses(boolean hide, String[] courseId);

        /**
         * 加载项目信息
         *
         * @param courseId String 课程的ID
         */
        void loadItemMessage(String courseId);
    }
}
