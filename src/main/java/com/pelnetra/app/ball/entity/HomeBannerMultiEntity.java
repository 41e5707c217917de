/*
 * Wraps a list of HomeBannerInfo as one row for a multi-type list adapter. Unlike the other home
 * entities here, its item type comes from the constructor and setter rather than being fixed, and
 * the list is held by reference.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Desc:首页Banner类型
 */
public class HomeBannerMultiEntity implements MultiItemEntity {

    public int itemType;
    public List<HomeBannerInfo> mBannerInfoList;

    public HomeBannerMultiEntity(int itemType, List<HomeBannerInfo> mBannerInfoList) {
        this.itemType = itemType;
        this.mBannerInfoList = mBannerInfoList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<HomeBannerInfo> getBannerInfoList() {
        return mBannerInfoList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setBannerInfoList(List<HomeBannerInfo> mBannerInfoList) {
        this.mBannerInfoList = mBannerInfoList;
    }
}
