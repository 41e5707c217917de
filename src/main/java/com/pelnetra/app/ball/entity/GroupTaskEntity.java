/*
 * Carries three string identifiers (lesson, action and course plan) as public fields with
 * pass-through getters and setters; any of them may be null until set.
 */
package com.pelnetra.app.ball.entity;

public class GroupTaskEntity {

    public String lessonId;
    public String actionId;
    public String coursePlanId;

    public String getLessonId() {
        return lessonId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getCoursePlanId() {
        return coursePlanId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setCoursePlanId(String coursePlanId) {
        this.coursePlanId = coursePlanId;
    }
}
