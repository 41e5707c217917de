/*
 * Holds one page of a course listing: a list of course entries, a cursor string for the next page
 * and one recommendation entry, with a nested type for each entry shape. Every field is public and
 * also has a getter and setter, so reads and writes through either route see the same state. No
 * method validates or copies anything, so callers share the very lists they pass in and get back.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

/**
 * Extends BaseEntity, so whatever that type declares is carried alongside these fields.
 */
public class MyCourseEntity extends BaseEntity {

    /**
     * Null until set. getList returns this same reference, so edits to the returned list change
     * this object.
     */
    public List<ListBean> list;
    /**
     * Kept as an opaque String. Nothing here parses it or checks that it is present before the
     * next page is requested.
     */
    public String nextId;
    /**
     * A single recommendation kept apart from the list entries. It is null when absent.
     */
    public RecommendBean recommend;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    /**
     * One course entry. Every time value is stored as a String, so any parsing, comparison or
     * formatting happens outside this type.
     */
    public static class ListBean {

        public String id;
        /**
         * type and status are plain int codes with no constants defined here. Both read 0 if never
         * set.
         */
        public int type;
        public String imageUrl;
        public String imageUrlNew;
        public String title;
        /**
         * An int count that defaults to 0. Nothing here checks it against the start, end or expire
         * times.
         */
        public int validDay;
        public int status;
        public String startTime;
        public String endTime;
        public String serveStartTime;
        public String serveEndTime;
        /**
         * Stored as a long, so a sales count above the int range still fits.
         */
        public long sells;
        public String purchaseTime;
        public String expireTime;
        /**
         * The getter is isCheck and the setter is setCheck, so bean tools that derive property
         * names from accessors see this property as check, not isCheck.
         */
        public boolean isCheck;    //是否选中
        public String homeworkReportId;   //作业报告Id
        /**
         * Defaults to false. It changes only through setHide or a direct field write.
         */
        public boolean hide;

        public String getEndTime() {
            return endTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getHomeworkReportId() {
            return homeworkReportId;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImageUrlNew() {
            return imageUrlNew;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        public long getSells() {
            return sells;
        }

        public String getServeEndTime() {
            return serveEndTime;
        }

        public String getServeStartTime() {
            return serveStartTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getValidDay() {
            return validDay;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public boolean isHide() {
            return hide;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setHide(boolean hide) {
            this.hide = hide;
        }

        public void setHomeworkReportId(String homeworkReportId) {
            this.homeworkReportId = homeworkReportId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageUrlNew(String imageUrlNew) {
            this.imageUrlNew = imageUrlNew;
        }

        public void setPurchaseTime(String purchaseTime) {
            this.purchaseTime = purchaseTime;
        }

        public void setSells(long sells) {
            this.sells = sells;
        }

        public void setServeEndTime(String serveEndTime) {
            this.serveEndTime = serveEndTime;
        }

        public void setServeStartTime(String serveStartTime) {
            this.serveStartTime = serveStartTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }
    }

    /**
     * A recommendation entry with its own id, link, int type code and String timestamp. It shares
     * no state with ListBean.
     */
    public static class RecommendBean {

        public String id;
        public String link;
        public int type;
        public String createTime;
        public String title;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
