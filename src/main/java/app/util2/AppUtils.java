/*
 * A process-wide singleton of helpers: regex checks for phone numbers and emails, money and number
 * formatting through DecimalFormat, version and channel lookups, a greeting chosen by hour, and
 * launching WeChat. Methods that touch the package manager or system services read the shared
 * context field, so init() or setContext() must run before them or they fail on a null context.
 * All channel checks go through getChannel, which reads the UMENG_CHANNEL meta-data entry; the is*
 * methods compare it with a fixed name and getChannelCode maps it to a code. The formatting
 * methods return "" instead of throwing when parsing or formatting fails.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.veldatra.library.application.BaseApplication;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共方法
 */

public class AppUtils {
    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    public static final AppUtils instance = new AppUtils();
    /**
     * Null until init or setContext runs; getVersionCode, getVersionName, getMacAddress,
     * getChannel and getVersionCodeOrOne all dereference it.
     */
    public Context context;

    public static AppUtils getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Gives the singleton the application's context.
     */
    public void init() {
        // Replaces any context given earlier through setContext.
        context = BaseApplication.getInstance();
    }

    /**
     * 是否手机号
     * @param mobile
     * @return
     */
    public boolean isValidPhone(String mobile) {
        if (mobile == null) {
            return false;
        }
        // Requires exactly 11 digits: a 1, then 2-9, then nine more digits. For example
        // 13812345678 matches, while 10812345678 fails on the second digit and 1381234567 fails on
        // length. The pattern is compiled again on every call.
        String regEx = "^1[2-9][0-9]\\d{8}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }


    /**
     * 是否邮箱
     * @param email
     * @return
     */
    public boolean isValidEmail(String email) {
        String regex = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";
        Pattern p = Pattern.compile(regex);
        Matcher matcher = p.matcher(email);
        return matcher.matches();
    }

    /**
     * 格式化金额
     * @param amount
     * @return
     */
    @SuppressLint("NewApi")
    public String formatAmount(double amount) {
        String pattern = "#,##0.00";
        DecimalFormat df = new DecimalFormat(pattern);
        try {
            // HALF_EVEN sends exact halves to the even digit: 0.125 gives "0.12" and 0.375 gives
            // "0.38". Grouping gives 1234.5 as "1,234.50".
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            String format = df.format(amount);
            // A small negative such as -0.004 rounds to "-0.00", which is shown as "0.00" instead.
            if (format.equals("-0.00")) {
                format = "0.00";
            }
            return format;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 格式化金额
     *
     * @param decimalValue
     * @return
     */
    @SuppressLint("NewApi")
    public String formatMoney(String decimalValue) {
        String pattern = "#,##0.00";
        DecimalFormat df = new DecimalFormat(pattern);
        try {
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            // Null or non-numeric text makes parseDouble throw, so the method returns "". There is
            // no "-0.00" rewrite here: "-0.001" comes back as "-0.00".
            return df.format(Double.parseDouble(decimalValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 向下取整
     *
     * @param decimalValue
     * @return
     */
    public String formatMoneyDown(double decimalValue) {
        String pattern = "#,##0.00";
        DecimalFormat df = new DecimalFormat(pattern);
        try {
            // DOWN truncates toward zero on both sides: 2.999 gives "2.99" and -2.999 gives
            // "-2.99".
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(decimalValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String formatFloor(double decimalValue) {
        String pattern = "0.00";
        DecimalFormat df = new DecimalFormat(pattern);
        try {
            // FLOOR rounds toward negative infinity and the pattern has no grouping: 1234.567
            // gives "1234.56", but -2.991 gives "-3.00" where formatMoneyDown would give "-2.99".
            df.setRoundingMode(RoundingMode.FLOOR);
            return df.format(decimalValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 格式化金额
     *
     * @param decimalValue
     * @return
     */
    @SuppressLint("NewApi")
    public String formatFloatMoney(float decimalValue) {
        String pattern = "#,##0.00";
        DecimalFormat df = new DecimalFormat(pattern);
        try {
            // Same pattern and rounding as formatAmount, but with no "-0.00" rewrite.
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            return df.format(decimalValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 向下取整
     *
     * @param value
     * @return
     */
    @SuppressLint("NewApi")
    public String formatDecimalDown(String value) {
        try {
            double dValue = Double.parseDouble(value);
            // No grouping and truncation toward zero: "1234.567" gives "1234.56"; text that cannot
            // be parsed gives "".
            String pattern = "###0.00";
            DecimalFormat df = new DecimalFormat(pattern);
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(dValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("NewApi")
    public String formatInteger(String value) {
        try {
            double dValue = Double.parseDouble(value);
            // Rounds to a whole number with HALF_EVEN: "2.5" gives "2" and "3.5" gives "4".
            String pattern = "###0";
            DecimalFormat df = new DecimalFormat(pattern);
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            return df.format(dValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前的VersionCode
     *
     * @return
     */
    public int getVersionCode() {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            // If this package's info is not found, the method returns 0, while getVersionCodeOrOne
            // returns 1 in the same case.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前的VersionName
     *
     * @return
     */
    public String getVersionName() {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            // Returns "" when the package lookup fails.
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
    /**
     * 获取MAC地址
     *
     * @return
     */
    public String getMacAddress() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * 判断两字符串是否相等
     *
     * @param s1
     * @param s2
     * @return
     */
    public boolean isEqualStrings(String s1, String s2) {
        // Both strings must pass isNotEmpty first, so two nulls, two "" or two "null" strings
        // count as unequal.
        if (isNotEmpty(s1) && isNotEmpty(s2)) {
            return s1.equals(s2);
        }
        return false;
    }


    /**
     * 当前时间的问候
     *
     * @return
     */
    public String getGreeting() {
        Calendar cal = new GregorianCalendar();
        // Uses the hour 0-23 on the default local calendar. The bands are 0-5, 6-8, 9-11, 12,
        // 13-16, 17-18, 19-21 and 22-23; for example 12:30 has hour 12 and gives the noon
        // greeting.
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨好！";
        } else if (hour < 9) {
            return "早上好！";
        } else if (hour < 12) {
            return "上午好！";
        } else if (hour < 13) {
            return "中午好！";
        } else if (hour < 17) {
            return "下午好！";
        } else if (hour < 19) {
            return "傍晚好！";
        } else if (hour < 22) {
            return "晚上好！";
        } else {
            return "夜里好！";
        }
    }


    /**
     * 判断两Object是否相等
     *
     * @param o1
     * @param o2
     * @return
     */
    public boolean isEqualObjects(Object o1, Object o2) {
        if (isNotEmpty(o1) && isNotEmpty(o2)) {
            // Compares the toString forms, so Integer 5 and String "5" count as equal. If either
            // side is null, "" or "null", the result is false.
            return o1.toString().equals(o2.toString());
        }
        return false;
    }


    /**
     * 是否vivo渠道包
     *
     * @return
     */
    public boolean isVivo() {
        // getChannel can return null when the meta-data key is absent; the isEmpty check covers
        // that. isHuawei, isOppo, isOfficer and isYingyongbao follow the same steps with their own
        // names.
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("vivo")) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 是否华为渠道包
     */
    public boolean isHuawei() {
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("huawei")) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 是否oppo渠道包
     */
    public boolean isOppo() {
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("oppo")) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 是否官网渠道包
     */
    public boolean isOfficer() {
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("officer")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否应用宝
     *
     * @return
     */
    public boolean isYingyongbao() {
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("yingyongbao")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取channel
     *
     * @return
     */
    public String getChannel() {
        String packageName = context.getPackageName();
        String channel = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            // getString returns null if the key is missing, so callers can get null; "" is
            // returned only when the package lookup throws NameNotFoundException.
            channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }


    /**
     * 获取渠道号
     */
    public String getChannelCode() {
        String channelCode = "";
        // String.valueOf turns a null channel into "null", so the switch does not fail on null and
        // falls to the default case, giving "".
        switch (String.valueOf(getChannel())) {
            case "huawei":
                // 华为渠道
                channelCode = "M02";
                break;
            case "xiaomi":
                // 小米渠道
                channelCode = "M03";
                break;
            case "yingyongbao":
                // 应用宝
                channelCode = "M04";
                break;
            case "oppo":
                // oppo渠道
                channelCode = "M05";
                break;
            case "vivo":
                // vivo渠道
                channelCode = "M06";
                break;
            case "officer":
                // 官网包
                channelCode = "M07";
                break;
            default:
                channelCode = "";
                break;
        }
        // Logs the code under tag "login" on every call.
        Log.i("login", "渠道号：" + channelCode);
        return channelCode;
    }

    /**
     * 是否非空字符串
     *
     * @param s
     * @return
     */
    public boolean isNotEmpty(Object s) {
        // Works on any object through toString: null, "" and the literal text "null" all count as
        // empty.
        return s != null && !"".equals(s.toString()) && !"null".equals(s.toString());
    }

    public int getVersionCodeOrOne() {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        // Starts at 1 so that a failed lookup returns 1, not 0.
        int versionCode = 1;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static void openWeChat(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Targets WeChat's launcher activity by explicit component. NEW_TASK starts it in its
            // own task.
            ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(component);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, which is what an uninstalled WeChat
            // raises; the user sees a toast.
            ToastUtils.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }

    }

    public int parseIntOrDefault(String val, int defaultVal) {
        int value = defaultVal;
        try {
            // Null, "", "12.5" and out-of-range text such as "3000000000" all throw and give
            // defaultVal; "12" gives 12.
            value = Integer.parseInt(val);
        } catch (Exception e) {
        }
        return value;
    }

    public Context getContext() {
        return context;
    }
}
