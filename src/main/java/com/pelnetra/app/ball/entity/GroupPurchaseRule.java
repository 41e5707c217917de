/*
 * Holds one group-purchase rule as a plain mutable record. Each public field has a matching getter
 * and setter that reads or writes it directly, with no checks, defaults or copying, so callers may
 * use the fields or the accessors interchangeably.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class GroupPurchaseRule {

    public String id;
    public int status;
    public int validTime;
    /**
     * createTime and updateTime are kept as raw strings; nothing in this class parses or compares
     * them.
     */
    public String createTime;
    public String updateTime;
    public int goal;
    public int amount;
    public String describe;
    public boolean virtualFinish;
    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so edits made through either side show up here; the field stays null until set.
     */
    public List<String> referIds;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getValidTime() {
        return validTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getGoal() {
        return goal;
    }

    public int getAmount() {
        return amount;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isVirtualFinish() {
        return virtualFinish;
    }

    public List<String> getReferIds() {
        return referIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setVirtualFinish(boolean virtualFinish) {
        this.virtualFinish = virtualFinish;
    }

    public void setReferIds(List<String> referIds) {
        this.referIds = referIds;
    }
}
