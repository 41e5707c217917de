/*
 * Captures mono microphone audio into a short buffer on a background thread, passes each chunk to
 * an MP3 encoder thread and keeps a running RMS level. setup supplies the output file and finish
 * callback, and start relies on both. start sizes and creates the AudioRecord, initializes LAME,
 * starts the encoder and then the reader thread. stop only clears the flag; the reader thread then
 * stops and releases the recorder, tells the encoder to stop and calls the callback.
 */
package app.mp3;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.mp3.storage.CacheDirProvider;

import com.czt.mp3recorder.DataEncodeThread;
import com.czt.mp3recorder.PCMFormat;
import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.IOException;

/**
 * Records mono 16-bit PCM from the mic at 44100 Hz and streams it into DataEncodeThread from a
 * background thread.
 */
public class Mp3Recorder {
    /**
     * Volatile because the reader thread compares it with its own recorder on every pass and exits
     * once it refers to anything else.
     */
    public volatile AudioRecord audioRecord = null;
    public short[] pcmBuffer;
    public int bufferSize;

    /**
     * Written by start and stop on the caller's thread and polled by the reader loop.
     */
    public volatile boolean recording = false;

    public FinishCallback callback;

    /**
     * RMS of the most recent chunk, written by the reader thread.
     */
    public int volume;
    public static final int MAX_VOLUME = 2000;
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;//声音源
    public static final int SAMPLE_RATE = 44100;//采样频率
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    public static final PCMFormat PCM_FORMAT = PCMFormat.PCM_16BIT;
    public static final int LAME_QUALITY = 7;
    public static final int CHANNEL_COUNT = 1;
    public static final int BITRATE = 32;

    // the buffer is rounded up to a multiple of this many frames
    public static final int SAMPLES_PER_FRAME = 160;

    public static Mp3Recorder instance;
    public Mp3Recorder() {

    }

    public Mp3Recorder(File outputFile) {
        this.outputFile = outputFile;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * RMS can exceed MAX_VOLUME, e.g. 3500 is reported as 2000.
     */
    public int getClampedVolume() {
        return volume >= MAX_VOLUME ? MAX_VOLUME : volume;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The first call builds a recorder with no output file, so setup must run before start.
     */
    public static Mp3Recorder getInstance() {
        if (instance == null) {
            instance = new Mp3Recorder();
        }
        return instance;
    }

    public DataEncodeThread mp3Encoder;

    public File outputFile;


    private void initRecorder() throws IOException {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, PCM_FORMAT.getAudioFormat());
        int bytesPerFrame = PCM_FORMAT.getBytesPerFrame();
        // Rounds the size up to a multiple of 160 frames. If the minimum were 3584 bytes at 2
        // bytes per frame, 1792 frames is 32 past 1760, so it grows by 128 to 1920 frames and 3840
        // bytes.
        int frameSize = bufferSize / bytesPerFrame;
        if (frameSize % SAMPLES_PER_FRAME != 0) {
            frameSize += (SAMPLES_PER_FRAME - frameSize % SAMPLES_PER_FRAME);
            bufferSize = frameSize * bytesPerFrame;
        }

        audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, PCM_FORMAT.getAudioFormat(),
                bufferSize);

        // Holds bufferSize shorts, matching the count passed to read.
        pcmBuffer = new short[bufferSize];
        /*
         * Initialize lame
         * mp3 sampling rate is the same as the recorded pcm sampling rate
         * The bit rate is 32kbps
         * Start the mp3 encoder
         */
        LameUtil.init(SAMPLE_RATE, CHANNEL_COUNT, SAMPLE_RATE, BITRATE, LAME_QUALITY);
        mp3Encoder = new DataEncodeThread(outputFile, bufferSize);
        mp3Encoder.start();
        audioRecord.setRecordPositionUpdateListener(mp3Encoder, mp3Encoder.getHandler());
        // The 160-frame period matches the rounding, so the buffer spans a whole number of
        // periods.
        audioRecord.setPositionNotificationPeriod(SAMPLES_PER_FRAME);
    }

    public void setup(Context context, FinishCallback callback) {
        this.outputFile = new File(CacheDirProvider.getRecordFilePath(context));
        this.callback = callback;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }

        // Set before initialization so a second start during setup returns early; reset on failure
        // before rethrowing.
        recording = true;
        try {
            initRecorder();
            audioRecord.startRecording();
        } catch (IOException | RuntimeException e) {
            recording = false;
            throw e;
        }
        // Local copies bind the thread to this session's objects even if the fields are later
        // replaced.
        final AudioRecord record = audioRecord;
        final DataEncodeThread encoder = mp3Encoder;
        final short[] buffer = pcmBuffer;
        final int size = bufferSize;
        new Thread() {
            @Override
            public void run() {
                //设置线程优先级
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (recording && audioRecord == record) {
                    int readSize = record.read(buffer, 0, size);
                    // read can return zero or a negative error code; only positive counts are
                    // encoded.
                    if (readSize > 0) {
                        encoder.addTask(buffer, readSize);
                        updateVolume(buffer, readSize);
                    }
                }
                record.stop();
                record.release();
                // Clears the field only if no newer recorder has been stored.
                if (audioRecord == record) {
                    audioRecord = null;
                }
                encoder.sendStopMessage();
                callback.onFinished(outputFile);
            }

            // Sums squared samples into a double and takes the root of the mean: samples 3 and 4
            // give sqrt(25 / 2) ≈ 3.54, stored as 3.
            private void updateVolume(short[] data, int readSize) {
                double volume = 0;

                for (int i = 0; i < readSize; ++i) {
                    volume += data[i] * data[i];
                }

                if (readSize > 0) {
                    volume = Math.sqrt(volume / readSize);
                    Mp3Recorder.this.volume = (int) volume;
                }
            }
        }.start();
    }

    /**
     * Returns at once; isRecording turns false immediately, but the file is handed over only when
     * the callback runs on the reader thread.
     */
    public void stop() {
        recording = false;
    }

    public interface FinishCallback {
        void onFinished(File result);
    }
}
