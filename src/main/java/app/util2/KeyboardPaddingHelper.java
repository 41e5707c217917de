/*
 * Keeps a root view's bottom padding equal to the navigation bar height by listening to the view
 * tree's global layouts. On each layout pass it reads the default display height. Only when that
 * height differs from the last one seen does it compute the bar height as the real display height
 * minus the usable height and apply it. attach keeps no reference; the instance stays reachable
 * through the listener it registers.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 底部Padding自动适配工具类
 * 
 * 功能：屏幕高度变化时，按底部导航栏高度调整根布局的底部Padding
 * 
 * 使用方法：
 * 在Activity中调用 KeyboardPaddingHelper.attach(rootView, activity)
 * rootView 为应用xml的根布局View，activity 为需要适配的Activity
 */
public class KeyboardPaddingHelper {
    
    public int lastHeight;
    public View rootView;
    public ViewGroup.LayoutParams layoutParams;

    public KeyboardPaddingHelper(View rootView, Activity activity) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            adjustBottomPadding(activity);
        });
        layoutParams =this.rootView.getLayoutParams();
     }

    private void adjustBottomPadding(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        
        // 屏幕高度没有变化就不进行适配
        if (screenHeight == lastHeight) {
            return;
        }
        lastHeight = screenHeight;
        
        // 动态调整底部Padding，适应导航栏高度
        rootView.setPadding(0, 0, 0, getNavigationBarHeight(activity));
        rootView.requestLayout();
    }

    public static void attach(View rootView, Activity activity) {
        new KeyboardPaddingHelper(rootView, activity);
    }

    /**
     * 获取底部虚拟导航栏高度
     * @param activity 当前Activity
     * @return 导航栏高度（像素）
     */
    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int realHeight = 0;
        try {
            Class<?> displayClass = Class.forName("android.view.Display");
            Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            realHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a real height of 2340 px and a usable height of 2214 px give 126 px. If
        // reflection throws, realHeight stays 0 and the result is the negated usable height.
        return realHeight - activity.getWindowManager().getDefaultDisplay().getHeight();
    }

}
