/*
 * One page of review entries plus a nextId string. Each entry has ids, a title, a creation time, a
 * type and a status.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class CoachReviewEntity {
    public List<ListBean> list;
    /**
     * Stored and returned unchanged; it is null until it is set.
     */
    public String nextId;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public static class ListBean {
        public String createTime;
        public String homeworkId;
        public String id;
        public int status;
        public String title;
        public String topicId;
        public int type;

        public String getCreateTime() {
            return createTime;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is the only entry field with a setter, so an entry's status can change in place
         * after creation while its other fields stay as first set.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public int getType() {
            return type;
        }
    }
}
