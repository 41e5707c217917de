/*
 * Plain data holder for a background notification: id, count, channel, title, message, priority,
 * flags, icon, an already built Notification and an extras map. It only stores and returns values,
 * with no validation or defaults. Numeric fields stay 0 and the others stay null until set, and
 * nothing links the stored Notification to the separate fields.
 */
package app.updater;

import android.app.Notification;

import java.util.Map;

/**
 * 后台通知的实体类
 */
public class NotificationInfo {
    private int id;
    private int count;
    private String channel;
    private String title;
    private String message;
    private int priority;
    private int flags;
    private int icon;
    private Notification notification;

    /**
     * setExtras keeps the caller's map reference and getExtras returns that same map, so changes
     * through either side are visible to both.
     */
    private Map<String, Object> extras;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 设置主题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置内容
     */
    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * There is no constructor; every field is filled through its setter.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPriority() {
        return priority;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getIcon() {
        return icon;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getChannel() {
        return channel;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlags() {
        return flags;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
