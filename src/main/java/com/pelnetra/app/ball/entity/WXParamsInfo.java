/*
 * Holds order parameters: arrays of coupon and item ids, a fullCutId, a groupPurchase flag, an int
 * price, an int redPacket and an extraInfo string map, each with a getter and setter. It is
 * Serializable, so the whole set can be put in an Intent or Bundle as one object.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.Map;

public class WXParamsInfo implements Serializable {
    /**
     * The getters and setters pass the array itself, not a copy, so edits made through either
     * reference show in this object.
     */
    public String[] couponIds;
    public Map<String, String> extraInfo;
    public String fullCutId;
    public boolean groupPurchase;
    public String[] itemIds;
    public int price;
    public int redPacket;

    public String[] getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(String[] couponIds) {
        this.couponIds = couponIds;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getFullCutId() {
        return fullCutId;
    }

    public void setFullCutId(String fullCutId) {
        this.fullCutId = fullCutId;
    }

    public boolean isGroupPurchase() {
        return groupPurchase;
    }

    public void setGroupPurchase(boolean groupPurchase) {
        this.groupPurchase = groupPurchase;
    }

    public String[] getItemIds() {
        return itemIds;
    }

    public void setItemIds(String[] itemIds) {
        this.itemIds = itemIds;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(int redPacket) {
        this.redPacket = redPacket;
    }
}
