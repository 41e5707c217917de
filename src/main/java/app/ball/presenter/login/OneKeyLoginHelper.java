/*
 * Runs one-tap phone login through the gateway auth SDK's PhoneNumberAuthHelper and falls back to
 * LoginActivity when that is not possible. getInstance hands out one shared helper and re-inits it
 * with the given activity, which starts an environment check whose callbacks set envAvailable and,
 * on code 600024, call accelerateLoginPage. login builds the auth page and either requests a login
 * token or opens LoginActivity at once. A token from code 600000 is exchanged through
 * UserApi.loginSimple. Success saves the session and posts refresh events on RxBus, while failures
 * post a ResultEvent, show a toast or open LoginActivity depending on the code.
 */
package app.ball.presenter.login;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.Constant.OneKeyConstant;
import com.pelnetra.app.ball.entity.LoginInfo;
import com.pelnetra.app.ball.module.login.LoginActivity;

import app.ball.api2.UserApi;
import app.event.ResultEvent;
import app.login.BaseLoginPage;
import app.login.LoginPage;
import app.mvp.observer.QuietObserver;
import app.service.PushManager;
import app.service.UserSession;
import app.util.AppStorage;
import app.util.RxBus;
import app.util2.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class OneKeyLoginHelper {
    public static final String TAG = "OneKeyLogin";
    /**
     * Created in checkEnvironment with checkEnvListener as its listener; requestLoginToken later
     * points it at tokenListener.
     */
    public PhoneNumberAuthHelper authHelper;
    /**
     * Holds the token from the last 600000 result, the value sent to loginSimple.
     */
    public String token;
    public TokenResultListener checkEnvListener; //环境检查
    /**
     * Rebuilt and registered on every requestLoginToken call.
     */
    public TokenResultListener tokenListener; //开始登录 获取token
    /**
     * Replaced on every getInstance call because the helper is shared, so later callbacks use
     * whichever activity was passed last.
     */
    public Activity activity;
    /**
     * Rebuilt by each login call; released when that flow ends, or at once when the environment
     * check has failed.
     */
    public LoginPage loginPage;
    public UserApi loginRepository;
    /**
     * Chooses the ResultEvent posted after a login attempt: 1 when true, 2 when false.
     */
    public boolean fromHome;
    /**
     * Starts true, is cleared by the environment check failure callback and set again by a later
     * check that succeeds (600024); while it is cleared, login opens LoginActivity.
     */
    public boolean envAvailable = true;
    /**
     * Limits the LoginActivity fallback in onTokenFailed to one per login call; login sets it back
     * to false after each token request.
     */
    public boolean fallbackDone = false;

    public OneKeyLoginHelper() {
        // empty
    }

    /**
     * Always returns the same instance but re-runs init, so every call repeats the environment
     * check and replaces the activity and UserApi.
     */
    public static OneKeyLoginHelper getInstance(Activity activity) {
        OneKeyLoginHelper instance = SingletonHolder.get();
        instance.init(activity);
        return instance;
    }

    /**
     * The instance is built when this holder class is first used, and Java class initialization
     * runs that once, even with several threads.
     */
    public static final class SingletonHolder {
        public static final OneKeyLoginHelper INSTANCE = new OneKeyLoginHelper();

        public static OneKeyLoginHelper get() {
            return INSTANCE;
        }
    }

    public void init(Activity activity) {
        this.activity = activity;
        checkEnvironment();
        loginRepository = new UserApi();
    }

    /**
     * 创建授权页并获取登录token，环境检查失败时跳转普通登录页
     */
    public void login(boolean fromHome) {
        this.fromHome = fromHome;
        loginPage = BaseLoginPage.createPage(OneKeyConstant.UI_TYPE.FULL_PORT, activity, authHelper, fromHome);
        // A login before the check answers still takes the token path.
        if (envAvailable) {
            requestLoginToken(5000);
            fallbackDone = false;
        } else {
            Log.e(TAG, "环境检查失败");
            // The page from createPage is released without setupUi having run.
            LoginActivity.start(activity, fromHome);
            loginPage.release();
        }
    }

    /**
     * 初始化认证SDK并进行环境检查
     */
    private void checkEnvironment() {
        checkEnvListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    Log.i(TAG, "checkEnvAvailable：" + s);
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    // Only 600024 counts as available; other codes leave envAvailable unchanged,
                    // and a parse failure is printed and ignored.
                    if ("600024".equals(tokenRet.getCode())) {
                        envAvailable = true;
                        accelerateLoginPage(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Any failure turns one-tap login off until a later check reports 600024.
                envAvailable = false;
                Log.e(TAG, "checkEnvAvailable：" + s);
            }

        };
        authHelper = PhoneNumberAuthHelper.getInstance(activity, checkEnvListener);
        // Results arrive through checkEnvListener, not as a return value.
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * 预取号
     *
     * @param time 超时时间
     */
    private void accelerateLoginPage(int time) {
        // Both outcomes are only logged; no other state depends on them.
        PreLoginResultListener preLoginResultListener = new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                Log.e(TAG, "预取号成功: " + vendor);
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                Log.e(TAG, "预取号失败：, " + ret);
            }
        };
        authHelper.accelerateLoginPage(time, preLoginResultListener);
    }


    /**
     * 唤起授权页
     * 异步
     */
    private void requestLoginToken(int time) {
        // The page is set up before the token listener is registered and the token is requested.
        loginPage.setupUi();
        //获取授权
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    // Codes other than 600001 and 600000 fall through both checks and change
                    // nothing.
                    if ("600001".equals(tokenRet.getCode())) {
                        //唤起授权页成功
                        Log.i(TAG, "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(TAG, "获取token成功");
                        token = tokenRet.getToken();
                        loginRepository.loginSimple(token, "xnxq")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new QuietObserver<LoginInfo>() {
                                    @Override
                                    public void onNext(@NotNull LoginInfo info) {
                                        // The key is userId, but the value stored is the string
                                        // form of the login token.
                                        AppStorage.put("userId", (Object) String.valueOf(info.getToken()));
                                        UserSession.saveLoginInfo(info);
                                        if (fromHome) {
                                            RxBus.getInstance().post(new ResultEvent(1));
                                        } else {
                                            RxBus.getInstance().post(new ResultEvent(2));
                                        }
                                        //登录成功后，刷新首页，我的主页的状态
                                        RxBus.getInstance().post("refresh_mine");
                                        RxBus.getInstance().post("refresh_home");
                                        RxBus.getInstance().post("refresh_find");
                                        RxBus.getInstance().post("refresh_my_course");
                                        RxBus.getInstance().post("refresh_coach_notice");
                                        RxBus.getInstance().post("refresh_goods_detail");
                                        RxBus.getInstance().post("refresh_web");

                                        RxBus.getInstance().post(14);
                                        RxBus.getInstance().post(15);
                                        RxBus.getInstance().post(18);
                                        RxBus.getInstance().post(31);
                                        // The push alias is bound only after the session has been
                                        // saved, then the auth page is closed and released.
                                        PushManager.getInstance().bindAlias();
                                        authHelper.quitLoginPage();
                                        loginPage.release();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // A 403 API error toasts the server message without a
                                        // ResultEvent, and other errors get the default handling
                                        // plus a ResultEvent. The auth page is torn down in every
                                        // case.
                                        if (throwable instanceof ExceptionHandler.APIErrorException
                                                && ((ExceptionHandler.APIErrorException) throwable).code == 403) {
                                            ToastUtils.showShortToast(throwable.getMessage());
                                        } else {
                                            super.onError(throwable);
                                            if (fromHome) {
                                                RxBus.getInstance().post(new ResultEvent(1));
                                            } else {
                                                RxBus.getInstance().post(new ResultEvent(2));
                                            }
                                        }
                                        authHelper.quitLoginPage();
                                        loginPage.release();

                                    }
                                });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                try {
                    TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                    // A 700001 code skips to the teardown below, while 700000 posts a ResultEvent
                    // and returns before it, skipping quitLoginPage and release. Any other code
                    // shows a toast and opens LoginActivity, but only the first time in a login
                    // call. A null code reaches the equals call and throws, which the catch turns
                    // into plain teardown.
                    if (!"700001".equals(tokenRet.getCode())) {
                        Log.e(TAG, "一键登录失败");
                        if (tokenRet.getCode().equals("700000")) {
                            if (fromHome) {
                                RxBus.getInstance().post(new ResultEvent(1));
                            } else {
                                RxBus.getInstance().post(new ResultEvent(2));
                            }
                            return;
                        }
                        if (!fallbackDone) {
                            Log.e(TAG, "一键登录失败--onlyFail" );
                            ToastUtils.showShortToast("当前环境不支持一键登录");
                            LoginActivity.start(activity, fromHome);
                            fallbackDone = true;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Teardown sits after the try, so a parse failure still quits and releases the
                // page.
                authHelper.quitLoginPage();
                loginPage.release();
            }
        };
        //设置监听
        authHelper.setAuthListener(tokenListener);
        //获取token
        authHelper.getLoginToken(activity, time);
    }


}
