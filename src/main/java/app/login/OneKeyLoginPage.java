/*
 * Builds the full-screen portrait one-key login page. setupUi first registers a click listener on
 * the shared auth helper, then applies the page's look through AuthUIConfig. Clicks are dispatched
 * by their code string. Closing posts a ResultEvent on RxBus and switching opens LoginActivity;
 * both then quit the helper's page and call release, which detaches the listener. fromLogin, fixed
 * at construction, picks the event type on close and is passed on to LoginActivity.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.login.LoginActivity;

import app.constants.WebUrls;
import app.event.ResultEvent;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util2.AppUtils;
import app.util2.ToastUtils;

/**
 * 竖屏全屏一键登录授权页
 */
public class OneKeyLoginPage extends BaseLoginPage {
    /**
     * Same activity as the base class's activity field; used to start LoginActivity.
     */
    public Activity hostActivity;
    public final String tag = "OneKeyLogin";
    public boolean fromLogin;

    public OneKeyLoginPage(Activity activity, PhoneNumberAuthHelper authHelper, boolean fromLogin) {
        super(activity, authHelper);
        hostActivity = activity;
        this.fromLogin = fromLogin;
    }


    @Override
    public void setupUi() {
        //设置授权界面控件的点击回调
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, JSONObject obj) {
                // Codes are the helper's control event strings; any code not listed falls to
                // default and is ignored.
                switch (code) {
                    case "700000": //关闭授权页
                        Log.e(tag,"点击了返回按钮");
                        if (fromLogin) {
                            // Posted before quitting, so subscribers learn which flow the page was
                            // opened from: type 1 when fromLogin, type 2 otherwise, with flag left
                            // false.
                            RxBus.getInstance().post(new ResultEvent(1));
                        } else {
                            RxBus.getInstance().post(new ResultEvent(2));
                        }
                        authHelper.quitLoginPage();
                        // release clears this very listener from the helper.
                        release();
                        break;
                    case "700001":
                        Log.e(tag,"点击了切换手机号登录");
                        LoginActivity.start(hostActivity,fromLogin);
                        authHelper.quitLoginPage();
                        release();
                        break;
                    case "700002":
                        // obj carries the checkbox state under isChecked; only the unchecked case
                        // shows a toast, and nothing else happens here.
                        if (!obj.getBoolean("isChecked")) {
                            ToastUtils.showShortToast("同意服务条款才可以登录");
                        }
                        break;
                    case "700003":
                        //CheckBox状态变化
                        Log.e(tag,"checkbox状态变为" + obj.getBoolean("isChecked"));
                        break;
                    case "700004":
                        String name = obj.getString("name");
                        String url = obj.getString("url");
                        Log.e(tag,"点击协议，name: " + name + ", url: " + url);
                        break;
                    // Unlike the numeric codes, this case matches a literal text code, which is
                    // only logged.
                    case "用户取消登录":
                        Log.e(tag,"用户取消登录");
                        break;
                    default:
                        break;
                }

            }
        });

        // Only on API 26 does the page take BEHIND, following the host activity, which is the
        // value updateSize in the base class resolves from the activity's requested orientation.
        // Every other level is locked to sensor portrait.
        int orientation = (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) ? ActivityInfo.SCREEN_ORIENTATION_BEHIND
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // In the config below, the privacy checkbox starts unchecked (setPrivacyState false), the
        // state in which the 700002 case shows its toast. Vertical offsets run top to bottom: logo
        // at 90, number at 210, button from 254 to 298 (height 44), switch text at 320.
        AppUtils.getInstance().init();
        //设置授权界面样式
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("注册协议", WebUrls.USER_AGREEMENT_URL)
                .setAppPrivacyTwo("隐私协议" ,WebUrls.PRIVACY_POLICY_URL)
                .setAppPrivacyColor(DisplayUtils.getColor(R.color.color_AEB2B8), DisplayUtils.getColor(R.color.color_FF7B26))
                .setPrivacyBefore("登录注册即表明您已阅读并同意")
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setSloganHidden(true)
                .setLogBtnToastHidden(true)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(1)
                .setLightColor(true)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(DisplayUtils.getColor(R.color.color_2E3238))
                .setWebNavTextSize(18)
                .setNavColor(DisplayUtils.getColor(R.color.color_white))
                .setNavText("")
                .setNavReturnImgPath("icon_back")
                .setLogoImgPath("login_logo")
                .setLogoOffsetY(90)
                .setNumberColor(DisplayUtils.getColor(R.color.color_2E3137))
                .setNumberSize(16)
                .setNumFieldOffsetY(210)
                .setLogBtnText("手机号一键登录")
                .setLogBtnTextSize(16)
                .setLogBtnTextColor(DisplayUtils.getColor(R.color.color_white))
                .setLogBtnOffsetY(254)
                .setLogBtnHeight(44)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLoadingImgPath("icon_loadding_new")
                .setSwitchAccText("切换手机号登录")
                .setSwitchAccTextColor(DisplayUtils.getColor(R.color.color_AEB1B7))
                .setSwitchAccTextSize(13)
                .setSwitchOffsetY(320)
                .setCheckboxHidden(false)
                .setCheckedImgPath("login_select_circle")
                .setUncheckedImgPath("login_uncheck_circle")
                .setScreenOrientation(orientation)
                .create());
    }



}
