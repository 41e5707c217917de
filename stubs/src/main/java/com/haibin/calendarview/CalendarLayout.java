package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the CalendarLayout of huanghaibin's CalendarView (not served here): a vertical
 * layout that folds its CalendarView child to one week (shrink) or opens it to the whole month
 * (expand).
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        CalendarView calendarView = calendarView();
        return calendarView == null || !calendarView.isWeekOnly();
    }

    public boolean shrink() {
        return fold(true);
    }

    public boolean expand() {
        return fold(false);
    }

    private boolean fold(boolean weekOnly) {
        CalendarView calendarView = calendarView();
        if (calendarView == null || calendarView.isWeekOnly() == weekOnly) {
            return false;
        }
        calendarView.setWeekOnly(weekOnly);
        return true;
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }
}
