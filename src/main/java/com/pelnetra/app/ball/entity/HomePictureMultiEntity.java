package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Wraps a HomeVerticalBarInfo with an item type chosen at construction, so a multi-type list
 * adapter can choose each row's layout from getItemType.
 */
public class HomePictureMultiEntity implements MultiItemEntity {
    public int itemType;
    public HomeVerticalBarInfo homeVerticalBarInfo;

    public HomePictureMultiEntity(int itemType, HomeVerticalBarInfo homeVerticalBarInfo) {
        this.itemType = itemType;
        this.homeVerticalBarInfo = homeVerticalBarInfo;
    }

    @Override
    public int getItemType() {
        // Returns the constructor value unchanged; nothing limits it to the types an adapter has
        // registered.
        return itemType;
    }

    public HomeVerticalBarInfo getHomeVerticalBarInfo() {
        return homeVerticalBarInfo;
    }
}
