/*
 * Robolectric tests of the in-app update flow. The home tab compares the installed versionName,
 * which these tests set on the package shadow, with the backend's "version" record, and when it
 * finds a newer one it shows a DownloadDialog. Tapping update starts AppUpdateDownloadService,
 * which the tests run by hand, and a finished download opens the installer. Changing the record's
 * forceUpdate, apkUrl and channelPriority fields, and the stored "last_update_time", covers the
 * optional, forced, failed and channel cases. Before each test, setUp logs consent, resets
 * FileUtils.coreDir and installs version 1.0.0.
 */
package com.pelnetra.app.ball.module.main;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.consentStored;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.pelnetra.app.ball.version.AppUpdateDownloadService;
import com.pelnetra.app.ball.widget.dialog.DownloadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.util.AppStorage;
import app.util2.FileUtils;
import standin.backend.BackendServer;

/** The home tab finds a newer version, downloads its APK from the backend and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    /**
     * The backend for this test; tests edit its "version" record before building MainActivity, so
     * the home tab's check sees the change.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        consentStored();
        FileUtils.coreDir = null; // each test is a new process with its own cache folder
        // 1.0.0 is older than the V1.1.0 the dialog shows, so an update is offered unless a test
        // says otherwise.
        installed("1.0.0");
    }

    @Test
    public void homeOffersTheNewVersionAndInstallsItsDownload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadDialog dialog = updateDialog(main);
        assertEquals("V1.1.0", dialog.tvVersion.getText().toString());
        assertEquals("更新", dialog.tvUpdate.getText().toString());

        tap(dialog.tvUpdate);
        // The tap only starts the service; Robolectric does not run started services, so the test
        // runs it.
        runDownloadService();

        Intent install = nextStarted("the installer");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's FileProvider authority rather than a
        // plain file path.
        assertEquals("com.pelnetra.app.ball.fileprovider", install.getData().getAuthority());
        File apk = new File(FileUtils.getFolder(main, "AppUpdateCache"), install.getData().getLastPathSegment());
        // The test expects the downloaded APK, located by the URI's last path segment in the
        // update cache, to be exactly 22 bytes long.
        assertEquals(22, apk.length());
        // The dialog closes asynchronously after the installer starts.
        idleUntil("the dialog to close", () -> !dialog.isVisible());
    }

    @Test
    public void theSameVersionGetsNoDialog() {
        installed("1.1.0");
        // checkedDialog waits for the check to finish, so null here means the check ran and
        // skipped the dialog, not that it had not run yet.
        assertNull(checkedDialog(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void anOptionalUpdateCanBeClosedAndIsNotOfferedAgainTheSameDay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadDialog dialog = updateDialog(main);
        tap(dialog.tvCancel);
        assertFalse(dialog.isVisible());
        assertFalse(main.isFinishing());

        // A second main screen in the same test runs the check again after the close, and the
        // same-day rule keeps the dialog away.
        assertNull(checkedDialog(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void aForcedUpdateAsksEveryTimeAndOffersOnlyExit() {
        // Stamping the last update time as now would suppress an optional dialog; forceUpdate has
        // to override it.
        AppStorage.put("last_update_time", System.currentTimeMillis());
        server.store.obj("version").addProperty("forceUpdate", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DownloadDialog dialog = updateDialog(controller.get());
        assertEquals(View.GONE, dialog.ivClose.getVisibility());
        // A back key sent to the dialog's window must not dismiss a forced update.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isVisible());

        // recreate() builds a new activity instance, standing in for another launch; the forced
        // dialog must appear again, and its cancel closes the app.
        MainActivity main = controller.recreate().get();
        tap(updateDialog(main).tvCancel);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFailedDownloadClosesTheDialogWithoutInstalling() {
        // Pointing apkUrl at a missing file makes the download fail, so the cache folder must stay
        // empty and no installer may start.
        server.store.obj("version").addProperty("apkUrl", server.baseUrl() + "files/gone.bin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadDialog dialog = updateDialog(main);
        tap(dialog.tvUpdate);
        runDownloadService();

        idleUntil("the dialog to close", () -> !dialog.isVisible());
        assertEquals(0, FileUtils.getFolder(main, "AppUpdateCache").list().length);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theChannelPriorityBuildOpensTheDownloadSite() {
        // With channelPriority set, update opens the download site in a view intent and starts no
        // download service.
        server.store.obj("version").addProperty("channelPriority", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(updateDialog(main).tvUpdate);

        assertEquals("https://www.download-site.example/", nextStarted("the download site").getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** Taps a view and lets the main thread run what the tap posted (ButterKnife re-arms clicks so). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the download service the app started, as Android would. */
    private static void runDownloadService() {
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create() followed by startCommand(0, 1) runs onCreate and then onStartCommand with no
        // flags and start id 1.
        Robolectric.buildService(AppUpdateDownloadService.class, download).create().startCommand(0, 1);
    }

    /** The update dialog once the home tab has checked the version, or null. */
    private static DownloadDialog checkedDialog(MainActivity main) {
        // needUpdateCheck turning false marks the check done; the extra idle lets the dialog's
        // fragment transaction commit before it is looked up by its class-name tag.
        idleUntil("the version check", () -> !main.homeFragment.needUpdateCheck);
        shadowOf(Looper.getMainLooper()).idle();
        return (DownloadDialog) main.getFragmentManager().findFragmentByTag(DownloadDialog.class.getName());
    }

    /**
     * Like checkedDialog, but fails the test unless the dialog is present and visible.
     */
    private static DownloadDialog updateDialog(MainActivity main) {
        DownloadDialog dialog = checkedDialog(main);
        assertTrue("the update dialog shows", dialog != null && dialog.isVisible());
        return dialog;
    }

    /** The version of the app as installed (the manifest names none). */
    private static void installed(String versionName) {
        // Writes versionName into the package info Robolectric keeps for this app, the value the
        // app reads through PackageManager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = versionName;
    }
}
