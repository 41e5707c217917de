/*
 * Static session store over AppStorage: account, login info, client settings and the home toast
 * are saved and read under fixed keys. Saving account or login info emits a LoginStateEvent on a
 * BehaviorSubject, which replays the latest event to each new subscriber. Logged-in state is
 * judged by the stored userId string, and requireLogin gates actions on it.
 */
package app.service;

import androidx.fragment.app.FragmentActivity;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.HomeToastInfo;
import com.pelnetra.app.ball.entity.LoginInfo;
import com.pelnetra.app.ball.module.login.LoginActivity;

import io.github.anotherjack.avoidonresult.ActivityResultInfo;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.PermissionHelper;
import app.util2.CountFormatter;

public class UserSession {

    public static class LoginStateEvent {
    }


    public static final String USER_ID_KEY = "userId";
    public static volatile LoginInfo loginInfo;
    /**
     * Holds no event until the first save, so early subscribers see nothing until then; afterwards
     * each new subscriber gets the most recent event at once.
     */
    public static BehaviorSubject<LoginStateEvent> loginStateSubject = BehaviorSubject.create();

    public static void saveAccount(AccountEntity entity) {
        AppStorage.put("accountInfo", entity);
        notifyLoginChanged();
    }

    public static AccountEntity getAccount() {
        return AppStorage.getBean("accountInfo", AccountEntity.class);
    }

    /**
     * Unlike the account and login saves, this emits no login-state event.
     */
    public static void saveClientSetting(ClientSettingEntity entity) {
        AppStorage.put("clientSetting", entity);
    }


    public static ClientSettingEntity getClientSetting() {
        return AppStorage.getBean("clientSetting", ClientSettingEntity.class);
    }

    public static void saveHomeToast(HomeToastInfo info) {
        AppStorage.put("HomeToastInfo", info);
    }

    public static HomeToastInfo getHomeToast() {
        return AppStorage.getBean("HomeToastInfo", HomeToastInfo.class);
    }


    public static void saveLoginInfo(LoginInfo loginInfo) {
        AppStorage.put("loginInfo", loginInfo);
        notifyLoginChanged();
    }

    public static LoginInfo getLoginInfo() {
        // Read from storage on each call rather than from the loginInfo field.
        return AppStorage.getBean("loginInfo",LoginInfo.class);
    }

    public static Observable<LoginStateEvent> loginStateObservable() {
        return loginStateSubject;
    }

    public static String getUserId() {
        return AppStorage.getStringOrDefault(USER_ID_KEY, "");
    }

    public static boolean isLoggedIn() {
        // Depends only on the userId key, which none of the save methods here write, so
        // saveLoginInfo alone does not change this result.
        return !CountFormatter.isEmpty(AppStorage.getStringOrDefault(USER_ID_KEY, ""));
    }

    /**
     * When logged in, next gets onNext(null) at once and no completion. Otherwise the login screen
     * starts, and next receives only results passing PermissionHelper::isResultOk.
     */
    public static void requireLogin(FragmentActivity activity, QuietObserver<ActivityResultInfo> next) {
        if (isLoggedIn()) {
            next.onNext(null);
            return;
        }
        new PermissionHelper(activity)
                .observeResult(LoginActivity.getStartIntent(activity))
                .filter(PermissionHelper::isResultOk)
                .subscribe(next);
    }
    public static void notifyLoginChanged() {
        // The event carries no data; subscribers must read the session back from storage.
        loginStateSubject.onNext(new LoginStateEvent());
    }
}
