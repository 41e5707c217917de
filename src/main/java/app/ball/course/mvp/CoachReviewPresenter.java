package app.ball.course.mvp;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CoachReviewEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CoachReviewPresenter extends BasePresenter<CoachReviewContract.View2>
        implements CoachReviewContract.Presenter {

    /**
     * This stays null until loadData() runs. Both request methods dereference it.
     */
    public CourseRepository coachReviewModel;


    public CoachReviewPresenter(CoachReviewContract.View2 view2) {
        super(view2);
    }

    @Override
    public void loadCoachReview(String bookId, boolean freshness) {
        getView().showLoading2();
        // Callbacks touch the view, so results are observed on the main thread.
        coachReviewModel.getCoachReview(bookId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<CoachReviewEntity>() {
                    @Override
                    public void onNext(CoachReviewEntity bean) {
                        getView().showCoachReview(bean);
                        // freshness picks finishRefresh or finishLoadMore. The review data is
                        // shown before either is called.
                        if (freshness) {
                            getView().finishRefresh();
                        } else {
                            getView().finishLoadMore();
                        }
                        getView().hideLoading2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the matching error state is set and the
                        // indicator is hidden.
                        super.onError(e);
                        if (freshness) {
                            getView().refreshError();
                        } else {
                            getView().loadMoreError();
                        }
                        getView().hideLoading2();
                    }
                });
    }

    @Override
    public void submitReview(String keywords) {
        getView().showLoading2();
        // The review is sent with markNoticeSolved. The returned BaseEntity is not read, so any onNext
        // counts as success.
        coachReviewModel.markNoticeSolved(keywords)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity bean) {
                        // Success is reported before the loading indicator is hidden.
                        getView().showSubmitSuccess();
                        getView().hideLoading2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading2();
                    }
                });

    }

    @Override
    public void loadData() {
        coachReviewModel = new CourseRepository();
    }

}
