/*
 * Drives the ability-test screens in Robolectric against the in-process backend from
 * JobTestSupport. Basic data is entered over five pager pages and read back from the store; then
 * an action is recorded and submitted, and the records screen and its calendar are checked. The
 * helpers collect and action open a screen and wait until its data has loaded. The tap, drag and
 * touch helpers make input and run the main looper. The record helper answers the camera screen
 * with a temporary file and a registered frame. Every test reads the store of the server field,
 * which setUp renews.
 */
package com.pelnetra.app.ball.module.ability;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.Calendar;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CustomSeekBar;
import com.pelnetra.app.ball.widget.RulerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import standin.backend.BackendServer;

/** Basic data, an ability test with a recorded video, and the test records. */
@RunWith(RobolectricTestRunner.class)
public class AbilityTestJobTest {

    /**
     * The backend renewed before each test; assertions read its store to see what the screens
     * sent.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        // Camera, storage and audio permissions are granted up front, so the recording path meets
        // no runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void basicDataThenATestedActionShowsInTheRecords() throws Exception {
        login("13800000001");
        CollectBasicDataActivity collect = collect("at1");
        // The 14-tick drag on the height ruler is what the stored height of 1850 below checks.
        drag(collect.heightWeightFragment.rulerHeight, 14);
        // Next is tapped once per page, pages 0 to 4; only pages 2 and 3 get a choice first, and
        // after the fifth tap the store holds the values asserted below.
        for (int page = 0; page < 5; page++) {
            if (page == 2) {
                // Item 1 of the profession wheel is the job the store must keep as "教练".
                collect.professionFragment.wv.performItemClick(null, 1, 1);
            }
            if (page == 3) {
                // A drag far past the left end picks the first tick, and so does a tap just right of it.
                CustomSeekBar frequency = collect.frequencyFragment.csb;
                // A quarter step right of the first tick: with leftPadding 20 and stepWidth 40
                // this is x = 30, and the first touch ends at -120, far left of the bar.
                int nearFirst = frequency.leftPadding + frequency.stepWidth / 4;
                touch(frequency, nearFirst, -3 * frequency.stepWidth);
                touch(frequency, nearFirst, nearFirst);
            }
            tap(collect, R.id.tv_next);
        }
        // The user logged in above is stored as uid u1.
        JsonObject kept = server.store.find("userAbilities", "uid", "u1");
        assertEquals(1850, kept.get("height").getAsInt());
        assertEquals("教练", kept.get("job").getAsString());
        assertEquals("偶尔1次", kept.get("play").getAsString());

        AbilityTestActivity test = launch(nextStarted("the ability test"));
        // More than two children are awaited so that row 1 exists and can take the click.
        idleUntil("the actions", () -> test.rvList.getChildCount() > 2);
        test.rvList.getChildAt(1).performClick();
        SubmitAbilityBetaActivity submit = launch(nextStarted("the action"));
        // The status text turns to "提交" once the action has loaded and can be submitted.
        idleUntil("the action", () -> submit.tvStatus.getText().toString().equals("提交"));
        // The video comes before the count, because a submit without a video is refused first (see
        // aResultNeedsAVideoAndACountInRange).
        record(submit);
        submit.etCompleteCount.setText("50");
        tap(submit, R.id.tv_status);
        // The rating dialog opens only after the backend stored the result, so the store can be
        // read right after.
        idleUntil("the rating", () -> submit.resultDialog != null && submit.resultDialog.isShowing());
        List<JsonObject> records = server.store.where("abilityRecords", "uid", "u1");
        assertEquals(1, records.size());
        // The backend rates a count of 50 for this action as level C.
        assertEquals("C", records.get(0).get("level").getAsString());
        // On a first result the dialog offers the next action; on a retest it reads "发送给教练指导"
        // instead (see the retest test).
        assertEquals("下一个动作", ((TextView) submit.resultDialog.findViewById(com.veldatra.library.R.id.tv_confirm)).getText());

        // The right title view of the test screen opens the records for this ability.
        test.getRightTextView().performClick();
        TestRecordsActivity shown = launch(nextStarted("the records"));
        idleUntil("the records", () -> shown.records.size() == 1);
        assertEquals("原地高低运球", shown.records.get(0).getActionName());
    }

    @Test
    public void storedBasicDataOpensOnTheSummaryAndAnEditKeepsTheRest() throws Exception {
        // User u2 already has basic data stored, so the screen opens on page 4, the summary.
        login("13800000002");
        CollectBasicDataActivity collect = collect("at2");
        idleUntil("the summary", () -> "每周3次".equals(collect.basicDataFragment.tvFrequencyValue.getText().toString()));
        assertEquals(4, collect.vpMain.getCurrentItem());

        // Tapping the age on the summary jumps back to the age page, index 1.
        collect.basicDataFragment.tvAgeValue.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collect.vpMain.getCurrentItem());
        // With the pager on page 1, the view at index 2 of views reads disabled.
        assertFalse(collect.views.get(2).isEnabled());
        // The stored age is 140; two ticks more give 150, so one tick counts 5 on this ruler.
        idleUntil("the stored age on the ruler", () -> collect.ageFragment.getSelectedAge() == 140);
        drag(collect.ageFragment.rulerAge, 2);
        // Next from the age page saves at once: age changes, while the stored height 1650 and job
        // "学生" stay, and the pager moves on to page 2.
        tap(collect, R.id.tv_next);

        JsonObject kept = server.store.find("userAbilities", "uid", "u2");
        assertEquals(150, kept.get("age").getAsInt());
        assertEquals(1650, kept.get("height").getAsInt());
        assertEquals("学生", kept.get("job").getAsString());
        assertEquals(2, collect.vpMain.getCurrentItem());
    }

    @Test
    public void theCalendarMarksEachDayWithRecordsOnce() throws Exception {
        login("13800000002");
        // No launch through the test screen: the records screen is opened directly with only the
        // ability id.
        TestRecordsActivity records = launch(new Intent(RuntimeEnvironment.getApplication(), TestRecordsActivity.class)
                .putExtra(TestRecordsActivity.EXTRA_ABILITY_ID, "at1"));
        // Three records of u2 fall in one month, 3月 of 2024.
        idleUntil("the records", () -> records.records.size() == 3 && "3月".equals(records.tvMonth.getText().toString()));

        assertEquals("2024年", records.tvYear.getText().toString());
        // Three records but two marked days, so records on the same day mark it once.
        assertEquals(2, markedDays(records.calendarView));
        // Both month arrows are disabled because all records lie in one month.
        assertFalse("one month only", records.ivLeft.isEnabled() || records.ivRight.isEnabled());
        assertEquals("A", records.records.get(0).getLevel());
    }

    @Test
    public void aResultNeedsAVideoAndACountInRange() throws Exception {
        login("13800000001");
        // The count is checked only after a video exists, then against zero, then against the
        // upper bound; each refusal is a toast.
        SubmitAbilityBetaActivity submit = action("aa1");
        submit.etCompleteCount.setText("50");
        tap(submit, R.id.tv_status);
        assertEquals("你还没上传视频哟", ShadowToast.getTextOfLatestToast());

        record(submit);
        submit.etCompleteCount.setText("0");
        tap(submit, R.id.tv_status);
        assertEquals("完成次数不能为0哟", ShadowToast.getTextOfLatestToast());
        // 201 is refused while 50 is accepted elsewhere, so the range ends somewhere from 50 up to
        // 200.
        submit.etCompleteCount.setText("201");
        tap(submit, R.id.tv_status);
        assertEquals("数值不在指定范围", ShadowToast.getTextOfLatestToast());
        // None of the refused submits reached the backend.
        assertTrue(server.store.where("abilityRecords", "uid", "u1").isEmpty());
    }

    @Test
    public void aRetestSendsTheEarlierVideoAgainAndOffersTheCoachAtTheEnd() throws Exception {
        login("13800000002");
        SubmitAbilityBetaActivity submit = action("aa1");
        // u2 already has results for aa1, so hasRecord turns true once they have loaded.
        idleUntil("the earlier result", () -> submit.hasRecord);
        // The first tap fills the count field with 85 from the earlier result; the second tap
        // submits.
        tap(submit, R.id.tv_status);
        assertEquals("85", submit.etCompleteCount.getText().toString());
        tap(submit, R.id.tv_status);

        idleUntil("the rating", () -> submit.resultDialog != null && submit.resultDialog.isShowing());
        List<JsonObject> records = server.store.where("abilityRecords", "uid", "u2", "actionId", "aa1");
        // Two earlier records plus the new one; no recording was made in this test, yet the new
        // record carries video key video/ar3.
        assertEquals(3, records.size());
        assertEquals("video/ar3", records.get(2).get("videoKey").getAsString());
        assertEquals("发送给教练指导", ((TextView) submit.resultDialog.findViewById(com.veldatra.library.R.id.tv_confirm)).getText());
    }

    @Test
    public void nextBeforeTheStoredDataArrivesStaysOnTheFirstPage() {
        // Built without login and only created, so the stored data never arrives before next is
        // tapped.
        CollectBasicDataActivity collect = Robolectric.buildActivity(CollectBasicDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectBasicDataActivity.class).putExtra("abilityId", "at1")).create().get();
        collect.findViewById(R.id.tv_next).performClick();
        // Next does nothing while userAbility is still null, and the pager stays on page 0.
        assertEquals(0, collect.vpMain.getCurrentItem());
    }

    private static CollectBasicDataActivity collect(String abilityId) throws Exception {
        CollectBasicDataActivity collect = launch(new Intent(RuntimeEnvironment.getApplication(), CollectBasicDataActivity.class)
                .putExtra("abilityId", abilityId).putExtra("imgUrl", "logo"));
        // The screen's userAbility is filled from the backend; the extra idle then runs what that
        // load posted, such as a jump to the summary page.
        idleUntil("the stored data", () -> collect.userAbility != null);
        shadowOf(Looper.getMainLooper()).idle();
        return collect;
    }

    private static SubmitAbilityBetaActivity action(String actionId) throws Exception {
        SubmitAbilityBetaActivity submit = launch(new Intent(RuntimeEnvironment.getApplication(), SubmitAbilityBetaActivity.class)
                .putExtra(SubmitAbilityBetaActivity.EXTRA_ABILITY_ID, "at1").putExtra(SubmitAbilityBetaActivity.EXTRA_ACTION_ID, actionId));
        // The unit "次" appears once the action details have loaded.
        idleUntil("the action", () -> "次".contentEquals(submit.tvUnit.getText()));
        return submit;
    }

    /** A tap, and the main looper runs what it posted (ButterKnife takes one tap a frame). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the ruler's scale left by the given number of ticks. */
    private static void drag(RulerView ruler, int ticks) {
        // One tick is taken as 8 dp: with density 1 and 2 ticks, x = 16, so the finger goes down
        // at 26 and up at 10, a move of 16 px to the left.
        float x = 8 * ruler.getResources().getDisplayMetrics().density * ticks;
        touch(ruler, x + 10, 10);
    }

