package com.pelnetra.app.ball.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Content area under the calendar. It holds the record list and tells whether that list is
 * scrolled to its top.
 */
public class CalendarLinearLayout extends LinearLayout {

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when the first RecyclerView child is at its top, or when there is none.
     */
    public boolean isScrollToTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                return ((RecyclerView) child).computeVerticalScrollOffset() == 0;
            }
        }
        return true;
    }
}
