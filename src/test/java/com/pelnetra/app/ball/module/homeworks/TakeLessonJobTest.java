/*
 * Drives the lesson screen under Robolectric against the local backend, and reads the backend's
 * watching and shares collections to see what the screen recorded. A lesson is opened by calling
 * PunchCardActivity.launchWithType from a bare set-up Activity and then launching the intent that
 * call started. choose waits for a list row to be bound before clicking it. lastWatched reads the
 * actionId of the newest watching row. The tests cover a full pass through a lesson, progress
 * recorded once per new choice and resumed on return, and the locked and forbidden cases.
 */
package com.pelnetra.app.ball.module.homeworks;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.sportsdb.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;
import standin.backend.Store;

/** Take a lesson: its actions load, one is chosen and plays, progress and a share reach the server. */
@RunWith(RobolectricTestRunner.class)
public class TakeLessonJobTest {

    /**
     * Set in setUp; lastWatched and the store checks read it.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        login("13800000001");
    }

    @Test
    public void takeALesson() throws Exception {
        // A bare Activity is set up only to give launchWithType a context to start from.
        // nextStarted on the next line picks up the intent it started.
        PunchCardActivity.launchWithType(Robolectric.buildActivity(Activity.class).setup().get(), "c1", "p1", "l1", 3);
        // The ActivityController is kept here, rather than using launch, so the test can pause the
        // screen later.
        ActivityController<PunchCardActivity> screen = Robolectric.buildActivity(PunchCardActivity.class, nextStarted("the lesson")).setup();
        PunchCardActivity a = screen.get();
        idleUntil("the first action", () -> a.tvTitle.getText().toString().equals("1/2高运球"));
        idleUntil("its watch record", () -> "act4".equals(lastWatched()));

        choose(a, 1);
        // Waits for the player to report state 2, the state this test treats as the chosen second
        // action playing.
        idleUntil("the second action to play", () -> a.videoPlayer.getCurrentPlayer().getCurrentState() == 2);
        // Both the screen title and the player's own title switch to the chosen action.
        assertEquals("2/2低运球", a.tvTitle.getText().toString());
        assertEquals("2/2低运球", a.videoPlayer.getTitleTextView().getText().toString());
        idleUntil("its watch record", () -> "act5".equals(lastWatched()));

        a.findViewById(R.id.tv_share).performClick();
        // Choosing the share option in the share dialog should add exactly one share row for user
        // u1 and course c1.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_wx).performClick();
        idleUntil("the share record", () -> server.store.where("shares", "uid", "u1", "itemId", "c1").size() == 1);

        // Pausing the screen is expected to write the c1/l1 duration record to the local database,
        // which is read back at once.
        screen.pause();
        assertNotNull(AppDatabase.getInstance(a).durationRecordDao().getRecord("c1", "l1"));
    }

    @Test
    public void progressIsRecordedOncePerChoiceAndResumedOnReturn() throws Exception {
        PunchCardActivity a = open("c1", "p1", "l1");
        idleUntil("the first action", () -> "act4".equals(lastWatched()));
        choose(a, 1);
        idleUntil("the choice's watch record", () -> "act5".equals(lastWatched()));
        // Counted after the first choice has been recorded, so the effect of the repeated choice
        // can be measured.
        int records = server.store.list("watching").size();
        // Chooses the same action again, which should add no record.
        choose(a, 1);

        // Reopening resumes at the last watched action, and that resume adds exactly one record. A
        // total of records + 1 therefore shows that the repeated choice added none.
        PunchCardActivity again = open("c1", "p1", "l1");
        idleUntil("the last watched action", () -> again.tvTitle.getText().toString().equals("2/2低运球"));
        idleUntil("its watch record", () -> server.store.list("watching").size() > records);
        assertEquals("choosing the same action again records nothing", records + 1, server.store.list("watching").size());
    }

    @Test
    public void lockedLessonAndForbiddenCourseShowNoActions() throws Exception {
        // Baseline count; neither refused lesson may add a watching row.
        int records = server.store.list("watching").size();
        // Lesson l5 of plan p3 is locked. A toast appears and no adapter is ever created.
        PunchCardActivity locked = open("c1", "p3", "l5");
        idleUntil("the refusal", () -> "该课时尚未解锁".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(locked.adapter);

        // Course c3 is forbidden. A dialog with the no-permission text shows, the layout goes
        // INVISIBLE, and no adapter exists.
        PunchCardActivity expired = open("c3", "r1", "l9");
        idleUntil("the forbidden dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text view id comes from the library module's R, not from the app's R.
        assertTrue(((TextView) dialog.findViewById(com.veldatra.library.R.id.tv_content)).getText().toString().contains("暂无权限查看"));
        assertEquals(View.INVISIBLE, expired.flLayout.getVisibility());
        assertNull(expired.adapter);
        assertEquals(records, server.store.list("watching").size());
    }

    /** Opens the lesson as a plan's lesson row does. */
    private static PunchCardActivity open(String courseId, String planId, String lessonId) throws Exception {
        PunchCardActivity.launchWithType(Robolectric.buildActivity(Activity.class).setup().get(), courseId, planId, lessonId, 3);
        return launch(nextStarted("the lesson"));
    }

    /** Taps the action at this position of the list. */
    private static void choose(PunchCardActivity a, int position) {
        // Rows bind asynchronously; a null holder means that position is not laid out yet.
        idleUntil("the action in the list", () -> a.rvList.findViewHolderForAdapterPosition(position) != null);
        a.rvList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String lastWatched() {
        // Returns the actionId of the last watching row, which is the newest one. It assumes at
        // least one row exists, so callers only use it inside waits that run after the screen has
        // started recording.
        return Store.str(server.store.list("watching").get(server.store.list("watching").size() - 1).getAsJsonObject(), "actionId");
    }
}
