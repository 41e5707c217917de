/*
 * Collects app-wide helpers on one shared instance: turning numeric strings and doubles into money
 * or integer text, checking phone numbers and e-mail addresses, reading the package's version and
 * build channel, and picking a greeting by hour. The version and channel methods read the context
 * field, so setContext must be called on INSTANCE before any of them. The channel checks and
 * getChannelCode all go through getChannel. The format methods catch parse errors and return an
 * empty string. openWeChat is static and needs only the activity passed in.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Shared instance returned by getInstance; it holds the context that the package-info methods
     * read.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Set through setContext. getVersionCode, getVersionName, getChannel and getVersionCodeSafe
     * dereference it, so it must be non-null before they run.
     */
    public Context context;

    public void setContext(Context context){
        this.context = context;
    }

    public Context getContext(){
        return context;
    }

    /**
     * 打开微信
     */
    public static void openWeChat(Activity activity){
        String wx = "示例公众号";
        // Puts the fixed text on the primary clipboard before the launch, so the text is there to
        // paste in the launched app.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, wx);
        // 将ClipData内容放到系统剪贴板里。
        clipboard.setPrimaryClip(clipData);
        if (clipboard.hasPrimaryClip()) {
            clipboard.getPrimaryClip().getItemAt(0).getText();
        }
        try {
            // Builds an explicit launcher intent for a fixed package and activity class.
            // FLAG_ACTIVITY_NEW_TASK lets the target start in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 未安装微信时忽略
        }
    }

    /**
     * 金额格式化
     * @param amount
     * @return
     */
    @SuppressLint("NewApi")
    public String formatAmount(String amount) {
        // The pattern groups thousands and always shows two decimals: "1234.5" gives "1,234.50"
        // and "0" gives "0.00".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String format = null;
        try {
            // HALF_EVEN rounds a tie to the even neighbour: 0.125 becomes "0.12" and 0.375 becomes
            // "0.38".
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            // Null or non-numeric input throws here, and the catch then returns "" rather than
            // null.
            double d = Double.parseDouble(amount);
            format = df.format(d);
        } catch (Exception e) {
            format = "";
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 获取版本号
     * @return
     */
    public int getVersionCode() {
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 根据不同的时间返回不同的问候语
     *
     * @return
     */
    public String getGreeting() {
        String greeting = "";
        GregorianCalendar calendar = new GregorianCalendar();
        // Hour from 0 to 23 in the device's default time zone.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Each branch tests only an upper bound and relies on the earlier branches. Hour 12 skips
        // the first three branches and is the only hour that gets the midday greeting. Hours 22
        // and 23 reach the final else.
        if (hour < 6) {
            greeting = "凌晨好！";
        } else if (hour < 9) {
            greeting = "早上好！";
        } else if (hour < 12) {
            greeting = "上午好！";
        } else if (hour < 13) {
            greeting = "中午好！";
        } else if (hour < 17) {
            greeting = "下午好！";
        } else if (hour < 19) {
            greeting = "傍晚好！";
        } else if (hour < 22) {
            greeting = "晚上好！";
        } else {
            greeting = "夜里好！";
        }
        return greeting;
    }

    /**
     * 检测手机号
     *
     * @param phoneNumer
     * @return
     */
    public boolean isPhoneNumber(String phoneNumer) {
        if (phoneNumer == null) {
            return false;
        }
        // Eleven digits: a 1, then a digit from 2 to 9, then nine more digits. "13812345678"
        // matches; "10012345678" and "1381234567" do not.
        String p = "^1[2-9][0-9]\\d{8}$";
        Pattern pattern = Pattern.compile(p);
        Matcher matcher = pattern.matcher(phoneNumer);
        return matcher.matches();
    }

    /**
     * 获取版本名字
     * @return
     */
    public String getVersionName() {
        // 包管理者
        PackageManager packageManger = context.getPackageManager();
        // 把当前app的对应信息 对象
        String packageName = context.getPackageName();
        String versionName = "";
        try {
            PackageInfo packageinfo = packageManger.getPackageInfo(packageName, 0);
            versionName = packageinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * True only when the channel matches exactly, with case counted. A null or empty channel gives
     * false. The two checks below work the same way.
     */
    public boolean isHuawei() {
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel) && channel.equals("huawei")) {
            return true;
        }
        return false;
    }

    public boolean isOppo() {
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel) && channel.equals("oppo")) {
            return true;
        }
        return false;
    }

    public boolean isYingyongbao() {
        String channel = getChannel();
        if (!TextUtils.isEmpty(channel) && channel.equals("yingyongbao")) {
            return true;
        }
        return false;
    }

    /**
     * Both strings must pass isValid, so two nulls, two empty strings or two "null" texts count as
     * unequal.
     */
    public boolean isEqual(final String first, final String second) {
        return isValid(first) && isValid(second) && first.equals(second);
    }

    @SuppressLint("NewApi")
    public String formatInteger(String amount) {
        String format = null;
        try {
            double d = Double.parseDouble(amount);
            // No grouping and no decimals. Under HALF_EVEN, "2.5" gives "2", "3.5" gives "4" and
            // "12345.6" gives "12346", with no separator.
            DecimalFormat df = new DecimalFormat("###0");
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            format = df.format(d);
        } catch (Exception e) {
            format = "";
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Compares toString results, so Integer 5 and "5" count as equal. An object whose text is ""
     * or "null" never equals anything.
     */
    public boolean isEqual(final Object o1, final Object o2) {
        return isValid(o1) && isValid(o2) && o1.toString().equals(o2.toString());
    }

    public boolean isValid(final Object o) {
        // Treats the literal text "null" as missing, the same as null and "".
        return o != null && !"".equals(o.toString()) && !"null".equals(o.toString());
    }

    /**
     * 金额格式化(保存2位小数)
     *
     * @param amount 金额
     * @return
     */
    @SuppressLint("NewApi")
    public String formatMoney(double amount) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String format;
        try {
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            format = df.format(amount);
            // A small negative value rounds to a signed zero: -0.001 formats as "-0.00", and this
            // check turns that into "0.00".
            if (format.equals("-0.00"))
                format = "0.00";
        } catch (Exception e) {
            format = "";
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 保存2位小数,不四舍六入五凑双，直接移除
     * @param amount
     * @return
     */
    @SuppressLint("NewApi")
    public String truncateToTwoDecimals(String amount) {
        String format = null;
        try {
            double d = Double.parseDouble(amount);
            // DOWN drops the digits past the second decimal, moving toward zero, and the pattern
            // has no grouping: "1234.567" gives "1234.56" and "-1.239" gives "-1.23".
            DecimalFormat df = new DecimalFormat("###0.00");
            df.setRoundingMode(RoundingMode.DOWN);
            format = df.format(d);
        } catch (Exception e) {
            format = "";
            e.printStackTrace();
        }
        return format;
    }


    public int parseIntOrDefault(String s, int defaultVal) {

        int val = 0;
        try {
            // Any failure, including null, "12a" or a value outside int range, yields defaultVal.
            // "007" parses to 7.
            val = Integer.parseInt(s);
        } catch (Exception e) {

            val = defaultVal;
        }

        return val;
    }

    /**
     * 格式化金额(保留2位小数，移除多余的)
     *
     * @param amount
     *            格式化前的数据
     * @return 格式化后的数据
     */
    public String formatMoneyRoundDown(double amount) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String format;
        try {
            // Same grouping as formatMoney, but it truncates toward zero instead of rounding:
            // 1234.567 gives "1,234.56".
            df.setRoundingMode(RoundingMode.DOWN);
            format = df.format(amount);
        } catch (Exception e) {
            format = "";
            e.printStackTrace();
        }
        return format;
    }

    public boolean isEmail(String email) {
        String str = "^[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public String formatFloor(double amount) {
        // No grouping. FLOOR rounds toward negative infinity, so 1.239 gives "1.23" but -1.231
        // gives "-1.24".
        DecimalFormat df = new DecimalFormat("0.00");
        String format;
        try {
            df.setRoundingMode(RoundingMode.FLOOR);
            format = df.format(amount);
        } catch (Exception e) {
            format = "";
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 打包渠道
     *
     * @return String
     */
    public String getChannel() {
        String pkgName = context.getPackageName();
        String channel = "";
        try {
            // GET_META_DATA is needed for metaData to be filled in. The channel is the string
            // stored under a fixed manifest meta-data key.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            channel = info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            channel = "";
        }
        return channel;
    }

    public String getChannelCode() {
        String channelCode = "";
        String channel = getChannel();
        // A switch on a null String throws NullPointerException, so null is mapped to "". That
        // value, like any channel not listed, falls to default and gives "".
        switch (channel == null ? "" : channel) {
            case "huawei"://华为
                channelCode = "M02";
                break;
            case "xiaomi"://小米
                channelCode = "M03";
                break;
            case "yingyongbao"://应用宝
                channelCode = "M04";
                break;
            case "oppo"://oppo
                channelCode = "M05";
                break;
            case "vivo"://vivo
                channelCode = "M06";
                break;
            case "officer"://官渠
                channelCode = "M07";
                break;
            default:
                break;
        }
        // Logs on every call, even when the code is empty.
        Log.i("loginChannel", "渠道号：" + channelCode);
        return channelCode;
    }

    /**
     * 金额格式化
     *
     * @param amount
     * @return
     */
    @SuppressLint("NewApi")
    public String formatFloatAmount(float amount) {
        // The float is widened to double before formatting, so its binary error only shows past
        // the second decimal: 0.1f formats as "0.10".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String format;
        try {
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            format = df.format(amount);
        } catch (Exception e) {
            format = "";
            e.printStackTrace();
        }
        return format;
    }

    public int getVersionCodeSafe() {
        // Falls back on 1 when the lookup fails, where getVersionCode falls back on 0.
        int verCode = 1;
        String pkgName = context.getPackageName();

        try {
            PackageManager pManager = context.getPackageManager();
            PackageInfo pInfo = null;

            pInfo = pManager.getPackageInfo(pkgName, 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return verCode;
    }


}
