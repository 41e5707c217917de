/*
 * Declares the personal page's presenter and view. The presenter loads the account, the notice
 * center and extra user data, and the view has a show hook for each, plus content and error
 * states.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.NoticeCenterEntity;
import com.pelnetra.app.ball.entity.UsersExtraEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface MineContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadAccount();

        void loadNoticeCenter();

        /**
         * MinePresenter passes this value on as the user id for fetchUserExtra.
         */
        void loadUsersExtra(String userId);
    }

    interface View extends ContextProvider, LoadingView {
        void showAccount(AccountEntity account);

        /**
         * MinePresenter calls this after showAccount and after hiding the dialog, when the account
         * loads successfully.
         */
        void showContent();

        void showNoticeCenter(NoticeCenterEntity entity);

        void showError();

        void showUsersExtra(UsersExtraEntity entity);
    }
}
