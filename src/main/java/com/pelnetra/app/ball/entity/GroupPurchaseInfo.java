/*
 * Describes one group purchase instance: prices, status and type codes, timing, the rule and
 * record it refers to, and its participants. Fields are public with plain accessors and no checks.
 * Times are strings except remainSecond, a long, so remaining time can be read without parsing
 * expireTime.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class GroupPurchaseInfo {

    public String id;
    public String title;
    public String subTitle;
    /**
     * amount and groupPurchaseAmount are separate ints that nothing here relates, so any saving
     * between them is computed by the caller.
     */
    public int amount;
    public int groupPurchaseAmount;
    public int status;
    public int type;
    /**
     * finishTime, expireTime and createTime are unparsed Strings, so ordering or comparing them
     * needs parsing first.
     */
    public String finishTime;
    public String expireTime;
    public String createTime;
    public String referId;
    public int guidanceType;
    /**
     * ruleId is only a String reference to a rule; a full rule object is carried elsewhere, for
     * example in GoodsDetailEntity.groupPurchaseRule, and the two are not linked here.
     */
    public String ruleId;
    public boolean ownPurchase;
    /**
     * 剩余秒数
     */
    public long remainSecond;

    /**
     * uids and users are independent lists; no code keeps their sizes or order aligned, so pairing
     * them by index is not guaranteed.
     */
    public List<String> uids;
    public List<CommentUserBean> users;

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public int getGroupPurchaseAmount() {
        return groupPurchaseAmount;
    }

    public int getGuidanceType() {
        return guidanceType;
    }

    public String getId() {
        return id;
    }

    public String getReferId() {
        return referId;
    }

    public long getRemainSecond() {
        return remainSecond;
    }

    public String getRuleId() {
        return ruleId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<String> getUids() {
        return uids;
    }

    public List<CommentUserBean> getUsers() {
        return users;
    }

    public boolean isOwnPurchase() {
        return ownPurchase;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setGroupPurchaseAmount(int groupPurchaseAmount) {
        this.groupPurchaseAmount = groupPurchaseAmount;
    }

    public void setGuidanceType(int guidanceType) {
        this.guidanceType = guidanceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnPurchase(boolean ownPurchase) {
        this.ownPurchase = ownPurchase;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public void setRemainSecond(long remainSecond) {
        this.remainSecond = remainSecond;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }

    public void setUsers(List<CommentUserBean> users) {
        this.users = users;
    }
}
