/*
 * Keeps a process-wide static registry of live activities, with the bottom the oldest and the top
 * the newest, plus the application object. Activities enter through push and leave through remove,
 * finishTop, finishByClass or finishAll. finishActivity on its own only finishes an activity and
 * leaves it on the stack. getTopActivity combines the stack with the system's running-task info,
 * and exitApp chains finishAll with process termination.
 */
package app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.pelnetra.app.ball.application.AppApplication;

import java.util.List;
import java.util.Stack;

public class ActivityStack {
    /**
     * Set through setApplication and read back by getApplication; null until set.
     */
    public static AppApplication application;
    public static Stack<Activity> activities = new Stack<>();

    public static void setApplication(AppApplication mApplication) {
        application = mApplication;
    }

    public static Activity getTopActivity() {
        // The oldest activity is used only to reach ActivityManager; on an empty stack
        // firstElement throws NoSuchElementException.
        Activity top = activities.firstElement();
        Activity mCurrent = null;
        ActivityManager am = (ActivityManager) top.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        ComponentName cn = runningTaskInfo.get(0).topActivity;
        // 取最新的与前台任务顶部类名完全匹配的 Activity
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // The match compares full class names exactly. Iteration runs newest first, so the
            // newest match wins.
            if (cn.getClassName().equals(activity.getClass().getName())) {
                mCurrent = activity;
                break;
            }
        }
        // If the matched instance is already finishing, fall back to the newest non-finishing one;
        // if every entry is finishing, the finishing match is kept.
        if (mCurrent != null && mCurrent.isFinishing()) {
            for (int i = activities.size() - 1; i >= 0; i--
                 ) {
                Activity iActivity = activities.get(i);
                if (iActivity != null && !iActivity.isFinishing()) {
                    mCurrent = iActivity;
                    break;
                }
            }
        }
        // With no class-name match, the newest pushed activity is returned.
        return mCurrent == null ? activities.lastElement() : mCurrent;
    }

    public static void finishAll() {
        // The hook runs before anything is finished and is currently empty.
        beforeFinishAll();
        for (Activity activity : activities) {
            if (null != activity)
                activity.finish();
        }
        // Clearing after the loop means the collection does not change while it is being iterated.
        activities.clear();
    }

    public static void finishTop() {
        // pop throws EmptyStackException when the stack is empty.
        activities.pop().finish();
    }

    public static AppApplication getApplication() {
        return application;
    }

    public static void push(Activity activity) {
        activities.push(activity);
    }

    public static void finishByClass(Class<?> clazz) {
        Activity resultActivity = null;
        // Only instances of exactly clazz match; subclasses do not.
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz)) {
                finishActivity(activity);
                resultActivity = activity;
            }
        }
        activities.remove(resultActivity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void exitApp(Context context) {
        try {
            finishAll();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Kills this app's background processes, then the current process; any exception is
            // only printed.
            mActivityManager.killBackgroundProcesses(context.getPackageName());
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static Activity findActivity(Class clazz) {
        Activity find = null;
        // Later matches overwrite earlier ones, so the newest instance of clazz is returned, or
        // null if there is none.
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz)) {
                find = activity;
            }
        }
        return find;
    }

    public static void beforeFinishAll() {

    }
}
