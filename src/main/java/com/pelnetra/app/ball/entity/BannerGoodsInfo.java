/*
 * A read-only record of one goods item: an id, an amount, an assist amount, a sales count, flags
 * for assist, group purchase and purchased, and a group purchase rule object.
 */
package com.pelnetra.app.ball.entity;

public class BannerGoodsInfo {
    public int amount;
    public int assistAmount;
    public boolean canAssist;
    public boolean groupPurchase;
    /**
     * Null when unset, so check it before use.
     */
    public GroupPurchaseRule groupPurchaseRule;
    public String id;
    public boolean purchased;
    /**
     * A long, unlike the int amounts in this class.
     */
    public long sales;

    public int getAmount() {
        return amount;
    }

    public int getAssistAmount() {
        return assistAmount;
    }

    public boolean isCanAssist() {
        return canAssist;
    }

    public boolean isGroupPurchase() {
        return groupPurchase;
    }

    public GroupPurchaseRule getGroupPurchaseRule() {
        return groupPurchaseRule;
    }

    public String getId() {
        return id;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public long getSales() {
        return sales;
    }
}
