package app.device;

import android.os.Build;

import java.io.File;
import java.util.UUID;

/**
 * Device identity for the request headers.
 */
public class DeviceUtils {

    /**
     * Derived from the build properties, so it needs no permission.
     */
    public static String getDeviceId() {
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
    }

    /**
     * false when an su binary is present.
     */
    public static boolean isSecureDevice() {
        return !new File("/system/bin/su").exists() && !new File("/system/xbin/su").exists();
    }
}
