/*
 * Pairs the login screen with its presenter: the presenter checks input, requests a verification
 * code and logs in with phone number, code and country code, while the view hears when the code
 * was sent and when login succeeded.
 */
package app.ball.presenter.login;

import com.pelnetra.app.ball.entity.LoginInfo;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface LoginContract {
    interface LoginContractPresenter extends Presenter<LoginContractView> {
        boolean isInputValid(String phoneNumber, String code);

        void sendVerificationCode(String phoneNumber, String countryCode);

        void login(String phoneNumber, String code, String countryCode);
    }

    interface LoginContractView extends ContextProvider, LoadingView {
        void onCodeSent();

        void onLoginSuccess(LoginInfo loginInfo);
    }
}
