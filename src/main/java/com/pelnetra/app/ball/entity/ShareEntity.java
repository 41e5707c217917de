/*
 * Holds a share's title, description, image URL, link and an int mediaObject. All five are read
 * through getters, and there are no setters.
 */
package com.pelnetra.app.ball.entity;

public class ShareEntity {
    public String description;
    public String imageUrl;
    public String link;
    public int mediaObject;
    public String title;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public int getMediaObject() {
        return mediaObject;
    }

    public String getTitle() {
        return title;
    }
}
