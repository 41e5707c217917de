/*
 * Holds a title, describe text, a like count and a hasLike flag, each with a setter. It is the
 * Serializable, settable counterpart of WonderfulDetailEntity. WonderfulVideosEntity.ListBean
 * embeds it, so the like count and flag can be updated in place on a list item.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;

public class WonderfulDetailContent implements Serializable {
    public String describe;
    public boolean hasLike;
    public int like;
    public String title;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
