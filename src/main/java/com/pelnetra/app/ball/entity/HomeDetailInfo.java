/*
 * Bundles a list of HomePlaygroundsEntity.ListBean items, a nextId string and an int position into
 * one Serializable object with a getter and setter for each.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class HomeDetailInfo implements Serializable {
    public List<HomePlaygroundsEntity.ListBean> list;
    public String nextId;
    /**
     * Defaults to 0; nothing here checks it against the list size, so a caller indexing the list
     * must check the bounds.
     */
    public int position;

    public List<HomePlaygroundsEntity.ListBean> getList() {
        return list;
    }

    public void setList(List<HomePlaygroundsEntity.ListBean> list) {
        this.list = list;
    }

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
