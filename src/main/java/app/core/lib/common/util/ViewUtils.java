package app.core.lib.common.util;

import android.view.View;

/**
 * Short show and hide animations for panels.
 */
public class ViewUtils {

    public static final long DURATION = 300L;

    /**
     * Makes the view visible and scales it in from its centre.
     */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }

    /**
     * Scales the view out, then hides it.
     */
    public static void hide(View view) {
        view.animate().scaleX(0f).scaleY(0f).setDuration(DURATION).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    public static void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(DURATION).start();
    }
}
