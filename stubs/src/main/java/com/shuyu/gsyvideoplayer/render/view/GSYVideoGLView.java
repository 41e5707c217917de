package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoGLView (not served here): only its effect type is used,
 * in a render signature.
 */
public class GSYVideoGLView extends GLSurfaceView {

    public GSYVideoGLView(Context context) {
        super(context);
    }

    public interface ShaderInterface {
    }
}
