/*
 * Declares callbacks for a Surface's availability, size change, destruction and update; the
 * destruction callback returns a boolean.
 */
package video.render.callback;

import android.view.Surface;

public interface SurfaceEventListener {
    void onSurfaceAvailable(Surface surface);
    void onSurfaceSizeChanged(Surface surface, int width, int height);
    boolean onSurfaceDestroyed(Surface surface);
    void onSurfaceUpdated(Surface surface);
}
