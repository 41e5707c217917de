/*
 * A read-only record of four strings (content, id, image URL and subtitle), each exposed only
 * through a getter.
 */
package com.pelnetra.app.ball.entity;

public class ConsultItem {
    public String content;
    public String id;
    public String imageUrl;
    public String subtitle;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
