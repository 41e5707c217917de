/*
 * Uses the same AdvertBaseEntity type arguments as HomeAdvertInfo and adds no members.
 */
package com.pelnetra.app.ball.entity;

public class HomeBannerInfo extends AdvertBaseEntity<AdvertActionInfo, AdvertInfo, BannerGoodsInfo> {
}
