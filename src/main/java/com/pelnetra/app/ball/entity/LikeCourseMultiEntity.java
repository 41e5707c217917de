/*
 * Wraps a list of HomeLikeInfo as one entry of a multi-type list. getItemType returns the type
 * given to the constructor, which BaseRecyclerViewAdapterHelper's multi-item adapters use to
 * choose the layout.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LikeCourseMultiEntity implements MultiItemEntity {
    public int itemType;
    public List<HomeLikeInfo> mLikeInfoList;

    public LikeCourseMultiEntity(int itemType, List<HomeLikeInfo> likeInfoList) {
        this.itemType = itemType;
        this.mLikeInfoList = likeInfoList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<HomeLikeInfo> getLikeInfoList() {
        return mLikeInfoList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLikeInfoList(List<HomeLikeInfo> likeInfoList) {
        this.mLikeInfoList = likeInfoList;
    }
}
