/*
 * Holds a login result: the token string and an InfoBean with the user's profile, account flags
 * and an optional WechatBean. Most members only read or assign fields. InfoBean.isVip is the one
 * method with logic: it combines the vip flag with vipExpireTime, parsed through
 * DateUtils.toMillis and compared with the device clock.
 */
package com.pelnetra.app.ball.entity;

import android.text.TextUtils;

import app.util2.DateUtils;

public class LoginInfo extends BaseEntity {

    public InfoBean info;
    /**
     * Kept as a plain string; nothing here checks it for null or expiry.
     */
    public String token;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class InfoBean {
        /**
         * role : 1-内部用户，2-正式用户
         * status : 1-正常，2-禁用
         * vip : 1-不是，2-是
         */
        public int age;
        public String avatar;
        public String channel;
        public String city;
        public int coin; // 投币
        public String createTime;
        public String id;
        public String identity;
        public String ip;
        public String mobile;
        public String name;
        /**
         * This redPacket is an int, unlike the RedPacket object in InviteListEntity, and no code
         * here links the two.
         */
        public int redPacket;
        public int role;
        public int sex;
        public int status;
        public int vip;
        /**
         * A raw string. Only isVip reads it, and only after TextUtils.isEmpty confirms it is
         * neither null nor "".
         */
        public String vipExpireTime;
        public WechatBean wechat;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(int redPacket) {
            this.redPacket = redPacket;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getVipExpireTime() {
            return vipExpireTime;
        }

        public void setVipExpireTime(String vipExpireTime) {
            this.vipExpireTime = vipExpireTime;
        }

        public WechatBean getWechat() {
            return wechat;
        }

        public void setWechat(WechatBean wechat) {
            this.wechat = wechat;
        }

        public static class WechatBean {

            public String nickName;
            /**
             * Typed as Object, so whatever structure a parser produces is kept untyped. Callers
             * must check with instanceof before casting.
             */
            public Object relations;
            public String unionID;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public Object getRelations() {
                return relations;
            }

            public void setRelations(Object relations) {
                this.relations = relations;
            }

            public String getUnionID() {
                return unionID;
            }

            public void setUnionID(String unionID) {
                this.unionID = unionID;
            }
        }

        /**
         * Returns true only when vip equals 2 and the expiry time lies strictly after now.
         * Example: vip 2 with an expiry one hour ahead gives true. The same expiry with vip 1
         * gives false, and so does vip 2 with an expiry one minute in the past.
         */
        public boolean isVip() {
            // without an expiry time the user is never treated as VIP
            boolean isTimeLegal = false;
            if (!TextUtils.isEmpty(getVipExpireTime())) {
                // Accepts whatever string format DateUtils.toMillis handles; this method does no
                // parsing of its own.
                long vipTime = DateUtils.toMillis(getVipExpireTime());
                // Reads the device clock on each call, so the result can change between calls and
                // moves if the device time is changed.
                long currentTime = System.currentTimeMillis();
                // The comparison is strict: an expiry equal to the current millisecond counts as
                // expired.
                isTimeLegal = (vipTime > currentTime);
            }

            // Both conditions must hold: a vip value of 2 with an empty or past expiry still
            // yields false.
            return getVip() == 2 && isTimeLegal;
        }
    }
}
