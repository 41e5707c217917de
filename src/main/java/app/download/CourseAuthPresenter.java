/*
 * Loads a course's cache list and submits course authorization through one CourseRepository
 * created in loadData. The cache list loads with no dialog. Authorization shows the loading dialog
 * and hides it from the observer: in onNext after showCourseAuth, or in onError after
 * QuietObserver's handling.
 */
package app.download;

import com.pelnetra.app.ball.entity.CacheListEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CourseAuthPresenter extends BasePresenter<CourseAuthContract.View> implements CourseAuthContract.Presenter {
    /**
     * Null until loadData assigns it; both requests use it.
     */
    public CourseRepository cacheModel;

    public CourseAuthPresenter(CourseAuthContract.View view) {
        super(view);
    }

    /**
     * Shows no dialog here; errors get only QuietObserver's default handling.
     */
    @Override
    public void loadCacheList(String courseId) {
        cacheModel.getCourseCaches(courseId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<CacheListEntity>() {
                    @Override
                    public void onNext(CacheListEntity cacheListEntity) {
                        getView().showCacheList(cacheListEntity);
                    }
                });
    }

    @Override
    public void loadData() {
        cacheModel = new CourseRepository();
    }

    /**
     * Sends the whole courseIds array to postCourseAuth in one request. There is no doOnComplete
     * or doOnError, so only the observer callbacks below hide the dialog.
     */
    @Override
    public void authorizeCourses(String[] courseIds) {
        getView().showLoadingDialog();
        cacheModel.postCourseAuth(courseIds).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<CourseAuthEntity>() {
                    @Override
                    public void onNext(CourseAuthEntity courseAuthEntity) {
                        getView().showCourseAuth(courseAuthEntity);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getView().hideLoadingDialog();
                    }
                });
    }
}
