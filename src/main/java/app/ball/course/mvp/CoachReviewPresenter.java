/*
 * Fetches a booking's coach reviews and marks notices solved through a CourseRepository, then
 * passes the results to the view on the Android main thread. loadData must run first because it
 * creates coachReviewModel, and the field stays null until then. Each request shows the loading
 * dialog before subscribing and hides it in both onNext and onError.
 */
package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CoachReviewEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CoachReviewPresenter extends BasePresenter<CoachReviewContract.View>
        implements CoachReviewContract.Presenter {

    /**
     * Null until loadData assigns it. Because it is public, it can also be replaced from outside.
     */
    public CourseRepository coachReviewModel;


    public CoachReviewPresenter(CoachReviewContract.View view2) {
        super(view2);
    }

    @Override
    public void loadCoachReview(String nextId, boolean isRefresh) {
        getView().showLoadingDialog();
        // nextId goes to getCoachReview unchanged. The observer captures isRefresh only to choose
        // which view state ends.
        coachReviewModel.getCoachReview(nextId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<CoachReviewEntity>() {
                    @Override
                    public void onNext(CoachReviewEntity bean) {
                        getView().showCoachReview(bean);
                        // isRefresh picks finishRefresh or finishLoadMore. The review data is
                        // shown before either is called.
                        if (isRefresh) {
                            getView().finishRefresh();
                        } else {
                            getView().finishLoadMore();
                        }
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then refreshError or loadMoreError, and
                        // the dialog is hidden last, in the same order as onNext.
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

    @Override
    public void markNoticeSolved(String noticeId) {
        getView().showLoadingDialog();
        // The returned BaseEntity is not read, so any onNext counts as success.
        coachReviewModel.markNoticeSolved(noticeId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity bean) {
                        getView().showSubmitSuccess();
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure gets only the base handling and the dialog hide, so
                        // showSubmitSuccess fires only after an item has been delivered.
                        super.onError(e);
                        getView().hideLoadingDialog();
                    }
                });

    }

    @Override
    public void loadData() {
        // Creates the repository that both requests use. Calling a load method before this throws
        // NullPointerException on the null field.
        coachReviewModel = new CourseRepository();
    }

}
