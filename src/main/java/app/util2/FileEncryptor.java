/*
 * Scrambles at most the first MAX_LENGTH bytes of a file in place by XOR-ing each byte with its
 * offset through a read-write memory map. XOR with the same key undoes itself, so a second call
 * restores the bytes. Returns true after flushing, or false after logging an IOException.
 */
package app.util2;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件前100字节加密器
 */
public class FileEncryptor {
    public static final int MAX_LENGTH = 100;

    public static boolean encrypt(String filePath) {
        try {
            File file = new File(filePath);
            // 以读写模式打开文件
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            FileChannel channel = raf.getChannel();

            // 只映射文件的前100个字节
            long length = raf.length();
            // Clamps to the file length: a 40-byte file maps 40 bytes, a 5000-byte file maps 100,
            // and an empty file maps none.
            int mappedLength = (int) (length < MAX_LENGTH ? length : MAX_LENGTH);
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, mappedLength);

            // 逐字节加密（异或操作）
            for (int i = 0; i < mappedLength; i++) {
                byte b = buffer.get(i);
                buffer.put(i, (byte) (b ^ i));
            }

            // 确保数据写入文件
            buffer.force();

            // 清理资源
            buffer.clear();
            channel.close();
            raf.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("lyl", "encrypt: 加密失败"+e.toString() );
        }
        return false;
    }
}
