package com.pelnetra.app.ball.entity;

/**
 * Adds nothing to AdvertBaseEntity; it only fixes its type arguments to AdvertActionInfo,
 * AdvertInfo and BannerGoodsInfo.
 */
public class HomeLikeInfo extends AdvertBaseEntity<AdvertActionInfo, AdvertInfo, BannerGoodsInfo> {
}
