package app.util2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Fields are written exactly as set. Nothing here derives chunkSize, byteRate, blockAlign or
 * dataSize, so callers must keep them consistent. For example, 16000 Hz mono 16-bit gives byteRate
 * 32000 and blockAlign 2.
 */
public class WavHeader {
    //RIFF
    public final char[] riffId = {'R', 'I', 'F', 'F'};
    // RIFF chunk size
    public int chunkSize;
    // WAVE
    public char[] waveId = {'W', 'A', 'V', 'E'};
    //fmt
    public char[] fmtId = {'f', 'm', 't', ' '};

    //fmt chunk size (16 if PCM)
    public int subchunk1Size;
    // Audio format (1 = PCM)
    public short audioFormat;
    //Number of channels (1 = mono 2 = stereo)
    public short numChannels;
    // Sample rate
    public int sampleRate;
    // Byte rate == (Sample Rate * Num Channels * Bits Per Sample) / 8
    public int byteRate;
    // Block Align == (Num Channels * Bits Per Sample) / 8
    public short blockAlign;
    // Bits per sample
    public short bitsPerSample;

    public char[] dataId = {'d', 'a', 't', 'a'};

    // data chunk size
    public int dataSize;

    // short整型转换为byte数组，
    private void writeShort(ByteArrayOutputStream os, int data) throws IOException {
        byte[] value = new byte[2];
        // Shift left then right keeps a single byte: bits 8–15 go to value[1] and bits 0–7 to
        // value[0], which is little-endian order.
        value[1] = (byte) (data << 16 >> 24);
        value[0] = (byte) (data << 24 >> 24);
        os.write(value);
    }

    // int整型转换为byte数组 小端存储，
    private void writeInt(ByteArrayOutputStream os, int data) throws IOException {
        byte[] value = new byte[4];
        // Little-endian, so 16 is written as the bytes 10 00 00 00.
        value[3] = (byte) (data >> 24);
        value[2] = (byte) (data << 8 >> 24);
        value[1] = (byte) (data << 16 >> 24);
        value[0] = (byte) (data << 24 >> 24);
        os.write(value);
    }

    // char转换为byte数组
    private void writeChars(ByteArrayOutputStream os, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            // write(int) keeps only the low 8 bits of each char, so the tags must stay ASCII.
            os.write(chars[i]);
        }
    }

    // 将头部信息转换为 byte 数组
    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Field order is the fixed WAV header layout, 44 bytes in total; reordering breaks
        // readers.
        writeChars(byteArrayOutputStream, riffId);
        writeInt(byteArrayOutputStream, chunkSize);
        writeChars(byteArrayOutputStream, waveId);
        writeChars(byteArrayOutputStream, fmtId);
        writeInt(byteArrayOutputStream, subchunk1Size);
        writeShort(byteArrayOutputStream, audioFormat);
        writeShort(byteArrayOutputStream, numChannels);
        writeInt(byteArrayOutputStream, sampleRate);
        writeInt(byteArrayOutputStream, byteRate);
        writeShort(byteArrayOutputStream, blockAlign);
        writeShort(byteArrayOutputStream, bitsPerSample);
        writeChars(byteArrayOutputStream, dataId);
        writeInt(byteArrayOutputStream, dataSize);
        byteArrayOutputStream.flush();
        byte[] result = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return result;
    }
}
