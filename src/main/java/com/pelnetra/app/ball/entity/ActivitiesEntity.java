/*
 * Campaign data that ClockMoneyAdapter renders: list feeds the activity rows, and homeworks feeds
 * the day strip of the prize type 0 activity. The setters allow refilling one shared instance in
 * place, so an adapter holding it sees the new lists after a notify.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ActivitiesEntity {
    public String expiredRule;
    public int homeworkRollChance;
    public String homeworkRule;
    /**
     * When this is null, ClockMoneyAdapter hides the day strip.
     */
    public List<HomeWorksBean> homeworks;
    public List<ListBean> list;

    public String getExpiredRule() {
        return expiredRule;
    }

    public int getHomeworkRollChance() {
        return homeworkRollChance;
    }

    public String getHomeworkRule() {
        return homeworkRule;
    }

    public void setHomeworkRule(String homeworkRule) {
        this.homeworkRule = homeworkRule;
    }

    public List<HomeWorksBean> getHomeworks() {
        return homeworks;
    }

    public void setHomeworks(List<HomeWorksBean> homeworks) {
        this.homeworks = homeworks;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One day of the clock-in strip: the day string plus two flags, status and hasReward.
     */
    public static class HomeWorksBean {
        public String day;
        public boolean hasReward;
        public boolean status;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public boolean isHasReward() {
            return hasReward;
        }

        public boolean isStatus() {
            return status;
        }
    }

    public static class ListBean {
        /**
         * Passed unchanged to onItemSubmit together with prizeType, id and recordId.
         */
        public int clockStatus;
        public String id;
        public String name;
        /**
         * ClockMoneyAdapter labels prize type 0 with the clock-in text and any other value with
         * the invite text.
         */
        public int prizeType;
        public String recordId;

        public int getClockStatus() {
            return clockStatus;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}
