/*
 * Cover-video player for the playground pager; loadCoverImage only forwards to the inherited
 * loadThumb, which shows placeholderRes until the url's image arrives.
 */
package com.pelnetra.app.ball.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player of the playground pager; its cover is loaded with loadCoverImage.
 */
public class SampleCoverVideo extends CustomVideo {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same arguments and effect as loadThumb.
     */
    public void loadCoverImage(String url, int placeholderRes) {
        loadThumb(url, placeholderRes);
    }
}
