/*
 * An advert reward: an int status, the rule naming the ad by id and id type with an image URL, and
 * extraInfo with the reward's name, amount and expiry.
 */
package com.pelnetra.app.ball.entity;

public class AdvertiseRewardInfo {
    public ExtraInfoBean extraInfo;
    public RuleBean rule;
    public int status;

    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public RuleBean getRule() {
        return rule;
    }

    public int getStatus() {
        return status;
    }

    public static class ExtraInfoBean {
        /**
         * An int amount, unlike the boxed amount in ActivityShareEntity, so an unset amount reads
         * 0 rather than null.
         */
        public int amount;
        /**
         * The expiry is kept as a string and is never parsed here.
         */
        public String expire;
        public String name;

        public int getAmount() {
            return amount;
        }

        public String getExpire() {
            return expire;
        }

        public String getName() {
            return name;
        }
    }

    public static class RuleBean {
        public String adId;
        /**
         * The ad id type is a string stored beside adId; neither is checked here.
         */
        public String adIdType;
        public String id;
        public String imageUrl;

        public String getAdId() {
            return adId;
        }

        public String getAdIdType() {
            return adIdType;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
