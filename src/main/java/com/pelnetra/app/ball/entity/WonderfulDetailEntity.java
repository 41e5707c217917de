/*
 * Has the same four fields as WonderfulDetailContent, but with getters only and without
 * Serializable.
 */
package com.pelnetra.app.ball.entity;

public class WonderfulDetailEntity {
    public String describe;
    public boolean hasLike;
    public int like;
    public String title;

    public String getDescribe() {
        return describe;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public int getLike() {
        return like;
    }

    public String getTitle() {
        return title;
    }
}
