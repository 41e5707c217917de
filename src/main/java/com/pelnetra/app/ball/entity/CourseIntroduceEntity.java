/*
 * Describes a course page: a current mode number, introduction and plan titles, and a list of
 * lessons, each with id, image URL, integer status, time text and title.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class CourseIntroduceEntity {
    public int currentMod;
    public String introduceTitle;
    public List<LessonsBean> lessons;
    public String planTitle;

    public int getCurrentMod() {
        return currentMod;
    }

    public String getIntroduceTitle() {
        return introduceTitle;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public static class LessonsBean {
        public String id;
        public String imageUrl;
        public int status;
        public String time;
        public String title;

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter in this file, so a lesson's status is the one value callers can change
         * through an accessor; other fields change only by direct field assignment.
         */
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
