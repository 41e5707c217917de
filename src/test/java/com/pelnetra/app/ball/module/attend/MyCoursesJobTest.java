/*
 * Runs the Attend tab and the course screens in Robolectric against the in-process backend: the
 * course list, the course pager with its introduction and weekly plans, refusals for expired
 * courses, hiding and restoring a course, and the report and homework links. openAttend starts the
 * main screen, taps the tab, waits for the list and dismisses a guide dialog if one shows. row
 * scrolls a list and waits for the holder at a position; titles reads the adapter's data;
 * dialogText reads the latest dialog. setUp resets the double-tap guard so the first tap of each
 * test counts, and tearDown runs what the last tap queued.
 */
package com.pelnetra.app.ball.module.attend;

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

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.MyCourseEntity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.homeworks.PunchCardActivity;
import com.pelnetra.app.ball.module.login.LoginActivity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.constants.WebUrls;
import app.util2.ClickUtils;
import standin.backend.BackendServer;
import standin.backend.Store;

/** The Attend tab lists my courses; a course opens with its introduction and training plans. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesJobTest {

    /**
     * The backend renewed before each test; its store shows what hide and restore changed.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        // Consent is stored before any screen starts.
        consentStored();
        // The guard takes a tap within CLICK_INTERVAL of lastClickTime as a double tap; zero makes
        // the first tap of a test pass.
        ClickUtils.lastClickTime = 0;
        // The manifest merger would register Picasso's provider from its AAR; the course cards load through it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs what the last tap left queued, such as ButterKnife's re-enabling of clicks, before the looper is reset. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void attendTabOpensACourseAndItsPlanLessons() throws Exception {
        login("13800000001");
        MyCourseFragment attend = openAttend();
        // The list rows sit one after the data index: row 1 is the first title, row 2 the second
        // and row 3 the third.
        assertEquals(List.of("篮球运球基础训练营", "跳绳燃脂21天", "会员专享·投篮技巧"), titles(attend.rvList));

        // The first course, opened from its card's rl_back area.
        row(attend.rvList, 1).findViewById(R.id.rl_back).performClick();
        CourseActivity course = launch(nextStarted("the course"));
        idleUntil("the plans", () -> course.trainingPlanFragment != null && course.trainingPlanFragment.coursePlans != null);
        // Two course pages, the introduction at 0 and the training plans at 1.
        assertEquals(2, course.vpMain.getAdapter().getCount());
        assertEquals("训练计划", course.vpMain.getAdapter().getPageTitle(1));
        TrainingPlanFragment plans = course.trainingPlanFragment;
        assertEquals("第1周", plans.vpMain.getAdapter().getPageTitle(0));
        // The first course has three weeks of plans.
        assertEquals(3, plans.vpMain.getAdapter().getCount());

        // The adapter's fragments list gives the first week's fragment, whose lessons load on
        // their own.
        TrainingPlanChildFragment week = (TrainingPlanChildFragment) ((TrainingPlanFragment.FragmentAdapter) plans.vpMain.getAdapter()).fragments.get(0);
        idleUntil("the week's lessons", () -> week.lessons.size() == 2);
        // Row 1 of the week opens the lesson screen with lesson id l1.
        row(week.rvList, 1).performClick();
        Intent lesson = nextStarted("the lesson");
        assertEquals(PunchCardActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("l1", lesson.getStringExtra("indexedlessonid"));

        ((View) course.stlMain.getTitleView(0).getParent()).performClick();
        idleUntil("the introduction", () -> course.introduceFragment.rvList != null
                && course.introduceFragment.rvList.getAdapter().getItemCount() == 3);
    }

    @Test
    public void attendTabNeedsLogin() {
        // No login before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.attend).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted("login").getComponent().getClassName());
        // The tab stays on home and the course fragment is never added.
        assertEquals(MainActivity.TAB_HOME, main.currentIndex);
        assertFalse(main.myCourseFragment.isAdded());
    }

    @Test
    public void expiredCoursesOfferRenewalAndStayClosed() throws Exception {
        login("13800000001");
        MyCourseFragment attend = openAttend();
        // Row 3, the third course, is refused for an expired membership.
        row(attend.rvList, 3).findViewById(R.id.rl_back).performClick();
        assertEquals("抱歉！您的会员已过期\n暂无权限查看", dialogText());
        // Row 2, the second course, is refused for an expired course; neither refusal opens a
        // screen.
        row(attend.rvList, 2).findViewById(R.id.rl_back).performClick();
        assertEquals("抱歉！您的课程已过期\n暂无权限查看", dialogText());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Confirming the latest dialog, the expired course, opens the goods page to renew it, item
        // i3.
        ShadowDialog.getLatestDialog().findViewById(com.veldatra.library.R.id.tv_confirm).performClick();
        Intent renew = nextStarted("the renewal goods");
        assertEquals(GoodsDetailNewActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("i3", renew.getStringExtra("itemId"));

        // Opened directly, a course behind an expired membership hides its content and builds no
        // plan fragment.
        CourseActivity course = launch(new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("courseId", "c3"));
        idleUntil("the refusal", () -> course.llMain.getVisibility() == View.INVISIBLE);
        assertEquals("抱歉！您的会员已过期\n暂无权限查看", dialogText());
        assertNull(course.trainingPlanFragment);
    }

    @Test
    public void hiddenCourseComesBackThroughAddCourse() throws Exception {
        // User u3 has a single course.
        login("13800000003");
        MyCourseFragment attend = openAttend();
        // Deleting only hides the course: the store keeps it with hide set to true.
        row(attend.rvList, 1).findViewById(R.id.tv_delete).performClick();
        idleUntil("the empty list", () -> attend.addCourse.getVisibility() == View.VISIBLE && titles(attend.rvList).isEmpty()
                && attend.rvList.findViewById(R.id.tv_empty_hint) != null
                && "还未添加任何课程哦~".equals(((TextView) attend.rvList.findViewById(R.id.tv_empty_hint)).getText().toString()));
        assertTrue(Store.bool(server.store.where("userCourses", "uid", "u3").get(0), "hide"));

        attend.addCourse.performClick();
        AddCourseActivity add = launch(nextStarted("add course"));
        // The add screen lists the owned course, hidden one included, with a checkbox.
        idleUntil("the owned courses", () -> add.rvList.getChildCount() == 1 && add.rvList.getChildAt(0).findViewById(R.id.cb_add) != null);
        add.rvList.getChildAt(0).findViewById(R.id.cb_add).performClick();
        // The right title view confirms the ticked course; the screen finishes after the restore.
        add.getRightTextView().performClick();
        idleUntil("the restore", () -> add.isFinishing());
        assertFalse(Store.bool(server.store.where("userCourses", "uid", "u3").get(0), "hide"));
        // The tab reloads its list, which again shows the course.
        idleUntil("the list again", () -> titles(attend.rvList).equals(List.of("足球脚法进阶")));
    }

    @Test
    public void lockedPlanOnlyToasts() throws Exception {
        login("13800000001");
        CourseActivity course = launch(new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("courseId", "c1"));
        idleUntil("the plans", () -> course.trainingPlanFragment != null && course.trainingPlanFragment.coursePlans != null);
        TrainingPlanFragment plans = course.trainingPlanFragment;
        ((View) plans.stlMain.getTitleView(2).getParent()).performClick();
        assertEquals("该周期尚未解锁", ShadowToast.getTextOfLatestToast());
        assertEquals(0, plans.vpMain.getCurrentItem());
        ((View) plans.stlMain.getTitleView(1).getParent()).performClick();
        assertEquals(1, plans.vpMain.getCurrentItem());
    }

    @Test
    public void recordAndReportLinksOpenTheirPages() throws Exception {
        login("13800000002");
        MyCourseFragment attend = openAttend();
        row(attend.rvList, 1).findViewById(R.id.ll_completion_report).performClick();
        Intent report = nextStarted("the report");
        assertEquals(CommonWebActivity.class.getName(), report.getComponent().getClassName());
        // The report row opens the web screen with the report id r1 appended to the report URL.
        assertEquals(WebUrls.SUMMARY_REPORT_URL + "r1", report.getStringExtra("url"));

        row(attend.rvList, 1).findViewById(R.id.ll_punch_card_record).performClick();
        PunchCardRecordActivity record = launch(nextStarted("the homework record"));
        // Three homework records for u2, h7 first, and the month shown is in 2024.
        idleUntil("the records", () -> record.listBeans.size() == 3);
        assertEquals("h7", record.listBeans.get(0).getId());
        idleUntil("the last month", () -> "2024年".equals(record.tvYear.getText().toString()));
    }

    /** Starts the main screen and taps the Attend tab, then waits for the course list. */
    private static MyCourseFragment openAttend() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home advert is closed first so that it does not cover the tab bar.
        closeHomeAdvert();
        main.findViewById(R.id.attend).performClick();
        MyCourseFragment attend = main.myCourseFragment;
        idleUntil("the course list", () -> attend.rvList != null && attend.rvList.getChildCount() > 1);
        // A guide may show over the list on first open; if it does it is dismissed so the next
        // dialog checks see the test's own dialogs.
        Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null) {
            guide.dismiss();
        }
        return attend;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The adapter holds MyCourseEntity.ListBean items; the header row is not in its data.
        for (Object c : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((MyCourseEntity.ListBean) c).getTitle());
        }
        return titles;
    }

    private static View row(RecyclerView list, int position) {
        // Rows off screen have no holder until scrolled to and laid out, hence the wait.
        list.scrollToPosition(position);
        idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a dismissed earlier dialog cannot pass.
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(com.veldatra.library.R.id.tv_content)).getText().toString();
    }
}
