package com.pelnetra.app.ball.application;

import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.veldatra.library.application.BaseApplication;
import com.veldatra.library.net.ExceptionHandler;

import app.activity.ActivityStack;
import app.auth.WxAuthListener;
import app.ball.base.core.pay.WxPayListener;
import app.net.retrofit.CommunityRetrofitFactory;
import app.net.retrofit.LessonRetrofitFactory;
import app.net.retrofit.PassportRetrofitFactory;
import app.net.retrofit.RetrofitHolder;
import app.net.retrofit.LessonRetrofitHolder;
import app.net.retrofit.PassportRetrofitHolder;
import app.service.PushManager;
import app.util.RxUtils;
import app.util.misc.AppExceptionHandler;

/**
 * The application. onCreate does only what needs no consent; the SDKs start in initAllSdks,
 * which SplashActivity calls once the user has agreed to the privacy policy.
 */
public class AppApplication extends BaseApplication {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static AppApplication instance;
    public static IWXAPI wxApi;
    /**
     * Receives the WeChat authorisation result.
     */
    public static WxAuthListener wxAuthListener;
    /**
     * Receives the WeChat payment result.
     */
    public static WxPayListener dataManager;

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActivityStack.setApplication(this);
        app.util.AppUtils.getInstance().setContext(this);
        app.util2.AppUtils.getInstance().setContext(this);
        ExceptionHandler.instance = new AppExceptionHandler();
        RxUtils.setErrorHandler();
    }

    /**
     * Sets up what needs no consent: the three API hosts.
     */
    public void initCommon() {
        RetrofitHolder.init(new CommunityRetrofitFactory("https://community.app.example/"));
        LessonRetrofitHolder.init(new LessonRetrofitFactory("https://lesson.app.example/"));
        PassportRetrofitHolder.init(new PassportRetrofitFactory("https://passport.app.example/"));
    }

    /**
     * Runs after consent: the common set-up, then WeChat, downloads and push.
     */
    public void initAllSdks() {
        initCommon();
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        Aria.init(this);
        PushManager.pushAgent = PushAgent.getInstance(this);
        PushManager.getInstance().init(this);
    }
}
