/*
 * Tracks whether any activity of the app is visible by counting activities started minus
 * activities stopped inside one lifecycle callback object, and reports the transitions to one
 * listener. register stores the listener and hooks the callback into the Application. The start
 * that takes the count from 0 to 1 fires onForeground, and the stop that brings it back to 0 fires
 * onBackground. The count lives in the callback object, so it carries over if the same watcher is
 * unregistered and registered again.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public class AppForegroundWatcher {

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    /**
     * Read on every start and stop; if null, transitions are still counted but not reported.
     */
    public ForegroundListener listener;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public int startedCount = 0;

        @Override public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(@NotNull Activity activity) {
            startedCount++;
            // Only the 0-to-1 step notifies: when one activity opens another, the new one starts
            // before the old one stops, so the count stays above zero and no background event
            // fires in between.
            if (startedCount == 1 && listener!=null) {
                listener.onForeground(); // App 进入前台
            }
        }
        @Override public void onActivityStopped(@NotNull Activity activity) {
            startedCount--;
            if (startedCount == 0&& listener!=null) {
                listener.onBackground(); // App 进入后台
            }
        }
        @Override public void onActivityResumed(@NotNull Activity activity) {}
        @Override public void onActivityPaused(@NotNull Activity activity) {}
        @Override public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {}
        @Override public void onActivityDestroyed(@NotNull Activity activity) {}
    };

    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
