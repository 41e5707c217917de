/*
 * Static string helpers: relative-time and date formatting, count and price formatting, format
 * checks, lenient number parsing, clipboard access and stream reading. Date-time parsing and the
 * day comparisons go through per-thread SimpleDateFormat instances, while several other methods
 * build a fresh formatter on each call. Many of the format checks first call checkNotEmpty and
 * then write the checked string into the shared static lastValidated. That field therefore holds
 * the most recent value that passed a check, or for isEmail and isMobileNumber any non-empty
 * value. The clipboard helpers get the system service from the application instance, and reading
 * is gated by a stored consent flag.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.pelnetra.app.ball.application.AppApplication;

import app.util.AppStorage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CountFormatter {

  /**
   * Log tag used by isIdCard and isLetterOrDigit.
   */
  public static final String TAG = "StringUtil";
  public static final String HTTP_PREFIX = "http://";
  public static final String HTTPS_PREFIX = "https://";
  public static final String SCHEME_HTTP = "http";
  /**
   * 记录最近一次校验时传入的字符串
   *
   */
  public static String lastValidated = "";

  /**
   * Each thread gets its own full date-time formatter, created on its first get(), because
   * SimpleDateFormat is not thread-safe; parseDateTime depends on this exact pattern.
   */
  public static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
    @SuppressLint("SimpleDateFormat")
    @Override
    public SimpleDateFormat initialValue() {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
  };

  public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
    @SuppressLint("SimpleDateFormat")
    @Override
    public SimpleDateFormat initialValue() {
      return new SimpleDateFormat("yyyy-MM-dd");
    }
  };

  /**
   * Used by isHttpUrl, whose startsWith test is case-sensitive.
   */
  public static final String HTTP_URL_PREFIX = "http://";
  public static final String HTTPS_URL_PREFIX = "https://";
  /**
   * Shared formatter with exactly two fraction digits and at most nine integer digits, so larger
   * values lose their leading digits; with an English-style locale, 1234.5 gives "1,234.50".
   */
  public static final NumberFormat PRICE_FORMAT = NumberFormat.getNumberInstance();

  static {
    PRICE_FORMAT.setMaximumIntegerDigits(9);
    PRICE_FORMAT.setMaximumFractionDigits(2);
    PRICE_FORMAT.setMinimumFractionDigits(2);
  }

  /**
   * 将传入的时间戳字符串转换为便于用户识别的时间描述。
   * <ul>
   * <li>不足一小时: xx分钟前</li>
   * <li>超过一小时，不足一天: xx小时前</li>
   * <li>超过1天: 昨天</li>
   * <li>超过2天: 显示为日期: 2012-12-10</li>
   * </ul>
   * 传入的字符串不是纯数字时原样返回；为空或转换过程中发生错误时返回空字符串。
   *
   * @param timestamp
   *          时间戳。
   * @return 更便于用户识别的日期时间字符串。
   */
  public static String toRelativeTime(String timestamp) {
    // Only an all-digit string is treated as epoch milliseconds; other non-empty text is returned
    // unchanged. A digit string too long for a long makes parseLong throw, and the catch turns
    // that into "".
    try {
      if (timestamp != null && !"".equals(timestamp)) {
        if (isAllDigits(timestamp)) {
          return toRelativeTimeFromMillis(Long.parseLong(timestamp));
        } else {
          return timestamp;
        }
      }
    } catch (Exception e) {
      // nothing need to do;
    }
    return "";
  }

  /**
   * 判断字符串是否为空, 为空则返回 true.
   *
   * @param text 要校验字符串.
   * @return 判断结果.
   */
  public static boolean isEmpty(Object text) {
    // Whitespace-only values count as empty, and any object is judged by its toString, so a
    // StringBuilder holding "  " is empty as well.
    return text == null || text.toString().trim().length() == 0;
  }

  /**
   * URL解码
   *
   * @param value
   * @return
   */
  public static String urlDecode(String value) {
    // Uses the one-argument URLDecoder.decode, which relies on the platform default encoding and
    // turns "+" into a space; a malformed escape throws out of this method.
    return URLDecoder.decode(value);
  }

  /**
   * URL编码
   *
   * @param value
   * @return
   */
  public static String urlEncode(String value) {
    try {
      // Spaces encode as "+", not "%20". If encode throws, the exception is printed and the input
      // is returned unencoded.
      return URLEncoder.encode(value, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * 格式化为有时差和刚刚发布的格式
   *
   * @param str
   * @return
   */
  public static String formatFriendlyTime(String str) {
    // Input must match "yyyy-MM-dd HH:mm:ss"; text that does not parse gives "Unknown".
    Date date = parseDateTime(str);
    if (date == null) {
      return "Unknown";
    }
    Calendar current = Calendar.getInstance();

    // The branch is chosen by comparing day strings; on a different day, whole days are counted by
    // shifting both instants into local time with the current zone's offset and dividing by
    // 86400000 ms.
    if (!DATE_FORMAT.get().format(current.getTime()).equals(DATE_FORMAT.get().format(date))) {
      // Example: now at local 00:30 and the time at 23:50 on the previous local day give day
      // numbers one apart, so ecDay is 1 and the result is "昨天".
      long currentDay = (current.getTimeInMillis() + current.getTimeZone().getOffset(current.getTimeInMillis())) / 86400000;
      long day = (date.getTime() + current.getTimeZone().getOffset(date.getTime())) / 86400000;
      // 1 and 2 have fixed words, 3 to 10 show a day count, and more than 10 shows the plain date.
      int ecDay = (int) (currentDay - day);

      if (ecDay == 0) {
        int hours = (int) ((current.getTimeInMillis() - date.getTime()) / (3600 * 1000));
        if (hours == 0) {
          long temp = (current.getTimeInMillis() - date.getTime()) / (60 * 1000);
          // Under a minute still reads as 1, so a just-posted time never shows 0 minutes.
          temp = Math.max(temp, 1);

          return temp + "分钟前";

        } else {
          return hours + "小时前";
        }
      } else if (ecDay == 1) {
        return "昨天";
      } else if (ecDay == 2) {
        return "前天";
      } else if (ecDay > 2 && ecDay <= 10) {
        return ecDay + "天前";
      } else if (ecDay > 10) {
        return DATE_FORMAT.get().format(date);
      }
      // Reached only for a negative ecDay, that is, a time on a later day than now.
      return "";
    }

    // Same calendar day: whole hours elapsed, truncated. Example: 95 minutes gives 1 hour; 30
    // seconds falls to the minute branch and shows 1.
    int hours = (int) ((current.getTimeInMillis() - date.getTime()) / (3600 * 1000));
    if (hours == 0) {
      long temp = (current.getTimeInMillis() - date.getTime()) / (60 * 1000);
      temp = Math.max(temp, 1);
      return temp + "分钟前";
    } else {
      return hours + "小时前";
    }

  }

  /**
   * 以时分格式获得当前系统时间
   *
   * @return
   */
  @SuppressLint("SimpleDateFormat")
  public static String currentHourMinute() {
    // A new formatter is built on each call in the default time zone.
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    return format.format(new Date());
  }

  /**
   * Returns true if this email is a valid email
   *
   * @param email Email string
   * @return true if this email is valid
   */
  public static boolean isEmail(String email) {
    // lastValidated is written once the value is non-empty, before the match result is known, so a
    // rejected address is still recorded. The match runs on the untrimmed string, so a leading
    // space fails.
    if (checkNotEmpty(email, true)) {
      Pattern pattern = null;
      Matcher m = null;
      pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
      m = pattern.matcher(email);
      lastValidated = email;
      if (m.matches()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true if this String is blank
   *
   * @param str
   * @return true if this String is blank
   */
  public static boolean isBlank(String str) {
    // null and "" count as blank. Only space, tab, CR and LF are skipped; any other character, a
    // non-breaking space included, makes the string non-blank.
    if (str != null && !"".equals(str)) {
      for (int i = 0; i < str.length(); i++) {
        if ((str.charAt(i) != ' ') && (str.charAt(i) != '\t')
            && (str.charAt(i) != '\r') && (str.charAt(i) != '\n')) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Returns true if this IDCard is a valid IDCard
   *
   * @param idCard IDCard string
   * @return true if this IDCard is valid
   */
  public static boolean isIdCard(String idCard) {
    // Only the character set and a length of 15 or 18 are checked. isLetterOrDigit accepts "", so
    // the length test is what rejects it; a 15-character value is logged before it is accepted.
    if (isLetterOrDigit(idCard)) {
      idCard = nullToEmpty(idCard);
      if (idCard.length() == 15) {
        Log.w(TAG, "isIDCard idCard.length() == 15 old IDCard");
        lastValidated = idCard;
        return true;
      } else if (idCard.length() == 18) {
        lastValidated = idCard;
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true if the string is not empty and consists of digits only. Returns false for a null
   * or empty value.
   */
  public static boolean isNumeric(final String str) {
    // Non-emptiness is judged after trimming, but the digit match runs on the untrimmed string, so
    // " 12" fails while "12" passes.
    boolean result = checkNotEmpty(str, true);

    if (result) {
      Pattern pattern = Pattern.compile("[0-9]*");
      Matcher isNum = pattern.matcher(str);
      if (isNum.matches()) {
        lastValidated = str;
      } else {
        result = false;
      }
    }

    return result;
  }

  /**
   * 判断字符串是否仅由数字或英文字母组成
   *
   * @param str 需要验证的字符串
   * @return boolean
   */
  public static boolean isLetterOrDigit(String str) {
    if (str == null) {
      Log.e(TAG, "isNumberOrAlpha  input == null >> return false;");
      return false;
    }

    // Each character is tested on its own, as a single ASCII digit by the first pattern or an
    // ASCII letter by the second. The empty string has no characters, so it passes and is recorded
    // in lastValidated.
    Pattern pattern = Pattern.compile("[0-9]*");
    Pattern patternEN = Pattern.compile("[a-zA-Z]");

    for (int i = 0; i < str.length(); i++) {
      Matcher isNum = pattern.matcher(str.substring(i, i + 1));
      Matcher isLetter = patternEN.matcher(str.substring(i, i + 1));
      if (isNum.matches() || isLetter.matches()) {
        continue;
      } else {
        return false;
      }
    }

    lastValidated = str;
    return true;
  }

  /**
   * Returns true if this string consists of 1 to 20 letters or digits. Returns false for a null or
   * empty value.
   */
  public static boolean isAlphanumeric(final String str) {
    // Whole-string match of 1 to 20 ASCII letters or digits, so 21 characters fail. This method
    // never writes lastValidated itself, but checkNotEmpty has already stored the trimmed value.
    boolean result = checkNotEmpty(str, true);

    if (result) {
      Pattern p = Pattern.compile("^([a-zA-Z0-9]{1,20})");
      Matcher m = p.matcher(str);

      if (m.matches()) {
        result = true;
      } else {
        result = false;
      }
    }

    return result;
  }

  /**
   * 用正则表达式判断给定的字符串是否仅由数字组成。
   *
   * @param msg 需要验证的字符串。
   * @return 所传入的字符串是否仅有数字组成。
   */
  public static boolean isAllDigits(final String msg) {
    // null and "" are rejected first because "[0-9]*" would otherwise match the empty string.
    if (msg == null || "".equals(msg))
      return false;

    return Pattern.compile("[0-9]*").matcher(msg).matches();
  }

  /**
   * Returns true if this is a valid mobile number
   *
   * @param mobile
   * @return true if this is a valid mobile number
   */
  public static boolean isMobileNumber(String mobile) {
    // Eleven digits in all: a three-digit prefix from the listed ranges, then eight digits.
    // "15512345678" passes, "15412345678" fails. lastValidated is written before the match result,
    // as in isEmail.
    boolean result = checkNotEmpty(mobile, true);
    if (result) {
      Pattern pattern = null;
      Matcher m = null;
      pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-2,5-9])|(17[0-9]))\\d{8}$");
      m = pattern.matcher(mobile);
      lastValidated = mobile;
      if (m.matches()) {
        return true;
      }
    }
    return false;
  }

  /**
   * 判断时间串表示的时间是否为当日
   *
   * @param str 表示时间的字符串
   * @return 是则返回true, 否则返回false
   */
  public static boolean isToday(String str) {
    // The null check comes first in the && chain, so an unparseable string returns false before a
    // null Date could reach the formatter.
    Date date = parseDateTime(str);
    Date now = new Date();
    return date != null && DATE_FORMAT.get().format(now).equals(DATE_FORMAT.get().format(date));
  }

  /**
   * This method checks for a decimal no. with at most one fractional digit. Returns false for a
   * null or empty value.
   *
   */
  public static boolean isDecimal(final String str) {
    // The value may have an optional minus, digits, an optional point and at most one fraction
    // digit: "-3.5" passes and "1.25" fails.
    boolean result = checkNotEmpty(str, true);

    if (result) {
      Pattern pattern = Pattern.compile("^[\\-]{0,1}[0-9]*[\\.]{0,1}[0-9]{0,1}$");
      Matcher matcher = pattern.matcher(str);
      if (matcher.matches()) {
        lastValidated = str;
      } else {
        result = false;
      }

    }
    return result;
  }

  /**
   * 判断HTTP的URL地址是否有效
   *
   * @param str
   * @return true则表示有效, 否则无效
   */
  public static boolean isHttpUrl(String str) {
    boolean result = checkNotEmpty(str, true);

    if (result) {
      if (str.startsWith(HTTP_URL_PREFIX) || str.startsWith(HTTPS_URL_PREFIX)) {
        lastValidated = str;
      } else {
        result = false;
      }
    }

    return result;
  }

  /**
   * 去掉时间后面的0
   *
   * @param time
   * @return String
   */
  public static String trimZeroTime(String time) {
    // Expects "yyyy-MM-dd HH:mm:ss" text. A midnight value loses every "00:00:00" and keeps the
    // trailing space. Otherwise, when the first ":00" starts at index 16, the seconds are cut:
    // "yyyy-MM-dd 12:30:00" becomes "yyyy-MM-dd 12:30". A value such as "12:00:00" has its first
    // ":00" at index 13 and stays unchanged.
    String result = time;
    if (time != null) {

      if (time.indexOf("00:00:00") > 0) {
        result = time.replaceAll("00:00:00", "");
      } else if (time.indexOf(":00") == 16) {
        result = time.substring(0, 16);
      }
    }
    return result;
  }

  /**
   * 超过9个字符时只保留首尾各3个字符，中间用...代替
   *
   * @param originalString
   * @return
   */
  public static String abbreviateMiddle(String originalString) {
    // Strings of 10 or more characters become the first 3, then "...", then the last 3, for 9
    // characters in all: "abcdefghij" gives "abc...hij". Shorter strings and null are returned
    // unchanged.
    String result = null;
    if (originalString != null && originalString.length() > 9) {
      result = originalString.substring(0, 3);
      result += "...";
      result += originalString.substring(originalString.length() - 3, originalString.length());
    }
    if (result != null)
      return result;
    else
      return originalString;
  }

  /**
   * app 登陆 字符用来做用户名,@符号后面被截取
   *
   * @param str
   * @return
   */
  public static String stripAfterAt(String str) {
    // Cuts at the last "@", so "a@b@c" gives "a@b". null or "" give null, and text without "@" is
    // returned whole.
    if (str == null || str.length() == 0) {
      return null;
    }
    if (str.lastIndexOf("@") == -1) {
      return str;
    }
    return str.substring(0, str.lastIndexOf("@"));
  }

  /**
   * 解析Boolean类型的值
   *
   * @param value
   * @return
   */
  public static boolean parseBooleanSafe(String value) {

    try {
      // Only "true", in any letter case, yields true; every other value, null included, gives
      // false.
      return Boolean.parseBoolean(value);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Unparseable text returns null instead of throwing. SimpleDateFormat is lenient by default, so
   * out-of-range fields roll over, and text after a parseable prefix is ignored.
   */
  public static Date parseDateTime(String content) {
    try {
      return DATE_TIME_FORMAT.get().parse(content);
    } catch (ParseException e) {
      return null;
    }

  }

  /**
   * Any exception from parsing is printed and mapped to 0f, so a real "0" and bad input give the
   * same result.
   */
  public static Float parseFloatSafe(String value) {

    try {
      return Float.parseFloat(value);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0f;
  }

  /**
   * Same fallback with 0L; an out-of-range value such as "9223372036854775808" also yields 0.
   */
  public static long parseLongSafe(String longString) {
    try {
      return Long.parseLong(longString);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0L;
  }

  /**
   * Encodes to UTF-8 bytes and decodes them back with the same charset. data must not be null:
   * only UnsupportedEncodingException is caught.
   */
  public static String reencodeUtf8(String data) {
    String result = null;
    try {
      result = new String(data.getBytes("UTF-8"), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 按照字节长度截取String, 一个中文占两个字节.
   *
   * @param orgString 原字符串.
   * @param byteLength 字节长度.
   * @return 截取后的字符串.
   */
  public static String truncateByBytes(String orgString, int byteLength) {
    // null and "" are returned before byteLength is checked, so a negative length throws only for
    // non-empty input.
    if (orgString == null) {
      return null;
    } else if (orgString.length() == 0) {
      return orgString;
    } else if (byteLength < 0) {
      throw new IllegalArgumentException("Parameter byteLength must be great than 0");
    } else {
      char[] orgStringArray = orgString.toCharArray();
      int orgLength = 0;
      try {
        // The total is measured in GBK bytes, where CJK characters take two bytes. If it fits
        // within byteLength, the string is returned untouched with no ellipsis.
        orgLength = orgString.getBytes("gbk").length;
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      if (orgLength <= byteLength) {
        return orgString;
      } else {
        int curLength = 0;
        int index = 0;
        // Counts 2 for any char above 255 and 1 otherwise, until the budget is reached or the
        // chars run out.
        while (curLength < byteLength && index < orgStringArray.length) {
          if (orgStringArray[index++] > 255) {
            curLength = curLength + 2;
          } else {
            curLength++;
          }
        }
        // If the last double-width char overshot, it is dropped. Example: "ab中文" with byteLength 3
        // counts 1, 2, then 4, so it returns "ab" followed by "..." (the ellipsis comes on top of
        // the budget).
        if (curLength > byteLength) {
          return new String(orgStringArray, 0, index - 1) + "...";
        } else {
          return new String(orgStringArray, 0, index) + "...";
        }
      }
    }
  }

  public static boolean isNotEmpty(Object text) {
    return !isEmpty(text);
  }

  /**
   * A new formatter is used in the default time zone; format(Object) accepts the long as a Number
   * and treats it as epoch milliseconds.
   */
  public static String formatDate(long timeStamp) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String dateString = "";
    try {
      dateString = dateFormat.format(timeStamp);
    } catch (Exception e) {
      return dateString;
    }
    return dateString;
  }

  public static boolean startsWithHttp(Object text) {
    return text != null && text.toString().toLowerCase().startsWith(HTTP_PREFIX);
  }

  /**
   * 按发布时间(毫秒数)格式化为时差或相对时间。
   *
   * @param time
   * @return
   */
  public static String toRelativeTimeFromMillis(Long time) {
    // Values under 10000 ms are treated as no time and give "". A null Long would throw on
    // unboxing.
    if (time < 10 * 1000) {
      return "";
    }

    long curTime = System.currentTimeMillis();
    // Elapsed time in hours as a float. Under an hour the shown minutes are ceil(minutes) + 1: 90
    // s gives 1.5, rounded up to 2, plus 1 for "3分钟前". Under 24 h shows whole hours, under 48 h
    // "昨天", and beyond that the date.
    float timeOffset = (curTime - time) / 3600f / 1000f;

    if (timeOffset < 1) {
      return ((int) Math.ceil(timeOffset * 60) + 1) + "分钟前";
    } else if (timeOffset < 24) {
      return ((int) timeOffset + "小时前");
    } else if (timeOffset < 48) {
      return "昨天";
    }
    return formatDate(time);

  }

  /**
   * 生成16位随机数字字符串
   *
   * @return 16位纯数字随机数组合
   */
  public static String randomDigits16() {
    // Each of the 16 positions is an independent 0 to 9 digit from Math.random(); because a string
    // is built, leading zeros are kept.
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < 16; i++) {
      int digit = (int) (Math.random() * 10);
      sb.append(digit);
    }
    return sb.toString();
  }

  /**
   * Pads only 0 to 9; negatives and values of 10 or more are printed unchanged, so -5 gives "-5".
   */
  public static String twoDigits(int value) {
    if (value >= 0 && value < 10) {
      return "0" + Integer.toString(value);
    }
    return "" + value;
  }

  /**
   * 获取粘贴板中的文本内容
   * 
   * @return 粘贴板中的文本内容。当剪切板中没有内容或者要获取的内容为null时，返回空字符串。
   */
  public static String getClipboardText() {
    // Returns "" without touching the clipboard until the stored "is_agree" flag is true.
    if (!AppStorage.getBoolean("is_agree", false)) {
      return "";
    }
    ClipboardManager cm = (ClipboardManager) AppApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
      // Only the first clip item is read; an item with no text gives null from getText, which
      // toSafeCharSequence turns into "".
      String msg = toSafeCharSequence(cm.getPrimaryClip().getItemAt(0).getText());
      if (!TextUtils.isEmpty(msg)) {
        return msg;
      }
    }
    return "";
  }

  /**
   * Below 10000 the exact count is shown; from 10000 up, the count is shown in ten-thousands with
   * one decimal, so 12345 gives "1.2w人学习".
   */
  public static String formatLearnerCount(long count) {
    if (count < 10000) {
      return count + "人学习";
    } else {
      DecimalFormat df = new DecimalFormat("#.0");
      return df.format(count / 10000.0) + "w人学习";
    }
  }

  /**
   * 生成唯一id key
   * 
   * @return
   */
  public static String generateUniqueId() {
    // The current milliseconds are followed by 16 random digits. Two calls in the same millisecond
    // collide only if all 16 digits match.
    StringBuilder sb = new StringBuilder();
    long time = System.currentTimeMillis();
    sb.append(time + "");
    Random random = new Random();
    for (int i = 0; i < 16; i++) {
      int digit = random.nextInt(10);
      sb.append(digit);
    }
    return sb.toString();
  }

  /**
   * On any exception the supplied default is returned. Surrounding whitespace is not trimmed, so "
   * 5" gives the default.
   */
  public static int parseIntSafe(String value, int defaultResult) {
    int result = defaultResult;
    try {
      result = Integer.parseInt(value);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * 将list中的数据用指定的字符串拼接成一个字符串
   *
   * @param data
   * @param separator
   */
  public static String joinWithSeparator(List<String> data, String separator) {
    // The separator goes only between items, not after the last. An empty list gives "", and a
    // null item appends "null".
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < data.size(); i++) {
      sb.append(data.get(i));
      if (i + 1 != data.size()) {
        sb.append(separator);
      }
    }
    return sb.toString();
  }

  /**
   * Example: 125 minutes gives 2 hours and 5 minutes, printed "02小时05分钟".
   */
  public static String formatDuration(int minutes) {
    int hour = minutes / 60;
    int min = minutes % 60;
    return padTwo(hour) + "小时" + padTwo(min) + "分钟";
  }

  /**
   * Values above 9 print as they are; 7 gives "07".
   */
  public static String padTwo(int i) {
    if (i > 9) {
      return i + "";
    } else {
      return "0" + i;
    }
  }

  /**
   * 格式化学习人数为友好显示方式(k/w)
   * 
   * @param totalStudentNum 学习总人数
   * @return 友好的人数显示
   */
  public static String formatCompactCount(long totalStudentNum) {
    // Three bands, each with one decimal from "#.0": under 1000 the exact count, 2340 gives
    // "2.3k", and 15600 gives "1.6w".
    String result;
    if (totalStudentNum < 1000) {
      result = totalStudentNum + "";
    } else if (totalStudentNum < 10000) {
      DecimalFormat df = new DecimalFormat("#.0");
      result = df.format(totalStudentNum / 1000.0) + "k";
    } else {
      DecimalFormat df = new DecimalFormat("#.0");
      result = df.format(totalStudentNum / 10000.0) + "w";
    }
    return result;
  }

  /**
   * 格式化价格为货币形式，精确到分
   * 
   * @param price 待格式化的价格
   * @return 格式化后的价格
   */
  @Deprecated
  public static String formatPrice(double price) {
    // Puts the ¥ sign before the shared PRICE_FORMAT output, so 5 gives "¥5.00".
    return "¥" + PRICE_FORMAT.format(price);
  }

  /**
   * 将日期转换为字符串。
   * 
   * @param date 日期时间对象
   * @return 日期时间以字符串形式表示
   */
  @SuppressLint("SimpleDateFormat")
  public static String formatDateTime(Date date) {
    // Uses the same pattern as DATE_TIME_FORMAT, so the output parses back through parseDateTime.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    return simpleDateFormat.format(date);
  }

  /**
   * 将对象转换为int值
   */
  public static int toIntSafe(Object duration) {
    // Converts through toString, so Integer 42 gives 42, while Double 4.0 prints "4.0" and falls
    // back to 0.
    if (duration == null) {
      return 0;
    }
    return parseIntSafe(duration.toString(), 0);
  }

  /**
   * 读取所有内容
   *
   * @param inputStream
   * @return
   */
  public static String readAll(InputStream inputStream) {
    // Decodes with the platform default charset and drops line terminators, so "a\nb" becomes
    // "ab". The stream is closed in finally, and after an IOException the text read so far is
    // returned.
    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
    String line = null;
    StringBuilder sb = new StringBuilder();
    try {
      while ((line = br.readLine()) != null) {
        sb.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return sb.toString();
  }

  /**
   * 判断剪切板上是否有文字
   * 
   * @return 是否有文字
   */
  public static boolean hasClipboardText() {
    // Reads the clipboard through getClipboardText twice, so the consent flag applies. A clip that
    // is exactly one space counts as no text.
    return !TextUtils.isEmpty(CountFormatter.getClipboardText()) && !CountFormatter.getClipboardText().equals(" ");
  }

  /**
   * 复制字符串到剪切板
   * 
   * @param content 要复制的内容
   */
  public static void copyToClipboard(String content) {
    // null or empty content is ignored; otherwise a plain-text clip with a null label replaces the
    // current clipboard content.
    if (!TextUtils.isEmpty(content)) {
      ClipboardManager cm = (ClipboardManager) AppApplication.getInstance()
          .getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData cd = ClipData.newPlainText(null, content);
      cm.setPrimaryClip(cd);
    }
  }

  /**
   * With trim set, "  " fails. On success the possibly trimmed value goes into lastValidated,
   * which is why validators that call this method record inputs they later reject.
   */
  public static boolean checkNotEmpty(String str, boolean trim) {
    boolean result = true;

    if (str == null) {
      result = false;
    } else {
      // some validations require strings to be trimmed
      if (trim) {
        str = str.trim();
      }
      int strLength = str.length();
      if (strLength <= 0) {
        result = false;
      } else {
        lastValidated = str;
      }
    }

    return result;
  }

  public static String getTextViewString(TextView textView) {
    return textView != null && null != textView.getText() ? nullToEmpty(textView.getText().toString()) : "";
  }

  /**
   * String.valueOf returns whatever toString returns, which can itself be null, hence nullToEmpty.
   */
  public static String toSafeString(Object o) {
    return o == null ? "" : nullToEmpty(String.valueOf(o));
  }

  public static String toSafeCharSequence(CharSequence sequence) {
    return sequence == null ? "" : nullToEmpty(sequence.toString());
  }

  public static String nullToEmpty(String original) {
    return original == null ? "" : original;
  }

  /**
   * 将秒数转化为 时:分:秒 格式
   *
   * @param time
   * @return
   */
  public static String formatSeconds(long time) {

    // The output is H:M:S. Example: 3725 gives 62 total minutes, so 1 hour, 2 minutes and 5
    // seconds, printed as "01:02:05"; 125 gives "00:02:05". More than 36 hours returns a message
    // instead. The cast to int truncates very large longs.
    int timeInt = (int) time;
    // Zero and negative input give "00:00:00".
    if (timeInt > 0) {

      int minutes;
      int hours;
      int seconds;
      String result;
      minutes = timeInt / 60;
      if (minutes >= 60) {
        hours = minutes / 60;
        if (hours > 36) {
          return "时间大于36h,参数有错";
        }
        minutes = minutes % 60;
        seconds = timeInt % 60;
      } else {
        hours = 0;
        seconds = (timeInt % 60);
      }
      result = twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds);

      return result;
    } else {
      return "00:00:00";
    }
  }

  /**
   * Sets the current clip again, then replaces it with an empty plain-text clip; any exception
   * from the clipboard service is printed and ignored.
   */
  public static void clearClipboard() {
    ClipboardManager cm = (ClipboardManager) AppApplication.getInstance()
        .getSystemService(Context.CLIPBOARD_SERVICE);

    if (cm != null) {
      try {
        cm.setPrimaryClip(cm.getPrimaryClip());
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

}
