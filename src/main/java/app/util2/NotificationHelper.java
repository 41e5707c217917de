/*
 * Posts local notifications through a single shared helper that holds the Activity last passed to
 * create. The first non-null Activity registers application lifecycle callbacks once, and those
 * callbacks clear the stored Activity when it is destroyed. isNotificationEnabled and
 * sendNotification both use the stored Activity, so create must be called with a live Activity
 * before either one. sendNotification posts only when the app's notifications are enabled.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.pelnetra.app.ball.R;

/**
 * 通知管理工具类（单例模式）
 * 使用方式：NotificationHelper.create(activity).sendNotification(title, content)
 */
public class NotificationHelper {

    /**
     * One shared instance: create() overwrites activity, so every holder of the helper uses the
     * Activity from the latest create() call until that Activity is destroyed.
     */
    public Activity activity;
    /**
     * Set after the first registration, so later create calls with other Activities do not
     * register the same callbacks again.
     */
    private boolean callbacksRegistered;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // Only the Activity that is still stored is cleared; destroying an Activity that a
            // later create call has already replaced changes nothing.
            if (NotificationHelper.this.activity == a) {
                NotificationHelper.this.activity = null;
            }
        }
    };
    public NotificationHelper() {
    }

    /**
     * 静态内部类实现单例
     */
    public static final class SingletonHolder {
        /**
         * The holder class is initialised on first access, so the instance is created the first
         * time create or getInstance runs.
         */
        public static final NotificationHelper instance = new NotificationHelper();

        public static NotificationHelper getInstance() {
            return instance;
        }
    }

    /**
     * 创建 NotificationHelper 实例
     * 
     * @param activity Activity 实例
     * @return NotificationHelper 单例
     */
    public static NotificationHelper create(Activity activity) {
        NotificationHelper helper = SingletonHolder.getInstance();
        helper.setActivity(activity);
        return helper;
    }

    /**
     * 设置 Activity 实例
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        // A null Activity is stored but registers nothing; registration uses the Application of
        // the first non-null Activity.
        if (activity != null && !callbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            callbacksRegistered = true;
        }
    }


    /**
     * 判断通知是否打开
     */
    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    /**
     * 通知已打开时发送本地通知
     */
    public void sendNotification(String title, String content) {
        if (isNotificationEnabled()) {
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // On Android 8.0 and later a notification needs a channel. Creating a channel
                // again with an existing id does not duplicate it, so doing this on every send is
                // allowed.
                NotificationChannel channel = new NotificationChannel("id", "name", NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
                notification = new Notification.Builder(activity, channel.getId())
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSmallIcon(R.mipmap.xn_logo)
                        .build();
            } else {
                notification = new Notification.Builder(activity)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSmallIcon(R.mipmap.xn_logo)
                        .build();
            }

            // The fixed id 1 makes each new notification replace the previous one instead of
            // stacking.
            manager.notify(1, notification);
        }
    }

}
