/*
 * Holds the fields of an order request in public fields, each of which its setter simply
 * overwrites; nothing here checks or copies the values, so the arrays and the map stay shared with
 * the caller.
 */
package com.pelnetra.app.ball.wxapi;

import java.util.Map;

/**
 * Body of an order request; fields left null are not sent.
 */
public class WXParams {

    public String appName;
    public String[] itemIds;
    public String[] couponIds;
    /**
     * Red-packet amount to deduct.
     */
    public int redPacket;
    public Map<String, String> extraInfo;
    /**
     * Unlike the other fields, groupPurchase and redPacket are primitives, so they hold false and
     * 0 until set and can never be null.
     */
    public boolean groupPurchase;
    public String fullCutId;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setItemIds(String[] itemIds) {
        this.itemIds = itemIds;
    }

    public void setCouponIds(String[] couponIds) {
        this.couponIds = couponIds;
    }

    public void setRedPacket(int redPacket) {
        this.redPacket = redPacket;
    }

    public void setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setGroupPurchase(boolean groupPurchase) {
        this.groupPurchase = groupPurchase;
    }

    public void setFullCutId(String fullCutId) {
        this.fullCutId = fullCutId;
    }
}
