/*
 * End-to-end Robolectric tests of the clock-in campaign against the backend: reaching it from the
 * wallet, recording and submitting the daily action video, the once-a-day limit and audit results,
 * opening a red packet once, and spinning the wheel for a coupon or a coach consultation. Each
 * test logs in as the store's user "u1". Screens are reached by launching the next started intent,
 * and server replies are awaited with idleUntil. Assertions read both the UI and server.store. The
 * helpers find views by their exact visible text after laying out the window, and every tap first
 * moves the main looper forward two seconds so the app's double-tap guard lets it through.
 */
package com.pelnetra.app.ball.module.mine;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.clock.ClockMoneyActivity;
import com.pelnetra.app.ball.module.clock.ClockRecordActivity;
import com.pelnetra.app.ball.module.clock.SpecifyActionActivity;
import com.pelnetra.app.ball.module.clock.SubmitClockActivity;
import com.pelnetra.app.ball.widget.LuckPanDialog;
import com.pelnetra.app.ball.widget.dialog.RedEnvelopeDialog;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.ActivityRoutes;
import standin.backend.BackendServer;
import standin.backend.Store;

/** The red-packet clock-in campaign: a daily action video, its audit, red packets and the wheel. */
@RunWith(RobolectricTestRunner.class)
public class ClockInCampaignJobTest {

