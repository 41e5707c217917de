/*
 * Extends the library countdown view so it keeps its own copy of the remaining milliseconds, which
 * a background Timer lowers by 1000 each second. start and updateShow overwrite that copy, and
 * onAttachedToWindow restarts the display from it, so reattaching continues from the counted-down
 * value. The Timer is scheduled once, on the first start, and stopTimer ends it for good.
 */
package com.pelnetra.app.ball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import cn.iwgang.countdownview.CountdownView;

import java.util.Timer;
import java.util.TimerTask;

public class CuCountdownView extends CountdownView {

    /**
     * Volatile so the UI thread sees updates from the Timer thread; writes still take
     * remainingTimeLock because -= reads and then writes.
     */
    public volatile long remainingTime = 0L;

    private final Object remainingTimeLock = new Object();

    public boolean timerStarted = false;

    /**
     * After stopTimer cancels this Timer it cannot schedule again. timerStarted stays true, so
     * later calls to start do not try.
     */
    public final Timer timer = new Timer();

    /**
     * Runs on the Timer's own thread. With a delay of 0 the first run comes right after
     * scheduling, so start(10000) leaves remainingTime at 9000 almost at once.
     */
    public final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            synchronized (remainingTimeLock) {
                remainingTime -= 1000L;
            }
        }
    };


    public CuCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CuCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CuCountdownView(Context context) {
        super(context);
    }

    @Override
    public void updateShow(long timeL) {
        super.updateShow(timeL);
        // Resets the tracked value to the time being shown, so the background count stays in step
        // with the display.
        synchronized (remainingTimeLock) {
            remainingTime = timeL;
        }
    }

    public void stopTimer() {
        timer.cancel();
        Log.d(CuCountdownView.class.getSimpleName(), "stop timer");

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(CuCountdownView.class.getSimpleName(), "onAttachedToWindow");
        // Passes the tracked remainingTime back through the start override, so reattaching uses the
        // value counted down while detached.
        start(remainingTime);
    }

    @Override
    public void start(long timeL) {
        super.start(timeL);
        synchronized (remainingTimeLock) {
            remainingTime = timeL;
        }
        // The guard stops a second scheduling of the same TimerTask, which Timer rejects with
        // IllegalStateException.
        if (!timerStarted) {
            Log.d(CuCountdownView.class.getSimpleName(), "start timer" + " time=" + remainingTime);
            timer.scheduleAtFixedRate(timerTask, 0, 1000L);
            timerStarted = true;
        }
    }


}
