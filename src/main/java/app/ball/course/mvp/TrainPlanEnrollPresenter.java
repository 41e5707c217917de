/*
 * Fetches a course's training plan through CourseRepository and passes it to the view with
 * showTrainPlan on the Android main thread. loadData must run first to create
 * trainPlanEnrollModel. On error the failure is logged with Log.e and the loading dialog is
 * hidden, even though this presenter never shows it.
 */
package app.ball.course.mvp;

import android.util.Log;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.TrainPlanEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TrainPlanEnrollPresenter extends BasePresenter<TrainPlanEnrollContract.View>
        implements TrainPlanEnrollContract.Presenter {

    public CourseRepository trainPlanEnrollModel;

    public TrainPlanEnrollPresenter(TrainPlanEnrollContract.View view2) {
        super(view2);
    }

    @Override
    public void loadData() {
        trainPlanEnrollModel = new CourseRepository();
    }

    @Override
    public void enrollTrainPlan(String id, String planId) {
        // id and planId go to getTrainPlan unchanged, and no loading dialog is shown before the
        // request.
        trainPlanEnrollModel.getTrainPlan(id, planId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<TrainPlanEntity>() {
                    @Override
                    public void onNext(TrainPlanEntity trainPlanEntity) {
                        // The success path passes the whole entity to the view and does not touch
                        // the loading dialog.
                        getView().showTrainPlan(trainPlanEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // API errors are only logged with their message and code. Other errors are
                        // logged and passed to the base handling; the indicator is hidden either way.
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            // The message and code are joined with "---", so an API error with
                            // code 400 logs "<message>---400".
                            Log.e("onError", e.getMessage() + "---" + ((ExceptionHandler.APIErrorException) e).code);
                        } else {
                            Log.e("onError", "getTrainPlan failed", e);
                            super.onError(e);
                        }
                        getView().hideLoadingDialog();
                    }
                });
    }

}
