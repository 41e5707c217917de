/*
 * Holds a reduced set of goods detail values (prices, sales, rank text, validity and several
 * display and purchase flags), with public fields and plain accessors. The head image getter does
 * not read its field: it asks RollingFeed for avatar URLs on each call, so setHeadImages and
 * getHeadImages do not round-trip. The boolean fields carry an is prefix that their setters drop.
 */
package com.pelnetra.app.ball.entity;

import app.util2.RollingFeed;

import java.util.List;

public class GoodsDetailInfo {

    public int amount;
    public String cover;
    public String describe;
    public int originAmount;
    public String rankCategoryId;
    public String rankInfo;
    public long sales;
    public String subTitle;
    public String trailer;
    public int validDay;
    /**
     * headImages is written by setHeadImages and can be read as a public field, but getHeadImages
     * never reads it.
     */
    public List<String> headImages;

    public boolean isCanAssist;
    public boolean isCanPurchase;
    public boolean isGroupPurchase;
    /**
     * isShow has no initializer and so starts false here, unlike GoodsVideoInfo, where the flag of
     * the same name starts true.
     */
    public boolean isShow;

    public int getAmount() {
        return amount;
    }

    public String getCover() {
        return cover;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Builds its result from RollingFeed.create().getAvatarUrls() on every call, so the returned
     * list depends on that feed, not on anything stored in this object.
     */
    public List<String> getHeadImages() {
        return RollingFeed.create().getAvatarUrls();
    }

    public int getOriginAmount() {
        return originAmount;
    }

    public String getRankCategoryId() {
        return rankCategoryId;
    }

    public String getRankInfo() {
        return rankInfo;
    }

    public long getSales() {
        return sales;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTrailer() {
        return trailer;
    }

    public int getValidDay() {
        return validDay;
    }

    public boolean isCanAssist() {
        return isCanAssist;
    }

    public boolean isCanPurchase() {
        return isCanPurchase;
    }

    public boolean isGroupPurchase() {
        return isGroupPurchase;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Writes the isCanAssist field from a parameter named canAssist, so the bean property seen
     * through the accessors is canAssist while the field is isCanAssist.
     */
    public void setCanAssist(boolean canAssist) {
        isCanAssist = canAssist;
    }

    public void setCanPurchase(boolean canPurchase) {
        isCanPurchase = canPurchase;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGroupPurchase(boolean groupPurchase) {
        isGroupPurchase = groupPurchase;
    }

    public void setHeadImages(List<String> headImages) {
        this.headImages = headImages;
    }

    public void setOriginAmount(int originAmount) {
        this.originAmount = originAmount;
    }

    public void setRankCategoryId(String rankCategoryId) {
        this.rankCategoryId = rankCategoryId;
    }

    public void setRankInfo(String rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }
}
