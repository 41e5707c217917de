/*
 * Holds the data for one poster: avatar, name, course name, slogan and QR code strings, a count
 * and a vip value, and lists of background entries, slogan entries and text items. The fields are
 * public and mirrored by getters and setters. Nothing is validated or copied, so the lists are
 * shared with callers.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class PosterEntity {

    public String avatar;
    /**
     * count and vip are boxed Integers, so each reads null when never set, and unboxing either
     * into an int then throws NullPointerException.
     */
    public Integer count;
    public String courseName;
    public String name;
    public String qrCode;
    public String slogan;
    public Integer vip;
    /**
     * backgroundUrls and backgrounds are two separate lists, and so are slogan and sloganUrls.
     * Nothing here keeps their sizes or orders in step.
     */
    public List<String> backgroundUrls;
    public List<String> backgrounds;
    public List<String> sloganUrls;
    /**
     * PosterTextBean is declared outside this class. The list stays null until it is set.
     */
    public List<PosterTextBean> texts;

    public String getAvatar() {
        return avatar;
    }

    public List<String> getBackgroundUrls() {
        return backgroundUrls;
    }

    public List<String> getBackgrounds() {
        return backgrounds;
    }

    public Integer getCount() {
        return count;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getName() {
        return name;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getSlogan() {
        return slogan;
    }

    public List<String> getSloganUrls() {
        return sloganUrls;
    }

    public List<PosterTextBean> getTexts() {
        return texts;
    }

    public Integer getVip() {
        return vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackgroundUrls(List<String> backgroundUrls) {
        this.backgroundUrls = backgroundUrls;
    }

    public void setBackgrounds(List<String> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSloganUrls(List<String> sloganUrls) {
        this.sloganUrls = sloganUrls;
    }

    public void setTexts(List<PosterTextBean> texts) {
        this.texts = texts;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

}
