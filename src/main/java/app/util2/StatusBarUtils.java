/*
 * Configures an activity's status and navigation bars: colors, icon tint, fullscreen or immersive
 * layout flags, and sizing or padding views to the status bar height. Many helpers wrap
 * QMUIStatusBarHelper; the rest set Window colors or system UI visibility directly.
 * setStatusBarDarkMode branches on RomUtils.getRomType. It uses private window fields reached by
 * reflection on the MIUI and older FLYME types and the standard light-status-bar flag otherwise.
 * setSystemUiVisibility replaces the whole flag set, so each call here drops flags set by an
 * earlier one rather than adding to them.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.utils.QMUIStatusBarHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * { 沉浸状态栏处理类 }
 */
public class StatusBarUtils {
    /**
     * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
     * setStatusBarColor take effect. SYSTEM_UI_FLAG_VISIBLE also wipes earlier layout and icon
     * flags. Below Lollipop nothing changes.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setNavigationBarColor(Color.BLACK);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.color_white));
        }
    }

    /**
     * White status bar with dark icons, as an activity starts.
     */
    public static void initStatusBar(Activity activity) {
        // setTransparentStatusBar resets the system UI visibility, so the icon mode is applied
        // after it.
        setTransparentStatusBar(activity);
        setDarkStatusBarIcons(activity);
    }

    /**
     * Lays the content view out below the status bar, also when a later call draws under it.
     */
    public static void fitStatusBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the content frame already has a child, that is, that the content view is set.
        // fitsSystemWindows makes that child pad itself by the system bar insets.
        content.getChildAt(0).setFitsSystemWindows(true);
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return QMUIStatusBarHelper.getStatusbarHeight(context);
    }

    /**
     * 设置状态栏白色字符
     *
     * @param activity
     */
    public static void setLightStatusBarIcons(Activity activity) {
        // White icons map to the helper's dark mode, so the names here cross over with
        // QMUIStatusBarHelper's names.
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }

    /**
     * 设置状态栏黑色字符
     *
     * @param activity
     */
    public static void setDarkStatusBarIcons(Activity activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    /**
     * 设置状态栏为默认显示
     *
     * @param activity
     */
    public static void setDefaultStatusBar(Activity activity) {
        QMUIStatusBarHelper.setDefaultStatusBar(activity);
    }

    public static void setStatusBarHidden(Activity activity) {
        QMUIStatusBarHelper.hideStatusBar(activity);
    }

    public static void setFullScreen(Activity activity) {
        // Content draws behind the status and navigation bars while both stay shown. LAYOUT_STABLE
        // keeps the insets steady as bars toggle. Because the whole flag set is replaced, any
        // light-status-bar icon flag is cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 设置自定义view的高度等于状态栏的高度
     *
     * @param activity
     * @param view
     */
    public static void setViewHeightToStatusBar(Activity activity, View view) {
        // The view must already have layout params, as it does once inflated into a parent,
        // because its height is written into them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }

    /**
     * 设置魅族状态栏图标颜色
     *
     * @param activity
     * @param dark     是否深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMeizuDarkIcon(Object activity, boolean dark) {
        // Accepts an Activity or a Window; any other object returns false untouched. It reads a
        // bit from the static MEIZU_FLAG_DARK_STATUS_BAR_ICON field, sets or clears it in the
        // meizuFlags field of the window attributes, and reapplies them. Any reflection failure,
        // such as absent fields, is swallowed and returns false.
        boolean result = false;
        Window window = null;
        if (activity instanceof Activity) {
            window = ((Activity) activity).getWindow();
        } else if (activity instanceof Window) {
            window = (Window) activity;
        }
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) reads a static field. If the bit were 0x200 and value 0x1, dark
                // mode would give 0x201 and light mode would leave 0x1.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes makes the window apply the edited flags.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置顶部padding
     *
     * @param activity
     * @param view
     */
    public static void setPaddingForStatusBar(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sets only the top padding; left, right and bottom become 0.
            view.setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
    }

    /**
     * 清除padding
     *
     * @param view
     */
    public static void clearPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // statusColor is a color resource id, resolved here to a color value.
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        }
    }

    /*** 获取ActionBar高度 */
    public static int getActionBarHeight(Context context) {
        // Calculate ActionBar height
        int actionBarHeight = 0;
        // Resolves the theme's actionBarSize into pixels for the current display metrics; a theme
        // without it falls back to 58dp.
        TypedValue tv = new TypedValue();
        //获取actionBar值
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else {
            actionBarHeight = UiUtil.dpToPx(context, 58.0F);
        }
        return actionBarHeight;
    }

    /*** 设置状态文字颜色  */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setStatusBarDarkMode(Window window, boolean isDarkMode, boolean isFullScreen) {
        // ROM types other than the three cases below leave the status bar unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int romType = RomUtils.getRomType();
        switch (romType) {
            case RomUtils.MIUI:
                setMiuiStatusBarDarkMode(window, isDarkMode);
                break;
            case RomUtils.FLYME:

                // The check is strictly greater than M, so API 23 on FLYME uses the reflected flag
                // and API 24 uses the standard one.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    setAndroidMStatusBarMode(window, isDarkMode, isFullScreen);
                } else {
                    setMeizuDarkIcon(window, isDarkMode);
                }
                break;
            case RomUtils.ANDROID:

                setAndroidMStatusBarMode(window, isDarkMode, isFullScreen);

                break;
        }
    }

    public static void setLightStatusBarFlags(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Dark mode means dark icons via LIGHT_STATUS_BAR, and fullscreen adds LAYOUT_FULLSCREEN so
     * content draws behind the bar. The dark fullscreen case omits LAYOUT_STABLE while both light
     * cases include it. Any object other than an Activity or Window is ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setAndroidMStatusBarMode(Object activityOrWindow, boolean isDarkMode, boolean isFullScreen) {
        View decorView = null;
        if (activityOrWindow instanceof Activity) {
            decorView = ((Activity) activityOrWindow).getWindow().getDecorView();
        } else if (activityOrWindow instanceof Window) {
            decorView = ((Window) activityOrWindow).getDecorView();
        }
        if (decorView == null) {
            return;
        }
        if (isDarkMode) {
            if (isFullScreen) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (isFullScreen) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Takes EXTRA_FLAG_STATUS_BAR_DARK_MODE from MiuiWindowManager$LayoutParams and calls the
     * window's setExtraFlags(value, mask). Dark mode passes the flag as both value and mask to set
     * it, and light mode passes 0 with the flag as mask to clear just that bit. A missing class,
     * field or method is swallowed silently, and any later step is then skipped.
     */
    public static void setMiuiStatusBarDarkMode(Object activityOrWindow, boolean darkmode) {
        Window window = null;
        if (activityOrWindow instanceof Activity) {
            window = ((Activity) activityOrWindow).getWindow();
        } else if (activityOrWindow instanceof Window) {
            window = (Window) activityOrWindow;
        }
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // 同时设置系统的状态栏文字颜色标志
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.supportsAndroidLightStatusBar()) {
                    if (darkmode) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }

            } catch (Exception e) {

            }
        }

    }

}
