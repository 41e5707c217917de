package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's BaseMediaObject (not served here): what a share carries. Nothing is
 * shared here, so the content is not kept.
 */
public abstract class BaseMediaObject {

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
