/*
 * A generic multi-type list row: the itemType from the constructor selects the adapter's view
 * type, and dataList carries that row's items of type T.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommonListMultiEntity<T> implements MultiItemEntity {
    public int itemType;
    public List<T> dataList;

    public CommonListMultiEntity(int itemType, List<T> dataList) {
        this.itemType = itemType;
        this.dataList = dataList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
