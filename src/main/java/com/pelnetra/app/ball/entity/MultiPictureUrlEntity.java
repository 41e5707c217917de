/*
 * Pairs a URL string with a caller-chosen item type; a multi-type list adapter reads getItemType
 * to pick each row's layout.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiPictureUrlEntity implements MultiItemEntity {
    public int itemType;
    public String url;

    public MultiPictureUrlEntity(int itemType, String url) {
        this.itemType = itemType;
        this.url = url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUrl() {
        return url;
    }
}
