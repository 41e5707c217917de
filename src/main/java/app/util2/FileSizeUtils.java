/*
 * Measures a file or a whole directory tree in bytes and turns byte counts into numbers or text in
 * units of 1024. getSizeInUnit and getFormattedSize both pick getDirectorySize or getFileSize by
 * whether the path is a directory. getDirectorySize recurses and sums getFileSize over plain
 * files. When measuring throws, the length stays 0, so callers get 0 or "0B". convertSize returns
 * a rounded double, while formatSize1024 and formatBytes return strings with different decimal
 * patterns.
 */
package app.util2;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 描述: 获取文件大小工具类
 */

public class FileSizeUtils {

    /**
     * Unit codes understood by convertSize; any other value makes it return 0.
     */
    public final static int UNIT_B = 0x01;
    public final static int UNIT_KB = 0x02;
    public final static int UNIT_MB = 0x03;
    public final static int UNIT_GB = 0x04;

    /**
     * 获取文件或目录大小
     *
     * @param filePath 文件或目录路径
     * @param unit     单位
     * @return 按单位换算后的大小
     */
    public static double getSizeInUnit(String filePath, int unit) {
        File file = new File(filePath);
        long length = 0;
        try {
            if (file.isDirectory()) {
                length = getDirectorySize(file);
            } else {
                length = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("获取文件大小失败!");
        }

        return convertSize(length, unit);
    }

    /**
     * 格式化单位
     *
     * @param size 单位为b
     * @return 格式化后的大小
     */
    public static String formatSize1024(long size) {
        StringBuffer sfSize = new StringBuffer();
        // Each branch divides by its own threshold, so the value is at least 1 and prints with one
        // decimal: 1536 bytes gives "1.5KB".
        DecimalFormat df = new DecimalFormat("###.0");
        if (size >= 1024 * 1024 * 1024) {
            double value = (size / (1024.0 * 1024.0 * 1024.0));
            sfSize.append(df.format(value)).append("GB");
        } else if (size >= 1024 * 1024) {
            double value = (size / (1024.0 * 1024.0));
            sfSize.append(df.format(value)).append("MB");
        } else if (size >= 1024) {
            double value = (size / (1024.0));
            sfSize.append(df.format(value)).append("KB");
        } else if (size < 1024) {
            // Zero and negative sizes print "0B", and 512 prints "512B" with no decimals.
            if (size <= 0) {
                sfSize.append("0B");
            } else {
                int bytes = (int) size;
                sfSize.append(bytes).append("B");
            }
        }
        return sfSize.toString();
    }

    /**
     * 获取文件或目录大小,并格式化显示
     *
     * @param filePath 文件或目录路径
     * @return 格式化后的大小
     */
    public static String getFormattedSize(String filePath) {
        File file = new File(filePath);
        long length = 0;
        try {
            if (file.isDirectory()) {
                length = getDirectorySize(file);
            } else {
                length = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("lyl", "获取文件大小失败!");
        }

        return formatBytes(length);
    }

    /**
     * 循环获取目录大小
     *
     * @param dir 目录
     * @return 目录大小
     * @throws Exception
     */
    public static long getDirectorySize(File dir) throws Exception {
        long dirSize = 0;
        // Sizes nested directories by recursion, so the call depth follows the tree depth.
        File files[] = dir.listFiles();

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirectorySize(files[i]);
            } else {
                dirSize += getFileSize(files[i]);
            }
        }
        return dirSize;
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return 文件大小
     * @throws Exception
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        // A missing file counts as 0 bytes and shows a toast. An existing one is sized by
        // its length.
        if (file.exists()) {
            // The stream is opened only so that an existing but unopenable file throws to the
            // caller; the size itself comes from file.length().
            try (FileInputStream fis = new FileInputStream(file)) {
                size = file.length();
            }
        } else {
            ToastUtils.showShortToast("获取文件不存在");
        }
        return size;
    }

    /**
     * 格式化文件大小
     *
     * @param size 单位为b
     * @return 格式化后的大小
     */
    public static String formatBytes(long size) {
        // "#.00" always shows two decimals: 500 gives "500.00B" and 1536 gives "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        final long kb = 1024;
        final long mb = kb * 1024;
        final long gb = mb * 1024;
        if (size == 0) {
            return "0B";
        } else if (size < kb) {
            return df.format((double) size) + "B";
        } else if (size < mb) {
            return df.format(size / (double) kb) + "KB";
        } else if (size < gb) {
            return df.format(size / (double) mb) + "MB";
        } else {
            return df.format(size / (double) gb) + "GB";
        }
    }

    /*
     * 按指定单位换算字节数，保留两位小数；未知单位返回0
     * */
    public static double convertSize(long bSize, int unit) {
        // Locale.US fixes the decimal separator to a dot, which Double.valueOf needs to parse the
        // formatted text. For example, 1536 bytes with UNIT_KB gives "1.50", which parses to 1.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double value = 0d;
        switch (unit) {
            case UNIT_B:
                value = Double.valueOf(df.format((double) bSize));
                break;
            case UNIT_KB:
                value = Double.valueOf(df.format(bSize / 1024d));
                break;
            case UNIT_MB:
                value = Double.valueOf(df.format(bSize / 1024d / 1024d));
                break;
            case UNIT_GB:
                value = Double.valueOf(df.format(bSize / 1024d / 1024d / 1024d));
                break;
        }
        return value;
    }
}
