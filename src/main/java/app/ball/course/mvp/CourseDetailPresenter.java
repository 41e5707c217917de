/*
 * Loads a course introduction and checks whether a course can join a training plan through
 * CourseRepository, with results handled on the Android main thread. loadData must run first to
 * create courseDetailModel. Each request maps one API error code to its own view state: 403 on the
 * introduction shows the forbidden state, and 400 on the plan check shows the server message.
 * Every other error falls to the observer's base handling.
 */
package app.ball.course.mvp;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.CourseIntroduceEntity;
import com.pelnetra.app.ball.entity.TrainPlanEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Description：课程介绍数据请求
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View>
        implements CourseDetailContract.Presenter {
    /**
     * Null until loadData runs. Both requests read it.
     */
    public CourseRepository courseDetailModel;

    public CourseDetailPresenter(CourseDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // Creates the repository that checkTrainPlan and loadCourseIntroduce share.
        courseDetailModel = new CourseRepository();
    }

    @Override
    public void checkTrainPlan(String id, String planId) {
        // Only the error path reaches the view, because onNext ignores the plan. Code 400 shows
        // the server message. Other API codes and non-API errors go to base handling.
        courseDetailModel.getTrainPlan(id, planId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<TrainPlanEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        // The status is read from APIErrorException's code field. For 400,
                        // e.getMessage() supplies the text passed to showError.
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            if (((ExceptionHandler.APIErrorException) e).code == 400) {
                                getView().showError(e.getMessage());
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                        // Runs on every error path, after showError or the base handling.
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onNext(TrainPlanEntity entity) {

                    }
                });
    }

    @Override
    public void loadCourseIntroduce(String courseId) {
        // The dialog shown here is hidden by doOnComplete on success, and by doOnError and onError
        // on failure. onNext itself does not hide it.
        getView().showLoadingDialog();
        courseDetailModel.getCourseIntroduce(courseId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(error -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<CourseIntroduceEntity>() {
                    @Override
                    public void onNext(CourseIntroduceEntity bean) {
                        getView().showCourseIntroduce(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error hideLoadingDialog runs twice, once from doOnError and once here, so
                        // the view's hide must tolerate repeated calls.
                        getView().hideLoadingDialog();
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            // 403 shows the forbidden state instead of base error handling.
                            // Non-API errors get base error handling.
                            if (((ExceptionHandler.APIErrorException) e).code == 403) {
                                getView().showForbidden();
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }


}
