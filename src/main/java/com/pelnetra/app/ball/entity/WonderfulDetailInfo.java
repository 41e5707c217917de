/*
 * Bundles a list of WonderfulVideosEntity.ListBean items, a nextId and an int position, each with
 * a setter. ListBean and its WonderfulDetailContent are also Serializable, which the bundle needs
 * when it is serialized together with its list.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class WonderfulDetailInfo implements Serializable {
    public List<WonderfulVideosEntity.ListBean> list;
    public String nextId;
    public int position;

    public List<WonderfulVideosEntity.ListBean> getList() {
        return list;
    }

    public void setList(List<WonderfulVideosEntity.ListBean> list) {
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
