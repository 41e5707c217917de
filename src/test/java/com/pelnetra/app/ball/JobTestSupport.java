package com.pelnetra.app.ball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.activity.ActivityStack;
import app.common.ApiUrls;
import app.service.UserSession;
import app.ui.dialog.AdvertDialog;
import app.util.AppStorage;
import app.util.RxBus;
import app.util2.ClickUtils;
import standin.backend.BackendServer;

/**
 * What the job tests share: the backend stand-in, started once on a free port with every host of
 * the app pointed at it, and a way to let the app's background calls and main-thread posts run.
 */
public final class JobTestSupport {

    private static BackendServer server;

    private JobTestSupport() {
    }

    /**
     * Starts the backend stand-in once, points the app's hosts at it and sets its data back to
     * the seed, so each test starts from the same backend.
     */
    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty(ApiUrls.API_URL_PROPERTY, server.baseUrl());
        try {
            server.store.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        AppApplication.getInstance().initCommon();
        forgetEarlierTests();
        return server;
    }

    /**
     * The app keeps buses, an activity stack and a click guard in static fields; what one test
     * leaves there (subscribed screens, sticky events, a click guard) must not reach the next.
     */
    private static void forgetEarlierTests() {
        RxBus.instance = null;
        ActivityStack.activities.clear();
        ClickUtils.lastClickTime = 0;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife turns clicks off until a main-thread post runs, which a test may never run
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in with an SMS code from the backend stand-in and keeps the session as LoginActivity
     * does: for tests whose job starts logged in.
     */
    public static LoginInfo login(String mobile) {
        post("passport/api/sms", "{\"mobile\":\"" + mobile + "\",\"countryCode\":\"86\"}");
        String code = server.smsCode("86", mobile);
        String json = post("passport/api/v2/login/pattern/mobile",
                "{\"mobile\":\"" + mobile + "\",\"code\":\"" + code + "\",\"countryCode\":\"86\"}");
        LoginInfo info = new Gson().fromJson(json, LoginInfo.class);
        AppStorage.put("userId", info.getToken());
        UserSession.saveLoginInfo(info);
        return info;
    }

    private static String post(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) {
                throw new AssertionError(path + " answered " + c.getResponseCode());
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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

    /**
     * Waits for the home page's data, which shows its advert once (or finds it shown by a late
     * answer of an earlier test), and closes the advert, so that the next dialog is the test's own.
     */
    public static void closeHomeAdvert() {
        idleUntil("the home advert", () -> AppStorage.getBoolean("is_show_advert", false));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AdvertDialog) {
                d.dismiss();
            }
        }
    }

    /** WeChat Pay reports the order paid: its notify to the backend, then its answer to the app. */
    public static void wechatPaid(String orderId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "wxpay/notify").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"out_trade_no\":\"" + orderId + "\",\"result_code\":\"SUCCESS\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        AppApplication.dataManager.onPaySuccess();
    }

    /** The user agreed to the privacy policy on an earlier start. */
    public static void consentStored() {
        AppStorage.put("is_agree", true);
    }
}
