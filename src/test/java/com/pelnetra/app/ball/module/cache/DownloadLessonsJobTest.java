/*
 * Chooses lessons of a course on the cache list, downloads them through Aria, finds them under my
 * downloads and opens one offline, in Robolectric against the in-process backend.
 * downloadSecondLesson walks from the course page to the cache list and starts the download, and
 * openCache walks on to the course's cached lessons. Aria's records and listeners live for the
 * whole JVM, so setUp removes every task and tearDown unregisters the cache list kept in the list
 * field. The file on disk is checked through head, which reads its first 100 bytes, to show it is
 * scrambled at rest and in clear while a lesson plays it.
 */
package com.pelnetra.app.ball.module.cache;

import static com.pelnetra.app.ball.JobTestSupport.backend;
import static com.pelnetra.app.ball.JobTestSupport.idleUntil;
import static com.pelnetra.app.ball.JobTestSupport.launch;
import static com.pelnetra.app.ball.JobTestSupport.login;
import static com.pelnetra.app.ball.JobTestSupport.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.module.attend.CourseActivity;
import com.pelnetra.app.ball.module.homeworks.PunchCardActivity;
import com.pelnetra.app.ball.widget.dialog.ComHintDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.ActivityStack;
import app.ball.api2.CourseRepository;
import standin.backend.BackendServer;

