package com.pelnetra.app.ball.sportsdb;

/**
 * New duration for the record with this uid.
 */
public class DurationEntity {

    public int uid;
    public int duration;

    public DurationEntity(int uid, int duration) {
        this.uid = uid;
        this.duration = duration;
    }
}
