/*
 * Declares a presenter that loads course data and a view that receives it as a FindCourseEntity,
 * with loading and context support.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.FindCourseEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface CourseContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadCourse();
    }

    interface View extends ContextProvider, LoadingView {
        void showCourse(FindCourseEntity courseEntity);
    }

}
