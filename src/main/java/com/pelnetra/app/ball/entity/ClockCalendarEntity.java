/*
 * Holds a list of calendar entries, each with a status code and a submit time, along with three
 * counts named noPass, pass and submitted.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ClockCalendarEntity {
    public List<CalendarsBean> calendars;
    public int noPass;
    /**
     * These counts are stored as given and are not computed from calendars.
     */
    public int pass;
    public int submitted;

    public List<CalendarsBean> getCalendars() {
        return calendars;
    }

    public int getNoPass() {
        return noPass;
    }

    public int getPass() {
        return pass;
    }

    public int getSubmitted() {
        return submitted;
    }

    public static class CalendarsBean {
        public int status;
        public String submitTime;

        public int getStatus() {
            return status;
        }

        public String getSubmitTime() {
            return submitTime;
        }
    }
}
