/*
 * Checks whether this app's process is running with foreground importance and, if it is not, moves
 * the app's task to the front. bringAppToFront relies on isAppForeground to decide whether any
 * reordering is needed.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
    /**
     * 判断当前App是否是前台进程
     *
     * @param context 上下文
     * @return 是否前台
     * 若为{@code true}表示是前台，{@code false}表示不是前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        Iterator iterator = runningAppProcesses.iterator();
        ActivityManager.RunningAppProcessInfo appProcess;
        // Walks the running processes and returns true at the first one that has
        // IMPORTANCE_FOREGROUND and the app's main process name; it returns false once the list
        // runs out.
        do {
            if (!iterator.hasNext())
                return false;
            appProcess = (ActivityManager.RunningAppProcessInfo) iterator.next();
        } while (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                !appProcess.processName.equals(context.getApplicationInfo().processName));
        return true;
    }

    public static void bringAppToFront(Context context){
        if (!isAppForeground(context)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks through up to 100 running tasks and moves the first whose top activity belongs
            // to this package to the front. If no such task is found, nothing happens.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                    am.moveTaskToFront(info.id, 0);
                    return;
                }
            }
        }

    }

}
