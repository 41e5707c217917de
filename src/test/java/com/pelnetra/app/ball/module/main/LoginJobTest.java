/*
 * Walks the login flow that the Mine tab starts when nobody is logged in, against a backend whose
 * SMS codes the tests read back through smsCode. Each test starts with a new backend, stored
 * consent and the SDKs initialised. Taps go through tap, which waits out ClickUtils' interval and
 * then drains the main looper. The countdown test swaps RxJava's computation scheduler for a
 * TestScheduler, so time moves only when the test advances it, and tearDown restores the default.
 * UserSession shows the login state, and MainActivity's currentIndex shows which tab the flow
 * ended on.
 */
package com.pelnetra.app.ball.module.main;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.closeHomeAdvert;
import static com.pelnetra.app.ball.JobTestSupport.consentStored;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.module.login.AreaCodeActivity;
import com.pelnetra.app.ball.module.login.LoginActivity;
import com.pelnetra.app.ball.module.mine.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.activity.ActivityStack;
import app.service.UserSession;
import app.util2.ClickUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.backend.BackendServer;

/** A login-gated tab leads to the phone and SMS code login, which returns to the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * The phone number that logs in as the backend's user u1, whose account name the Mine tab
     * shows.
     */
    private static final String U1 = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        consentStored();
        AppApplication.getInstance().initAllSdks(); // as SplashActivity does once consent is stored
    }

    @Test
    public void mineTabLogsInWithSmsCodeAndOpensMine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openLogin(main);

        tap(login.tvCountryCode);
        Intent pick = nextStarted("the area codes");
        AreaCodeActivity area = launch(pick);
        idleUntil("the area codes", () -> area.rvList.getAdapter() != null);
        // Measuring and laying out at 1080 by 1920 makes the list create its rows, which are then
        // searched by their text for the China entry.
        area.rvList.measure(0, 0);
        area.rvList.layout(0, 0, 1080, 1920);
        for (int i = 0; i < area.rvList.getChildCount(); i++) {
            TextView row = area.rvList.getChildAt(i).findViewById(R.id.tv_country_Code);
            if (row != null && row.getText().toString().startsWith("中国  China")) {
                tap(area.rvList.getChildAt(i).findViewById(R.id.ll_country_code));
            }
        }
        ShadowActivity picked = shadowOf(area);
        assertTrue(area.isFinishing());
        // The picker only sets its result and finishes; receiveResult passes that result to the
        // login screen as a return would, and the field then reads +86.
        shadowOf(login).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("+86", login.tvCountryCode.getText().toString());

        login.etPhone.setText(U1);
        tap(login.sentCodeTv);
        // A countdown text ending in "s" shows the code request went through; the code is then
        // read from the backend, not guessed.
        idleUntil("the countdown", () -> login.sentCodeTv.getText().toString().endsWith("s"));
        login.etCode.setText(server.smsCode("86", U1));
        // The agreement box must be ticked, or login is refused, as the next test shows.
        tap(login.checkBox);
        tap(login.tvLogin);
        idleUntil("the login", login::isFinishing);

        assertTrue(UserSession.isLoggedIn());
        // The login screen finishes, then the main screen switches to the Mine tab and shows the
        // account name.
        idleUntil("the mine tab", () -> main.currentIndex == MainActivity.TAB_MINE);
        idleUntil("the account", () -> "小明".contentEquals(main.mineFragment.tvName.getText()));
    }

    @Test
    public void loginNeedsTheAgreementAndTheIssuedCode() throws Exception {
        LoginActivity login = openLogin(Robolectric.buildActivity(MainActivity.class).setup().get());
        login.etPhone.setText(U1);
        tap(login.sentCodeTv);
        idleUntil("the code", () -> server.smsCode("86", U1) != null);
        // Worked number: an issued code of 123456 becomes 123457, and 999999 wraps to 000000, so
        // the entered code differs from the issued one and still has six digits.
        login.etCode.setText(String.format("%06d", (Integer.parseInt(server.smsCode("86", U1)) + 1) % 1000000));

        // Without the box ticked, the agreement toast comes first; with it ticked, the backend
        // rejects the code, and both the session and the screen stay as they were.
        tap(login.tvLogin);
        assertEquals("同意服务条款才可以登录", ShadowToast.getTextOfLatestToast());
        tap(login.checkBox);
        tap(login.tvLogin);
        idleUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void sendCodeCountsDownSixtySecondsBeforeItCanBeSentAgain() throws Exception {
        TestScheduler clock = new TestScheduler();
        // From here on, the app's computation-scheduler timers run on this TestScheduler;
        // triggerActions inside the wait runs the work due at time zero, which shows 60s.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity login = openLogin(Robolectric.buildActivity(MainActivity.class).setup().get());
        login.etPhone.setText(U1);
        tap(login.sentCodeTv);
        idleUntil("the countdown", () -> {
            clock.triggerActions();
            return "60s".contentEquals(login.sentCodeTv.getText());
        });
        String first = server.smsCode("86", U1);
        assertFalse(login.sentCodeTv.isClickable());

        // After 59 seconds the text reads 1s and the button is still not clickable; one more
        // second ends the countdown, makes it clickable again, and a new tap issues a different
        // code.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        idleUntil("1s", () -> "1s".contentEquals(login.sentCodeTv.getText()));
        assertFalse(login.sentCodeTv.isClickable());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idleUntil("the end", () -> "重新获取".contentEquals(login.sentCodeTv.getText()));
        assertTrue(login.sentCodeTv.isClickable());
        tap(login.sentCodeTv);
        idleUntil("a new code", () -> !first.equals(server.smsCode("86", U1)));
    }

    @Test
    public void logoutInSettingsEndsTheSession() throws Exception {
        login(U1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        closeHomeAdvert();
        tap(main.findViewById(R.id.mine));
        assertEquals(MainActivity.TAB_MINE, main.currentIndex);
        tap(main.mineFragment.getView().findViewById(R.id.tv_setting));
        SettingActivity setting = launch(nextStarted("the settings"));

        tap(setting.findViewById(R.id.tv_login_out));
        // Logout asks for confirmation in a dialog; confirming clears the login info and account,
        // finishes settings, starts login and puts main back on the home tab.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        assertFalse(UserSession.isLoggedIn());
        assertNull(UserSession.getLoginInfo());
        assertNull(UserSession.getAccount());
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted("the login screen").getComponent().getClassName());
        assertEquals(MainActivity.TAB_HOME, main.currentIndex);
    }

    @Test
    public void aRejectedTokenLogsOut() throws Exception {
        login(U1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.mine));
        idleUntil("the account", () -> "小明".contentEquals(main.mineFragment.tvName.getText()));

        // Resetting the store drops the session that login created, so the next authorised request
        // is refused.
        server.store.reset(); // the backend no longer knows the token
        // Main is listed as the task's top activity before the refresh sends the refused request.
        onTop(main);
        main.mineFragment.swipeSl.autoRefresh();

        idleUntil("the logout", () -> !UserSession.isLoggedIn());
        assertNull(UserSession.getLoginInfo());
        idleUntil("the home tab", () -> main.currentIndex == MainActivity.TAB_HOME);
    }

    @After
    public void tearDown() {
        // Restores the default computation scheduler so the TestScheduler does not carry over into
        // later tests.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** Android lists the app's task with its top activity; Robolectric lists none unless told. */
    private static void onTop(Activity top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top.getComponentName();
        // Every activity in ActivityStack gets the same one-task list, so each activity's
        // ActivityManager reports main on top.
        for (Activity a : ActivityStack.activities) {
            shadowOf(a.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        }
    }

    private static LoginActivity openLogin(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.mine));
        Intent intent = nextStarted("the login screen");
        // Tapping Mine while logged out must start the login screen; launch then builds that
        // screen from the intent.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** Taps as a person would: not within ClickUtils' interval of the last tap, then lets the tap's work run. */
    private static void tap(View v) {
        idleUntil("a pause between taps", () -> System.currentTimeMillis() - ClickUtils.lastClickTime > ClickUtils.CLICK_INTERVAL);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
