package com.czt.mp3recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for MP3Recorder's DataEncodeThread (not served here): a thread that passes the recorded
 * PCM blocks through LameUtil (the MP3 encoder) into the file, on each periodic
 * notification of the recorder and, after sendStopMessage, for all blocks left.
 */
public class DataEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    private static final int PROCESS_STOP = 1;
    private final FileOutputStream os;
    private final byte[] mp3Buffer;
    private final ConcurrentLinkedQueue<short[]> tasks = new ConcurrentLinkedQueue<>();
    private Handler handler;

    public DataEncodeThread(File file, int bufferSize) throws FileNotFoundException {
        super("DataEncodeThread");
        os = new FileOutputStream(file);
        mp3Buffer = new byte[7200 + bufferSize * 2];
    }

    @Override
    public synchronized void start() {
        super.start();
        handler = new Handler(getLooper(), msg -> {
            if (msg.what == PROCESS_STOP) {
                while (processData()) {
                    continue;
                }
                flushAndRelease();
                quit();
            }
            return true;
        });
    }

    public Handler getHandler() {
        return handler;
    }

    /** Queues a copy of the first readSize samples. */
    public void addTask(short[] rawData, int readSize) {
        tasks.add(Arrays.copyOf(rawData, readSize));
    }

    public void sendStopMessage() {
        handler.sendEmptyMessage(PROCESS_STOP);
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        processData();
    }

    /** Writes one queued block; false when none was left. */
    private boolean processData() {
        short[] samples = tasks.poll();
        if (samples == null) {
            return false;
        }
        write(LameUtil.encode(samples, samples, samples.length, mp3Buffer));
        return true;
    }

    private void flushAndRelease() {
        write(LameUtil.flush(mp3Buffer));
        try {
            os.close();
        } catch (IOException e) {
            Log.e("DataEncodeThread", "close", e);
        }
        LameUtil.close();
    }

    private void write(int bytes) {
        try {
            os.write(mp3Buffer, 0, bytes);
        } catch (IOException e) {
            Log.e("DataEncodeThread", "write", e);
        }
    }
}
