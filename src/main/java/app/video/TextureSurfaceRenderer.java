package app.video;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;
import com.pelnetra.app.ball.video.CustomTextureSurface;

import h.h0.b.n.a;
import video.render.callback.c_2;

public class TextureSurfaceRenderer extends a {

    @Override
    public void a(Context context, ViewGroup parent, int textureWidth, c_2 surfaceListener, MeasureHelper.MeasureFormVideoParamsListener gsyVideoGLViewDisPlayListener, GSYVideoGLView.c_2 surfaceCallBack, final float[] matrix, h.h0.b.n.c.a frame, int displayType) {
        // Stores the created surface in the inherited field a. The matrix, frame, displayType and
        // surfaceCallBack arguments are not passed on.
        a = CustomTextureSurface.a(context, parent, textureWidth, surfaceListener, gsyVideoGLViewDisPlayListener);
    }
}
