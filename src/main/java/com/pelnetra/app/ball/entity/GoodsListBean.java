/*
 * Represents one goods entry in a list, with display fields, prices, flags and an optional group
 * purchase rule. Accessors read and write the public fields unchanged. It implements
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter asks each item for
 * its view type through getItemType. isCheck is stored on the item itself, so its value stays with
 * this object for as long as the same instance remains in the list.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GoodsListBean implements MultiItemEntity {

    public String id;
    public String subject;
    public String cover;
    public boolean purchased;
    public int template;
    /**
     * 销量
     */
    public long sales;
    /**
     * 有效期
     */
    public int validDay;
    /**
     * amount, originAmount and assistAmount are ints with no unit and no ordering check; an unset
     * value reads as 0.
     */
    public int amount;
    /**
     * 原价
     */
    public int originAmount;
    public int assistAmount;
    public boolean canAssist;
    /**
     * 是否拼团商品
     */
    public boolean isGroupPurchase;
    /**
     * The field is isCheck but the setter is setCheck, so the bean property seen through the
     * accessors is check.
     */
    public boolean isCheck;

    public List<String> detailImages;
    /**
     * The unqualified TagsBean here resolves to a package-level type, not
     * GoodsDetailEntity.TagsBean, so tags from the detail and list models are different classes
     * and need conversion to move between them.
     */
    public List<TagsBean> tags;

    public GroupPurchaseRule groupPurchaseRule;

    public int getAmount() {
        return amount;
    }

    public int getAssistAmount() {
        return assistAmount;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getDetailImages() {
        return detailImages;
    }

    public GroupPurchaseRule getGroupPurchaseRule() {
        return groupPurchaseRule;
    }

    public String getId() {
        return id;
    }

    public int getOriginAmount() {
        return originAmount;
    }

    public long getSales() {
        return sales;
    }

    public String getSubject() {
        return subject;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public int getTemplate() {
        return template;
    }

    public int getValidDay() {
        return validDay;
    }

    public boolean isCanAssist() {
        return canAssist;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isGroupPurchase() {
        return isGroupPurchase;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAssistAmount(int assistAmount) {
        this.assistAmount = assistAmount;
    }

    public void setCanAssist(boolean canAssist) {
        this.canAssist = canAssist;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetailImages(List<String> detailImages) {
        this.detailImages = detailImages;
    }

    public void setGroupPurchase(boolean groupPurchase) {
        isGroupPurchase = groupPurchase;
    }

    public void setGroupPurchaseRule(GroupPurchaseRule groupPurchaseRule) {
        this.groupPurchaseRule = groupPurchaseRule;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginAmount(int originAmount) {
        this.originAmount = originAmount;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    /**
     * Returns the fixed value 2 for every instance, so the adapter gives all goods entries the
     * same layout. Other item classes in the same list must return different values to get other
     * layouts, and changing this value means changing the adapter's registration with it.
     */
    @Override
    public int getItemType() {
        return 2;
    }

}
