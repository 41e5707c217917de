/*
 * Holds an audio path and a length string, both fixed at construction, plus a record time set
 * later.
 */
package com.pelnetra.app.ball.entity;

public class AudioEntity {
    public String path;
    public String length;
    /**
     * Stays 0 until setRecordTime is called; the class has no getter for it.
     */
    public int recordTime;

    public AudioEntity(String path, String length) {
        this.path = path;
        this.length = length;
    }

    public String getPath() {
        return path;
    }

    public String getLength() {
        return length;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }
}
