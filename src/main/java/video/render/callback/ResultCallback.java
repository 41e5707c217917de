/*
 * Declares a callback that receives a render frame, message, code and success flag.
 */
package video.render.callback;

import app.video.player.render.model.RenderFrame;

public interface ResultCallback {
    void onResult(RenderFrame frame, String message, int code, boolean success);
}
