/*
 * Pairs a canPurchase flag with two nested holders: CoachBean carries an avatar, and ServeBean
 * carries an int amount and an end time kept as a string. Both nested classes are static, so each
 * can be built without an outer instance.
 */
package com.pelnetra.app.ball.entity;

public class ServesEntity {
    public boolean canPurchase;
    public CoachBean coach;
    public ServeBean serve;

    public boolean isCanPurchase() {
        return canPurchase;
    }

    public CoachBean getCoach() {
        return coach;
    }

    public ServeBean getServe() {
        return serve;
    }

    public static class CoachBean {
        public String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    public static class ServeBean {
        public int amount;
        public String endTime;

        public int getAmount() {
            return amount;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
