package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (not served here): knows the player that plays
 * now, so the activity can pause, resume and release it, and leaves fullscreen on back.
 */
public class GSYVideoManager {
    /** The view id of the fullscreen player in the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Leaves fullscreen if the activity shows a fullscreen player; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).onBackFullscreen();
            return true;
        }
        return false;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
        }
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume(seek);
        }
    }

    /** There is no sound here, so muting changes nothing. */
    public void setNeedMute(boolean needMute) {
    }

    /** Nothing is decoded here, so there is no media player to free; the player is forgotten. */
    public void releaseMediaPlayer() {
        current = null;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return current;
    }

    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        current = player;
    }
}
