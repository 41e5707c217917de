/*
 * Declares the course authorization screen contract. The presenter loads one course's cache list
 * and authorizes several course ids at once, and the view receives each result.
 */
package app.download;

import com.pelnetra.app.ball.entity.CacheListEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface CourseAuthContract {
    interface View extends ContextProvider, LoadingView {
        void showCacheList(CacheListEntity cacheListEntity);

        void showCourseAuth(CourseAuthEntity authEntity);
    }

    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadCacheList(String courseId);

        void authorizeCourses(String[] courseIds);
    }
}
