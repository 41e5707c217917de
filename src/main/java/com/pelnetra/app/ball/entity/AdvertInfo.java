/*
 * Display part of an advert: one image and one title string.
 */
package com.pelnetra.app.ball.entity;

public class AdvertInfo {
    public String image;
    public String title;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
