package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.pelnetra.app.ball.Constant.OneKeyConstant;

import app.util.DisplayUtils;

/**
 * 授权页面UI基类，封装了一些常用的方法
 */
public abstract class BaseLoginPage implements LoginPage {
    /**
     * This holds the application context, not the activity. Views built by createTextView use it.
     */
    public Context context;
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;
    public int width;
    public int height;

    public BaseLoginPage(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    public static LoginPage createPage(OneKeyConstant.UI_TYPE type, Activity activity,
                                       PhoneNumberAuthHelper mAuthHelper,boolean fromLogin) {
        LoginPage uiConfigBase = null;
        // Only FULL_PORT builds a page. Every other type returns null.
        switch (type) {
            case FULL_PORT:
                uiConfigBase = new OneKeyLoginPage(activity, mAuthHelper,fromLogin);
                break;
            default:
                break;
        }
        return uiConfigBase;
    }

    @Override
    public void onResume() {

    }

    /**
     * 页面销毁时，销毁资源
     */
    @Override
    public void release() {
        // Clears the listeners and registered configs so the helper no longer calls back into this
        // page.
        authHelper.setAuthListener(null);
        authHelper.setUIClickListener(null);
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removeAuthRegisterXmlConfig();
    }

    public View createTextView(int margin,String content) {
        TextView m = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context,50));
        params.setMargins(0, DisplayUtils.dp2px(context,margin), 0, 0);
        // -1 is RelativeLayout.TRUE.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        m.setText(content);
        m.setTextColor(Color.BLACK);
        m.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        m.setLayoutParams(params);
        return m;
    }

    public void updateSize(int screenOrientation) {
        // p is screen width in dp and l is screen height in dp.
        int p = DisplayUtils.px2dp(context,DisplayUtils.getScreenWidth(context));
        int l = DisplayUtils.px2dp(context,DisplayUtils.getScreenHeight(context));
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        int mRotationType = d.getRotation();
        // BEHIND 时取 Activity 当前请求的方向
        int currentOrientation = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND ?
                activity.getRequestedOrientation() : screenOrientation;
        // An explicit landscape request forces rotation 1 (ROTATION_90). A portrait request forces
        // 2 (ROTATION_180). Any other value keeps the display's real rotation.
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            mRotationType = 1;
        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            mRotationType = 2;
        }

        // For rotations 0 and 180, width takes the screen width and height takes the screen
        // height. For 90 and 270 it is the other way round.
        switch (mRotationType) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                width = p;
                height = l;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                width = l;
                height = p;
                break;
        }
    }
}
