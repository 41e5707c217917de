/*
 * Holds a share's title, describe text, image URL and link, each read through a getter. Nothing
 * sets them except direct writes to the fields.
 */
package com.pelnetra.app.ball.entity;

public class UmShareEntity {
    public String describe;
    public String imgUrl;
    public String link;
    public String title;

    public String getDescribe() {
        return describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
