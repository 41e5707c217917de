/*
 * Wraps a list of playground entries with a view-type code, so a BaseRecyclerViewAdapterHelper
 * multi-type adapter can choose a layout for each item.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PlaygroundMultiEntity implements MultiItemEntity {

    public int itemType;
    public List<HomePlaygroundsEntity.ListBean> mList;

    public PlaygroundMultiEntity(int itemType, List<HomePlaygroundsEntity.ListBean> mList) {
        this.itemType = itemType;
        this.mList = mList;
    }

    /**
     * Returns the code given to the constructor or to setItemType, with no range check.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public List<HomePlaygroundsEntity.ListBean> getList() {
        return mList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<HomePlaygroundsEntity.ListBean> mList) {
        this.mList = mList;
    }
}
