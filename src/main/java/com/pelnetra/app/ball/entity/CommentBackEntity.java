/*
 * A read-only comment record: content, a creation time, an id, a like status, and two
 * CommentUserBean references, user and toUser.
 */
package com.pelnetra.app.ball.entity;

public class CommentBackEntity {
    public String content;
    public String createTime;
    public String id;
    public int likeStatus;
    /**
     * Null until it is set; user and toUser share the CommentUserBean type.
     */
    public CommentUserBean toUser;
    public CommentUserBean user;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public CommentUserBean getToUser() {
        return toUser;
    }

    public CommentUserBean getUser() {
        return user;
    }
}
