/*
 * Drives the homework submission screen and the homework detail screen under Robolectric against a
 * local backend, and reads that backend's store to check what was saved. setUp logs in and grants
 * the camera, storage and audio permissions. Each submission test opens the submit screen through
 * open. It then gives the screen a video, either by answering the camera intent in record or by
 * handing over a gallery result in pick. Taps go through tap, which runs the work posted to the
 * main looper. Results are checked on screen fields, toasts and dialogs, and in the rows that
 * homeworks returns. The last two tests launch the detail screen directly with course and lesson
 * extras.
 */
package com.pelnetra.app.ball.module.homeworks;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.Info;
import com.pelnetra.app.ball.module.clock.CustomCameraActivity;
import com.pelnetra.app.ball.widget.CustomSwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util.AppStorage;
import standin.backend.BackendServer;

/** Hand in a lesson's homework video and see the result. */
@RunWith(RobolectricTestRunner.class)
public class SubmitHomeworkJobTest {

    /**
     * Set in setUp for each test. homeworks reads its store, so it only works after setUp has run.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
        login("13800000001");
        // Granted before any screen opens, so record and the submit flow run with all four
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void recordedVideoIsUploadedAndTheHomeworkShows() throws Exception {
        SubmitPunchCardActivity submit = open("l2");
        byte[] video = record(submit, "a short test video");
        assertEquals(View.VISIBLE, submit.flThumb.getVisibility());
        submit.etContent.setText("体前变向第一次打卡");
        tap(submit, R.id.tv_status);

        HomeWorksDetailNewActivity detail = launch(nextStarted("the homework detail"));
        List<JsonObject> stored = homeworks("l2");
        assertEquals(1, stored.size());
        // The stored row's video field is a URL the backend serves. Reading it back and comparing
        // it byte for byte with the recording shows the upload carried the file unchanged.
        try (InputStream in = new URL(stored.get(0).get("video").getAsString()).openStream()) {
            assertArrayEquals(video, in.readAllBytes());
        }
        // Waits until the detail has loaded its info and its first row shows the text typed above,
        // so the detail is showing the homework just stored.
        idleUntil("the homework", () -> detail.detailInfo != null && detail.rvList.getChildCount() > 0
                && "体前变向第一次打卡".contentEquals(((TextView) detail.rvList.getChildAt(0).findViewById(R.id.tv_content)).getText()));
        assertTrue("the submitted dialog", ShadowDialog.getLatestDialog().isShowing());
        // The status button stays visible for an unrated homework. The rated case below expects it
        // to be GONE.
        assertEquals("can be handed in again", View.VISIBLE, detail.tvStatus.getVisibility());
    }

    @Test
    public void theShareSwitchIsColouredByItsState() throws Exception {
        SubmitPunchCardActivity submit = open("l2");
        CustomSwitchButton share = submit.switchBtn;
        // Lets a second pass on the main looper so the switch has drawn its initial state before
        // its track colour is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("on", submit.getColor(R.color.color_FF7B26), share.trackPaint.getColor());

        share.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("off", submit.getColor(R.color.color_AEB1B7), share.trackPaint.getColor());
        // The off state is saved under this key. Because the default passed here is true, the
        // assertion only passes if false was actually written.
        assertFalse(AppStorage.getBoolean("homework_to_post_status", true));
    }

    @Test
    public void submittingNeedsAVideo() throws Exception {
        SubmitPunchCardActivity submit = open("l2");
        // First submit with no video at all.
        tap(submit, R.id.tv_status);
        assertEquals("你还没上传视频哟", ShadowToast.getTextOfLatestToast());

        record(submit, "a short test video");
        tap(submit, R.id.iv_close);
        ShadowToast.reset();
        tap(submit, R.id.tv_status);
        assertEquals("你还没上传视频哟", ShadowToast.getTextOfLatestToast());
        // A refused submit starts no detail screen and stores no homework.
        assertNull(shadowOf(submit).getNextStartedActivity());
        assertTrue(homeworks("l2").isEmpty());
    }

    @Test
    public void aGalleryVideoLongerThanAMinuteIsRefused() throws Exception {
        SubmitPunchCardActivity submit = open("l2");
        pick(submit, 61_000);
        assertEquals("上传视频在1分钟内", ShadowToast.getTextOfLatestToast());
        assertEquals("", submit.videoPath);

        String path = pick(submit, 60_999);
        assertEquals(path, submit.videoPath);
    }

    @Test
    public void aFailedUploadKeepsTheFormAndStoresNothing() throws Exception {
        SubmitPunchCardActivity submit = open("l2");
        // An empty recording; the test expects its upload to end in a toast that starts with the
        // failure prefix.
        record(submit, "");
        tap(submit, R.id.tv_status);

        idleUntil("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传失败("));
        // After the failure the uploading dialog is closed and the screen stays open, so the form
        // remains available, and the store holds no row.
        assertFalse(submit.uploadingDialog.isShowing());
        assertFalse(submit.isFinishing());
        assertTrue(homeworks("l2").isEmpty());
    }

    @Test
    public void handingInAgainReusesTheUploadedVideo() throws Exception {
        SubmitPunchCardActivity submit = open("l2");
        record(submit, "a short test video");
        tap(submit, R.id.tv_status);
        HomeWorksDetailNewActivity detail = launch(nextStarted("the homework detail"));
        // canResubmit gates the detail's status tap. Waiting for it avoids tapping before the
        // detail has loaded.
        idleUntil("the homework", () -> detail.canResubmit);

        tap(detail, R.id.tv_status);
        SubmitPunchCardActivity again = launch(nextStarted("the submit screen"));
        again.etContent.setText("第二次");
        tap(again, R.id.tv_status);
        // Only checks that the detail was started again; the second detail is not launched.
        nextStarted("the homework detail");

        List<JsonObject> stored = homeworks("l2");
        assertEquals(2, stored.size());
        assertEquals("第二次", stored.get(1).get("content").getAsString());
        // Rows come back in submission order. The second row carries the first row's videoKey,
        // which shows the second hand-in used the already uploaded video.
        assertEquals(stored.get(0).get("videoKey"), stored.get(1).get("videoKey"));
    }

    @Test
    public void aRatedHomeworkShowsTheCoachReplyAndIsFinal() throws Exception {
        HomeWorksDetailNewActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), HomeWorksDetailNewActivity.class)
                .putExtra(HomeWorksDetailNewActivity.EXTRA_COURSE_ID, "c1")
                .putExtra(HomeWorksDetailNewActivity.EXTRA_INDEXED_LESSON_ID, "l1"));
        // Lesson l1 of course c1 has a coach reply in the backend. The wait needs the replies
        // loaded, at least two list rows, and the coach review block in the second row visible.
        idleUntil("the reply", () -> detail.detailInfo != null && !detail.replies.isEmpty() && detail.rvList.getChildCount() > 1
                && detail.rvList.getChildAt(1).findViewById(R.id.ll_coach_review).getVisibility() == View.VISIBLE);

        assertEquals("进步很大，手腕发力很好", detail.replies.get(0).getContent());
        // A rated homework hides the status button, so it cannot be handed in again.
        assertEquals(View.GONE, detail.tvStatus.getVisibility());
    }

    @Test
    public void anExpiredCourseRefusesTheHomeworkDetail() throws Exception {
        HomeWorksDetailNewActivity detail = launch(new Intent(RuntimeEnvironment.getApplication(), HomeWorksDetailNewActivity.class)
                .putExtra(HomeWorksDetailNewActivity.EXTRA_COURSE_ID, "c3")
                .putExtra(HomeWorksDetailNewActivity.EXTRA_INDEXED_LESSON_ID, "l9"));
        // Course c3 is refused. The content layout turns INVISIBLE, a dialog shows, and detailInfo
        // is never filled.
        idleUntil("the refusal", () -> detail.flLayout.getVisibility() == View.INVISIBLE);
        assertTrue("the expired dialog", ShadowDialog.getLatestDialog().isShowing());
        assertNull(detail.detailInfo);
    }

    private List<JsonObject> homeworks(String lessonId) {
        // Filters the homeworks collection by user u1, the account the login in setUp maps to, and
        // by lesson. handingInAgainReusesTheUploadedVideo relies on the rows coming back in
        // insertion order.
        return server.store.where("homeworks", "uid", "u1", "indexedLessonId", lessonId);
    }

    /** The lesson's submit screen as PunchCardActivity opens it. */
    private static SubmitPunchCardActivity open(String lessonId) throws Exception {
        // The Info carries course c1, the given lesson and two points. EXTRA_IS_AGAIN_CLOCK false
        // opens the screen for a first hand-in.
        Info info = new Info();
        info.setCourseId("c1");
        info.setIndexedLessonId(lessonId);
        info.setPoints(Arrays.asList("动作完整", "节奏稳定"));
        return launch(new Intent(RuntimeEnvironment.getApplication(), SubmitPunchCardActivity.class)
                .putExtra(SubmitPunchCardActivity.EXTRA_INFO, info)
                .putExtra(SubmitPunchCardActivity.EXTRA_IS_AGAIN_CLOCK, false));
    }

