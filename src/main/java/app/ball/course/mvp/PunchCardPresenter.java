/*
 * Loads paged check-in records and the check-in calendar for a course through CourseRepository,
 * and course consultants through ConsultApi, with all results delivered on the Android main
 * thread. loadData must run first, as it creates both punchCardModel and consultationModel. Only
 * loadPunchCardRecord shows the loading dialog. loadConsultations hides it on completion or error
 * without showing it first.
 */
package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.CalendarEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.PunchCardRecordEntity;

import app.ball.api2.ConsultApi;
import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class PunchCardPresenter extends BasePresenter<PunchCardContract.View>
        implements PunchCardContract.Presenter {

    /**
     * Serves both the records and the calendar requests. Null until loadData runs.
     */
    public CourseRepository punchCardModel;
    /**
     * The separate API object that loadConsultations uses. It is also null until loadData runs.
     */
    public ConsultApi consultationModel;

    public PunchCardPresenter(PunchCardContract.View view2) {
        super(view2);
    }

    @Override
    public void loadData() {
        punchCardModel = new CourseRepository();
        consultationModel = new ConsultApi();
    }

    @Override
    public void loadPunchCardRecord(String nextId, String courseId, boolean isRefresh) {
        getView().showLoadingDialog();
        // doOnError hides the dialog before the observer's onError runs, so onError only applies
        // the base handling and picks refreshError or loadMoreError.
        punchCardModel.getHomeworkList(nextId, courseId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<PunchCardRecordEntity>() {
                    @Override
                    public void onNext(@NotNull PunchCardRecordEntity bean) {
                        // isRefresh goes to the view together with the records and also selects
                        // which finish call follows.
                        getView().showPunchCardRecord(bean, isRefresh);
                        if (isRefresh) {
                            getView().finishRefresh();
                        } else {
                            getView().finishLoadMore();
                        }
                        getView().hideLoadingDialog();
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
    public void loadCalendar(String course) {
        // No loading dialog is involved. A success ends the refresh state through finishRefresh,
        // and an error gets only the base handling because onError is not overridden.
        punchCardModel.getHomeworkCalendar(course)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<CalendarEntity>() {
                    @Override
                    public void onNext(@NotNull CalendarEntity bean) {
                        getView().showCalendar(bean);
                        getView().finishRefresh();
                    }
                });
    }

    @Override
    public void loadConsultations() {
        // Takes no course argument. The dialog hide runs on completion or error, and a failure has
        // no view-specific state.
        consultationModel.fetchConsultations()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultationsEntity>() {
                    @Override
                    public void onNext(@NotNull ConsultationsEntity bean) {
                        getView().showConsultations(bean);
                    }
                });
    }

}
