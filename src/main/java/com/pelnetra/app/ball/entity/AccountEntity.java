/*
 * Holds a user account as plain data, with public fields and paired getters and setters, plus a
 * nested WechatBean for linked WeChat details. isVip is the only method with logic: it combines
 * the vip flag and the expiry string with the device clock.
 */
package com.pelnetra.app.ball.entity;

import android.text.TextUtils;

import app.util2.DateUtils;

public class AccountEntity {

    /**
     * Primitive int fields start at 0, so an unset age, coin, role, sex, status or vip reads as 0
     * rather than null.
     */
    public int age;
    public String avatar;
    public String channel;
    public String city;
    public int coin;
    public String createTime;
    public String id;
    public String identity;
    public String ip;
    public String mobile;
    public String name;
    public int redPacket;
    public int role;
    public int sex;
    public int status;
    public int vip;
    public String vipExpireTime;
    public WechatBean wechat;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getChannel() {
        return channel;
    }

    public String getCity() {
        return city;
    }

    public int getCoin() {
        return coin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIp() {
        return ip;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getRedPacket() {
        return redPacket;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getVip() {
        return vip;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    //判断vip是否有效
    public boolean isVip() {
        // An empty or null expiry string returns false at once, without any parsing.
        if (!TextUtils.isEmpty(getVipExpireTime())) {
            // The result is compared below against System.currentTimeMillis, so toMillis must
            // yield epoch milliseconds for the check to hold any meaning.
            long expireTime = DateUtils.toMillis(getVipExpireTime());
            long now = System.currentTimeMillis();
            // Both conditions must hold: vip 2 with an expiry one hour ahead gives true, while vip
            // 1, or an expiry equal to now, gives false, since the comparison is strict.
            return getVip() == 2 && expireTime > now;
        }
        return false;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedPacket(int redPacket) {
        this.redPacket = redPacket;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public void setWechat(WechatBean wechat) {
        this.wechat = wechat;
    }

    /**
     * WeChat data nested in the account: a nickname, a union id string and the relations value.
     */
    public static class WechatBean {

        public String nickName;
        /**
         * relations is typed as Object, so callers must cast it to the shape they expect.
         */
        public Object relations;
        public String unionID;

        public String getNickName() {
            return nickName;
        }

        public Object getRelations() {
            return relations;
        }

        public String getUnionID() {
            return unionID;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRelations(Object relations) {
            this.relations = relations;
        }

        public void setUnionID(String unionID) {
            this.unionID = unionID;
        }
    }
}
