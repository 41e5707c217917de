/*
 * Holds one batch of action records as plain data: a string nextId next to a list of ListBean
 * entries. Each entry carries ability and action ids and names, a comment, a count, a level, a
 * user id and video strings. Only field access through getters and setters is provided.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ActionRecordsEntity {

    /**
     * nextId is stored as a string and is not read anywhere in this class.
     */
    public String nextId;
    public List<ListBean> list;

    public String getNextId() {
        return nextId;
    }

    /**
     * Returns the stored list reference, which is null unless set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record in the list; it is static, so it can be built without an outer
     * ActionRecordsEntity.
     */
    public static class ListBean {

        public String abilityId;
        public String abilityTestName;
        public String actionId;
        public String actionName;
        public String comment;
        /**
         * count is a boxed Integer and may be null, unlike a primitive int field, so unbox it only
         * after a null check.
         */
        public Integer count;
        public String createTime;
        public String id;
        public String level;
        public String uid;
        public String video;
        public String videoCover;

        public String getAbilityId() {
            return abilityId;
        }

        public String getAbilityTestName() {
            return abilityTestName;
        }

        public String getActionId() {
            return actionId;
        }

        public String getActionName() {
            return actionName;
        }

        public String getComment() {
            return comment;
        }

        public Integer getCount() {
            return count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getUid() {
            return uid;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setAbilityId(String abilityId) {
            this.abilityId = abilityId;
        }

        public void setAbilityTestName(String abilityTestName) {
            this.abilityTestName = abilityTestName;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }
    }
}
