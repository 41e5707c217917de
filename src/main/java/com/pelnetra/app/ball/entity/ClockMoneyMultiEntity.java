/*
 * A multi-type list row that carries one ClockMoneyInfo; the adapter picks its layout from the
 * itemType passed to the constructor, which getItemType returns unchanged.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ClockMoneyMultiEntity implements MultiItemEntity {
    public int itemType;
    public ClockMoneyInfo info;

    public ClockMoneyMultiEntity(int itemType, ClockMoneyInfo info) {
        this.itemType = itemType;
        this.info = info;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ClockMoneyInfo getInfo() {
        return info;
    }
}
