/*
 * Holds banner strings and an isShow flag.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

/**
 * 商品banner列表
 */
public class GoodsBannerInfo {
    public List<String> banners;
    /**
     * Initialized to true, so isShow() returns true until setShow(false) is called; banners stays
     * null until it is set.
     */
    public boolean isShow = true;

    public List<String> getBanners() {
        return banners;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
