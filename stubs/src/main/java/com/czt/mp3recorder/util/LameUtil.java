package com.czt.mp3recorder.util;

/**
 * Stand-in for MP3Recorder's LameUtil (not served here; the real one is the native LAME encoder):
 * "encoding" hands back the left channel's 16-bit samples as little-endian bytes, unencoded.
 */
public class LameUtil {

    /** Nothing to set up without an encoder. */
    public static void init(int inSampleRate, int inChannel, int outSampleRate, int outBitrate, int quality) {
    }

    /** Returns the number of bytes written to mp3buf. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int n = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < n; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return 2 * n;
    }

    /** Nothing is held back, so nothing is left to write. */
    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}
