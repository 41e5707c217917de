package com.pelnetra.app.ball.module.main;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.pelnetra.app.ball.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppStorage;

/** J1: the first start asks for consent, then loads the client settings and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void firstStartAsksConsentThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue("the consent dialog shows", consent != null && consent.isShowing());

        consent.findViewById(com.veldatra.library.R.id.tv_confirm).performClick();

        assertTrue(AppStorage.getBoolean2("is_agree", false));
        Intent main = nextStarted("the main screen");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
