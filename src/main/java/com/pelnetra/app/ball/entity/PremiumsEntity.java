/*
 * A multi-type list item that always reports view type 5 and carries no data.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PremiumsEntity implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 5;
    }
}
