package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeHelpEntity implements MultiItemEntity {

    /**
     * Always 2: the help row sits second, after the basic entity (type 1).
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
