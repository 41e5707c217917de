/*
 * Carries a lesson card submission in two forms. The six-argument constructor sets lesson id,
 * video, content, course id, watch duration and the homework flag. The three-argument constructor
 * sets only action, course and lesson ids. Any field a constructor skips stays null, 0 or false.
 */
package com.pelnetra.app.ball.requestbody;

public class SubmitCardRequestBody {

    /**
     * indexedLessonId : string
     * video : string
     * content : string
     * courseId : string
     * watchDuration : 10
     */

    public String indexedLessonId;
    public String actionId;
    public String video;
    public String content;
    public String courseId;
    public int watchDuration;

    /**
     * Has no accessor, so it is read and written only through the public field.
     */
    public boolean homeworkToPost;

    /**
     * Leaves actionId null.
     */
    public SubmitCardRequestBody(String indexedLessonId, String video, String content, String courseId, int watchDuration, boolean homeworkToPost) {
        this.indexedLessonId = indexedLessonId;
        this.video = video;
        this.content = content;
        this.courseId = courseId;
        this.watchDuration = watchDuration;
        this.homeworkToPost = homeworkToPost;
    }

    /**
     * All three parameters are Strings taken as actionId, courseId, indexedLessonId, so swapped
     * arguments compile without error. Video and content stay null, watchDuration stays 0 and
     * homeworkToPost stays false.
     */
    public SubmitCardRequestBody(String actionId, String courseId, String indexedLessonId) {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getWatchDuration() {
        return watchDuration;
    }

    public void setWatchDuration(int watchDuration) {
        this.watchDuration = watchDuration;
    }
}
