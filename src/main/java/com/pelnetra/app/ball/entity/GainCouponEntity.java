/*
 * Holds the outcome of a coupon request: two flags, noCoupons and alreadyHasCoupon, and an
 * optional CouponBean with the coupon's amounts, times, status and type. It only stores values;
 * fields are public and mirrored by getters and setters.
 */
package com.pelnetra.app.ball.entity;

public class GainCouponEntity {

    /**
     * Both flags default to false, and nothing here stops both from being true or ties either flag
     * to whether coupon is set.
     */
    public boolean noCoupons;
    public boolean alreadyHasCoupon;
    /**
     * Has no initializer, so it is null until set; check it for null before reading its fields.
     */
    public CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    public boolean isAlreadyHasCoupon() {
        return alreadyHasCoupon;
    }

    public boolean isNoCoupons() {
        return noCoupons;
    }

    public void setAlreadyHasCoupon(boolean alreadyHasCoupon) {
        this.alreadyHasCoupon = alreadyHasCoupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public void setNoCoupons(boolean noCoupons) {
        this.noCoupons = noCoupons;
    }

    public static class CouponBean {

        public String id;
        public String uid;
        /**
         * amount and minPrice are plain ints; nothing here compares them or checks their sign.
         */
        public int amount;
        public int minPrice;
        /**
         * useTime, expire and createTime are strings and are not parsed or compared here.
         */
        public String useTime;
        public String expire;
        public String name;
        /**
         * status and type are ints with no values defined in this class.
         */
        public int status;
        public int type;
        public String ruleSettingId;
        public String createTime;

        public int getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExpire() {
            return expire;
        }

        public String getId() {
            return id;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public String getName() {
            return name;
        }

        public String getRuleSettingId() {
            return ruleSettingId;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRuleSettingId(String ruleSettingId) {
            this.ruleSettingId = ruleSettingId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }
    }
}
