/*
 * Identifies a lesson by action, course and lesson ids; the constructor sets all three, and each
 * has a getter and setter.
 */
package com.pelnetra.app.ball.requestbody;

public class WatchVideoRequestBody {

    /**
     * indexedLessonId : string
     * courseId : string
     */

    public String indexedLessonId;
    public String courseId;
    public String actionId;

    /**
     * All three parameters are Strings taken as actionId, courseId, indexedLessonId, so swapped
     * arguments compile without error and end up in the wrong fields.
     */
    public WatchVideoRequestBody(String actionId, String courseId, String indexedLessonId) {
        this.indexedLessonId = indexedLessonId;
        this.courseId = courseId;
        this.actionId = actionId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIndexedLessonId() {
        return indexedLessonId;
    }

    public void setIndexedLessonId(String indexedLessonId) {
        this.indexedLessonId = indexedLessonId;
    }
}
