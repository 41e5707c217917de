/*
 * Holds a list of interaction entries. Each ListBean carries a comment id, content, creation time
 * and title as strings, a PostBean, an int status, a type string and two UserBean references, user
 * and toUser.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class InteractsEntity {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String commentId;
        public String content;
        public String createTime;
        public PostBean post;
        public int status;
        public String title;
        /**
         * Separate from user, so an entry can refer to two users; either may be null.
         */
        public UserBean toUser;
        public String type;
        public UserBean user;

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public PostBean getPost() {
            return post;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public UserBean getToUser() {
            return toUser;
        }

        public String getType() {
            return type;
        }

        /**
         * The only setter in ListBean, so type is the one value callers can change through an
         * accessor.
         */
        public void setType(String type) {
            this.type = type;
        }

        public UserBean getUser() {
            return user;
        }
    }
}
