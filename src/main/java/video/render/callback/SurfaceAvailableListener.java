/*
 * Declares a single callback that receives a Surface.
 */
package video.render.callback;

import android.view.Surface;

public interface SurfaceAvailableListener {
    void onSurfaceAvailable(Surface surface);
}
