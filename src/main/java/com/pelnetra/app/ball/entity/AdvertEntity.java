/*
 * Adverts grouped by placement, one list per slot: home banner, may-you-like, toast, vertical bar
 * and shop banner. Each getter returns the field's list directly.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class AdvertEntity {
    /**
     * The underscored names are kept as they are, and the getters follow the same spelling.
     */
    public List<HomeBannerInfo> home_banner;
    public List<HomeLikeInfo> home_may_you_like;
    public List<HomeToastInfo> home_toast;
    public List<HomeVerticalBarInfo> home_vertical_bar;
    public List<ShopBannerInfo> shop_banner;

    public List<HomeBannerInfo> getHome_banner() {
        return home_banner;
    }

    public List<HomeLikeInfo> getHome_may_you_like() {
        return home_may_you_like;
    }

    public List<HomeToastInfo> getHome_toast() {
        return home_toast;
    }

    public List<HomeVerticalBarInfo> getHome_vertical_bar() {
        return home_vertical_bar;
    }

    public List<ShopBannerInfo> getShop_banner() {
        return shop_banner;
    }
}
