/*
 * Robolectric tests of the splash screen's start paths: accepting or declining the consent dialog,
 * starting with consent already stored, clearing the image cache, and routing a push extra to a
 * screen. Each test starts from a fresh backend and checks results in three places: the stored
 * "is_agree" flag, whether the splash is finishing, and the next activity the application was
 * asked to start.
 */
package com.pelnetra.app.ball.module.main;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.closeHomeAdvert;
import static com.pelnetra.app.ball.JobTestSupport.consentStored;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PushBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.common.ApiUrls;
import app.image.ImageLoadHelper;
import app.util.AppStorage;

/** The first start asks for consent, then loads the client settings and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Starts a fresh backend before each test; the returned server is not kept, since these tests
     * change only local storage and system properties.
     */
    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void firstStartAsksConsentThenOpensMain() {
        // setup() drives the activity through create, start and resume, so the consent dialog is
        // already showing when the next line looks for it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue("the consent dialog shows", consent != null && consent.isShowing());

        // The confirm button's id comes from the library's R class, while the decline button below
        // uses the app's own R.
        consent.findViewById(com.veldatra.library.R.id.tv_confirm).performClick();

        // The default of false makes this fail unless accepting actually stored true.
        assertTrue(AppStorage.getBoolean("is_agree", false));
        Intent main = nextStarted("the main screen");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_not).performClick();

        assertTrue(splash.isFinishing());
        // The default of true means this passes only if declining explicitly stored false.
        assertFalse(AppStorage.getBoolean("is_agree", true));
        // Declining must start no screen at all, not even the main one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void storedConsentGoesStraightOnEvenWithoutTheServer() {
        consentStored();
        // Points the API at loopback port 1, where no server answers, so the main screen must open
        // without any reply.
        System.setProperty(ApiUrls.API_URL_PROPERTY, "http://127.0.0.1:1/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // A null latest dialog means no dialog was shown during this test.
        assertNull("no consent dialog", ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted("the main screen").getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theImageCacheIsClearedOnceInFifteenDays() {
        consentStored();
        // Sixteen days back is past the fifteen-day window, so opening the main screen should
        // clear the cache and store a newer time.
        long sixteenDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(16);
        AppStorage.put(AppStorage.KEY_LAST_CODE_TIME, sixteenDaysAgo);
        ImageLoadHelper.instance = null; // a new process has no image loader yet
        Robolectric.buildActivity(MainActivity.class).setup();

        // The -1 default keeps the wait going while the key is missing; it ends only once the
        // stored time is later than sixteenDaysAgo.
        idleUntil("the cache cleared", () -> AppStorage.getLong(AppStorage.KEY_LAST_CODE_TIME, -1) > sixteenDaysAgo);
        closeHomeAdvert(); // the home's answers land here, not in the next test
    }

    @Test
    public void pushExtraRoutesToItsViewAndIgnoresUnknownViews() {
        consentStored();
        // A push naming "ShopView" is expected to open the main screen with type
        // "jump_find_course".
        Intent shop = startWithPush("ShopView");
        assertEquals(MainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("jump_find_course", shop.getStringExtra("type"));

        SplashActivity unknown = Robolectric.buildActivity(SplashActivity.class, pushIntent("NoSuchView")).setup().get();
        // Finishing happens asynchronously, so the test waits for it and then checks that nothing
        // was started.
        idleUntil("the splash to finish", unknown::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Returns the intent the splash started; the view name doubles as the label for the wait.
     */
    private static Intent startWithPush(String view) {
        Robolectric.buildActivity(SplashActivity.class, pushIntent(view)).setup();
        return nextStarted(view);
    }

    /**
     * Builds a splash intent carrying a page-type PushBody under "umeng_push", with view naming
     * the target screen.
     */
    private static Intent pushIntent(String view) {
        PushBody body = new PushBody();
        body.extra = new PushBody.ExtraBean();
        body.extra.type = "page";
        body.extra.view = view;
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("umeng_push", body);
    }
}
