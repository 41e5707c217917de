/*
 * Declares two playback callbacks: one fired with no data, and one that carries a URL string.
 */
package app.video;

public interface VideoStateCallback {
    void onStarted();

    void onSourceChanged(String url);
}
