/*
 * Drives the community screens reached from Mine under Robolectric, with a fresh login before
 * every test. Each test launches a screen, clicks its views and waits with idleUntil for a
 * condition on the screen. It then checks both what the screen shows and the rows the backend
 * store now holds for uid u1, so screen state and stored state must agree. The static helpers
 * child and text lay out a RecyclerView before reading one of its rows, and MessagesJobTest reuses
 * them for the same reason.
 */
package com.pelnetra.app.ball.module.mine;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.module.community.FansFragment;
import com.pelnetra.app.ball.module.community.FavoriteFragment;
import com.pelnetra.app.ball.module.community.MinePostsFragment;
import com.pelnetra.app.ball.module.community.TeletextDetailActivity;
import com.pelnetra.app.ball.module.community.TopicDetailActivity;
import com.pelnetra.app.ball.module.community.UserHomePageActivity;
import com.pelnetra.app.ball.module.community.VideoDetailActivity;
import com.pelnetra.app.ball.module.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.ApiUrls;
import app.util2.ClickUtils;
import standin.backend.Store;

/** From Mine, view community posts and like, favourite, follow, share and delete them. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostsJobTest {

    /**
     * Taken from backend() in setUp before each test, and queried after the clicks to confirm what
     * the screens wrote.
     */
    private Store store;

    @Before
    public void setUp() {
        store = backend().store;
        // Every test starts logged in with this number, and the store assertions below look for
        // that user's rows under uid u1.
        login("13800000001");
    }

    @Test
    public void favouritePostIsLikedUnfavouritedAndItsAuthorUnfollowed() throws Exception {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", "jump_mine_page"));
        // Waiting for the favourite count of 2 shows that Mine has loaded the account's counts
        // before the favourites row is clicked.
        idleUntil("my counts", () -> main.mineFragment.tvFavorite.getText().toString().equals("2"));
        main.findViewById(R.id.ll_favorite).performClick();
        MyCommunityActivity community = launch(nextStarted("my community"));
        // Index 1 of the pager's fragment list is the favourites page; a different index would
        // fail this cast.
        FavoriteFragment favourites = (FavoriteFragment) page(community, 1);
        idleUntil("my favourites", () -> favourites.getDataList().size() == 2);

        // Row 0 opens post p5, the post the store assertions at the end of this test check.
        child(favourites.mRvList, 0, R.id.ll_content).performClick();
        TeletextDetailActivity post = launch(nextStarted("the post"));
        idleUntil("the post", () -> post.post != null);
        assertEquals("连续颠球100个", post.titleView.getText().toString());
        post.tvLike.performClick();
        // The like starts unselected and the count then reads "1", so p5 had no like from this or
        // any other user before.
        idleUntil("the like", () -> post.tvLike.isSelected());
        assertEquals("1", post.tvLike.getText().toString());
        post.tvCollect.performClick();
        // The collect button starts selected because p5 is one of the favourites, so one click
        // takes the favourite back.
        idleUntil("the favourite taken back", () -> !post.tvCollect.isSelected());
        post.pairTopBar.findViewById(R.id.tv_following).performClick();
        idleUntil("the unfollow", () -> !post.following);
        post.pairTopBar.findViewById(R.id.iv_share).performClick();

        // After the unfollow the button shows the plain follow label again; the store must hold
        // exactly one like row, no favourite row and no relation from u1 to the author u3.
        assertEquals("关注", ((TextView) post.pairTopBar.findViewById(R.id.tv_following)).getText().toString());
        assertEquals(1, store.where("postInteracts", "uid", "u1", "postId", "p5", "interact", "like").size());
        assertTrue(store.where("postInteracts", "uid", "u1", "postId", "p5", "interact", "favourite").isEmpty());
        assertTrue(store.where("relations", "uid", "u1", "followUid", "u3").isEmpty());
    }

    @Test
    public void aVideoLikeTogglesBack() throws Exception {
        VideoDetailActivity video = videoPost("p6");
        idleUntil("the video post", () -> video.postList.size() > 0);
        // Post p6 starts out liked by u1, so its like button is selected before any click.
        assertTrue(child(video.rvList, 0, R.id.tv_like).isSelected());

        child(video.rvList, 0, R.id.tv_like).performClick();
        idleUntil("the like taken back", () -> !child(video.rvList, 0, R.id.tv_like).isSelected());
        // With no likes left the button shows its label instead of a count of "0"; after the next
        // like it shows "1".
        assertEquals("点赞", text(video.rvList, 0, R.id.tv_like));
        assertTrue(store.where("postInteracts", "uid", "u1", "postId", "p6", "interact", "like").isEmpty());
        child(video.rvList, 0, R.id.tv_like).performClick();
        idleUntil("the like again", () -> child(video.rvList, 0, R.id.tv_like).isSelected());
        assertEquals("1", text(video.rvList, 0, R.id.tv_like));
        // Exactly one like row after unliking and liking again, so the second like does not leave
        // a duplicate row.
        assertEquals(1, store.where("postInteracts", "uid", "u1", "postId", "p6", "interact", "like").size());
    }

    @Test
    public void aLikeMarksTheVideoOnScreenThoughTheNextOneWasShownBriefly() throws Exception {
        VideoDetailActivity video = videoPost("p6");
        idleUntil("the next video", () -> video.postList.size() > 1);
        // Called only so that row 0 is laid out before the scroll.
        child(video.rvList, 0, R.id.tv_like);
        // Scrolling 100 px down and back binds the next post's row for a moment; the click below
        // must still act on the post at position 0.
        video.rvList.scrollBy(0, 100);
        video.rvList.scrollBy(0, -100);

        child(video.rvList, 0, R.id.tv_like).performClick();
        idleUntil("the like taken back", () -> !child(video.rvList, 0, R.id.tv_like).isSelected());
        assertEquals("点赞", text(video.rvList, 0, R.id.tv_like));
    }

    @Test
    public void aVideoPostThatCannotBeFetchedSaysWhy() throws Exception {
        // Points the API base at port 1 on the loopback address, where no server listens, so the
        // post fetch fails and only the failure toast appears.
        System.setProperty(ApiUrls.API_URL_PROPERTY, "http://127.0.0.1:1/");
        VideoDetailActivity video = videoPost("p6");
        idleUntil("the failure", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // A failed fetch leaves the list empty rather than holding the PostBean passed in the
        // intent.
        assertTrue(video.postList.isEmpty());
    }

    @Test
    public void onlyOwnPostsOfferDeleteAndDeletingRemovesIt() throws Exception {
        MyCommunityActivity community = launch(new Intent(RuntimeEnvironment.getApplication(), MyCommunityActivity.class));
        MinePostsFragment mine = (MinePostsFragment) page(community, 0);
        // Both of this user's posts must load before row 1 is clicked; row 1 is post p3.
        idleUntil("my posts", () -> mine.getDataList().size() == 2);
        child(mine.mRvList, 1, R.id.ll_content).performClick();
        TeletextDetailActivity own = launch(nextStarted("my post"));
        idleUntil("my post", () -> own.post != null);

        own.pairTopBar.findViewById(R.id.iv_share).performClick();
        own.actionDialog.findViewById(R.id.tv_delete).performClick();
        // Zeroed because the confirm click follows the delete click with no time passing between
        // them.
        ClickUtils.lastClickTime = 0;
        ShadowDialog.getLatestDialog().findViewById(com.veldatra.library.R.id.tv_confirm).performClick();
        idleUntil("the delete", () -> own.isFinishing());
        assertEquals("帖子已删除", ShadowToast.getTextOfLatestToast());
        // Deleting marks post p3 with status -2 in the store instead of removing its row.
        assertEquals(-2, Store.num(store.find("posts", "p3"), "status"));
        // The list on the posts page drops from 2 posts to 1 once the detail screen has finished.
        idleUntil("my list without it", () -> mine.getDataList().size() == 1);

        TeletextDetailActivity others = launch(new Intent(RuntimeEnvironment.getApplication(), TeletextDetailActivity.class)
                .putExtra("postId", "p1").putExtra("uId", "u2").putExtra("topicId", "tp1"));
        idleUntil("another's post", () -> others.post != null);
        others.pairTopBar.findViewById(R.id.iv_share).performClick();
        // Post p1 belongs to u2, so tapping share on it must leave actionDialog null, with no
        // delete sheet at all.
        assertNull("no delete sheet on another's post", others.actionDialog);
    }

    @Test
    public void fansAreFollowedBackAndUnfollowed() throws Exception {
        // The selectPage extra of 2 opens the pager on the fans page read at index 2 on the next
        // line.
        MyCommunityActivity community = launch(new Intent(RuntimeEnvironment.getApplication(), MyCommunityActivity.class).putExtra("selectPage", 2));
        FansFragment fans = (FansFragment) page(community, 2);
        idleUntil("my fans", () -> fans.getDataList().size() == 2);
        assertEquals(View.VISIBLE, fans.mRvList.getVisibility());
        // Fan 0 is already followed back and shows the mutual label; fan 1 is not followed yet.
        assertEquals("互相关注", text(fans.mRvList, 0, R.id.tv_following));

        child(fans.mRvList, 1, R.id.tv_following).performClick();
        idleUntil("the follow back", () -> text(fans.mRvList, 1, R.id.tv_following).equals("互相关注"));
        // Following fan 1 back writes one relation from u1 to u2.
        assertEquals(1, store.where("relations", "uid", "u1", "followUid", "u2").size());
        child(fans.mRvList, 0, R.id.tv_following).performClick();
        // Unfollowing fan 0 first asks for confirmation, confirmed through the library's
        // tv_confirm button.
        ShadowDialog.getLatestDialog().findViewById(com.veldatra.library.R.id.tv_confirm).performClick();
        idleUntil("the unfollow", () -> text(fans.mRvList, 0, R.id.tv_following).equals("回关"));
        // After the unfollow fan 0 shows the follow-back label and the relation from u1 to u3 is
        // gone.
        assertTrue(store.where("relations", "uid", "u1", "followUid", "u3").isEmpty());
    }

    @Test
    public void authorAndTopicPagesShowTheirOwnPosts() throws Exception {
        // Opens post p1 by u2 in topic tp1 directly, without going through Mine.
        TeletextDetailActivity post = launch(new Intent(RuntimeEnvironment.getApplication(), TeletextDetailActivity.class)
                .putExtra("postId", "p1").putExtra("uId", "u2").putExtra("topicId", "tp1"));
        idleUntil("the post", () -> post.post != null);

        post.pairTopBar.findViewById(R.id.rl_head).performClick();
        UserHomePageActivity author = launch(nextStarted("the author"));
        // The author's page lists the author's own 2 posts; the follow count label reads "1关注".
        idleUntil("the author's posts", () -> author.getDataList().size() == 2);
        assertEquals("1关注", author.followNumberView.getText().toString());
        author.followingView.performClick();
        idleUntil("the follow", () -> author.followingView.getText().toString().equals("已关注"));
        // Tapping follow on the author's page writes one relation from u1 to u2.
        assertEquals(1, store.where("relations", "uid", "u1", "followUid", "u2").size());

        post.topicView.performClick();
        TopicDetailActivity topic = launch(nextStarted("the topic"));
        // The topic page lists 3 posts, and each must carry the discussion id d1.
        idleUntil("the topic's posts", () -> topic.getDataList().size() == 3);
        for (PostBean p : topic.getDataList()) {
            assertTrue(p.getDiscussionIds().contains("d1"));
        }
    }

    /** The video screen opened on the post with this id. */
    private static VideoDetailActivity videoPost(String id) throws Exception {
        // Only the id is set on the PostBean, so the screen must fetch the post itself;
        // aVideoPostThatCannotBeFetchedSaysWhy relies on that fetch failing.
        PostBean post = new PostBean();
        post.id = id;
        return launch(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("PostsInfo", post));
    }

    private static Fragment page(MyCommunityActivity community, int index) {
        // Reads the adapter's fragment list directly, so a page can be used before it is shown;
        // the cast fails unless the pager uses MyCommunityActivity.FragmentAdapter.
        return ((MyCommunityActivity.FragmentAdapter) community.vpMain.getAdapter()).fragments.get(index);
    }

    /** A view of a list row, once the list has laid out its rows. */
    static View child(RecyclerView list, int position, int id) {
        // The list is measured at exactly 1080 by 4000 px and laid out by hand, because the rows
        // do not exist until the list has laid them out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must fit within the 4000 px height or this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int position, int id) {
        // Throws ClassCastException if the view under id is not a TextView.
        return ((TextView) child(list, position, id)).getText().toString();
    }
}
