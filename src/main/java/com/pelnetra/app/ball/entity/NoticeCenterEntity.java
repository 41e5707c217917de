/*
 * Carries four notice categories, fans, homework, interact and system, each stored as a content
 * String paired with an int count. The fields are public and mirrored by plain getters and setters
 * with no checks, so a count can be set negative and any content can be null. Each count defaults
 * to 0 and each content to null when the source leaves it unset, so callers must handle a missing
 * content string.
 */
package com.pelnetra.app.ball.entity;

public class NoticeCenterEntity {
    public String fansContent;
    public int fansCount;
    public String homeworkContent;
    public int homeworkCount;
    public String interactContent;
    public int interactCount;
    public String systemContent;
    public int systemCount;

    public String getFansContent() {
        return fansContent;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public String getInteractContent() {
        return interactContent;
    }

    public int getInteractCount() {
        return interactCount;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setFansContent(String fansContent) {
        this.fansContent = fansContent;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public void setInteractContent(String interactContent) {
        this.interactContent = interactContent;
    }

    public void setInteractCount(int interactCount) {
        this.interactCount = interactCount;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }
}
