/*
 * Holds one page of GoodsListBean items with a nextId string, plus the title, image URL, goal and
 * amount that go with it. It only stores values, through public fields and matching getters and
 * setters.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

/**
 * 满减商品分页
 */
public class FullCutsListBean {

    public String nextId;
    public String imageUrl;
    public String title;
    public int goal;
    public int amount;
    /**
     * Null until assigned, so an unset list and an empty page are different states for callers.
     */
    public List<GoodsListBean> items;

    public int getAmount() {
        return amount;
    }

    public int getGoal() {
        return goal;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<GoodsListBean> getItems() {
        return items;
    }

    public String getNextId() {
        return nextId;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItems(List<GoodsListBean> items) {
        this.items = items;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
