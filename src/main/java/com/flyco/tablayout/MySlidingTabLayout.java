/*
 * Passes each horizontal scroll of the tab strip to the single listener set through
 * setScrollViewListener. With no listener set, scrolling is handled by the parent classes alone.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CustomSlidingTabLayout that also reports its own horizontal scrolling to a listener.
 */
public class MySlidingTabLayout extends CustomSlidingTabLayout {

    public ScrollViewListener scrollViewListener;

    public MySlidingTabLayout(Context context) {
        super(context);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The parent runs first, so its own scroll handling is done before the listener sees the
        // new offsets.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Scroll listener of the tab strip.
     */
    public interface ScrollViewListener {
        /**
         * scrollView is the tab layout itself, so one listener can serve several strips and tell
         * them apart.
         */
        void onScrollChanged(MySlidingTabLayout scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
