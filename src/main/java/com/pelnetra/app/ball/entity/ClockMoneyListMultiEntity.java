/*
 * One row of a multi-type list. getItemType gives the adapter the view type passed to the
 * constructor, and the row carries a list of ActivitiesEntity.ListBean entries.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ClockMoneyListMultiEntity implements MultiItemEntity {
    public int itemType;
    public List<ActivitiesEntity.ListBean> list;

    public ClockMoneyListMultiEntity(int itemType, List<ActivitiesEntity.ListBean> list) {
        this.itemType = itemType;
        this.list = list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
