/*
 * Binds the activity's single video player field from the window's decor view and throws if that
 * id is missing or is not a CustomVideo. unbind clears the field and the stored target, and throws
 * if called a second time.
 */
package com.pelnetra.app.ball.module.clock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.video.CustomVideo;

public class VideoPlayActivity_ViewBinding implements Unbinder {

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayActivity activity = this.target;
        // A null target means unbind already ran.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.videoPlayer = null;
        }
    }

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity activity, View source) {
        this.target = activity;
        activity.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomVideo.class);
    }

    public VideoPlayActivity target;
}
