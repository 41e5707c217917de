/*
 * Holds one page of goods list items together with a nextId string, on top of whatever BaseEntity
 * declares; list and nextId are null until set.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class GoodsListEntity extends BaseEntity {

    public String nextId;
    public List<GoodsListBean> list;

    public List<GoodsListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public void setList(List<GoodsListBean> list) {
        this.list = list;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }
}
