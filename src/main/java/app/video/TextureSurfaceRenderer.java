/*
 * Supplies a GSYVideoPlayer render view whose addView builds its display surface through
 * CustomTextureSurface.addTextureView. Only the context, parent, rotation, surface listener and
 * measure listener are handed over. The rotate value reaches the custom surface unchanged, so any
 * rotation handling happens inside that factory.
 */
package app.video;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;
import com.pelnetra.app.ball.video.CustomTextureSurface;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;

public class TextureSurfaceRenderer extends GSYRenderView {

    @Override
    public void addView(Context context, ViewGroup parent, int rotate, IGSYSurfaceListener surfaceListener, MeasureHelper.MeasureFormVideoParamsListener gsyVideoGLViewDisPlayListener, GSYVideoGLView.ShaderInterface surfaceCallBack, final float[] matrix, GSYVideoGLViewBaseRender frame, int displayType) {
        // Stores the created surface in the inherited field mShowView. The matrix, frame, displayType and
        // surfaceCallBack arguments are not passed on.
        mShowView = CustomTextureSurface.addTextureView(context, parent, rotate, surfaceListener, gsyVideoGLViewDisPlayListener);
    }
}
