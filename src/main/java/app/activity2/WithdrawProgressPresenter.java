/*
 * Loads the withdraw progress from UserApi and passes it to the view, with the loading dialog
 * shown for the length of the request. loadData must be called before loadProgress, because it
 * creates the withdrawRepository that the request reads.
 */
package app.activity2;

import com.pelnetra.app.ball.entity.WithdrawProgressEntity;

import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WithdrawProgressPresenter extends BasePresenter<WithdrawProgressContract.View>
        implements WithdrawProgressContract.Presenter {

    /**
     * Null until loadData runs; loadProgress dereferences it, so calling loadProgress first throws
     * a NullPointerException.
     */
    public UserApi withdrawRepository;

    public WithdrawProgressPresenter(WithdrawProgressContract.View view) {
        super(view);
    }

    @Override
    public void loadProgress() {
        getView().showLoadingDialog();
        // hideLoadingDialog runs on both completion and error, after observeOn, so it runs on the main
        // thread.
        withdrawRepository.fetchWithdrawProgress()
                          .compose(bindToLifecycle())
                          .observeOn(AndroidSchedulers.mainThread())
                          .doOnComplete(() -> getView().hideLoadingDialog())
                          .doOnError(throwable -> getView().hideLoadingDialog())
                          .subscribe(new QuietObserver<WithdrawProgressEntity>() {
                              @Override
                              public void onNext(WithdrawProgressEntity entity) {
                                  getView().showProgress(entity);
                              }
                          });
    }

    @Override
    public void loadData() {
        withdrawRepository = new UserApi();
    }
}
