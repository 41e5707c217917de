/*
 * Advert entity typed with AdvertActionInfo action, AdvertInfo info and BannerGoodsInfo extra
 * info.
 */
package com.pelnetra.app.ball.entity;

public class HomeToastInfo extends AdvertBaseEntity<AdvertActionInfo, AdvertInfo, BannerGoodsInfo> {
}
