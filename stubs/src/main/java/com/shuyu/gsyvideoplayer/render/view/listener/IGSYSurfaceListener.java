package com.shuyu.gsyvideoplayer.render.view.listener;

import android.view.Surface;

/** Stand-in for GSYVideoPlayer's IGSYSurfaceListener (not served here): render surface events. */
public interface IGSYSurfaceListener {
    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
