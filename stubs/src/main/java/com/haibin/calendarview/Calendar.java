package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Calendar day class of huanghaibin's CalendarView (not served here): one day,
 * its flags as the calendar shows it, and the schemes (marks) put on it.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    /** Takes the marks of the same day from the map given to CalendarView.setSchemeDate. */
    void mergeScheme(Calendar marked) {
        schemeColor = marked == null ? 0 : marked.schemeColor;
        schemes = marked == null ? null : marked.schemes;
    }

    public void addScheme(int type, int color, String scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(new Scheme(type, color, scheme));
    }

    /** yyyyMMdd as a number, which orders like the date itself. */
    int toKey() {
        return year * 10000 + month * 100 + day;
    }

    /** The key of this day in the map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return String.valueOf(toKey());
    }

    public static final class Scheme implements Serializable {
        private final int type;
        private final int shcemeColor;

        public Scheme(int type, int color, String scheme) {
            this.type = type;
            this.shcemeColor = color;
        }

        public int getType() {
            return type;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }
    }
}