    /**
     * The backend; tests seed and audit records in server.store directly and read it back to check
     * what the app sent.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        login("13800000001");
        // Grants the camera, storage and audio permissions up front so the recording flow never
        // stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
    }

    @Test
    public void clockInFromTheWalletShowsInTheRecord() throws Exception {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        tap(wallet.findViewById(R.id.ll_red_envelope));
        // Tapping the red-envelope row in the wallet starts the campaign home; launch builds the
        // activity from that intent.
        ClockMoneyActivity home = launch(nextStarted("the campaign home"));
        idleUntil("the activities", () -> home.listItems.size() == 2);
        tap(home, "去打卡");
        SubmitClockActivity submit = launch(nextStarted("the clock-in screen"));
        // A non-null cardAdapter shows that today's action has loaded from the server.
        idleUntil("today's action", () -> submit.cardAdapter != null);
        tap(submit.ivAddOne);
        // The add button starts the camera; recorded feeds back a video result as if the camera
        // had returned.
        recorded(submit, nextStarted("the camera"));
        // The thumbnail appears only after the returned video yields a frame, which recorded
        // registered.
        assertEquals(View.VISIBLE, submit.flThumb.getVisibility());
        tap(submit.tvStatus);
        // Tapping the status opens a confirm dialog, and only confirming submits.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        idleUntil("the audit dialog", () -> shows(ShadowDialog.getLatestDialog(), "提交成功"));

        // Status "0" is the pending state; exactly one pending record must exist for u1, and it
        // must carry the action the screen showed.
        List<JsonObject> mine = server.store.where("clockRecords", "uid", "u1", "status", "0");
        assertEquals(1, mine.size());
        assertEquals(submit.actionId, Store.str(mine.get(0), "actionId"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_operate));
        ClockRecordActivity record = launch(nextStarted("the clock-in record"));
        // The list and the month's counts arrive separately, so each is waited for on its own; the
        // "(1)" count matches the single pending record.
        idleUntil("the records", () -> record.records.size() == 4);
        idleUntil("the month's counts", () -> "审核中(1)".equals(record.tvAuditNumber.getText().toString()));
        assertTrue(shows(record, "审核中"));

        // Finds the row showing that text, then taps its ll_look_specify_action child.
        tap(record, "审核中", R.id.ll_look_specify_action);
        SpecifyActionActivity action = launch(nextStarted("the action"));
        assertTrue(shows(action, record.records.get(0).getTitle()));
    }

    @Test
    public void oneClockInADayAndItsAuditReachTheHome() throws Exception {
        // Seeds a pending record submitted now, so today's single chance is already used before
        // the home loads.
        JsonObject today = server.store.add("clockRecords", Store.obj("uid", "u1", "type", "homeworkDaily", "actionId", "ca1",
                "video", "v", "status", 0, "submitTime", Store.now()));
        ClockMoneyActivity home = Robolectric.buildActivity(ClockMoneyActivity.class).setup().get();
        idleUntil("the activities", () -> home.listItems.size() == 2);
        tap(home, "去打卡");
        idleUntil("the review state", () -> shows(ShadowDialog.getLatestDialog(), "打卡审核中..."));

        // Opens the submit screen directly with process 0, as a screen opened before today's
        // record existed would, so only the server can refuse the upload.
        Intent stale = new Intent(RuntimeEnvironment.getApplication(), SubmitClockActivity.class)
                .putExtra(SubmitClockActivity.EXTRA_PROCESS, 0).putExtra(SubmitClockActivity.EXTRA_HOMEWORK_TYPE, "homeworkDaily");
        SubmitClockActivity again = launch(stale);
        idleUntil("today's action", () -> again.cardAdapter != null);
        tap(again.ivAddOne);
        recorded(again, nextStarted("the camera"));
        tap(again.tvStatus);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        idleUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("每天只有1次上传机会"));
        // After the refusal there is still only the seeded pending record.
        assertEquals(1, server.store.where("clockRecords", "uid", "u1", "status", "0").size());

        // Fails today's record with a reason; the first tap shows that reason and the second shows
        // the ordinary done-for-today message, so the failure is shown only once.
        ActivityRoutes.audit(server.store, Store.str(today, "id"), false, 0, "动作不完整");
        tap(home, "去打卡");
        idleUntil("the failed audit", () -> shows(ShadowDialog.getLatestDialog(), "动作不完整"));
        tap(home, "去打卡");
        idleUntil("the failure shown once", () -> shows(ShadowDialog.getLatestDialog(), "今日已打卡 明天再来"));
    }

    @Test
    public void aRedPacketOpensOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockRecordActivity.class)
                .putExtra(ClockRecordActivity.EXTRA_HOMEWORK_TYPE, "homeworkDaily");
        ClockRecordActivity record = launch(intent);
        // Two screens load the same records; the stale one still offers the packet after the first
        // opens it, which tests the server's refusal.
        ClockRecordActivity stale = launch(intent);
        idleUntil("the records", () -> record.records.size() == 3 && stale.records.size() == 3);

        tap(record, "领红包");
        tap(shown(RedEnvelopeDialog.class).findViewById(R.id.iv_open));
        idleUntil("the opened packet", () -> shows(record, "查看详情") && !shows(record, "领红包"));
        // Opening credits u1's redPacket with 88, and the refused second open must leave it
        // unchanged.
        assertEquals(88, Store.num(server.store.find("users", "u1"), "redPacket"));

        tap(stale, "领红包");
        tap(shown(RedEnvelopeDialog.class).findViewById(R.id.iv_open));
        idleUntil("the refusal", () -> "红包已经领过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(88, Store.num(server.store.find("users", "u1"), "redPacket"));
    }

    @Test
    public void aPassedClockInGivesOneSpinOfTheWheel() throws Exception {
        // Sets up Picasso's provider by hand so Picasso has a context in this test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        onlyPrize("10元课程优惠券");
        // Seeds a pending record and audits it as passed, which should grant one spin of the
        // wheel.
        ActivityRoutes.audit(server.store, server.store.add("clockRecords", Store.obj("uid", "u1", "type", "homeworkDaily",
                "actionId", "ca1", "video", "v", "status", 0, "submitTime", Store.now())).get("id").getAsString(), true, 4, "好");
        LuckPanDialog wheel = openWheel();

        tap(wheel.findViewById(R.id.img_start));
        // The second tap finds no spin left: only one roll is stored, and the toast says no draw
        // chance remains.
        tap(wheel.findViewById(R.id.img_start));
        idleUntil("the prize", () -> wheel.findViewById(R.id.rl_prize).getVisibility() == View.VISIBLE);
        List<JsonObject> rolls = server.store.where("rolls", "uid", "u1");
        assertEquals(1, rolls.size());
        // The prize shown on the wheel must be the title of the roll the server stored.
        assertEquals(Store.str(rolls.get(0), "title"), ((TextView) wheel.findViewById(R.id.tv_prize)).getText().toString());
        assertEquals("暂无抽奖机会", ShadowToast.getTextOfLatestToast());
        tap(wheel.findViewById(R.id.tv_handle));
        CouponActivity coupons = launch(nextStarted("the coupons"));
        idleUntil("the won coupon", () -> coupons.coupons.stream().anyMatch(c -> "10元课程优惠券".equals(c.getName()) && c.getAmount() == 1000));

        ClockMoneyActivity later = Robolectric.buildActivity(ClockMoneyActivity.class).setup().get();
        idleUntil("the activities", () -> later.listItems.size() == 2);
        // getShownDialogs covers the whole test, so a count of 1 means the later home did not open
        // the wheel again once the spin was used.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LuckPanDialog).count());
    }

    @Test
    public void aWonCoachReviewOpensTheCoachConsultation() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        onlyPrize("教练点评1次");
        // Grants one spin directly, without going through an audit.
        server.store.find("users", "u1").addProperty("rollChance", 1);
        LuckPanDialog wheel = openWheel();
        tap(wheel.findViewById(R.id.img_start));
        idleUntil("the prize", () -> wheel.findViewById(R.id.rl_prize).getVisibility() == View.VISIBLE);
        assertEquals("开始咨询", ((TextView) wheel.findViewById(R.id.tv_handle)).getText().toString());
        tap(wheel.findViewById(R.id.tv_handle));
        Intent consult = nextStarted("the consultation");
        assertEquals("com.pelnetra.app.ball.module.ability.CoachConsultActivity", consult.getComponent().getClassName());
        JsonObject mine = server.store.where("consultations", "uid", "u1").get(0);
        // The consultation intent must carry the topicId of the consultation the prize created,
        // and its serve must not have ended yet.
        assertTrue(consult.getExtras().toString().contains(Store.str(mine, "topicId")));
        assertFalse("the serve is open", Store.past(Store.str(server.store.where("consultServes", "consultationId", Store.str(mine, "id")).get(0), "endTime")));
    }

    /** Opens the campaign home, which shows the wheel while a spin is left; the wheel once its prizes are on it. */
    private static LuckPanDialog openWheel() {
        Robolectric.buildActivity(ClockMoneyActivity.class).setup();
        // The wheel appears asynchronously, and its prize titles arrive later still, so the helper
        // waits for each in turn.
        idleUntil("the wheel", () -> shown(LuckPanDialog.class) != null);
        LuckPanDialog wheel = shown(LuckPanDialog.class);
        idleUntil("the prizes on the wheel", () -> wheel.pan.titles.length == 4);
        return wheel;
    }

