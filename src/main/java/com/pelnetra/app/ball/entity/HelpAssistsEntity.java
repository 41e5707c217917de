/*
 * Models an assist as nested records. The outer object holds the assist details, a flag that
 * blocks helping, and a reason string. AssistInfoBean holds the assist itself with its initiator
 * and users, and InitiatorBean describes the initiator. Every member is a plain field accessor
 * except InitiatorBean.isVip, which works out VIP state from the vip level and the expiry time,
 * checked against the device clock on each call.
 */
package com.pelnetra.app.ball.entity;

import android.text.TextUtils;

import app.util2.DateUtils;

import java.util.List;

public class HelpAssistsEntity {

    public AssistInfoBean assistInfo;
    public boolean canNotHelpAssist;
    /**
     * forbiddenReason is separate from canNotHelpAssist and nothing here keeps the two consistent,
     * so read the flag rather than testing the reason string.
     */
    public String forbiddenReason;
    public boolean ownAssist;

    public AssistInfoBean getAssistInfo() {
        return assistInfo;
    }

    public boolean isCanNotHelpAssist() {
        return canNotHelpAssist;
    }

    public String getForbiddenReason() {
        return forbiddenReason;
    }

    public boolean isOwnAssist() {
        return ownAssist;
    }

    public void setAssistInfo(AssistInfoBean assistInfo) {
        this.assistInfo = assistInfo;
    }

    public void setCanNotHelpAssist(boolean canNotHelpAssist) {
        this.canNotHelpAssist = canNotHelpAssist;
    }

    public void setForbiddenReason(String forbiddenReason) {
        this.forbiddenReason = forbiddenReason;
    }

    public void setOwnAssist(boolean ownAssist) {
        this.ownAssist = ownAssist;
    }

    public static class AssistInfoBean {

        public String id;
        public InitiatorBean initiator;
        /**
         * expireTime stays a raw string here, unlike vipExpireTime, which isVip parses.
         */
        public String expireTime;
        public String slogan;
        public int remainGoal;
        public int status;
        public List<AssistUserBean> users;

        public String getId() {
            return id;
        }

        public InitiatorBean getInitiator() {
            return initiator;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getSlogan() {
            return slogan;
        }

        public int getRemainGoal() {
            return remainGoal;
        }

        public int getStatus() {
            return status;
        }

        public List<AssistUserBean> getUsers() {
            return users;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInitiator(InitiatorBean initiator) {
            this.initiator = initiator;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public void setRemainGoal(int remainGoal) {
            this.remainGoal = remainGoal;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUsers(List<AssistUserBean> users) {
            this.users = users;
        }

        public static class InitiatorBean {

            public String id;
            public String avatar;
            public String name;
            public int vip;
            public String vipExpireTime;
            /**
             * Only isVip() writes this field, and there is no setter for it. The method of the
             * same name recomputes its answer rather than reading this field.
             */
            public boolean isVip;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public int getVip() {
                return vip;
            }

            public String getVipExpireTime() {
                return vipExpireTime;
            }

            // VIP only when vip level is 2 and the expiry time is still in the future;
            // the cached flag is updated only when an expiry time is present
            public boolean isVip() {
                // Starts false, so a null or empty expiry string yields false without any parsing.
                boolean tag = false;
                if (!TextUtils.isEmpty(getVipExpireTime())) {
                    // The expiry string is turned into epoch milliseconds and compared with the
                    // device clock, so the result can change from true to false between calls as
                    // time passes.
                    long millis = DateUtils.toMillis(getVipExpireTime());
                    long currentMillis = System.currentTimeMillis();
                    // Both conditions must hold. For example, vip 2 with an expiry one hour ahead
                    // gives true, while vip 1 with the same expiry, or vip 2 with an expiry a
                    // minute ago, gives false.
                    if (getVip() == 2 && millis > currentMillis) {
                        tag = true;
                    }
                    isVip = tag;
                }
                // Returns the freshly computed tag, not the stored field.
                return tag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public void setVipExpireTime(String vipExpireTime) {
                this.vipExpireTime = vipExpireTime;
            }
        }

    }
}
