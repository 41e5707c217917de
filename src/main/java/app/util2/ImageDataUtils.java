/*
 * Strips the JPEG data-URI prefix from base64 image data; null or empty input returns null.
 */
package app.util2;

/**
 * 图片工具类
 */

public class ImageDataUtils {
    public static String revisionInputBase64Data(String base64Data) {
        if (base64Data == null || base64Data.length() == 0) {
            return null;
        }
        return base64Data.replace("data:image/jpeg;base64,", "");
    }
}
