/*
 * Drives the main screen's home tab against the test backend from JobTestSupport, then checks the
 * fragment's fields, its RecyclerView rows and what the backend's Store holds afterwards. Each
 * test starts from setUp's new backend, stored consent and a cleared fast-click time, and builds
 * MainActivity through openHome. Tests wait on conditions rather than fixed delays. Rows are read
 * through row, which scrolls before it reads a view holder. Square cards and like buttons sit
 * inside nested lists and are reached through squareCard and likeView. Refresh tests set nextId to
 * null and then pull, so the wait can tell the reloaded feed from the first one.
 */
package com.pelnetra.app.ball.module.main;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.consentStored;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AbilityTestMultiEntity;
import com.pelnetra.app.ball.entity.PlaygroundMultiEntity;
import com.pelnetra.app.ball.entity.TextMultiEntity;
import com.pelnetra.app.ball.module.find.GoodsDetailNewActivity;
import com.pelnetra.app.ball.module.login.LoginActivity;
import com.pelnetra.app.ball.module.mine.PosterActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.dialog.AdvertDialog;
import app.util2.ClickUtils;
import standin.backend.BackendServer;
import standin.backend.Store;

/** The home feed with its adverts, continue-learning card and student square, and a square item's detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

    /**
     * The test backend; its store is read to check what taps wrote, and its baseUrl forms the
     * expected web addresses.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        consentStored();
        // Zeroing the last click time lets a test's first tap pass the fast-click guard, whatever
        // an earlier test tapped.
        ClickUtils.lastClickTime = 0;
        // The manifest merger would register Picasso's provider from its AAR; the square's cards load through it.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs what the last tap left queued, such as ButterKnife's re-enabling of clicks, before the looper is reset. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeFeedOpensASquareItemAndLikesIt() throws Exception {
        // Logging in before the main screen is built makes the feed show the continue-learning
        // card; the logged-out test expects that card GONE.
        login("13800000001");
        HomeNewFragment home = openHome();
        assertEquals(View.VISIBLE, home.llLearning.getVisibility());
        assertEquals("篮球运球基础训练营", home.tvTitle.getText().toString());
        // The advert popup appears by itself once the feed loads, and the latest shown dialog is
        // taken to be it.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof AdvertDialog && popup.isShowing());
        popup.findViewById(R.id.iv_advert).performClick();
        Intent web = nextStarted("the advert's page");
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "web/activity/newcomer", web.getStringExtra("url"));

        // Tapping the first square card starts the detail screen, and launch then creates that
        // screen from the captured intent.
        squareCard(home, 0).performClick();
        HomeDetailNewActivity detail = launch(nextStarted("the square item"));
        // The detail loads after launch, so both the starting like count of 2 and the bound like
        // row must be present before any tap.
        idleUntil("the homework detail", () -> detail.likeCount == 2 && likeView(detail, R.id.tv_like_number) != null);
        assertEquals("足球小将", ((TextView) detail.pairTopBar.findViewById(R.id.CommonTopBar_tvTitle)).getText().toString());
        likeView(detail, R.id.iv_like).performClick();
        idleUntil("the like", () -> detail.likeCount == 3);
        assertEquals("3", ((TextView) likeView(detail, R.id.tv_like_number)).getText().toString());
        // Worked number: the count goes from 2 to 3 on screen and in stored homework h8, which
        // shows the like reached the backend.
        assertEquals(3, Store.num(server.store.find("homeworks", "h8"), "like"));

        // Sharing opens the poster screen for the same homework id, h8.
        likeView(detail, R.id.iv_share).performClick();
        Intent poster = nextStarted("the poster");
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("h8", poster.getStringExtra("homeworkId"));
    }

    @Test
    public void loggedOutFeedHasNoLearningCardAndItsCardsAskForLogin() {
        HomeNewFragment home = openHome();
        assertEquals(View.GONE, home.llLearning.getVisibility());
        // When logged out, feed position 1 is the ability-test row, and its inner list must show
        // three tests before one is tapped.
        assertTrue(home.items.get(1) instanceof AbilityTestMultiEntity);

        RecyclerView tests = row(home, 1).findViewById(R.id.rv_list);
        idleUntil("the ability tests", () -> tests.getChildCount() == 3);
        tests.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted("login").getComponent().getClassName());
        // The second tap follows at once, so the click time is zeroed again; otherwise the
        // fast-click guard would drop it.
        ClickUtils.lastClickTime = 0;
        home.flAskCoach.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted("login").getComponent().getClassName());
    }

    @Test
    public void likingTwiceCountsOnce() throws Exception {
        login("13800000001");
        HomeNewFragment home = openHome();
        squareCard(home, 0).performClick();
        HomeDetailNewActivity detail = launch(nextStarted("the square item"));
        idleUntil("the homework detail", () -> detail.likeCount == 2 && likeView(detail, R.id.iv_like) != null);
        likeView(detail, R.id.iv_like).performClick();
        idleUntil("the like", () -> detail.likeCount == 3);
        likeView(detail, R.id.iv_like).performClick();
        // The second tap must not raise the count. The wait ends on the refusal toast. The screen
        // count, the stored count of 3 and the single likes record for u1 and h8 all stay at one
        // like's worth.
        idleUntil("the refusal", () -> "已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(3, detail.likeCount);
        assertEquals(3, Store.num(server.store.find("homeworks", "h8"), "like"));
        assertEquals(1, server.store.where("likes", "uid", "u1", "homeworkId", "h8").size());
    }

    @Test
    public void advertsOpenTheirTargetsAndThePopupShowsOnce() {
        HomeNewFragment home = openHome();
        // The popup is dismissed so the row taps below reach the feed.
        ShadowDialog.getLatestDialog().dismiss();
        // With adverts present, rows 2 and 3 are advert rows: one opens goods i2 and the other
        // opens an article page on the backend's base URL.
        row(home, 2).performClick();
        Intent goods = nextStarted("the advertised goods");
        assertEquals(GoodsDetailNewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("i2", goods.getStringExtra("itemId"));
        row(home, 3).performClick();
        assertEquals(server.baseUrl() + "web/article/parents", nextStarted("the article").getStringExtra("url"));

        // Clearing nextId means the wait below ends only once the pulled refresh has loaded.
        home.nextId = null;
        pull(home);
        idleUntil("the refreshed feed", () -> home.nextId != null);
        // The count covers every AdvertDialog shown during the test, including the first; a total
        // of 1 means the refresh did not show the popup again.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AdvertDialog).count());
    }

    @Test
    public void emptyFeedKeepsTheSquareHeaderAndARefreshFillsIt() {
        // Removes adverts one at a time, reading the store's list again on each pass, until none
        // is left; the loop after it takes every homework out of the square.
        while (server.store.list("adverts").size() > 0) {
            server.store.list("adverts").remove(0);
        }
        for (JsonElement h : server.store.list("homeworks")) {
            h.getAsJsonObject().addProperty("playground", false);
        }
        HomeNewFragment home = openHome();
        // With no adverts and an empty square, the feed still has three items: item 1 is the
        // square's header text and item 2 its empty list, and no advert popup is shown.
        assertEquals(3, home.items.size());
        assertEquals("学员广场", ((TextMultiEntity) home.items.get(1)).getContent());
        assertTrue(((PlaygroundMultiEntity) home.items.get(2)).getList().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdvertDialog);

        // Putting h3 back in the square and pulling shows it as the square's only card, both in
        // the model and in the inner adapter.
        server.store.find("homeworks", "h3").addProperty("playground", true);
        home.nextId = null;
        pull(home);
        idleUntil("the refreshed square", () -> home.nextId != null);
        assertEquals("h3", ((PlaygroundMultiEntity) home.items.get(2)).getList().get(0).getHomeworkId());
        assertEquals(1, ((RecyclerView) row(home, 2).findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void expiredCurrentCourseOffersRenewal() {
        // A past expireTime on u1's course c1 makes the learning card open the expired dialog; its
        // confirm button leads to renewal goods i1 with a jump extra.
        server.store.where("userCourses", "uid", "u1", "courseId", "c1").get(0).addProperty("expireTime", "2020-01-01T00:00:00Z");
        login("13800000001");
        HomeNewFragment home = openHome();
        ShadowDialog.getLatestDialog().dismiss();
        home.llLearning.performClick();
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("抱歉！您的课程已过期\n暂无权限查看",
                ((TextView) expired.findViewById(com.veldatra.library.R.id.tv_content)).getText().toString());
        expired.findViewById(com.veldatra.library.R.id.tv_confirm).performClick();
        Intent renew = nextStarted("the renewal goods");
        assertEquals(GoodsDetailNewActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("i1", renew.getStringExtra("itemId"));
        assertEquals("refresh_course_expired", renew.getStringExtra("jump"));
    }

    @Test
    public void aRecreatedMainScreenShowsOneHomeTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating the activity and draining the looper must not leave a second fragment in the
        // content container; counting fragments by that container id checks this.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        long shown = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fl_fragmentContent).count();
        assertEquals(1, shown);
    }

    /** Starts the main screen on its home tab and waits for the feed and the square's first page. */
    private static HomeNewFragment openHome() {
        HomeNewFragment home = Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
        // A non-null nextId marks a loaded page and a child row marks a laid-out list; rows are
        // read only after both hold.
        idleUntil("the home feed", () -> home.nextId != null && home.rvList.getChildCount() > 0);
        return home;
    }

    /** The feed row at the position, scrolled into view. */
    private static View row(HomeNewFragment home, int position) {
        // Off-screen positions have no view holder, so the list is scrolled first and the holder
        // awaited; the holder is looked up again because the lambda keeps no result.
        home.rvList.scrollToPosition(position);
        idleUntil("row " + position, () -> home.rvList.findViewHolderForAdapterPosition(position) != null);
        return home.rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View squareCard(HomeNewFragment home, int index) {
        // The square is the feed's last item, at items.size() - 1; its inner grid supplies the
        // card only once it has more children than the index.
        RecyclerView grid = row(home, home.items.size() - 1).findViewById(R.id.rv_list);
        idleUntil("the square", () -> grid.getChildCount() > index);
        return grid.getChildAt(index);
    }

    private static View likeView(HomeDetailNewActivity detail, int id) {
        // Like, like-count and share views sit in the adapter row at the detail's position and are
        // found by view id; the result is null until that row is bound.
        return detail.adapter.getViewByPosition(detail.position, id);
    }

    /** A pull down on the refresh layout, as a finger does it. */
    private static void pull(HomeNewFragment home) {
        View v = home.swipeSl;
        // Scrolling to the top first makes the drag a pull rather than a list scroll; the wait
        // checks that the list can no longer scroll up.
        home.rvList.scrollToPosition(0);
        idleUntil("the top", () -> !home.rvList.canScrollVertically(-1));
        // Down at y 20, then a move to y 400 and release there: a 380-pixel downward drag at x 100
        // over 20 ms of event time.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