    /** A finger down at one x and up at another, moving there in between. */
    private static void touch(View view, float down, float up) {
        // Down, move and up share one timestamp and y = 5; only x changes between them.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, down, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, up, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, up, 5, 0));
    }

    /** Taps "add", and the camera screen returns its recording as it does. */
    private static void record(Activity screen) throws Exception {
        tap(screen, R.id.iv_add_one);
        Intent camera = nextStarted("the camera");
        // The file holds text, not video; the frame added for its path lets the shadow metadata
        // retriever return a 16 by 9 bitmap for it.
        File file = File.createTempFile("rec", ".mp4");
        Files.write(file.toPath(), "a short test video".getBytes());
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        // The result goes to the screen as the answer to the camera intent it started, with the
        // file path in the "video" extra.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("video", file.getPath()));
    }

    /** The days of the shown month that the calendar marks. */
    @SuppressWarnings("unchecked")
    private static int markedDays(ViewGroup calendar) throws Exception {
        // The calendar's first child holds one week view per row.
        ViewGroup weeks = (ViewGroup) calendar.getChildAt(0);
        // BaseWeekView keeps its days in a private items field, read here by reflection.
        Field items = BaseWeekView.class.getDeclaredField("items");
        items.setAccessible(true);
        int marked = 0;
        for (int i = 0; i < weeks.getChildCount(); i++) {
            for (Calendar day : (List<Calendar>) items.get(weeks.getChildAt(i))) {
                // Days shown from the neighbouring months are skipped; a day counts if it has any
                // scheme list.
                marked += day.isCurrentMonth() && day.getSchemes() != null ? 1 : 0;
            }
        }
        return marked;
    }
}
