/*
 * A multi-type list row that holds any object as dataObject, so callers must cast it back to the
 * type stored for that itemType.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonMultiEntity implements MultiItemEntity {
    public int itemType;
    public Object dataObject;

    public CommonMultiEntity(int itemType, Object dataObject) {
        this.itemType = itemType;
        this.dataObject = dataObject;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getDataObject() {
        return dataObject;
    }
}
