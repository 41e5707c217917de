package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.CourseIntroduceEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

/**
 * Description：课程信息
 */
public interface CourseDetailContract {
    /**
     * showError receives the server message when checkTrainPlan fails with API code 400.
     * showForbidden follows API code 403 from loadCourseIntroduce.
     */
    interface View extends ContextProvider, LoadingView {
        /**
         * 设置课程信息
         *
         * @param bean CourseIntroduceEntity
         */
        void showCourseIntroduce(CourseIntroduceEntity bean);

        /**
         * 展示是否能加入课程计划
         *
         * @param msg String
         */
        void showError(String msg);

        /**
         * 显示无权限
         */
        void showForbidden();
    }

    interface Presenter extends app.mvp.contract.Presenter<View> {
        /**
         * 加载课程信息
         *
         * @param courseId String 课程ID
         */
        void loadCourseIntroduce(String courseId);

        /**
         * 检查是否能加入训练计划
         *
         * @param id     String 课程ID
         * @param planId String 计划ID
         */
        void checkTrainPlan(String id, String planId);
    }
}
