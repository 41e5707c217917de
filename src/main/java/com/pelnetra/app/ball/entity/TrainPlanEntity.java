/*
 * Holds a circleType int, a currentPlanId string, a list of course plans (each an id and a status)
 * and a list of lessons. Only LessonsBean is writable, through setters for status, originalStatus
 * and serviceIsOverdue.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class TrainPlanEntity {
    public int circleType;
    public List<CoursePlansBean> coursePlans;
    public String currentPlanId;
    public List<LessonsBean> lessons;

    public int getCircleType() {
        return circleType;
    }

    public List<CoursePlansBean> getCoursePlans() {
        return coursePlans;
    }

    public String getCurrentPlanId() {
        return currentPlanId;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public static class CoursePlansBean {
        public String id;
        public int status;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class LessonsBean {
        public String id;
        public String imageUrl;
        /**
         * This is kept separate from status, and each has its own setter, so changing one leaves
         * the other as it was.
         */
        public int originalStatus;
        /**
         * It has a setter but no getter, so it can be read only through the public field.
         */
        public boolean serviceIsOverdue;
        public int status;
        public String time;
        public String title;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getOriginalStatus() {
            return originalStatus;
        }

        public void setOriginalStatus(int originalStatus) {
            this.originalStatus = originalStatus;
        }

        public void setServiceIsOverdue(boolean serviceIsOverdue) {
            this.serviceIsOverdue = serviceIsOverdue;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
