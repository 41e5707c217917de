/*
 * Runs phone login in two steps through a UserApi that loadData creates. sendVerificationCode
 * requests a code and tells the view once it arrives; login then sends phone, code and country
 * code and hands the returned LoginInfo to the view. Both show the loading dialog first and hide
 * it on completion or error, and failures get only the observer's default handling. isInputValid
 * lets the view check the fields before either call.
 */
package app.ball.presenter.login;

import com.pelnetra.app.ball.entity.LoginInfo;
import com.pelnetra.app.ball.entity.VerificationCodeEntity;

import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.util2.CountFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class LoginPresenter extends BasePresenter<LoginContract.LoginContractView> implements LoginContract.LoginContractPresenter {

    public UserApi loginRepository;

    public LoginPresenter(LoginContract.LoginContractView view) {
        super(view);
    }

    @Override
    public void loadData() {
        loginRepository = new UserApi();
    }

    /**
     * Checks only that neither field is empty, as CountFormatter.isEmpty decides. Number format and
     * code length are not checked here.
     */
    @Override
    public boolean isInputValid(String phoneNumber, String code) {
        return !CountFormatter.isEmpty(phoneNumber) && !CountFormatter.isEmpty(code);
    }

    @Override
    public void login(String phoneNumber, String code, String countryCode) {
        getView().showLoadingDialog();
        // The fixed string passed here is the same one OneKeyLoginHelper sends to loginSimple.
        loginRepository.login(phoneNumber, code, "xnxq", countryCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<LoginInfo>() {
                    @Override
                    public void onNext(@NotNull LoginInfo info) {
                        getView().onLoginSuccess(info);
                    }
                });
    }

    @Override
    public void sendVerificationCode(String phoneNumber, String areaNumber) {
        getView().showLoadingDialog();
        loginRepository.fetchVerificationCode(phoneNumber, areaNumber)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<VerificationCodeEntity>() {
                    @Override
                    public void onNext(@NotNull VerificationCodeEntity codeEntity) {
                        // Only the arrival of a result matters; the entity's contents are not
                        // read.
                        getView().onCodeSent();
                    }
                });
    }
}
