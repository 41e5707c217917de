/*
 * Robolectric tests that drive the picture-post detail screen and a video post's comment sheet
 * against the backend store, checking what the screens show and which rows the store then holds.
 * Each test logs in, opens a screen with launch, and acts through taps on laid-out list rows and
 * the text-input dialog. It then waits with idleUntil for the screen state that shows the backend
 * answered. The store is shared state: the seeded post p1 supplies the starting counts, and
 * openVideoComments adds rows before its screen loads them.
 */
package com.pelnetra.app.ball.module.community;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.JsonObject;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.widget.CommentsDialog;
import com.pelnetra.app.ball.widget.dialog.InputTextMsgDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util2.ClickUtils;
import standin.backend.Store;

/** Comment on a post, reply to a comment, like and delete one's own. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {

    /**
     * Set before every test and read after each action to check what the app wrote to the backend.
     */
    private Store store;

    @Before
    public void setUp() {
        store = backend().store;
        // The assertions later expect the comments and likes made here to be recorded under uid
        // u1.
        login("13800000001");
    }

    @Test
    public void commentReplyLikeAndDeleteOnAPost() throws Exception {
        TeletextDetailActivity post = openPost();
        // The count label starts at 4 even though the adapter holds 5 nodes, so the label and the
        // adapter size are separate numbers.
        assertEquals("4", post.tvComments.getText().toString());

        tap(post.findViewById(R.id.tv_say));
        send("好厉害");
        // A new top-level comment raises commentCount from 4 to 5 and is placed first in the
        // adapter data.
        idleUntil("the comment", () -> post.commentCount == 5);
        CommentEntity.CommentDetailBean mine = (CommentEntity.CommentDetailBean) post.commentsAdapter.getData().get(0);
        assertEquals("好厉害", mine.getContent());

        // Row 3 now holds cm2, because the new comment pushed the rows below it down; the stored
        // toCommentId checks this.
        child(post.rvList, 3, R.id.ll_content).performClick();
        send("我也想要");
        // A reply also counts toward commentCount, taking it from 5 to 6.
        idleUntil("the reply", () -> post.commentCount == 6);
        JsonObject reply = store.where("comments", "content", "我也想要").get(0);
        assertEquals("cm2", Store.str(reply, "toCommentId"));

        child(post.rvList, 3, R.id.tv_like).performClick();
        // The heart is selected only once the like request has answered, so the test waits on it
        // before reading the store.
        idleUntil("the comment like", () -> child(post.rvList, 3, R.id.tv_like).isSelected());
        assertEquals(1, store.where("commentLikes", "uid", "u1", "commentId", "cm2").size());

        // Row 1 is the comment just posted, the only one of the user's own whose delete is tapped.
        child(post.rvList, 1, R.id.tv_delete).performClick();
        // Zeroed so the click guard keyed on this time does not swallow the confirm tap that comes
        // right after the delete tap.
        ClickUtils.lastClickTime = 0;
        // The confirm button's id comes from the library module's R, not the app's.
        ShadowDialog.getLatestDialog().findViewById(com.veldatra.library.R.id.tv_confirm).performClick();
        // Deleting the comment takes the count from 6 back to 5, and the label follows it.
        idleUntil("the delete", () -> post.commentCount == 5);
        assertTrue(store.where("comments", "content", "好厉害").isEmpty());
        assertEquals("5", post.tvComments.getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        TeletextDetailActivity post = openPost();
        tap(post.findViewById(R.id.tv_say));
        send("   ");
        // The refusal is checked right after the send click, with no wait, so the blank text never
        // reaches the backend.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The store still holds only its 6 seeded comments.
        assertEquals(6, store.list("comments").size());
    }

    @Test
    public void aReplyToAReplyNestsUnderItsComment() throws Exception {
        TeletextDetailActivity post = openPost();
        // Row 4 is a reply by u3 under cm1, so this is a reply to a reply.
        child(post.rvList, 4, R.id.ll_content).performClick();
        send("一起练");
        idleUntil("the reply", () -> post.commentCount == 5);

        JsonObject reply = store.where("comments", "content", "一起练").get(0);
        // The stored reply points at the top-level comment cm1, not at the reply tapped, and
        // addresses its author u3.
        assertEquals("cm1", Store.str(reply, "toCommentId"));
        assertEquals("u3", Store.str(reply, "toUid"));
        // Adapter item 2 is cm1, and the new reply is listed first among its children.
        List<BaseNode> replies = ((CommentEntity.CommentDetailBean) post.commentsAdapter.getData().get(2)).getChildNode();
        CommentEntity.CommentDetailBean.ReplyDetailBean shown = (CommentEntity.CommentDetailBean.ReplyDetailBean) replies.get(0);
        assertEquals("一起练", shown.getContent());
        assertEquals("足球小将", shown.getToUser().getName());
    }

    @Test
    public void repliesShownFromTheFooterAreListedOnceHoweverOftenItIsTapped() throws Exception {
        TeletextDetailActivity post = openPost();
        // The footer under cm1 loads its hidden second reply, which grows the adapter data from 5
        // to 6 nodes.
        child(post.rvList, 5, R.id.footerTv).performClick();
        idleUntil("the second reply", () -> post.commentsAdapter.getData().size() == 6);
        // After the expansion the footer has moved down one row, to 6. A second tap there must not
        // list the reply again.
        child(post.rvList, 6, R.id.footerTv).performClick();
        // Runs any work the second tap posted, so that a duplicate would already be in the data
        // when the next lines check it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, post.commentsAdapter.getData().size());
        assertEquals(2, ((CommentEntity.CommentDetailBean) post.commentsAdapter.getData().get(2)).getChildNode().size());
    }

    @Test
    public void theCommentSheetOfAVideoPagesAndTakesAComment() throws Exception {
        VideoDetailActivity video = openVideoComments(12);
        CommentsDialog sheet = (CommentsDialog) ShadowDialog.getLatestDialog();
        // The first page holds 10 of the 12 seeded comments, newest first: 第11条 has the latest
        // createTime.
        idleUntil("the first page", () -> sheet.nodes.size() == 10);
        assertEquals("第11条", ((CommentEntity.CommentDetailBean) sheet.nodes.get(0)).getContent());

        // Triggers the sheet's load-more as a swipe to the bottom would, fetching the remaining 2
        // comments.
        sheet.swipeSl.autoLoadMore();
        idleUntil("the second page", () -> sheet.nodes.size() == 12);
        // The last of the 12 is the oldest, 第0条.
        assertEquals("第0条", ((CommentEntity.CommentDetailBean) sheet.nodes.get(11)).getContent());

        tap(sheet.findViewById(R.id.et_comment));
        send("视频不错");
        // The sheet's total and the video row's counter both go from 12 to 13, and the store gains
        // the row under topic tp6.
        idleUntil("the comment", () -> sheet.tvTotalComment.getText().toString().equals("共13条评论"));
        assertEquals("13", ((TextView) child(video.rvList, 0, R.id.tv_comments)).getText().toString());
        assertEquals(1, store.where("comments", "topicId", "tp6", "content", "视频不错").size());
    }

    @Test
    public void twoLikesTappedBeforeEitherAnswerEachMarkTheirOwnComment() throws Exception {
        openVideoComments(2);
        CommentsDialog sheet = (CommentsDialog) ShadowDialog.getLatestDialog();
        idleUntil("the comments", () -> sheet.nodes.size() == 2);

        // Both likes are tapped with no idle between them, so both requests are outstanding when
        // the answers come back.
        child(sheet.rvList, 0, R.id.tv_like).performClick();
        child(sheet.rvList, 2, R.id.tv_like).performClick();
        // Each node must end up liked. A mix-up between the two answers would leave one comment
        // unmarked.
        idleUntil("both likes", () -> sheet.nodes.stream().allMatch(n -> ((CommentEntity.CommentDetailBean) n).getLikeStatus() == 1));
        assertEquals(1, ((CommentEntity.CommentDetailBean) sheet.nodes.get(1)).getLike());
    }

    /** The video post p6 with this many comments, oldest first, and its comment sheet opened. */
    private VideoDetailActivity openVideoComments(int comments) throws Exception {
        for (int i = 0; i < comments; i++) {
            // The minutes run from 10 + i, so for 12 comments the times span 10:10 to 10:21 and
            // each is later than the one before.
            store.add("comments", Store.obj("topicId", "tp6", "uid", "u2", "content", "第" + i + "条", "toCommentId", "",
                    "toUid", "", "createTime", "2024-06-01 10:" + (10 + i) + ":00"));
        }
        // Only the id is set; the screen loads the rest of post p6 itself.
        PostBean p6 = new PostBean();
        p6.id = "p6";
        VideoDetailActivity video = launch(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("PostsInfo", p6));
        idleUntil("the video post", () -> video.postList.size() > 0);
        // Row 0's comment counter opens the sheet, and callers fetch it with
        // ShadowDialog.getLatestDialog.
        child(video.rvList, 0, R.id.tv_comments).performClick();
        return video;
    }

    /** The picture post p1 with its comments: cm2, then cm1 with two replies. */
    private static TeletextDetailActivity openPost() throws Exception {
        TeletextDetailActivity post = launch(new Intent(RuntimeEnvironment.getApplication(), TeletextDetailActivity.class)
                .putExtra("postId", "p1").putExtra("uId", "u2").putExtra("topicId", "tp1"));
        // Waits for both the loaded post and the 5 adapter nodes of p1's comments, so the row
        // positions the tests use are in place.
        idleUntil("the comments", () -> post.post != null && post.commentsAdapter.getData().size() == 5);
        return post;
    }

    /** A tap on a ButterKnife-bound view, which takes one tap a main-loop turn. */
    private static void tap(View view) {
        view.performClick();
        // Idling runs the main-loop work the click posted, such as showing the input dialog that
        // send then reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the comment box that is open and taps send. */
    private static void send(String text) {
        // Relies on the latest dialog being the input dialog just opened. Nothing idles after the
        // send click, so callers wait themselves.
        InputTextMsgDialog input = (InputTextMsgDialog) ShadowDialog.getLatestDialog();
        input.editText.setText(text);
        input.findViewById(R.id.iv_send).performClick();
    }

    /** A view of a list row, once the list has laid out its rows. */
    static View child(RecyclerView list, int position, int id) {
        // An exact 1080×8000 size makes the list tall enough to bind every row the tests use.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // itemView access would then fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
