/*
 * Carries the cover, trailer and video lists for the goods media block, plus a show flag that
 * starts true. The roll list getter ignores its field and returns purchase messages from
 * RollingFeed on each call, so setRollList has no effect on what getRollList returns.
 */
package com.pelnetra.app.ball.entity;

import app.util2.RollingFeed;

import java.util.List;

public class GoodsVideoInfo {

    public String cover;
    public String trailer;
    public boolean isShow = true;
    public boolean isGroupPurchase;
    public List<String> videos;
    /**
     * videos and videoCovers are separate lists with no size check, so index i in one need not
     * have a matching entry in the other.
     */
    public List<String> videoCovers;
    public List<RollingEntity> rollList;

    public String getCover() {
        return cover;
    }

    public List<RollingEntity> getRollList() {
        return RollingFeed.create().getPurchaseMessages();
    }

    public String getTrailer() {
        return trailer;
    }

    public List<String> getVideoCovers() {
        return videoCovers;
    }

    public List<String> getVideos() {
        return videos;
    }

    public boolean isGroupPurchase() {
        return isGroupPurchase;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGroupPurchase(boolean groupPurchase) {
        isGroupPurchase = groupPurchase;
    }

    public void setRollList(List<RollingEntity> rollList) {
        this.rollList = rollList;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setVideoCovers(List<String> videoCovers) {
        this.videoCovers = videoCovers;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
}
