/*
 * Holds one batch of follow records together with a nextId string; each ListBean pairs a follow
 * time, an id and an int status with a UserBean. Fields are public and mirrored by getters and
 * setters.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class FollowingsEntity {
    public String nextId;
    /**
     * Has no initializer, so the list is null until it is assigned.
     */
    public List<ListBean> list;


    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public static class ListBean {
        public String followTime;
        public String id;
        /**
         * Plain int with no values defined here.
         */
        public int status;
        public UserBean user;

        public String getFollowTime() {
            return followTime;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public UserBean getUser() {
            return user;
        }

        public void setFollowTime(String followTime) {
            this.followTime = followTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
