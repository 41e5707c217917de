/*
 * Holds calendar entries as plain strings, with no typed dates.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ActionCalendarEntity {
    public List<String> calendar;

    public List<String> getCalendar() {
        return calendar;
    }
}
