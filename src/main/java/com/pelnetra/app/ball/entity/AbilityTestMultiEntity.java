/*
 * Wraps a list of AbilityListEntity.ListBean with an int item type, which getItemType returns so a
 * multi-layout list adapter can pick a layout for each entry.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 提炼的能力测试的实体用于多布局划分
 * */
public class AbilityTestMultiEntity implements MultiItemEntity {
    public int itemType;

    public List<AbilityListEntity.ListBean> mListBean;

    public AbilityTestMultiEntity(int itemType, List<AbilityListEntity.ListBean> listBean) {
        // The list is stored as passed, not copied.
        this.itemType = itemType;
        mListBean = listBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<AbilityListEntity.ListBean> getListBean() {
        return mListBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setListBean(List<AbilityListEntity.ListBean> listBean) {
        mListBean = listBean;
    }
}
