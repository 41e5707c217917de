/*
 * Loads the user's course list filtered by a hide flag, fetches item information for one course
 * and updates which courses are hidden, all through CourseRepository on the Android main thread.
 * loadData must run first to create courseStatusModel. Every request shows the loading dialog, and
 * doOnComplete hides it on success while doOnError hides it on failure, so the observers never
 * hide it themselves. List loads also end the refresh or load-more state that isRefresh selects.
 */
package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.MyCourseEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class CourseStatusPresenter extends BasePresenter<CourseStatusContract.View>
        implements CourseStatusContract.Presenter {

    public CourseRepository courseStatusModel;

    public CourseStatusPresenter(CourseStatusContract.View view) {
        super(view);
    }

    @Override
    public void loadCourseList(boolean hide, String nextId, boolean isRefresh) {
        getView().showLoadingDialog();
        // doOnError runs before the observer's onError, so the dialog is already hidden when
        // refreshError or loadMoreError fires.
        courseStatusModel.getMyCourses(hide, nextId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(err -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<MyCourseEntity>() {
                    @Override
                    public void onNext(@NotNull MyCourseEntity bean) {
                        // The list data is handed over before the finish call, so the view already
                        // has the new page when the refresh or load-more indicator ends.
                        getView().showCourseList(bean);
                        if (isRefresh) {
                            getView().finishRefresh();
                        } else {
                            getView().finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isRefresh) {
                            getView().refreshError();
                        } else {
                            getView().loadMoreError();
                        }
                    }
                });
    }

    @Override
    public void loadItemMessage(String courseId) {
        getView().showLoadingDialog();
        // onError is not overridden, so a failure gets only the base handling and the doOnError
        // hide, with no error state on the view.
        courseStatusModel.getItemMsg(courseId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(error -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ItemMsgEntity>() {
                    @Override
                    public void onNext(@NotNull ItemMsgEntity bean) {
                        getView().showItemMessage(bean);
                    }
                });
    }

    @Override
    public void loadData() {
        // Creates the repository that all three requests use.
        courseStatusModel = new CourseRepository();
    }

    @Override
    public void loadHiddenCourses(boolean hide, String[] courseId) {
        getView().showLoadingDialog();
        // The whole courseId array goes in a single updateCourseHide call together with one hide
        // flag.
        courseStatusModel.updateCourseHide(hide, courseId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(error -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<HideCourseEntity>() {
                    @Override
                    public void onNext(@NotNull HideCourseEntity bean) {
                        getView().showHiddenCourses(bean);
                    }
                });

    }
}
