package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Stand-in for the RangeWeekView of huanghaibin's CalendarView (not served here): a week row for
 * range selection, whose subclass draws the selection (knowing whether the neighbouring days are
 * selected too), the scheme mark and the day text.
 */
public abstract class RangeWeekView extends BaseWeekView {

    public RangeWeekView(Context context) {
        super(context);
    }

    /** Draws the selected background; returning true lets the scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, boolean hasScheme, int index) {
        boolean selected = isSelectedAt(index);
        boolean drawScheme = hasScheme;
        if (selected) {
            drawScheme = onDrawSelected(canvas, calendar, x, hasScheme, isSelectedAt(index - 1), isSelectedAt(index + 1))
                    && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, calendar, x, selected);
        }
        onDrawText(canvas, calendar, x, hasScheme, selected);
    }
}
