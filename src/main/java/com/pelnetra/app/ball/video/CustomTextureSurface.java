/*
 * A TextureView that the GSY player renders into. addTextureView empties the given container and
 * fills it with a new instance. Each instance registers itself as its own SurfaceTextureListener.
 * When the texture becomes available, the view wraps it in a Surface and keeps it in the surface
 * field. Every later size change, update or destruction is forwarded to surfaceListener with that
 * same Surface, and is skipped when no listener is set.
 */
package com.pelnetra.app.ball.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.view.IGSYRenderView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

/**
 * TextureView render surface of the player. It passes its surface's events to the player's
 * surface listener.
 */
public class CustomTextureSurface extends TextureView implements TextureView.SurfaceTextureListener, IGSYRenderView {

    public IGSYSurfaceListener surfaceListener;
    /**
     * Set only in onSurfaceTextureAvailable; the other callbacks pass this stored value, so a
     * callback before the first availability would pass null.
     */
    public Surface surface;

    public CustomTextureSurface(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * Replaces whatever the container holds with a new surface filling it, turned by rotate
     * degrees. videoParamsListener is not used.
     */
    public static IGSYRenderView addTextureView(Context context, ViewGroup parent, int rotate, IGSYSurfaceListener surfaceListener,
                                   MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        // Removes any earlier render view first, so the container holds just this one.
        parent.removeAllViews();
        CustomTextureSurface view = new CustomTextureSurface(context);
        view.surfaceListener = surfaceListener;
        // Rotation is in degrees about the view's centre; for example, 90 turns the picture a
        // quarter turn clockwise.
        view.setRotation(rotate);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (surfaceListener != null) surfaceListener.onSurfaceAvailable(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (surfaceListener != null) surfaceListener.onSurfaceSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surfaceListener != null) surfaceListener.onSurfaceDestroyed(surface);
        // Returning true tells the TextureView to release the SurfaceTexture itself after the
        // listener has been told.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (surfaceListener != null) surfaceListener.onSurfaceUpdated(surface);
    }
}
