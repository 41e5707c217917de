package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for the WeekView of huanghaibin's CalendarView (not served here): a week row whose
 * subclass draws the selection, the scheme mark and the day text.
 */
public abstract class WeekView extends BaseWeekView {

    public WeekView(Context context) {
        super(context);
    }

    /** Draws the selected background; returning true lets the scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, boolean hasScheme, int index) {
        boolean selected = isSelectedAt(index);
        boolean drawScheme = hasScheme;
        if (selected) {
            drawScheme = onDrawSelected(canvas, calendar, x, hasScheme) && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, selected);
    }
}
