package com.iceteck.silicompressorr.videocompression;

/**
 * Stand-in for the progress listener of the SiliCompressor build the app used (not served here):
 * percent runs from 0 to 1.
 */
public interface CompressListener {
    void onProgress(float percent);

    void onComplete();
}
