package com.pelnetra.app.ball.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelnetra.app.ball.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.image.ImageLoadHelper;

/**
 * Standard player with a cover picture, shown until playback starts.
 */
public class CustomVideo extends StandardGSYVideoPlayer {

    public ImageView thumbImage;

    public CustomVideo(Context context) {
        super(context);
    }

    /**
     * Used for the full-screen copy.
     */
    public CustomVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImage = findViewById(R.id.thumbImage);
    }

    /**
     * Loads the cover from url, showing placeholderRes until it arrives.
     */
    public void loadThumb(String url, int placeholderRes) {
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), url,
                ImageLoadHelper.ImageOptions.withPlaceholder(placeholderRes), thumbImage);
    }
}
