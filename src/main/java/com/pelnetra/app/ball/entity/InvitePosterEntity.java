/*
 * Holds the data for an invite poster: name and avatar, QR code, slogan, guide text, background
 * images, poster texts and numeric counters. All fields are public with plain getters and setters,
 * and no method combines or checks them.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class InvitePosterEntity {
    /**
     * amount, count and vip are Integer, so each may be null. Unboxing one into an int without a
     * check throws NullPointerException.
     */
    public Integer amount;
    public String avatar;
    /**
     * backgroundUrls is a single string next to the backgrounds list, and sloganUrls sits next to
     * slogan. Nothing here derives one from the other, so each must be set on its own.
     */
    public String backgroundUrls;
    public List<String> backgrounds;
    public Integer count;
    public String guide;
    public String name;
    public String qrCode;
    public String slogan;
    public String sloganUrls;
    /**
     * Stored and returned by reference, with no copy, and may be null.
     */
    public List<PosterTextBean> texts;//海报文案
    public Integer vip;

    public Integer getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackgroundUrls() {
        return backgroundUrls;
    }

    public List<String> getBackgrounds() {
        return backgrounds;
    }

    public Integer getCount() {
        return count;
    }

    public String getGuide() {
        return guide;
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

    public String getSloganUrls() {
        return sloganUrls;
    }

    public List<PosterTextBean> getTexts() {
        return texts;
    }

    public Integer getVip() {
        return vip;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackgroundUrls(String backgroundUrls) {
        this.backgroundUrls = backgroundUrls;
    }

    public void setBackgrounds(List<String> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setGuide(String guide) {
        this.guide = guide;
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

    public void setSloganUrls(String sloganUrls) {
        this.sloganUrls = sloganUrls;
    }

    public void setTexts(List<PosterTextBean> texts) {
        this.texts = texts;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }
}
