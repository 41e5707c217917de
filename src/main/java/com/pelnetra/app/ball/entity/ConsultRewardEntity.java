/*
 * Carries a coach's avatar and name plus a list of reward options and an integer total; RewardBean
 * is one option with an integer amount, a description and an id.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ConsultRewardEntity {
    public String avatar;
    public String coachName;
    public List<RewardBean> list;
    public int total;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    /**
     * Has a getter but no setter, so the list stays null until the public field is assigned.
     */
    public List<RewardBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Static nested class, so entries are created without an outer ConsultRewardEntity instance.
     */
    public static class RewardBean {
        public int amount;
        public String describe;
        public String id;

        public int getAmount() {
            return amount;
        }

        public String getDescribe() {
            return describe;
        }

        public String getId() {
            return id;
        }
    }
}
