/*
 * Carries the fields for one homework task: content, course and lesson ids, title, a point list
 * and video references, plus a redo flag. It implements Serializable, so it can be placed in a
 * Bundle or Intent extra as one object. Several field names match HomeworksDetailEntity, but no
 * code here converts between the two classes.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class Info implements Serializable {
    public String content;
    public String courseId;
    public String homeworkVideo;
    public String homeworkVideoCover;
    public String indexedLessonId;
    /**
     * Stored as the given reference, with no copy. For serialization to succeed, the list passed
     * in must itself be serializable, as ArrayList is.
     */
    public List<String> points;
    public String title;
    public String video;
    public String videoCover;
    public String videoKey;
    /**
     * With getter isAgain() and setter setAgain(), bean-based tools see a property named again.
     * Field-based mappers such as Gson use the name isAgain.
     */
    public boolean isAgain;//是否重做

    public String getContent() {
        return content;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getHomeworkVideo() {
        return homeworkVideo;
    }

    public String getHomeworkVideoCover() {
        return homeworkVideoCover;
    }

    public String getIndexedLessonId() {
        return indexedLessonId;
    }

    public List<String> getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public boolean isAgain() {
        return isAgain;
    }

    public void setAgain(boolean again) {
        isAgain = again;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(String course_id) {
        this.courseId = course_id;
    }

    public void setHomeworkVideo(String homework_video) {
        this.homeworkVideo = homework_video;
    }

    public void setHomeworkVideoCover(String homework_video_cover) {
        this.homeworkVideoCover = homework_video_cover;
    }

    public void setIndexedLessonId(String indexed_lesson_id) {
        this.indexedLessonId = indexed_lesson_id;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoCover(String video_cover) {
        this.videoCover = video_cover;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }
}
