package com.pelnetra.app.ball.entity;

/**
 * Holds one submission detail entirely as strings: content, like, submit time, title, user name
 * and avatar, video, video cover and video key. Each field has a setter, and all but videoKey have
 * a getter.
 */
public class HomeWorksDetailInfo {
    public String content;
    /**
     * A String, unlike the int like counts in HomeDetailContent and
     * HomePlaygroundsEntity.ListBean, so callers must parse it before any arithmetic.
     */
    public String like;
    public String submitTime;
    public String title;
    public String userAvatar;
    public String userName;
    public String video;
    public String videoCover;
    public String videoKey;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    /**
     * Has no getter, so the key is read back only through the public field.
     */
    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }
}
