/*
 * Holds a list of coupons plus one recommended coupon, both of the nested CouponsBean type with
 * amount, expiry text, id, minimum price, name and integer status.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class CouponsEntity {
    public List<CouponsBean> coupons;
    /**
     * Same type as the list entries; null when no recommendation is set.
     */
    public CouponsBean recommend;

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public CouponsBean getRecommend() {
        return recommend;
    }

    public static class CouponsBean {
        public int amount;
        public String expire;
        public String id;
        /**
         * An int like amount; it is 0 when absent, and nothing here compares it with amount.
         */
        public int minPrice;
        public String name;
        public int status;

        public int getAmount() {
            return amount;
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

        public int getStatus() {
            return status;
        }
    }
}
