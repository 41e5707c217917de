/*
 * Checks the message centre reached from Mine, push clicks and the notice and interaction lists
 * against the notices and comments in the backend store, with a fresh login before every test. The
 * tests read list rows through CommunityPostsJobTest.child, which lays the list out first. The row
 * and text helpers here wrap it to return a whole row view or a row's text.
 */
package com.pelnetra.app.ball.module.mine;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.homeworks.HomeWorksDetailNewActivity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.service.PushManager;
import standin.backend.Store;

import java.util.Collections;

/** From Mine, the message centre's unread counts, a coach review marked solved, notices and interactions. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    /**
     * Refreshed in setUp and queried to confirm notice status and comment deletion.
     */
    private Store store;

    @Before
    public void setUp() {
        store = backend().store;
        login("13800000001");
    }

    @Test
    public void unreadCoachReviewOpensItsHomeworkAndIsSolved() throws Exception {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "jump_mine_page"));
        // The selected message icon on Mine marks unread messages, and the test waits for it
        // before clicking.
        idleUntil("the unread mark", () -> main.mineFragment.ivMessage.isSelected());
        main.mineFragment.ivMessage.performClick();
        MessageCenterActivity center = launch(nextStarted("the message centre"));
        // Row 2 of the centre is the coach reviews, with one unread; row 3 holds the post
        // interactions.
        idleUntil("the counts", () -> "1".equals(text(center.mRvList, 2, R.id.tv_msg_count)));
        assertEquals("王教练点评了你的作业：第二次打卡", text(center.mRvList, 2, R.id.tv_describe));
        assertEquals("有人评论了你的帖子，快去看看吧", text(center.mRvList, 3, R.id.tv_describe));

        row(center.mRvList, 2).performClick();
        MessageActivity reviews = launch(nextStarted("the coach reviews"));
        idleUntil("the reviews", () -> reviews.items.size() == 2);
        row(reviews.rvList, 1).performClick();
        // The homework intent is only captured, not launched, so the test checks just its target
        // class.
        Intent homework = nextStarted("the homework");
        assertEquals(HomeWorksDetailNewActivity.class.getName(), homework.getComponent().getClassName());
        // Status 1 marks a review as solved, both in the list item and in notice n2 in the store.
        idleUntil("the review solved", () -> reviews.items.get(0).getStatus() == 1);
        assertEquals(1, Store.num(store.find("notices", "n2"), "status"));
    }

    @Test
    public void pushClicksOpenTheScreenTheirViewNames() throws Exception {
        MessageCenterActivity center = launch(new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = center.getComponentName();
        // Makes the shadow ActivityManager report a single running task whose top activity is the
        // message centre, before any push is dispatched.
        shadowOf(center.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // Each case gives the push type, the view name and the screen class expected to start; the
        // link case has an empty view name and names the web screen.
        String[][] cases = {{"page", "NoticeView", MessageActivity.class.getName()},
                {"page", "InteractiveMessageView", InteractiveMessageActivity.class.getName()},
                {"page", "CouponView", CouponActivity.class.getName()},
                {"link", "", CommonWebActivity.class.getName()}};
        for (String[] c : cases) {
            // Every push carries the same link and headline; only type and view differ between the
            // cases.
            UMessage msg = new UMessage(new JSONObject().put("msg_id", "m1").put("display_type", "notification")
                    .put("body", new JSONObject()).put("extra", new JSONObject()
                    .put("type", c[0]).put("view", c[1]).put("link", "http://127.0.0.1/web/x").put("headline", "x")));
            PushManager.dispatchMessage(PushManager.getInstance(), msg);
            // The view name is the failure message, so a failing case names its view; the link
            // case's message is empty.
            assertEquals(c[1], c[2], nextStarted(c[1]).getComponent().getClassName());
        }
    }

    @Test
    public void systemNoticeLeadsToSentCommentsWhereOneIsDeletedAndSeenInteractionsClearTheCount() throws Exception {
        SystemNoticeActivity notices = launch(new Intent(RuntimeEnvironment.getApplication(), SystemNoticeActivity.class));
        idleUntil("the notices", () -> notices.getDataList().size() == 2);
        row(notices.mRvList, 0).performClick();
        Intent sent = nextStarted("the interactions");
        // getIntExtra falls back to 0, so a missing tabIndex extra fails against the expected 4.
        assertEquals(4, sent.getIntExtra("tabIndex", 0));
        // Opening notice n5 marks it solved with status 1 in the store.
        idleUntil("the notice solved", () -> Store.num(store.find("notices", "n5"), "status") == 1);
        // Launches the captured intent, so the interaction screen opens on the tab that the notice
        // asked for.
        InteractiveMessageActivity interacts = launch(sent);
        ViewPager pages = interacts.findViewById(R.id.vp_main);
        // Fragment 4 is the page that tabIndex 4 selects, the list of comments this user has sent.
        MessageFragment mine = (MessageFragment) ((MyCommunityActivity.FragmentAdapter) pages.getAdapter()).fragments.get(4);
        idleUntil("my comments", () -> mine.getDataList().size() == 1);
        CommunityPostsJobTest.child(mine.mRvList, 0, R.id.tv_delete).performClick();
        idleUntil("the delete", () -> mine.getDataList().isEmpty());
        // Deleting the only comment empties the list and removes every comment by u1 from the
        // store.
        assertTrue(store.where("comments", "uid", "u1").isEmpty());
        pages.setCurrentItem(0);
        MessageFragment all = (MessageFragment) ((MyCommunityActivity.FragmentAdapter) pages.getAdapter()).fragments.get(0);
        // Tab 0 lists all 3 received interactions; switching to it is what the count check below
        // depends on.
        idleUntil("all received", () -> all.getDataList().size() == 3);

        MessageCenterActivity center = launch(new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class));
        idleUntil("the counts", () -> "1".equals(text(center.mRvList, 2, R.id.tv_msg_count)));
        // After the interactions have been seen, rows 0 and 3 hide their counts while row 2 still
        // shows 1.
        assertEquals(View.GONE, CommunityPostsJobTest.child(center.mRvList, 0, R.id.tv_msg_count).getVisibility());
        assertEquals(View.GONE, CommunityPostsJobTest.child(center.mRvList, 3, R.id.tv_msg_count).getVisibility());
    }

    @Test
    public void aUserWithoutNoticesSeesEmptyLists() throws Exception {
        // Replaces the setUp login with a user who has no notices.
        login("13800000003");
        MessageActivity reviews = launch(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        SystemNoticeActivity notices = launch(new Intent(RuntimeEnvironment.getApplication(), SystemNoticeActivity.class));
        // Both screens are launched before the wait, so both loads run together; a non-null nextId
        // shows the reviews request has answered.
        idleUntil("the empty lists", () -> reviews.nextId != null && notices.llEmptyView.getVisibility() == View.VISIBLE);
        assertTrue(reviews.items.isEmpty());
        assertTrue(notices.getDataList().isEmpty());
    }

    static View row(RecyclerView list, int position) {
        // Called only to lay the list out; tv_title is just a view every row here has.
        CommunityPostsJobTest.child(list, position, R.id.tv_title);
        // Returns the whole row, so a click reaches the row's own click listener.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        // Throws ClassCastException if the view under id is not a TextView.
        return ((TextView) CommunityPostsJobTest.child(list, position, id)).getText().toString();
    }
}
