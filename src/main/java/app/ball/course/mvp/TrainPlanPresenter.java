/*
 * Loads a training plan's lessons through CourseRepository and a redemption-code record through
 * CouponRepository, each handled on the Android main thread. loadData must run first, as it
 * creates both repositories. Only the lesson load shows and hides the loading dialog.
 */
package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.ServesEntity;
import com.pelnetra.app.ball.entity.TrainPlanEntity;

import app.ball.api2.CourseRepository;
import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TrainPlanPresenter extends BasePresenter<TrainPlanContract.View>
        implements TrainPlanContract.Presenter {
    public CourseRepository trainPlanModel;
    /**
     * This CouponRepository is used only by loadServes. It is null until loadData runs.
     */
    public CouponRepository lessonModel;

    public TrainPlanPresenter(TrainPlanContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        trainPlanModel = new CourseRepository();
        lessonModel = new CouponRepository();
    }

    @Override
    public void loadTrainPlanLessons(String courseId, String trainPlanId) {
        getView().showLoadingDialog();
        // On failure, doOnError calls showLessonsError first, and then onError runs the base
        // handling and hides the dialog.
        trainPlanModel.getTrainPlan(courseId, trainPlanId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().showLessonsError())
                .subscribe(new QuietObserver<TrainPlanEntity>() {
                    @Override
                    public void onNext(TrainPlanEntity bean) {
                        // Only the plan's lesson list reaches the view. showLessonsLoaded and the
                        // dialog hide follow in that order.
                        getView().showLessons(bean.getLessons());
                        getView().showLessonsLoaded();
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
    public void loadServes(String id) {
        // No dialog is shown. onError only delegates to the base handling, so a failure leaves the
        // view unchanged.
        lessonModel.getCourseServes(id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<ServesEntity>() {
                    @Override
                    public void onNext(ServesEntity entity) {
                        getView().showServes(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
