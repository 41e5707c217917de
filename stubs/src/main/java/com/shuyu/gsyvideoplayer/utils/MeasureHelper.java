package com.shuyu.gsyvideoplayer.utils;

/** Stand-in for GSYVideoPlayer's MeasureHelper (not served here): only its listener type is used. */
public class MeasureHelper {

    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();
    }
}
