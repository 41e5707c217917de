/*
 * A mutable holder for one assist poster's fields: an avatar, a goods name, a help message, a
 * picture, a QR code string, a user name and a vip flag, each written and read through its own
 * accessor.
 */
package com.pelnetra.app.ball.entity;

public class AssistPosterData {
    public String avatar;
    public String goodsName;
    /**
     * helpMsg has a setter but no getter, so it can be read only through the public field.
     */
    public String helpMsg;
    public String pictureUrl;
    public String qrCode;
    public String userName;
    /**
     * Defaults to false until it is set.
     */
    public boolean vip;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHelpMsg(String helpMsg) {
        this.helpMsg = helpMsg;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
