/*
 * Backs the withdraw screen with three UserApi requests: a withdrawal by count, the withdraw
 * progress, and the requirements, each passed to its own view method. loadData has to run first,
 * because it creates the withdrawRepository that every request uses. Each request shows the
 * loading dialog and hides it on completion or error. requestWithdraw also turns a 400 API error
 * into a message shown in the view.
 */
package app.activity2;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.WithdrawPacketEntity;
import com.pelnetra.app.ball.entity.WithdrawProgressEntity;
import com.pelnetra.app.ball.entity.WithdrawRequireEntity;

import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.View>
        implements WithdrawContract.Presenter {

    /**
     * Null until loadData assigns a new UserApi; each request dereferences it.
     */
    public UserApi withdrawRepository;

    public WithdrawPresenter(WithdrawContract.View view) {
        super(view);
    }

    @Override
    public void requestWithdraw(int count) {
        getView().showLoadingDialog();
        withdrawRepository.withdrawPacket(count)
                          .compose(bindToLifecycle())
                          .observeOn(AndroidSchedulers.mainThread())
                          .doOnComplete(() -> getView().hideLoadingDialog())
                          .subscribe(new QuietObserver<WithdrawPacketEntity>() {
                              @Override
                              public void onNext(WithdrawPacketEntity entity) {
                                  getView().showPacket(entity);
                              }

                              @Override
                              public void onError(Throwable t) {
                                  // The dialog is hidden here rather than in a doOnError step, so
                                  // it closes before the error is classified.
                                  getView().hideLoadingDialog();
                                  // Only an APIErrorException with code 400 sends its own message
                                  // to showError and skips default handling. Any other error,
                                  // including an API error with code 500, falls through to
                                  // QuietObserver's default handling.
                                  if ((t instanceof ExceptionHandler.APIErrorException)
                                          && (((ExceptionHandler.APIErrorException) t).code == 400)) {
                                      getView().showError(t.getMessage());
                                      return;
                                  }
                                  super.onError(t);
                              }
                          });
    }

    @Override
    public void loadProgress() {
        getView().showLoadingDialog();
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
    public void loadRequirements() {
        getView().showLoadingDialog();
        withdrawRepository.fetchWithdrawRequirements()
                          .compose(bindToLifecycle())
                          .observeOn(AndroidSchedulers.mainThread())
                          .doOnComplete(() -> getView().hideLoadingDialog())
                          .subscribe(new QuietObserver<WithdrawRequireEntity>() {
                              @Override
                              public void onNext(WithdrawRequireEntity entity) {
                                  getView().showRequirements(entity);
                              }

                              @Override
                              public void onError(Throwable t) {
                                  // This chain has no doOnError, so the dialog is hidden here
                                  // before default error handling runs.
                                  getView().hideLoadingDialog();
                                  super.onError(t);
                              }
                          });
    }

    @Override
    public void loadData() {
        withdrawRepository = new UserApi();
    }
}
