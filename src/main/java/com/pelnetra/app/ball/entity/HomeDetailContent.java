/*
 * Holds one entry's detail view: text, course title, like count and whether the user has liked it,
 * user name and avatar, a VIP flag and a reply of type HomeworksDetailEntity.ReplyBean. Every
 * field has a getter and a setter, so the object can be built empty and filled field by field.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;

/**
 * HomePlaygroundsEntity.ListBean keeps one of these in a field, so serializing a list entry also
 * serializes this object and whatever reply it holds.
 */
public class HomeDetailContent implements Serializable {
    public String content;
    public String courseTitle;
    /**
     * hasLike and like are independent: setHasLike does not touch like, so a caller toggling a
     * like must call both setters, e.g. false and 5 becomes true and 6.
     */
    public boolean hasLike;
    public int like;
    public HomeworksDetailEntity.ReplyBean reply;
    public String userAvatar;
    public String userName;
    public boolean vip;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public HomeworksDetailEntity.ReplyBean getReply() {
        return reply;
    }

    public void setReply(HomeworksDetailEntity.ReplyBean reply) {
        this.reply = reply;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
