package com.shuyu.gsyvideoplayer.render.view;

import android.view.View;

/** Stand-in for GSYVideoPlayer's IGSYRenderView (not served here): a view that shows the video. */
public interface IGSYRenderView {
    View getRenderView();
}
