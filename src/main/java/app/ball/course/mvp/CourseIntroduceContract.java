package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.CourseIntroduceEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface CourseIntroduceContract {
    /**
     * showLoadFinished follows each delivered introduction, and showLoadError is the only failure
     * signal. The presenter never calls showLoadingDialog for this screen.
     */
    interface View extends ContextProvider, LoadingView {
        /**
         * 设置课程信息
         *
         * @param bean CourseIntroduceEntity
         */
        void showCourseIntroduce(CourseIntroduceEntity bean);

        /**
         * 加载完成
         */
        void showLoadFinished();

        /**
         * 加载出错
         */
        void showLoadError();
    }

    interface Presenter extends app.mvp.contract.Presenter<View> {
        /**
         * 加载课程信息
         *
         * @param id String 课程ID
         */
        void loadCourseIntroduce(String id);
    }
}
