/*
 * Loads area codes through a UserApi created in loadData and passes the single result to the view
 * on the main thread, keeping the loading dialog up for the length of the request.
 */
package app.ball.presenter.login;

import com.pelnetra.app.ball.entity.AreaCodeEntity;

import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AreaCodePresenter extends BasePresenter<AreaCodeContract.AreaCodeContractView> implements AreaCodeContract.AreaCodeContractPresenter {

    /**
     * Null until loadData runs, so loadAreaCodes must be called after it.
     */
    public UserApi areaCodeRepository;

    public AreaCodePresenter(AreaCodeContract.AreaCodeContractView view) {
        super(view);
    }

    @Override
    public void loadData() {
        areaCodeRepository = new UserApi();
    }

    @Override
    public void loadAreaCodes() {
        getView().showLoadingDialog();
        // On failure hideLoadingDialog runs twice, once in doOnError and once in onError, so the view
        // must accept repeated hides. On success it is hidden after the codes are shown.
        areaCodeRepository.fetchAreaCodes()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AreaCodeEntity>() {
                    @Override
                    public void onNext(AreaCodeEntity areaCode) {
                        // The codes reach the view before the dialog is hidden.
                        getView().showAreaCodes(areaCode);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default handling runs before the dialog is hidden.
                        super.onError(e);
                        getView().hideLoadingDialog();
                    }
                });
    }
}
