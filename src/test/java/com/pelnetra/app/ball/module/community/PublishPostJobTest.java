/*
 * Robolectric tests of publishing picture and video posts. Most start from topic d1's page and go
 * through its publish menu, then check the stored post, its uploaded files and the topic's list.
 * The gallery picker, the cover screen and the topic chooser are never really shown. Each is
 * captured with nextStarted as the intent the screen started, and results are fed back through the
 * shadow's receiveResult. The static lastPick time is shared by every test in the class and keeps
 * picker openings more than 800 ms apart. Failure and draft cases check that nothing is stored,
 * that the progress dialog is closed and that AppStorage keeps the draft only when asked.
 */
package com.pelnetra.app.ball.module.community;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.DiscussionBean;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.TemporaryVideoFile;
import com.pelnetra.app.ball.module.clock.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.util.AppStorage;
import app.util2.ClickUtils;
import standin.backend.Store;

/** Publish a picture or a video post to a topic from the topic page. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostJobTest {

    /**
     * Static, so the spacing holds across tests. It starts at class-load time, so even the first
     * pick waits until 800 ms have passed since then.
     */
    private static long lastPick = System.currentTimeMillis();
    private Store store;

    @Before
    public void setUp() {
        store = backend().store;
        login("13800000001");
        // Both storage permissions are granted before any screen starts, so no test stops at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Test
    public void aPicturePostIsPublishedToTheTopic() throws Exception {
        // Menu entry 1 opens the picture screen with topic d1 already filled in.
        PublishTeletextActivity publish = launch(publishFromTopic(1));
        assertEquals("每日运球打卡", publish.tvTopic.getText().toString());
        pickPicture(publish);
        publish.etContent.setText("新学的运球");
        submit(publish);

        // A successful publish starts the topic screen; the intent is kept and launched further
        // down.
        Intent back = nextStarted("the topic");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject post = store.where("posts", "title", "新学的运球").get(0);
        assertEquals("u1", Store.str(post, "uid"));
        assertEquals("d1", post.getAsJsonArray("discussionIds").get(0).getAsString());
        // A new post is stored with status 0, and its picture has been uploaded under the user's
        // image folder.
        assertEquals(0, Store.num(post, "status"));
        String image = post.getAsJsonArray("images").get(0).getAsString();
        assertTrue(image.contains("/files/image/u1/"));

        TopicDetailActivity topic = launch(back);
        // The topic had 3 posts before, and now has 4.
        idleUntil("the topic's posts", () -> topic.getDataList().size() == 4);
        PostBean first = topic.getDataList().get(0);
        assertEquals(Store.str(post, "id"), first.getId());
        // The new post is listed first and is marked as not shareable.
        assertFalse(first.isCanShare());
    }

    @Test
    public void aVideoPostTakesItsCoverAndAnotherTopic() throws Exception {
        // Menu entry 0 opens the video screen.
        PublishVideoActivity publish = launch(publishFromTopic(0));
        pickVideo(publish);
        tap(publish, R.id.fl_thumb);
        // Tapping the thumbnail only starts the preview player; the test checks where it goes and
        // does not launch it.
        assertEquals(VideoPlayActivity.class.getName(), nextStarted("the preview").getComponent().getClassName());
        tap(publish, R.id.tv_modify);
        ModifyCoverActivity cover = launch(nextStarted("the cover"));
        // The cover screen builds its frame list from the frames registered in pickVideo, so the
        // test waits for its adapter before confirming.
        idleUntil("the frames", () -> cover.rvListCover.getAdapter() != null);
        tap(cover, R.id.iv_confirm);

        tap(publish, R.id.ll_select_topic);
        Intent choose = nextStarted("the topics");
        TopicsActivity topics = launch(choose);
        idleUntil("the topics", () -> topics.getDataList().size() == 3);
        // Called only to lay out the topic rows, so that row 1 has a view holder to click; the
        // returned view is not used.
        CommentJobTest.child(topics.mRvList, 1, R.id.tv_topic_title);
        topics.mRvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The chooser's result code and intent are handed back to the publish screen as the reply
        // to the intent it started, and this sets the topic label.
        shadowOf(publish).receiveResult(choose, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("我的投篮集锦", publish.tvTopic.getText().toString());
        publish.etContent.setText("投篮练习");
        submit(publish);

        nextStarted("the topic");
        JsonObject post = store.where("posts", "title", "投篮练习").get(0);
        // Type 1 marks a video post. Its topic is now d2, and both the cover and the video were
        // uploaded under u1's folders.
        assertEquals(1, Store.num(post, "type"));
        assertEquals("d2", post.getAsJsonArray("discussionIds").get(0).getAsString());
        assertTrue(Store.str(post, "cover").contains("/files/image/u1/"));
        assertTrue(Store.str(post, "video").contains("/files/video/u1/"));
    }

    @Test
    public void publishingNeedsAPictureAndATopic() throws Exception {
        // Launched with no topic, so the checks run in order: picture first, then topic.
        PublishTeletextActivity publish = launch(new Intent(RuntimeEnvironment.getApplication(), PublishTeletextActivity.class));
        submit(publish);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        pickPicture(publish);
        submit(publish);
        assertEquals("请选择参与话题", ShadowToast.getTextOfLatestToast());
        // Neither refused submit stored anything; the store keeps its 6 seeded posts.
        assertEquals(6, store.list("posts").size());
    }

    @Test
    public void aFailedUploadPublishesNothingAndFreesTheScreen() throws Exception {
        PublishTeletextActivity pictures = launch(publishFromTopic(1));
        pickPicture(pictures);
        // Deleting the picked file makes the upload fail after the submit.
        assertTrue(new File(pictures.pictureList.get(0)).delete());
        submit(pictures);
        // After the failure the list gets its placeHolder add tile back, and the test waits for
        // it.
        idleUntil("the add tile back", () -> pictures.pictureList.contains("placeHolder"));
        assertFalse(pictures.progressDialog.isShowing());

        PublishVideoActivity video = launch(publishFromTopic(0));
        pickVideo(video);
        // coverPath is private, so reflection reads it to delete the cover file and make the video
        // upload fail.
        Field cover = PublishVideoActivity.class.getDeclaredField("coverPath");
        cover.setAccessible(true);
        assertTrue(new File((String) cover.get(video)).delete());
        submit(video);
        // String.valueOf turns a missing toast into the text "null", so startsWith never throws
        // while waiting.
        idleUntil("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传失败"));
        assertFalse(video.progressDialog.isShowing());
        // Neither failed publish added a post.
        assertEquals(6, store.list("posts").size());
    }

    @Test
    public void aVideoDraftIsKeptOnlyWhenAsked() throws Exception {
        PublishVideoActivity publish = launch(publishFromTopic(0));
        pickVideo(publish);
        publish.etContent.setText("草稿");
        // Going back with content in place asks whether to keep a draft.
        publish.onBackPressed();
        confirm("保留");
        // Keeping it stores the draft in AppStorage under publish_video.
        TemporaryVideoFile draft = AppStorage.getBean("publish_video", TemporaryVideoFile.class);
        assertEquals("草稿", draft.getContent());

        // A bare launch restores the saved text and thumbnail from that draft.
        PublishVideoActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), PublishVideoActivity.class));
        assertEquals("草稿", again.etContent.getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.fl_thumb).getVisibility());
        again.onBackPressed();
        confirm("退出");
        // Leaving with 退出 removes the stored draft.
        assertNull(AppStorage.getBean("publish_video", TemporaryVideoFile.class));
    }

    /** Opens topic d1 and picks post type 0 (video) or 1 (picture) from its publish button. */
    private static Intent publishFromTopic(int type) throws Exception {
        DiscussionBean d1 = new DiscussionBean();
        d1.id = "d1";
        d1.title = "每日运球打卡";
        d1.content = "晒出你今天的运球练习，和大家一起坚持";
        // Only id, title and content are set on the topic passed in.
        TopicDetailActivity topic = launch(new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("discussions", d1));
        // Topic d1 starts with 3 posts in the store.
        idleUntil("the topic's posts", () -> topic.getDataList().size() == 3);
        tap(topic, R.id.fab);
        // The publish button shows a popup whose content is a LinearLayout. Its child at index
        // type is the entry tapped: 0 for video, 1 for picture.
        LinearLayout menu = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(type).performClick();
        return nextStarted("the publish page");
    }

    /** The gallery picker returns one small picture. */
    private static void pickPicture(PublishTeletextActivity publish) throws Exception {
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40×30 PNG, so the screen can read its size; the wait below is for imageWidth
            // 40.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Opens the picker from the last picture row, where the list's add tile sits.
        Intent picker = picker(() -> CommentJobTest.child(publish.rvList, publish.pictureList.size() - 1,
                R.id.iv_picture).performClick());
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, picked(file));
        idleUntil("the picture", () -> publish.imageWidth == 40);
    }

    /** The gallery picker returns one small video with its frames. */
    private static void pickVideo(PublishVideoActivity publish) throws Exception {
        File file = File.createTempFile("vid", ".mp4");
        // The bytes are not a video. The shadow retriever answers for this path with the frames
        // and metadata registered below.
        Files.write(file.toPath(), "a small video".getBytes());
        // The frame times are in microseconds and run from the start to 5 s, which matches the
        // 5000 ms duration set below.
        for (long us : new long[]{1, 200000, 1000000, 2000000, 3000000, 4000000, 5000000}) {
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), us, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "90");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        shadowOf(publish).receiveResult(picker(() -> tap(publish, R.id.iv_add_video)), Activity.RESULT_OK, picked(file));
        // The modify-cover button shows once the screen has taken a cover from the frames.
        idleUntil("the cover", () -> publish.findViewById(R.id.tv_modify).getVisibility() == View.VISIBLE);
    }

    /** Opens the picker, which takes one opening in 800 ms (its double-tap guard). */
    private static Intent picker(Runnable open) {
        // Waits until more than 800 ms have passed since the last opening, so the picker's guard
        // lets this one through.
        idleUntil("the picker's double-tap guard", () -> System.currentTimeMillis() - lastPick > 800);
        open.run();
        lastPick = System.currentTimeMillis();
        return nextStarted("the picker");
    }

    private static Intent picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Builds the result intent in the picker library's own format, with a single picked item.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    private static void submit(Activity publish) {
        // Zeroed so back-to-back submits, such as the two refused ones, both get past the click
        // guard.
        ClickUtils.lastClickTime = 0;
        tap(publish, R.id.tv_submit);
    }

    /** A tap on a ButterKnife-bound view, which takes one tap a main-loop turn. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the open keep-the-draft dialog: 保留 confirms, 退出 cancels. */
    private static void confirm(String button) {
        // 保留 maps to the library's confirm id and 退出 to the app's cancel id.
        int id = "保留".equals(button) ? com.veldatra.library.R.id.tv_confirm : R.id.tv_cancel;
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }
}
