/*
 * Changes status bar color and icon darkness across Android versions and vendor systems.
 * setLightStatusBar tries MIUI, then Flyme, then the API 23 light status bar flag, and returns a
 * code from 0 to 3 naming the path that worked; setStatusBarMode and resetStatusBarMode take that
 * code to apply or undo the same path. setStatusBarColor takes a color resource id: it sets the
 * color directly on API 21 and above, and on API 19 and 20 it makes the bar translucent and tints
 * it through SystemBarTintManager. The vendor helpers reach fields and methods by reflection and
 * return false when those are absent.
 */
package app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 用于修改状态栏
 */

public class StatusBarUtil {

    //设置状态栏图标为深色
    //返回 1 : MIUI, 2 : Flyme, 3 : Android 6.0 以上, 0 : 未设置
    public static int setLightStatusBar(Activity activity) {
        // Stays 0 below KITKAT, or when neither vendor path works and the device is below M.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The vendor calls double as detection: on other systems their reflection throws, they
            // return false, and control falls through to the next branch.
            if (setMiuiDarkIcon(activity.getWindow(), true)) {
                result = 1;
            } else if (setMeizuDarkIcon(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                //将状态栏图标改为深色
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;


            }
        }
        return result;
    }

    // 0 : 黑色状态栏
    // 1 : 白色状态栏，MIUI 深色图标
    // 2 : 白色状态栏
    // 3 : 白色状态栏，深色图标
    public static void setStatusBarStyle(int style, Activity activity) {
        // Style values outside 0 to 3 change nothing.
        if (style == 0) {
            // Colors here are resource ids, resolved in setStatusBarColor.
            setStatusBarColor(activity, android.R.color.black);
        } else if (style == 1) {
            setStatusBarColor(activity, android.R.color.white);
            // The result is not checked, so on systems other than MIUI only the white color takes
            // effect.
            setMiuiDarkIcon(activity.getWindow(), true);
        } else if (style == 2) {
            setStatusBarColor(activity, android.R.color.white);
        } else if (style == 3) {
            setStatusBarColor(activity, android.R.color.white);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    //设置状态栏字体黑色图标，原先白色字体
    public static void setStatusBarMode(Activity activity, int statusCode) {
        // statusCode is meant to be a value returned by setLightStatusBar; 0 and any other value
        // do nothing.
        if (statusCode == 1) {
            setMiuiDarkIcon(activity.getWindow(), true);
        } else if (statusCode == 2) {
            setMeizuDarkIcon(activity.getWindow(), true);
        } else if (statusCode == 3) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    //重置状态栏，白色字体，黑色图标
    public static void resetStatusBarMode(Activity activity, int statusCode) {
        if (statusCode == 1) {
            setMiuiDarkIcon(activity.getWindow(), false);
        } else if (statusCode == 2) {
            setMeizuDarkIcon(activity.getWindow(), false);
        } else if (statusCode == 3) {
            // Setting visibility to 0 clears every system UI flag, including the LAYOUT_FULLSCREEN
            // flag that was set alongside the light flag.
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Log.e("SDK", Build.VERSION.SDK_INT + "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //21
            Window window = activity.getWindow();
            // color must be a resource id, because getColor resolves it as a resource; a raw ARGB
            // value would not be found.
            window.setStatusBarColor(activity.getResources().getColor(color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //19
            Log.e("StatusBarUtil", "KITKAT");
            //透明状态栏后再为其着色
            setTranslucentStatus(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            // Takes the same resource id; below KITKAT the method does nothing at all.
            tintManager.setStatusBarTintResource(color);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {
        // On API 21 and above, the translucent flag is cleared and the bar is instead drawn fully
        // transparent with layout flags, so content extends under a clear bar rather than a dimmed
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //21
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
            // Window.setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // is set, so this must precede the color call.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //19
            //透明状态栏
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // If either field is missing, getDeclaredField throws, the catch below swallows
                // it, and the method returns false; setLightStatusBar relies on this to detect
                // Flyme.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, hence null; meizuFlags belongs to this window's
                // params instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only this bit changes. For example, value 0b0101 with bit 0b0010 becomes
                    // 0b0111 here, and clearing returns it to 0b0101.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed params only reach the window once they are passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置 MIUI 状态栏字体图标为深色
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回 true
     */
    public static boolean setMiuiDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // This class exists only on MIUI; elsewhere forName throws, and the method returns
                // false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the argument passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏透明且黑色字体
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
                // Reached only if every reflective lookup and the invoke succeeded.
                result = true;

            } catch (Exception e) {

            }
        }
        return result;
    }
}
