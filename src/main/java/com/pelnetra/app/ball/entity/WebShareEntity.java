/*
 * Holds one imageUrl string, read through getImageUrl, with no setter.
 */
package com.pelnetra.app.ball.entity;

public class WebShareEntity {
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
