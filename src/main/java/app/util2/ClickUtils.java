package app.util2;

import app.util.AppStorage;

/**
 * Guards against repeated taps, converts lesson names for download folders, and times the update
 * prompt.
 */
public class ClickUtils {

    /**
     * Taps closer together than this, in ms, count as one.
     */
    public static final long CLICK_INTERVAL = 1000L;
    /**
     * The update prompt shows at most once a day unless the update is forced.
     */
    public static final long UPDATE_INTERVAL = 24 * 60 * 60 * 1000L;

    public static long lastClickTime;

    /**
     * true when the previous tap was less than interval ms ago; a tap that passes is remembered.
     */
    public static boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(CLICK_INTERVAL);
    }

    public static boolean isFastClickWithin(long interval) {
        return isFastClick(interval);
    }

    public static boolean checkClick() {
        return isFastClick();
    }

    /**
     * Makes a lesson key safe as a folder name: no path separator, and nothing that the URL
     * decoding of the play path in PunchCardActivity would change ('%', '+').
     */
    public static String encodeName(String name) {
        return name.replaceAll("[/\\\\%+]", "_");
    }

    /**
     * Decodes URL escapes in a name for display.
     */
    public static String convertText(String name) {
        return CountFormatter.urlDecode(name);
    }

    public static String formatName(String name) {
        return convertText(name);
    }

    /**
     * true once UPDATE_INTERVAL has passed since last_update_time.
     */
    public static boolean isUpdateCheckDue() {
        return System.currentTimeMillis() - AppStorage.getLong("last_update_time", 0L) >= UPDATE_INTERVAL;
    }
}
