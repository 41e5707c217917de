/*
 * Decides whether an on-screen navigation bar is showing and, when it is, reads its height from
 * the framework dimen navigation_bar_height. For an Activity above Lollipop, visibility comes from
 * scanning the decor view's children for one whose id entry name is navigationBarBackground.
 * Otherwise it falls back to the framework config_showNavigationBar flag, overridden by the
 * qemu.hw.mainkeys system property read through reflection, and rejected when the secure setting
 * navigation_gesture_on is nonzero. hasNavigationBarService instead asks the window manager
 * service directly through reflection.
 */
package app.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class NavBarUtils {


    public static final String NAVIGATION_BAR_BACKGROUND = "navigationBarBackground";
    public static final String NAVIGATION_GESTURE_ON = "navigation_gesture_on";
    public static final int DEFAULT_NAV_HEIGHT = 0;


    /**
     * 获取虚拟导航栏的高度
     *
     */
    public static int getNavigationBarHeight(Context context) {
        // A hidden bar reports a height of 0, so callers can add the result without a separate
        // visibility check.
        if (!isNavigationBarVisible(context)) {
            return DEFAULT_NAV_HEIGHT;
        }
        Resources res = context.getResources();
        // The height is looked up by name in the framework's "android" package.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * 判断设备是否存在NavigationBarConfig，且NavigationBarConfig是可用状态
     *
     */
    public static boolean hasNavigationBarConfig(Context context) {
        boolean result = false;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, leaving the result false.
        if (resourceId > 0) {
            result = res.getBoolean(resourceId);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The static get ignores its receiver; "1" forces false, "0" forces true, and any
            // other value, including an empty one, keeps the resource flag.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                result = false;
            } else if ("0".equals(navBarOverride)) {
                result = true;
            }
        } catch (Exception e) {
            // Any reflection failure is printed and the resource-based answer is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断虚拟导航栏是否可见
     *
     */
    @SuppressLint("NewApi")
    public static boolean isNavigationBarVisible(Context context) {
        boolean result = false;
        // The check is strictly greater than Lollipop, so API 21 itself, and any non-Activity
        // context, takes the config-and-settings path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && context instanceof Activity) {
            result = hasNavigationBarView((Activity)context);
        }else {
            result = hasNavigationBarConfig(context) && !isGestureNavigationOn(context);
        }
        return result;
    }

    /**
     * 手势导航栏
     *
     */
    public static boolean isGestureNavigationOn(Context context) {
        // A missing setting reads as 0, meaning gesture navigation off.
        int result = Settings.Secure.getInt(context.getContentResolver(), NAVIGATION_GESTURE_ON, 0);
        // Any nonzero value counts as gesture navigation being on.
        return (result == 0) ? false : true;
    }

    /**
     * 检查ViewTree中是否含有导航栏view
     *
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasNavigationBarView(@NonNull Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                decorView.getChildAt(i).getContext().getPackageName();
                // Children without an id have no entry name to look up.
                if (decorView.getChildAt(i).getId() != View.NO_ID) {
                    // The entry name is looked up through the activity's resources for the child's
                    // id.
                    String resourceEntryName = activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId());
                    if (NAVIGATION_BAR_BACKGROUND.equals(resourceEntryName)) {
                        return true;
                    }
                }
            }
        }
        // False when no decor child carries the navigation bar background id.
        return false;
    }

    /**
     * 是否有NavigationBarService
     *
     */
    public static boolean hasNavigationBarService() {
        boolean hasNav = false;
        try {
            Class clazzWindowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerServiceMethod = clazzWindowManagerGlobal.getDeclaredMethod("getWindowManagerService");
            // The methods are made accessible because they are reached by reflection rather than
            // public API.
            getWindowManagerServiceMethod.setAccessible(true);
            Object iWindowManager = getWindowManagerServiceMethod.invoke(null);
            Method hasNavigationBarMethod = iWindowManager.getClass().getDeclaredMethod("hasNavigationBar");
            hasNavigationBarMethod.setAccessible(true);
            // The Boolean returned by invoke is unboxed here.
            hasNav = (boolean) hasNavigationBarMethod.invoke(iWindowManager);
        } catch (Exception e) {
            // Any reflection failure is printed and leaves the answer false.
            e.printStackTrace();
        }
        return hasNav;
    }

}