    /** A video file with a first frame, as the camera leaves one. */
    private static String videoFile(byte[] bytes) throws Exception {
        File file = File.createTempFile("rec", ".mp4");
        Files.write(file.toPath(), bytes);
        // Registers a 16x9 frame at time 1 for this path, so MediaMetadataRetriever under
        // Robolectric can give the screen a thumbnail.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        return file.getPath();
    }

    /** Taps "add", and the camera screen returns its recording as it does. */
    private static byte[] record(Activity screen, String content) throws Exception {
        tap(screen, R.id.iv_add_one);
        Intent camera = nextStarted("the camera");
        // Confirms that tapping add started the custom camera before a result is faked for it.
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        byte[] bytes = content.getBytes();
        // Answers the camera intent with RESULT_OK and the file path under the "video" extra, the
        // shape the screen reads.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("video", videoFile(bytes)));
        return bytes;
    }

    /** A tap, and the main looper runs what it posted (ButterKnife takes one tap a frame). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery picker returns one video of the given length. */
    private static String pick(SubmitPunchCardActivity screen, long durationMs) throws Exception {
        LocalMedia media = new LocalMedia();
        media.setPath(videoFile("a picked video".getBytes()));
        media.setDuration(durationMs);
        // Calls onActivityResult directly with a PictureSelector result holding one item. The
        // duration set above is what the screen checks against its one-minute limit.
        screen.onActivityResult(SubmitPunchCardActivity.REQUEST_PICK_VIDEO, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return media.getPath();
    }
}
