/*
 * Declares a profile screen: the presenter saves profile fields, optionally with a new image file,
 * and loads the account, and the view shows the save result or the account.
 */
package app.ball.presenter3;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.BaseEntity;

public interface ProfileContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void saveProfile(String filePath, String nickname, int age, int sex, String mobile, String city, String identity, boolean isModify);

        void loadAccount();
    }

    interface View extends ContextProvider, LoadingView {
        void showSaveResult(BaseEntity baseEntity);

        void showAccount(AccountEntity accountEntity);
    }
}
