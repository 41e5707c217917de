/*
 * Shared base for one-key login auth pages built on PhoneNumberAuthHelper. It keeps the host
 * activity, that activity's application context and the helper, and offers helpers that subclasses
 * use while building their UI. createPage maps a UI type to a concrete page. release detaches the
 * listeners and registered views from the helper, and updateSize fills width and height in dp for
 * the current orientation. onResume does nothing here, and setupUi is left to subclasses.
 */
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
    public Context context;
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;
    /**
     * Screen size in dp as oriented for the page; 0 until updateSize runs.
     */
    public int width;
    public int height;

    public BaseLoginPage(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        // The application context is used for views and size conversions, while activity is kept
        // for window and orientation queries.
        this.context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    public static LoginPage createPage(OneKeyConstant.UI_TYPE type, Activity activity,
                                       PhoneNumberAuthHelper authHelper,boolean fromLogin) {
        LoginPage page = null;
        switch (type) {
            case FULL_PORT:
                page = new OneKeyLoginPage(activity, authHelper,fromLogin);
                break;
            // Every type other than FULL_PORT yields null, so callers must check the result.
            default:
                break;
        }
        return page;
    }

    @Override
    public void onResume() {

    }

    /**
     * 页面销毁时，销毁资源
     */
    @Override
    public void release() {
        // OneKeyLoginPage calls this right after quitLoginPage, from inside the very click
        // listener cleared here.
        authHelper.setAuthListener(null);
        authHelper.setUIClickListener(null);
        authHelper.removeAuthRegisterViewConfig();
        authHelper.removeAuthRegisterXmlConfig();
    }

    public View createTextView(int margin,String content) {
        TextView textView = new TextView(context);
        // Width wraps the text, height is fixed at 50 dp, and margin is applied as a top margin in
        // dp, centred horizontally in a RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context,50));
        params.setMargins(0, DisplayUtils.dp2px(context,margin), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setText(content);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(params);
        return textView;
    }

    public void updateSize(int screenOrientation) {
        int screenWidthDp = DisplayUtils.px2dp(context,DisplayUtils.getScreenWidth(context));
        int screenHeightDp = DisplayUtils.px2dp(context,DisplayUtils.getScreenHeight(context));
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Starts from the display's actual rotation, which the requested orientation below may
        // override.
        int rotation = display.getRotation();
        // BEHIND 时取 Activity 当前请求的方向
        int currentOrientation = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND ?
                activity.getRequestedOrientation() : screenOrientation;
        // An explicit landscape request forces ROTATION_90. A portrait request forces ROTATION_180.
        // Any other value keeps the display's real rotation.
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            rotation = Surface.ROTATION_90;
        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            rotation = Surface.ROTATION_180;
        }

        // For rotations 0 and 180, width takes the screen width and height takes the screen
        // height. For 90 and 270 it is the other way round.
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                width = screenWidthDp;
                height = screenHeightDp;
                break;
            // Example: with a screen measured at 360 by 780 dp and
            // SCREEN_ORIENTATION_SENSOR_LANDSCAPE, rotation becomes 90, so width is 780 and height
            // 360.
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                width = screenHeightDp;
                height = screenWidthDp;
                break;
        }
    }
}
