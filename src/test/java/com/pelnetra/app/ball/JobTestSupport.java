package com.pelnetra.app.ball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.ApiUrls;
import app.util.AppStorage;
import standin.backend.BackendServer;

/**
 * What the job tests share: the backend stand-in, started once on a free port with every host of
 * the app pointed at it, and a way to let the app's background calls and main-thread posts run.
 */
public final class JobTestSupport {

    private static BackendServer server;

    private JobTestSupport() {
    }

    /** Starts the backend stand-in once and points the app's hosts at it. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty(ApiUrls.API_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Runs the main looper (and its delayed posts) until the condition holds, or fails after 15 s. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or fails when it started none in time. */
    public static Intent nextStarted(String what) {
        Intent[] next = new Intent[1];
        idleUntil(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates and resumes the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user agreed to the privacy policy on an earlier start. */
    public static void consentStored() {
        AppStorage.put("is_agree", true);
    }
}
