/*
 * Converts between string date formats and epoch milliseconds, building a fresh SimpleDateFormat
 * on each call in the device's default time zone. The exception is toChinaTime, which reads a
 * string as GMT+0 and rewrites it at GMT+8. The string converters return an empty string for empty
 * input and also swallow parse errors into an empty string, so the millisecond helpers turn any
 * failure into 0. convertIsoDate chains a reformat, the GMT+8 shift and convertDateFormat, and
 * toMillisDot parses that result back with parseDate.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DOT_DATE= "yyyy.MM.dd";
    public static final String FORMAT_MONTH_TIME = "MM-dd HH:mm:ss";
    public static final String FORMAT_DOT_TIME= "yyyy.MM.dd HH:mm:ss";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_HOUR = "yyyy-MM-dd HH";
    /**
     * The quoted T matches the literal separator and the pattern has no zone or fraction part;
     * parse(String) ignores trailing text, so input with milliseconds or a zone suffix still
     * parses.
     */
    public static final String FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ss";

    //转换时间格式，源时间固定按 yyyy-MM-dd HH:mm:ss 解析
    @SuppressLint("SimpleDateFormat")
    public static String convertDateFormat(String dataStr, String sourceFormat, String targetFormat) {
        if (TextUtils.isEmpty(dataStr)) {
            return "";
        }
        // With targetFormat FORMAT_MONTH_TIME, an input ending in 08:05:09 comes back as month-day
        // followed by 08:05:09. Text the fixed parser cannot read lands in the catch and leaves an
        // empty result.
        SimpleDateFormat sf1 = new SimpleDateFormat(FORMAT_DATE_TIME);
        SimpleDateFormat sf2 = new SimpleDateFormat(targetFormat);
        String result = "";
        try {
            result = sf2.format(sf1.parse(dataStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static String convertIsoDate(String dataStr, String targetFormat) {
        if (TextUtils.isEmpty(dataStr)) {
            return "";
        }
        // Parsing and formatting both use the default zone, so this step only swaps the T for a
        // space without moving the clock.
        SimpleDateFormat sf1 = new SimpleDateFormat(FORMAT_ISO);
        SimpleDateFormat sf2 = new SimpleDateFormat(FORMAT_DATE_TIME);

        String result = "";
        try {
            result = sf2.format(sf1.parse(dataStr));
            // The reformatted value is then treated as GMT+0 and moved eight hours ahead, so
            // 20:30:00 becomes 04:30:00 of the next day. If that step fails it returns "-", which
            // the next call cannot parse, so the method ends with an empty string.
            result = toChinaTime(result, FORMAT_DATE_TIME);
            result = convertDateFormat(result, FORMAT_DATE_TIME, targetFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    //yyyy-MM-dd HH:mm:ss 转毫秒
    public static long toMillis(String sourceTime) {
        // Round-trips through the fixed pattern so that empty or unreadable input becomes an empty
        // string, which parseDate then rejects, giving 0.
        String formatTime = convertDateFormat(sourceTime, FORMAT_DATE_TIME, FORMAT_DATE_TIME);
        Date date = null;
        try {
            date = parseDate(formatTime, FORMAT_DATE_TIME);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        }
        // The millis count from the epoch, with the wall-clock value read in the device zone.
        return dateToMillis(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(String dateTimeStr, String targetFormat) {
        if (TextUtils.isEmpty(dateTimeStr)) {
            return "";
        }
        SimpleDateFormat sf1 = new SimpleDateFormat(FORMAT_DATE_TIME);
        SimpleDateFormat sf2 = new SimpleDateFormat(targetFormat);
        String result = "";
        try {
            result = sf2.format(sf1.parse(dateTimeStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String dateTimeStr, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(dateTimeStr);
    }


    /**
     * Returns "-" rather than an empty string when srcTime does not match srcFormat. Output uses
     * the same pattern, since only the zone of one formatter changes.
     */
    public static String toChinaTime(String srcTime, String srcFormat) {
        SimpleDateFormat sf1 = new SimpleDateFormat(srcFormat);
        sf1.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String result = "-";
        try {
            Date dateTime = sf1.parse(srcTime);
            // The parsed Date is an absolute instant, so switching the zone before formatting is
            // what produces the eight-hour shift.
            sf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            result = sf1.format(dateTime);
            System.out.println(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long toMillisDot(String sourceTime) {
        // Expects ISO input, which is shifted to GMT+8, written as yyyy.MM.dd HH:mm:ss and parsed
        // back in the device zone, so the millis reflect the shifted wall clock.
        String formatTime = convertIsoDate(sourceTime, FORMAT_DOT_TIME);
        Date date = null;
        try {
            date = parseDate(formatTime, FORMAT_DOT_TIME);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;
        }
        return dateToMillis(date);
    }

    public static long dateToMillis(Date src) {
        return src.getTime();
    }

    /**
     * Any string that toMillis cannot read gives 0, which is before now, so bad input returns
     * true.
     */
    public static boolean isBeforeNow(String sourceTime) {
        long targetTime = toMillis(sourceTime);
        return targetTime < System.currentTimeMillis();
    }

    @SuppressLint("SimpleDateFormat")
    public static String currentHourStart() {
        // Formatting keeps only up to the hour (hour 14 gives a string ending in 14), and
        // appending :00:00 yields the start of the hour in FORMAT_DATE_TIME.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_HOUR);
        String timeStr = sdf.format(System.currentTimeMillis());
        return timeStr + ":00:00";
    }

}
