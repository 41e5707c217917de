/*
 * Advert entity with the same action, info and extra-info types as HomeToastInfo.
 */
package com.pelnetra.app.ball.entity;

public class HomeVerticalBarInfo extends AdvertBaseEntity<AdvertActionInfo, AdvertInfo, BannerGoodsInfo> {
}
