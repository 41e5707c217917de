/*
 * Holds a user's avatar, id, name and vip flag; only the avatar has a setter, and the rest are
 * read only through getters.
 */
package com.pelnetra.app.ball.entity;

public class CommentUserBean {
    public String avatar;
    public String id;
    public String name;
    public boolean vip;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVip() {
        return vip;
    }
}