    /** The wheel's draw lands on this prize alone. */
    private void onlyPrize(String title) {
        for (JsonObject p : server.store.where("rollPrizes", "roll", "homeworkDaily")) {
            // Weight 1 for the named prize and 0 for the rest; a title that matches no prize
            // leaves every weight at 0.
            p.addProperty("weight", title.equals(Store.str(p, "title")) ? 1 : 0);
        }
    }

    /** The camera hands back a recorded video, as CustomCameraActivity does. */
    private static void recorded(SubmitClockActivity submit, Intent camera) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clock.mp4");
        // Writes a small video file and registers a 16×9 frame for it at time 1, so the app can
        // take a thumbnail from it.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        // Delivers the camera's result with the file path under "video", as the camera screen
        // would.
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("video", video.getPath()));
    }

    /** The last dialog of the type shown and still showing, or null. */
    private static <T extends Dialog> T shown(Class<T> type) {
        T last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Each later match replaces the earlier one, so the newest showing dialog of that type
            // wins.
            last = type.isInstance(d) && d.isShowing() ? type.cast(d) : last;
        }
        return last;
    }

    /** The one view on the screen showing text. */
    private static View find(Activity a, String text) {
        List<View> found = texts(a.getWindow().getDecorView(), text);
        // Fails, with the text as the message, unless exactly one shown view shows it.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static boolean shows(Activity a, String text) {
        return !texts(a.getWindow().getDecorView(), text).isEmpty();
    }

    private static boolean shows(Dialog d, String text) {
        return d != null && d.isShowing() && !texts(d.getWindow().getDecorView(), text).isEmpty();
    }

    private static List<View> texts(View root, String text) {
        layout(root);
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings without regard to case, so only shown views whose
        // whole text equals the search text are kept.
        found.removeIf(v -> !v.isShown() || !((TextView) v).getText().toString().equals(text));
        return found;
    }

    private static void layout(View root) {
        // Lays the window out at a fixed 1080×1920 so content that only appears in a layout pass,
        // such as list rows, is there when searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A tap after the last one's double-tap guard has passed, on the laid-out screen. */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        layout(v.getRootView());
        // performClick returns true only when a click listener ran, so tapping a view with no
        // handler fails the test.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text (or its row's view id) as the screen is once it settled. */
    private static void tap(Activity a, String text, int... id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View v = find(a, text);
        // Walks up from the text's view until an ancestor contains the wanted id; with no id, the
        // text's view itself is tapped.
        for (; id.length > 0 && v.findViewById(id[0]) == null; v = (View) v.getParent()) {
        }
        assertTrue((id.length > 0 ? v.findViewById(id[0]) : v).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
