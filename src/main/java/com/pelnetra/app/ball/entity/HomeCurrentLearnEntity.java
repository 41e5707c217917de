/*
 * Describes the current course as a home-page list row with the fixed item type 3, plus a list of
 * LessonsBean entries for its lessons. All members read or write public fields directly and
 * nothing derives one field from another, so flags such as serviceIsOverdue exist on both the
 * course and each lesson and are set independently.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeCurrentLearnEntity implements MultiItemEntity {

    public String courseName;
    public int status;
    public String courseId;
    /**
     * currentMod, status and type are stored ints; this class does not interpret or bound their
     * values.
     */
    public int currentMod;
    public String currentPlanId;
    public String currentIntroduceLessonId;
    public String homeworkReportId;
    public boolean showCurrentLessons;
    /**
     * Course-level flag. Nothing here copies it into each lesson's own serviceIsOverdue, so code
     * that needs the lessons to match must set each one.
     */
    public boolean serviceIsOverdue;
    public int type;
    public String expireTime;
    /**
     * totalLessonProcess is stored separately from each lesson's process. No sum or average is
     * computed here, so the two can disagree.
     */
    public int totalLessonProcess;
    public String lastLearnIndexedLessonId;
    /**
     * lessons is null until set, and the getter returns the same list instance.
     */
    public List<LessonsBean> lessons;

    public String getCourseName() {
        return courseName;
    }

    public int getStatus() {
        return status;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCurrentMod() {
        return currentMod;
    }

    public String getCurrentPlanId() {
        return currentPlanId;
    }

    public String getCurrentIntroduceLessonId() {
        return currentIntroduceLessonId;
    }

    public String getHomeworkReportId() {
        return homeworkReportId;
    }

    public boolean isShowCurrentLessons() {
        return showCurrentLessons;
    }

    public boolean isServiceIsOverdue() {
        return serviceIsOverdue;
    }

    public int getType() {
        return type;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getTotalLessonProcess() {
        return totalLessonProcess;
    }

    public String getLastLearnIndexedLessonId() {
        return lastLearnIndexedLessonId;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCurrentMod(int currentMod) {
        this.currentMod = currentMod;
    }

    public void setCurrentPlanId(String currentPlanId) {
        this.currentPlanId = currentPlanId;
    }

    public void setCurrentIntroduceLessonId(String currentIntroduceLessonId) {
        this.currentIntroduceLessonId = currentIntroduceLessonId;
    }

    public void setHomeworkReportId(String homeworkReportId) {
        this.homeworkReportId = homeworkReportId;
    }

    public void setShowCurrentLessons(boolean showCurrentLessons) {
        this.showCurrentLessons = showCurrentLessons;
    }

    public void setServiceIsOverdue(boolean serviceIsOverdue) {
        this.serviceIsOverdue = serviceIsOverdue;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setTotalLessonProcess(int totalLessonProcess) {
        this.totalLessonProcess = totalLessonProcess;
    }

    public void setLastLearnIndexedLessonId(String lastLearnIndexedLessonId) {
        this.lastLearnIndexedLessonId = lastLearnIndexedLessonId;
    }

    public void setLessons(List<LessonsBean> lessons) {
        this.lessons = lessons;
    }

    /**
     * Fixed at 3 for every instance, distinct from HomeBasicEntity's 1. The adapter row type does
     * not depend on the field named type.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public static class LessonsBean {

        /**
         * Explicitly initialised to false, which matches the Java default; it is the only field in
         * LessonsBean with an initialiser.
         */
        public boolean serviceIsOverdue = false;

        public String title;
        public int status;
        public String describe;
        /**
         * process is a plain int with no range enforced, and nothing here clamps it.
         */
        public int process;
        public String id;
        /**
         * time is kept as a raw string and never parsed here.
         */
        public String time;
        public String imageUrl;
        public int type;
        /**
         * setLock writes this field and isLock() reads it, with no other logic.
         */
        public boolean isLock;

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getDescribe() {
            return describe;
        }

        public int getProcess() {
            return process;
        }

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getType() {
            return type;
        }

        public boolean isLock() {
            return isLock;
        }

        public boolean isServiceIsOverdue() {
            return serviceIsOverdue;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The parameter is named lock but assigns the isLock field; there is no other side effect.
         */
        public void setLock(boolean lock) {
            isLock = lock;
        }

        public void setServiceIsOverdue(boolean serviceIsOverdue) {
            this.serviceIsOverdue = serviceIsOverdue;
        }
    }
}
