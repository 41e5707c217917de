/*
 * Holds a list of submit-time strings, read through getSubmitTimes.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class CalendarEntity {
    public List<String> submitTimes;

    public List<String> getSubmitTimes() {
        return submitTimes;
    }
}
