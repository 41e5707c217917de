/*
 * One entry of a multi-type list holding a title string and a HomeGoodCourseInfo. The constructor
 * fixes the type that getItemType returns.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiPremiumsEntity implements MultiItemEntity {

    /**
     * There is no setter for itemType, so after construction only a direct write to this public
     * field changes the entry's type.
     */
    public int itemType;
    public String content;   // item text:标题
    public HomeGoodCourseInfo mGoodCourseInfo;

    public MultiPremiumsEntity(int type, String content, HomeGoodCourseInfo goodCourseInfo) {
        itemType = type;
        this.content = content;
        this.mGoodCourseInfo = goodCourseInfo;
    }

    public String getContent() {
        return content;
    }

    public HomeGoodCourseInfo getGoodCourseInfo() {
        return mGoodCourseInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodCourseInfo(HomeGoodCourseInfo goodCourseInfo) {
        mGoodCourseInfo = goodCourseInfo;
    }
}
