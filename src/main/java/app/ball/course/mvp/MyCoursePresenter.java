/*
 * Loads the user's acquirable courses page by page, fetches item information for one course and
 * updates the hidden flag of a set of courses, each through CourseRepository with results
 * delivered on the Android main thread. loadData must run before any request, since it creates
 * myCourseModel. The dialog is hidden inside onNext after the view receives the data, and inside
 * onError after the base handling, with no doOnComplete or doOnError hooks.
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

/**
 * Loads course data through CourseRepository and forwards it to the view. Every method here calls
 * showLoadingDialog first and hideLoadingDialog on both success and error.
 */
public class MyCoursePresenter extends BasePresenter<MyCourseContract.View>
        implements MyCourseContract.Presenter {

    /**
     * Null until loadData assigns it. Every request method reads it.
     */
    public CourseRepository myCourseModel;

    public MyCoursePresenter(MyCourseContract.View view2) {
        super(view2);
    }

    @Override
    public void loadHiddenCourses(boolean hide, String[] courseId) {
        getView().showLoadingDialog();
        // The courseId array and the hide flag are passed together in one updateCourseHide call.
        myCourseModel.updateCourseHide(hide, courseId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<HideCourseEntity>() {
                    @Override
                    public void onNext(@NotNull HideCourseEntity bean) {
                        // The view is updated before the dialog is hidden. The hide lives only in
                        // onNext and onError, so it depends on the stream emitting an item or an
                        // error.
                        getView().showHiddenCourses(bean);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadItemMessage(String id) {
        getView().showLoadingDialog();
        // id is the course ID, passed unchanged to getItemMsg.
        myCourseModel.getItemMsg(id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<ItemMsgEntity>() {
                    @Override
                    public void onNext(@NotNull ItemMsgEntity bean) {
                        getView().showItemMessage(bean);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure gets the base handling and a dialog hide, but no item-specific
                        // error state on the view.
                        super.onError(e);
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadData() {
        // Creates the repository used by loadHiddenCourses, loadItemMessage and loadMyCourses.
        myCourseModel = new CourseRepository();
    }

    @Override
    public void loadMyCourses(String nextId, boolean isRefresh) {
        getView().showLoadingDialog();
        // nextId is passed to the repository unchanged. isRefresh only affects which view
        // state is finished.
        myCourseModel.getAcquirableCourses(nextId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<MyCourseEntity>() {

                    @Override
                    public void onNext(@NotNull MyCourseEntity bean) {
                        // The order is data first, then finishRefresh or finishLoadMore, then the
                        // dialog hide.
                        getView().showMyCourses(bean);
                        if (isRefresh) {
                            getView().finishRefresh();
                        } else {
                            getView().finishLoadMore();
                        }
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For example, a failed refresh calls refreshError and a failed load-more
                        // calls loadMoreError, and both then hide the dialog.
                        super.onError(e);
                        if (isRefresh) {
                            getView().refreshError();
                        } else {
                            getView().loadMoreError();
                        }
                        getView().hideLoadingDialog();
                    }
                });

    }

}
