/*
 * Static readers of device and runtime facts: uptime, build fields, memory in gigabytes, the
 * Android ID, a user agent reduced to printable ASCII, whether a VPN is up, SIM state and dual-SIM
 * support, plus a converter from int to dotted IPv4. Methods without a context parameter reach
 * system services through BaseApplication.getInstance(); the SIM methods use the context passed
 * in. The device ID and secure-device checks are handed to DeviceUtils. No state is kept between
 * calls.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

import com.veldatra.library.application.BaseApplication;

import app.device.DeviceUtils;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class DeviceInfo {

    /**
     * 获取开机到现在的时间
     *
     * @return
     */
    public static long getElapsedRealtime() {
        // Milliseconds since boot, counting time spent in deep sleep.
        return SystemClock.elapsedRealtime();
    }

    /**
     * 获取硬件序列号
     *
     * @return
     */
    public static String getSerial() {
        return Build.SERIAL;
    }

    /**
     * 获取产品名字
     *
     * @return
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * 获取可用内存
     *
     * @return
     */
    public static String getAvailMemory() {// 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        // Divides bytes by 1024³ as a float with no rounding: 3221225472 bytes gives "3.0GB" and
        // 2936012800 gives "2.734375GB".
        return Float.valueOf(mi.availMem / (float) (1024 * 1024 * 1024))
                + "GB";// 将获取的内存大小规格化
    }

    /**
     * 获取AndroidId
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getAndroidId() {
        String androidId = "";
        try {
            // Any failure leaves the empty string.
            androidId = Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    /**
     * 获取设备ID
     *
     * @return
     */
    public static String getDeviceId() {
        return DeviceUtils.getDeviceId();

    }

    /**
     * 获取总内存
     *
     * @return
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN)
    public static String getTotalMemory() {// 获取android总内存大小
        ActivityManager am = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        return Float.valueOf(mi.totalMem / (float) (1024 * 1024 * 1024)) + "GB";// 将获取的内存大小规格化
    }

    /**
     * 获取userAgent
     *
     * @return
     */
    public static String getUserAgent() {
        String userAgent = "";
        // getDefaultUserAgent exists only from API 17. Older devices, and a failure on newer ones,
        // use the JVM's http.agent property instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 是否是安全设备
     *
     * @return
     */
    public static boolean isSecureDevice() {
        return DeviceUtils.isSecureDevice();
    }

    /**
     * 判断手机是否开启VPN(判断是否有已启用的tun0或ppp0虚拟网卡)
     *
     * @return boolean false：连的不是VPN，true：连的是VPN
     */
    public static boolean isVpnConnected() {
        boolean connected = false;
        try {
            //判断是否有虚拟网卡
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                // Collections.list copies the enumeration into a list so it can be walked with
                // for-each.
                for (NetworkInterface intf : Collections.list(niList)) {
                    //只看已启用且有地址的网卡
                    if (intf.isUp()) {
                        // Interfaces that are down or have no address are skipped. Any remaining
                        // interface named tun0 or ppp0 sets the result. An exception anywhere
                        // leaves it false.
                        if (intf.getInterfaceAddresses().size() == 0) continue;
                    } else {
                        continue;
                    }
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        connected = true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return connected;
    }

    /**
     * int 型的ip转化成平时的ip形式
     *
     * @param i
     * @return
     */
    public static String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * 查看是否插入了sim卡
     *
     * @param context
     * @return
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // Only ABSENT and UNKNOWN give false. The PIN, PUK and network-locked states, and any
        // other value, fall through to true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                return false;
            case TelephonyManager.SIM_STATE_READY:
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            default:
                return true;
        }
    }

    /**
     * 判断是否双卡--能反射执行结果就为true，其余false(注意：反射getSimStateGemini的卡状态不影响返回值)
     *
     * @param context
     * @return true：反射成功 false：反射失败
     */
    public static boolean isGeminiSupported(Context context) {
        boolean isDouble = false;
        Object simState_1 = null;
        Object simState_2 = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Looks up the method by name on TelephonyManager. If the method is missing, or the
            // call for slot 0 or slot 1 throws, isDouble stays false.
            Method getSimStateGemini = TelephonyManager.class.getMethod("getSimStateGemini", int.class);
            simState_1 = getSimStateGemini.invoke(tm, 0);
            simState_2 = getSimStateGemini.invoke(tm, 1);
            isDouble = true;
        } catch (Exception e) {
            e.printStackTrace();
            //反射失败！
        }
        // 卡状态的比较结果不影响返回值
        if (isDouble && (!simState_1.toString().equals("5") || !simState_2.toString().equals("5"))
                && (simState_1.toString().equals("5") || !simState_2.toString().equals("5"))
                && simState_1.toString().equals("5")) {
            simState_2.toString().equals("5");
        }
        return isDouble;
    }
}
