/*
 * Turns raw PCM audio into WAV by writing a 44-byte header in front of the sample bytes, either
 * joining several PCM files into one WAV or converting a single file. Both methods fill a
 * WavHeader from the total input length with fixed format values (PCM, 2 channels, 16-bit, 8000
 * Hz), then write the header and copy the input bytes in 4096-byte chunks. They return false if
 * the header cannot be built, is not 44 bytes, or an I/O error occurs. On success the merge
 * deletes every input file, and the single conversion deletes its input only when asked.
 */
package app.util2;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * pcm拼接为wav文件
 * <p>
 * WAV就是在PCM的头部加上一个WAV的文件头而已
 */

public class PcmWavConverter {
    public static boolean mergePcmFilesToWav(List<String> filePaths, String outPath) {

        //创建和合并后的文件变量
        File[] files = new File[filePaths.size()];
        File fileOut;
        //合并文件的输入流
        InputStream streamIn = null;
        //合并文件的合并流
        OutputStream wavStream = null;
        //填入的数据
        int dataLength = 0;
        //音频原始数据的字节数组
        byte[] data = new byte[4096];
        //获取需要合并的源文件个数
        int length = filePaths.size();
        //依次获取源文件的音频原始数据字节数
        for (int i = 0; i < length; i++) {
            files[i] = new File(filePaths.get(i));
            // File lengths are longs added into an int, so a total above Integer.MAX_VALUE wraps.
            // A missing file has length 0 here and then fails when it is opened below.
            dataLength += files[i].length();
        }
        WavHeader wavHeader = new WavHeader();
        // The RIFF size counts everything after its own 8-byte id and size fields: data bytes plus
        // 36. For example, 16000 data bytes give 16036.
        wavHeader.chunkSize = dataLength + (44 - 8);//文件的长度减去id和size的长度
        wavHeader.subchunk1Size = 16;//pcm的一般长度都是16
        wavHeader.bitsPerSample = 2 * 8;
        wavHeader.numChannels = 2;//声道数
        wavHeader.audioFormat = 1;//pcm的值为1
        wavHeader.sampleRate = 8000;//采样率
        // 2 channels times 16 bits divided by 8 gives 4 bytes per frame. byteRate is then 4 times
        // 8000, which is 32000 bytes per second, so 16000 data bytes play for half a second.
        wavHeader.blockAlign = (short) (wavHeader.numChannels * wavHeader
                .bitsPerSample / 8);
        wavHeader.byteRate = wavHeader.blockAlign * wavHeader.sampleRate;
        wavHeader.dataSize = dataLength;
        byte[] header;
        try {
            header = wavHeader.toByteArray();
        } catch (IOException e) {
            Log.i("lyl", "PcmToWav:" + e.getMessage());
            return false;
        }
        // The size fields above assume a 44-byte header, so any other length aborts before the
        // output file is touched.
        if (header.length != 44) {
            return false;
        }
        fileOut = new File(outPath);
        if (fileOut.exists()) {
            // Any existing output file is removed before writing starts.
            fileOut.delete();
        }
        try {
            wavStream = new BufferedOutputStream(new FileOutputStream(outPath));
            //写入wav文件头
            wavStream.write(header, 0, header.length);
            //依次将文件写入合并流中
            for (int i = 0; i < length; i++) {
                // Inputs are opened, copied and closed one after another in list order. If one
                // fails, the catch returns false, leaving a partial output file and the inputs
                // still in place.
                streamIn = new BufferedInputStream(new FileInputStream(files[i]));
                int readCount = streamIn.read(data);
                while (readCount != -1) {
                    wavStream.write(data, 0, readCount);
                    readCount = streamIn.read(data);
                }
                streamIn.close();
            }
            // The explicit close flushes the buffered header and data. The finally block closes
            // again, ignoring IOException, so the streams are also released on error paths.
            wavStream.close();
        } catch (FileNotFoundException e) {
            Log.i("lyl", "PcmToWav:" + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.i("lyl", "PcmToWav:" + e.getMessage());
            return false;

        } finally {
            closeQuietly(streamIn);
            closeQuietly(wavStream);
        }
        // The inputs are deleted only after the whole output has been written and closed.
        deleteFiles(filePaths);
        Log.i("lyl", "PcmToWav:mergePCMFilesToWAVFile " + " success!" +
                new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date()));
        return true;
    }

    public static boolean makePcmFileToWav(String filePath, String outPath, boolean deleteSource) {

        //创建和合并后的文件变量
        File fileOut;
        File fileIn;
        //合并文件的输入流

        InputStream streamIn = null;
        //合并文件的合并流
        OutputStream wavStream = null;

        //填入的数据
        int dataLength = 0;
        //音频原始数据的字节数组
        byte[] data = new byte[4096];
        //获取源文件的音频原始数据字节数
        fileIn = new File(filePath);
        // Unlike the merge, a missing input is rejected here before any output is touched.
        if (!fileIn.exists()) {
            return false;
        }
        dataLength += fileIn.length();
        WavHeader wavHeader = new WavHeader();
        wavHeader.chunkSize = dataLength + (44 - 8);//文件的长度减去id和size的长度
        wavHeader.subchunk1Size = 16;//pcm的一般长度都是16
        wavHeader.bitsPerSample = 2 * 8;
        wavHeader.numChannels = 2;//声道数
        wavHeader.audioFormat = 1;//pcm的值为1
        wavHeader.sampleRate = 8000;//采样率
        wavHeader.blockAlign = (short) (wavHeader.numChannels * wavHeader
                .bitsPerSample / 8);
        wavHeader.byteRate = wavHeader.blockAlign * wavHeader.sampleRate;
        wavHeader.dataSize = dataLength;
        byte[] header;
        try {
            header = wavHeader.toByteArray();
        } catch (IOException e) {
            Log.i("lyl", "PcmToWav:" + e.getMessage());
            return false;
        }
        if (header.length != 44) {
            return false;
        }
        fileOut = new File(outPath);
        if (fileOut.exists()) {
            fileOut.delete();
        }
        try {
            wavStream = new BufferedOutputStream(new FileOutputStream(outPath));
            //写入wav文件头
            wavStream.write(header, 0, header.length);
            //将文件写入合并流中
            streamIn = new BufferedInputStream(new FileInputStream(fileIn));
            int readCount = streamIn.read(data);
            while (readCount != -1) {
                wavStream.write(data, 0, readCount);
                readCount = streamIn.read(data);
            }
            streamIn.close();
            wavStream.close();
        } catch (FileNotFoundException e) {
            Log.i("lyl", "PcmToWav:" + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.i("lyl", "PcmToWav:" + e.getMessage());
            return false;

        } finally {
            closeQuietly(streamIn);
            closeQuietly(wavStream);
        }
        // The source is removed only on success and only when deleteSource is true.
        if (deleteSource) {
            fileIn.delete();
        }
        Log.i("lyl", "PcmToWav:makePCMFileToWAVFile " + " success!" +
                new SimpleDateFormat("yyyy-MM-dd hh:mm").format(new Date()));
        return true;
    }

    /**
     * Accepts null and swallows any IOException, so cleanup in finally blocks cannot raise a new
     * exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Deletes each path that exists and ignores the result of delete.
     */
    public static void deleteFiles(List<String> filePaths) {
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
