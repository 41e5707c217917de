/*
 * Converts between dp and pixels using the density of the context passed in, and reads screen
 * width, height and colours from resources. Each conversion alias delegates to dp2px, and
 * screenWidth delegates to getScreenWidth. getColor alone resolves against the application context
 * instead of a caller's context.
 */
package app.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.veldatra.library.application.BaseApplication;

/**
 * Screen sizes, dp/px conversion and colours. dp2px, dpToPx, dip2px and toPx are the same
 * conversion, as are getScreenWidth and screenWidth.
 */
public class DisplayUtils {

    /**
     * The application context.
     */
    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static int getColor(@ColorRes int colorRes) {
        // Resolves against the application context, so callers need no screen context.
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28. For negative input the cast truncates toward zero,
        // so -10dp gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Same rounding in the other direction: 100px at density 3 gives 33.33 + 0.5, cast to 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Reads the width in pixels from the display metrics of the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
