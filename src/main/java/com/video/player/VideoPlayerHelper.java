package com.video.player;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Screen-level calls on the shared GSY player: back, pause and release.
 */
public class VideoPlayerHelper {

    /**
     * Set by pause and cleared by setLocked(false); nothing resumes playback when it is cleared.
     */
    public static boolean locked;

    /**
     * Leaves full screen if the player is in it; true means the back press was used up.
     */
    public static boolean handleBackPressed(Activity activity) {
        return GSYVideoManager.backFromWindowFull(activity);
    }

    public static void release() {
        GSYVideoManager.releaseAllVideos();
    }

    public static void pause() {
        locked = true;
        GSYVideoManager.onPause();
    }

    public static void setLocked(boolean locked) {
        VideoPlayerHelper.locked = locked;
    }
}
