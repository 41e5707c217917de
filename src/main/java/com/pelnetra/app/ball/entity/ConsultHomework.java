/*
 * A record of content, id, image URL, subtitle and type strings, plus customType and dailyType,
 * which also have setters.
 */
package com.pelnetra.app.ball.entity;

public class ConsultHomework {
    public String content;
    /**
     * customType and dailyType are the only settable fields; they are set separately from type and
     * are not derived from it.
     */
    public String customType;
    public String dailyType;
    public String id;
    public String imageUrl;
    public String subtitle;
    public String type;

    public String getContent() {
        return content;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getDailyType() {
        return dailyType;
    }

    public void setDailyType(String dailyType) {
        this.dailyType = dailyType;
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

    public String getType() {
        return type;
    }
}
