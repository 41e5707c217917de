package com.czt.mp3recorder.util;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

/**
 * Stand-in for MP3Recorder's LameUtil (not served here; the real one wraps the native LAME
 * encoder): it hands on to jump3r, LAME's Java port, so the recorder writes a real MP3.
 */
public class LameUtil {
    private static LameEncoder encoder;

    /** 16-bit little-endian PCM in; the bitrate in kbps and LAME's quality (0 best, 9 worst). */
    public static void init(int inSampleRate, int inChannel, int outSampleRate, int outBitrate, int quality) {
        AudioFormat pcm = new AudioFormat(inSampleRate, 16, inChannel, true, false);
        encoder = new LameEncoder(pcm, outBitrate,
                inChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_AUTO, quality, false);
    }

    /** Encodes the samples (the left channel only when mono); returns the number of bytes written to mp3buf. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int channels = encoder.getSourceFormat().getChannels();
        byte[] pcm = new byte[2 * samples * channels];
        for (int i = 0, o = 0; i < samples; i++) {
            for (int c = 0; c < channels; c++) {
                short s = c == 0 ? bufferLeft[i] : bufferRight[i];
                pcm[o++] = (byte) s;
                pcm[o++] = (byte) (s >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    /** Writes the frames still held back; returns their byte count. */
    public static int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public static void close() {
        encoder.close();
    }
}
