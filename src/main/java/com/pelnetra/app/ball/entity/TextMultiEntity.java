/*
 * Pairs a row type with text for a multi-type list adapter. getItemType returns the type given to
 * the constructor, so rows of this one class can use different layouts.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TextMultiEntity implements MultiItemEntity {
    public int itemType;
    public String content;

    public TextMultiEntity(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getContent() {
        return content;
    }
}
