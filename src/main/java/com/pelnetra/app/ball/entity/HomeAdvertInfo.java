/*
 * Fixes AdvertBaseEntity's type arguments to AdvertActionInfo, AdvertInfo and BannerGoodsInfo,
 * adding no members.
 */
package com.pelnetra.app.ball.entity;

public class HomeAdvertInfo extends AdvertBaseEntity<AdvertActionInfo, AdvertInfo, BannerGoodsInfo> {
}
