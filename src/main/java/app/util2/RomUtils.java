package app.util2;

import android.os.Build;

/**
 * Which ROM the device runs, for setting the status-bar text colour.
 */
public class RomUtils {

    public static final int MIUI = 1;
    public static final int FLYME = 2;
    public static final int ANDROID = 3;

    public static int getRomType() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return MIUI;
        }
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return FLYME;
        }
        return ANDROID;
    }

    /**
     * The standard light status bar exists from Android M on.
     */
    public static boolean supportsAndroidLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
