/*
 * A list of banner entries. Each entry ties a background to a discussion by discussionId and also
 * carries an embedded DiscussionBean, along with a category id, creation time, status and weight.
 * The fields are public with matching accessors and no checks.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class PostsBannerEntity {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        public String background;
        public String categoryId;
        public String createTime;
        /**
         * Nothing here keeps this embedded object and discussionId in agreement, so the two can
         * differ or either one can be null.
         */
        public DiscussionBean discussion;
        public String discussionId;
        public String id;
        /**
         * status and weight are plain ints that default to 0. Nothing here sorts entries by
         * weight, so the list keeps the order it was given.
         */
        public int status;
        public int weight;

        public String getBackground() {
            return background;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public DiscussionBean getDiscussion() {
            return discussion;
        }

        public String getDiscussionId() {
            return discussionId;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getWeight() {
            return weight;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscussion(DiscussionBean discussion) {
            this.discussion = discussion;
        }

        public void setDiscussionId(String discussionId) {
            this.discussionId = discussionId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
