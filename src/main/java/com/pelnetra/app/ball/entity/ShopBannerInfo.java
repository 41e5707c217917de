/*
 * Binds AdvertBaseEntity to three concrete types and adds no members.
 */
package com.pelnetra.app.ball.entity;

public class ShopBannerInfo extends AdvertBaseEntity<AdvertActionInfo, AdvertInfo, BannerGoodsInfo> {
}
