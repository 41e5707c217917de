/*
 * Holds one duration_record row; AppDatabase.getRecord fills every field, while saveRecord writes
 * every field except uid, which the table assigns on insert.
 */
package com.pelnetra.app.ball.sportsdb;

/**
 * Practice time of one lesson of a course, in seconds.
 */
public class DurationRecord {

    public int uid;
    public String courseId;
    public String indexLessonId;
    public int duration;

    public int getUid() {
        return uid;
    }

    public int getDuration() {
        return duration;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setIndexLessonId(String indexLessonId) {
        this.indexLessonId = indexLessonId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