/**
 * Choose lessons of a course to download, find them under my downloads and play one offline
 * after the online check; the videos are kept scrambled on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLessonsJobTest {

    /**
     * The backend renewed before each test; one test changes a course's expiry in its store.
     */
    private BackendServer server;
    private Application app;
    /**
     * The cache list from downloadSecondLesson, kept so tearDown can unregister it from Aria; null
     * if a test never got that far.
     */
    private CacheListActivity list;

    @Before
    public void setUp() {
        server = backend();
        login("13800000001");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The root file system reports 1 << 20 blocks with half of them free and available, so
        // free-space checks see room for the download.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // Aria keeps its manager and its download records for the whole JVM: start with none.
        Aria.download(app).removeAllTask(true);
        idleUntil("no downloads left", () -> groups().isEmpty());
    }

    /** Aria keeps its listeners for the whole JVM, and a test's activities are never destroyed. */
    @After
    public void tearDown() {
        if (list != null) {
            Aria.download(list).unRegister();
        }
    }

    @Test
    public void chooseLessonsDownloadAndPlayOffline() throws Exception {
        downloadSecondLesson();
        // The total shown for the course's lessons is 2.15 GB, though only 3.0 MB were ticked.
        assertEquals("2.15 GB", list.tvFileTotal.getText().toString());
        File video = new File(groups().get(0).getSubEntities().get(0).getFilePath());
        // The first 100 bytes the file must show in clear: twelve bytes of an MP4 header, then
        // zeros.
        byte[] served = Arrays.copyOf(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'}, 100);
        // The byte at index 5 is 't' in clear; on disk it reads 't' XOR 5, which is 113.
        idleUntil("the video scrambled on disk", () -> head(video)[5] == ('t' ^ 5));

        MyCacheManageActivity cache = openCache(list);
        row(cache.rvList, 1).findViewById(R.id.line_item_two).performClick();
        // Built through a controller so that the screen can be destroyed later in this test.
        ActivityController<PunchCardActivity> screen = Robolectric.buildActivity(PunchCardActivity.class, nextStarted("the lesson")).setup();
        PunchCardActivity lesson = screen.get();
        idleUntil("the downloaded lesson", () -> "已下载".equals(lesson.tvDown.getText().toString()));
        // Waits until the player's current state reads 2.
        idleUntil("the local video to play", () -> lesson.videoPlayer.getCurrentPlayer().getCurrentState() == 2);
        assertEquals(video.getPath(), lesson.lastCachedPath);
        // While the lesson plays, the file on disk is back in clear.
        assertArrayEquals("played in clear", served, head(video));

        // Leaving the lesson scrambles the file again.
        screen.pause().stop().destroy();
        idleUntil("scrambled again after leaving", () -> head(video)[5] == ('t' ^ 5));
    }

    @Test
    public void offlinePlayNeedsTheNetworkAndAValidCourse() throws Exception {
        MyCacheManageActivity cache = openCache(downloadSecondLesson());
        // The course's expiry is moved into the past, so the next check online refuses the cached
        // lesson.
        server.store.where("userCourses", "uid", "u1", "courseId", "c1").get(0).addProperty("expireTime", "2020-01-01T00:00:00Z");
        row(cache.rvList, 1).findViewById(R.id.line_item_two).performClick();
        idleUntil("the refusal", () -> "该缓存的视频已不可观看".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same tap shows a hint dialog and opens no lesson.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(cache.rvList, 1).findViewById(R.id.line_item_two).performClick();
        idleUntil("the network hint", () -> cache.getSupportFragmentManager().findFragmentByTag("") instanceof ComHintDialog);
        assertNull("no lesson opened", shadowOf(app).getNextStartedActivity());

        cache.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating starts a new screen, which ActivityStack lists last.
        MyCacheManageActivity turned = (MyCacheManageActivity) ActivityStack.activities.lastElement();
        assertNotSame(cache, turned);
        // The fragment manager restores the hint in the new screen under the same empty tag.
        ComHintDialog hint = (ComHintDialog) turned.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("the hint outlives a rotation", "网络未连接", hint.tvTitle.getText().toString());
    }

    @Test
    public void deletingACachedLessonRemovesItsFiles() throws Exception {
        MyCacheManageActivity cache = openCache(downloadSecondLesson());
        File video = new File(groups().get(0).getSubEntities().get(0).getFilePath());
        List<List<DownloadGroupEntity>> listed = new ArrayList<>();
        // The repository reads Aria's groups on its own; its first list must name the same group.
        new CourseRepository().getDownloadGroups(cache).subscribe(listed::add);
        idleUntil("the course API's download groups", () -> listed.size() == 1);
        assertEquals(groups().get(0).getKey(), listed.get(0).get(0).getKey());
        // The right title view, then the lesson's checkbox and delete.
        cache.getRightTextView().performClick();
        row(cache.rvList, 1).findViewById(R.id.cb_lesson).performClick();
        cache.findViewById(R.id.tv_delete).performClick();
        idleUntil("the download removed", () -> groups().isEmpty());
        // Deleting the download also deletes its file.
        assertFalse(video.exists());
    }

    /** From the course page to the cache list, where the first plan's second lesson is ticked and downloaded. */
    private CacheListActivity downloadSecondLesson() throws Exception {
        // A bare activity starts the course screen through its static launch, which passes the
        // course id and title.
        CourseActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), "c1", "篮球运球基础训练营", "", "");
        CourseActivity course = launch(nextStarted("the course"));
        // The course's right title view opens the cache list.
        course.getRightTextView().performClick();
        list = launch(nextStarted("the cache list"));
        idleUntil("the plans", () -> list.adapter.getData().size() > 0);
        // Row 2 is the first plan's second lesson; ticking it shows 3.0 MB to download.
        row(list.rvList, 2).findViewById(R.id.cb_lesson).performClick();
        assertEquals("3.0MB", list.tvFileRest.getText().toString());
        list.tvStartDown.performClick();
        // The toast "下载任务完成" marks the end of the download.
        idleUntil("the download", () -> "下载任务完成".equals(ShadowToast.getTextOfLatestToast()));
        return list;
    }

    /** From the cache list to my downloads, then the course's cached lessons. */
    private static MyCacheManageActivity openCache(CacheListActivity list) throws Exception {
        list.getRightTextView().performClick();
        MyDownloadActivity mine = launch(nextStarted("my downloads"));
        // One course has downloads, so my downloads lists one row.
        idleUntil("the downloaded course", () -> mine.adapter != null && mine.adapter.getData().size() == 1);
        View course = row(mine.rvList, 0);
        assertEquals("篮球运球基础训练营", ((TextView) course.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已下载了1个任务", ((TextView) course.findViewById(R.id.tv_sub_title)).getText().toString());
        course.findViewById(R.id.rela_my_download).performClick();
        return launch(nextStarted("the course's cached lessons"));
    }

    /** The row at this position of the list, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Rows off screen have no holder until scrolled to and laid out, hence the wait.
        idleUntil("the row", () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<DownloadGroupEntity> groups() {
        List<DownloadGroupEntity> l = Aria.download(app).getGroupTaskList();
        // Aria may return null when no group exists; an empty list lets callers use isEmpty and
        // get.
        return l == null ? List.of() : l;
    }

    private static byte[] head(File f) {
        try {
            // Short files are padded with zeros to 100 bytes, so a comparison never fails on
            // length alone.
            return Arrays.copyOf(Files.readAllBytes(f.toPath()), 100);
        } catch (java.io.IOException e) {
            // Turned into an error so the lambdas given to idleUntil need not declare IOException.
            throw new AssertionError(e);
        }
    }
}
