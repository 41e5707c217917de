/*
 * Holds one purchasable service item: int prices (amount, originAmount, discount, discountTimes),
 * text fields, a list of detail image strings and two flags. Most fields have only getters. check
 * and singleBuy also have setters, so they can be changed on an object after it is built. All
 * fields are public, so setters are not the only way to write them.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ServesBean {
    public int amount;
    public boolean check;
    public String describe;
    public List<String> detailImages;
    public int discount;
    public int discountTimes;
    public String id;
    /**
     * amount, originAmount and discount are plain ints, and this class does no arithmetic between
     * them.
     */
    public int originAmount;
    public boolean singleBuy;
    public String subTitle;
    public String subject;
    public String validDayDesc;

    public int getAmount() {
        return amount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDescribe() {
        return describe;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public int getDiscount() {
        return discount;
    }

    public int getDiscountTimes() {
        return discountTimes;
    }

    public String getId() {
        return id;
    }

    public int getOriginAmount() {
        return originAmount;
    }

    public boolean isSingleBuy() {
        return singleBuy;
    }

    public void setSingleBuy(boolean singleBuy) {
        this.singleBuy = singleBuy;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubject() {
        return subject;
    }

    public String getValidDayDesc() {
        return validDayDesc;
    }
}
