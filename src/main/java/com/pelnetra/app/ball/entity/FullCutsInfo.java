/*
 * Holds one promotion record: text fields, an image URL, the ids of the items it covers, and two
 * ints named goal and amount. It only stores values; fields are public and mirrored by getters and
 * setters.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

/**
 * 满减活动信息
 */
public class FullCutsInfo {

    public String id;
    public String title;
    public String describe;
    /**
     * goal and amount are plain ints; nothing here checks how one relates to the other or rejects
     * negative values.
     */
    public int goal;
    public int amount;
    /**
     * Kept as a string and never parsed here.
     */
    public String createTime;
    public int status;
    public String imageUrl;
    /**
     * Null until assigned, since it has no initializer; duplicate ids are not filtered.
     */
    public List<String> itemIds;

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public int getGoal() {
        return goal;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
