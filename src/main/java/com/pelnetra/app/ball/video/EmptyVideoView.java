package com.pelnetra.app.ball.video;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * Player for a video recorded on the device; the cover is a frame of that file.
 */
public class EmptyVideoView extends CustomVideo {

    public EmptyVideoView(Context context) {
        super(context);
    }

    public EmptyVideoView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * path is a local video file.
     */
    public void loadThumb(String path) {
        Glide.with(this).load(path).into(thumbImage);
    }
}
