package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for huanghaibin's CalendarView (not served here), in range-selection mode: shows one
 * month as rows of week views (the class named by the week_view attribute, else a plain one),
 * marks the days given to setSchemeDate, selects a start and an end day by taps, moves between
 * the months of setRange, and reports selections and month changes to its listeners.
 */
public class CalendarView extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private final LinearLayout rows;
    private final String weekViewClass;
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int year;
    private int month;
    private int minKey = 19000101;
    private int maxKey = 21001231;
    private Map<String, Calendar> schemes;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private boolean weekOnly;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekViewClass = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "week_view");
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth(curYear, curMonth);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        showMonth(year, month);
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        showMonth(year, month);
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void scrollToPre(boolean smoothScroll) {
        // The smoothScroll flag is ignored here, in scrollToNext and in scrollToCalendar, and the
        // month changes at once, unlike CalendarView, whose months are pages that can slide into
        // place.
        if (year * 100 + month > minKey / 100) {
            moveTo(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        if (year * 100 + month < maxKey / 100) {
            moveTo(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
        }
    }

    /** Shows the month of the day and selects the day. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        rangeStart = calendar;
        rangeEnd = null;
        moveTo(year, month);
    }

    boolean isInRange(Calendar calendar) {
        return calendar.toKey() >= minKey && calendar.toKey() <= maxKey;
    }

    boolean isSelected(Calendar calendar) {
        int key = calendar.toKey();
        return rangeStart != null && key >= rangeStart.toKey() && key <= (rangeEnd != null ? rangeEnd : rangeStart).toKey();
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (rangeListener != null) {
                rangeListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        boolean isEnd = rangeStart != null && rangeEnd == null && calendar.toKey() >= rangeStart.toKey();
        if (isEnd) {
            rangeEnd = calendar;
        } else {
            rangeStart = calendar;
            rangeEnd = null;
        }
        if (calendar.getYear() != year || calendar.getMonth() != month) {
            moveTo(calendar.getYear(), calendar.getMonth());
        } else {
            showMonth(year, month);
        }
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(calendar, isEnd);
        }
    }

    /** Shows only the week of the selected day (or of today, or the first week) when true. */
    void setWeekOnly(boolean weekOnly) {
        this.weekOnly = weekOnly;
        showMonth(year, month);
    }

    boolean isWeekOnly() {
        return weekOnly;
    }

    private void moveTo(int year, int month) {
        boolean changed = year != this.year || month != this.month;
        showMonth(year, month);
        if (changed && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        rows.removeAllViews();
        GregorianCalendar day = new GregorianCalendar(year, month - 1, 1);
        int weeks = (day.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        // Weeks always start on Sunday here, whereas CalendarView can be set to start them on
        // Monday or Saturday.
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        int todayKey = curYear * 10000 + curMonth * 100 + curDay;
        List<List<Calendar>> weekList = new ArrayList<>();
        int shownWeek = 0;
        for (int w = 0; w < weeks; w++) {
            List<Calendar> items = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                Calendar calendar = new Calendar();
                calendar.setYear(day.get(java.util.Calendar.YEAR));
                calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1);
                calendar.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
                calendar.setCurrentMonth(calendar.getMonth() == month);
                calendar.setCurrentDay(calendar.toKey() == todayKey);
                calendar.mergeScheme(schemes == null ? null : schemes.get(calendar.toString()));
                if (calendar.isCurrentMonth() && (isSelected(calendar) || calendar.isCurrentDay() && rangeStart == null)) {
                    shownWeek = w;
                }
                items.add(calendar);
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            weekList.add(items);
        }
        for (int w = 0; w < weeks; w++) {
            if (!weekOnly || w == shownWeek) {
                BaseWeekView view = newWeekView();
                view.parent = this;
                view.items = weekList.get(w);
                rows.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private BaseWeekView newWeekView() {
        if (weekViewClass == null) {
            return new PlainWeekView(getContext());
        }
        try {
            return (BaseWeekView) Class.forName(weekViewClass).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * Never called in this stub. CalendarView calls it when a chosen range is shorter or
         * longer than the length limits set on the calendar.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** The week row used when the layout names no week_view. */
    private static class PlainWeekView extends WeekView {
        PlainWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, mItemHeight / 3f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight * 5 / 6f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
