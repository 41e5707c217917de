/*
 * Requests course data from ShopApi and passes it to the view, showing a loading dialog meanwhile.
 * courseService is created in loadData and must exist before loadCourse runs.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.FindCourseEntity;

import app.ball.api2.ShopApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.util2.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class CoursePresenter extends BasePresenter<CourseContract.View> implements CourseContract.Presenter {
    public ShopApi courseService;

    public CoursePresenter(CourseContract.View view) {
        super(view);
    }

    @Override
    public void loadCourse() {
        getView().showLoadingDialog();
        // Here bindToLifecycle is composed before observeOn. The dialog is closed by onNext on
        // success and by doOnError on failure, with no step on completion.
        courseService.fetchFindCourse().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<FindCourseEntity>() {
                    @Override
                    public void onNext(@NotNull FindCourseEntity entity) {
                        getView().hideLoadingDialog();
                        getView().showCourse(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // doOnError has already closed the dialog by the time this toast shows the
                        // error message.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadData() {
        courseService = new ShopApi();
    }
}
