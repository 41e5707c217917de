package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.MyCourseEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

/**
 * Description：课程状态
 */
public interface CourseStatusContract {
    /**
     * This uses the same list-state rule as the course list. Each loadCourseList call ends in a
     * finish or error state chosen by isRefresh.
     */
    interface View extends ContextProvider, LoadingView {
        /**
         * 展示课程状态列表
         *
         * @param bean MyCourseEntity
         */
        void showCourseList(MyCourseEntity bean);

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
         * 设置隐藏课程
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

    /**
     * hide is a boolean but nextId is a String. Both go to getMyCourse unchanged. isRefresh
     * only selects the view state to end.
     */
    interface Presenter extends app.mvp.contract.Presenter<View> {
        /**
         * 加载课程状态
         *
         * @param hide      boolean 是否隐藏
         * @param nextId    String 分页游标
         * @param isRefresh boolean 刷新/加载
         */
        void loadCourseList(boolean hide, String nextId, boolean isRefresh);

        /**
         * 加载隐藏课程
         *
         * @param hide     boolean 是否隐藏
         * @param courseId Array 课程ID
         */
        void loadHiddenCourses(boolean hide, String[] courseId);
        /**
         * 课程项目信息
         *
         * @param courseId String 课程ID
         */
        void loadItemMessage(String courseId);
    }
}
