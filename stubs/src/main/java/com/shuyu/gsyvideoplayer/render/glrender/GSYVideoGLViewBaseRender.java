package com.shuyu.gsyvideoplayer.render.glrender;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoGLViewBaseRender (not served here): only used as a type
 * in a render signature.
 */
public abstract class GSYVideoGLViewBaseRender {
}
