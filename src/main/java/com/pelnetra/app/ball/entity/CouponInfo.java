/*
 * Carries a coupon's integer amount, id and type string; it implements Serializable, so it can be
 * written to and read from Java serialization streams.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;

public class CouponInfo implements Serializable {
    public int amount;
    public String couponId;
    public String couponType;

    public int getAmount() {
        return amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponType() {
        return couponType;
    }
}
