/*
 * Computes MD5 digests of files and UTF-8 strings and turns the 16 digest bytes into 32 lowercase
 * hex characters through toHex. md5File memory-maps the whole file read-only and feeds the mapped
 * buffer to the digest, while md5 digests the string's UTF-8 bytes. A missing MD5 algorithm or
 * UTF-8 charset is rethrown as an unchecked RuntimeException.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest functions.
 */
public final class HashUtils {

    /**
     * Hexadecimal digit lookup table.
     */
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Converts binary data to a hex digit string.
     */
    public static String toHex(byte[] data) {
        // A null array yields an empty string rather than an exception.
        if (data == null) {
            return "";
        }
        int len = data.length;
        // Each byte needs two characters, so the output length is len shifted left once, for
        // example 16 bytes to 32 chars.
        char out[] = new char[len << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < len; i++) {
            // Masking before the unsigned shift removes the sign extension of the byte: for 0xAB
            // (-85), 0xF0 & it gives 0xA0, shifted right by 4 gives 10, which is 'a'.
            out[j++] = HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            // The low nibble of the same byte, 0xAB & 0x0F = 11, gives 'b', so the byte becomes
            // "ab".
            out[j++] = HEX_DIGITS[0x0F & data[i]];
        }
        return new String(out);
    }

    /**
     * MD5摘要计算(File).
     *
     * @return 转换为16进制字符的摘要
     */
    public static String md5File(File file) throws IOException {
        FileInputStream fis = null;
        FileChannel fc = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            fc = fis.getChannel();
            // The mapping spans offset 0 to the file's current length, so the digest covers the
            // whole file in one update.
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            messageDigest.update(byteBuffer);
            return toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } finally {
            // Close failures are printed and swallowed, so a computed digest is still returned.
            try {
                fis.close();
                fc.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * MD5摘要计算(String).
     *
     * @return 转换为16进制字符的摘要
     */
    public static String md5(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Encoding explicitly as UTF-8 makes the digest independent of the platform default
            // charset.
            byte[] inputByteArray = input.getBytes("UTF-8");
            messageDigest.update(inputByteArray);
            return toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}
