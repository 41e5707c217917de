/*
 * Represents one page of invited users. list holds the entries and nextId is carried alongside;
 * nothing here interprets nextId. Each ListBean carries the invitee's avatar, name, registration
 * time, status and an optional RedPacket. The RedPacket has its own amount, id and claim status.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;
import java.util.List;

public class InviteListEntity {
    public List<ListBean> list;
    public String nextId;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public static class ListBean {
        public String avatar;
        public String name;
        /**
         * Null unless set, so check it before reading its amount or status.
         */
        public RedPacket redPacket;
        public String registerTime;
        /**
         * Declared as Integer rather than int, so it can be null. Comparing it with == against an
         * int literal unboxes it and throws NullPointerException on null. Writing status != null
         * && status == 1 avoids that.
         */
        public Integer status;//被邀请人状态 0 未开通 1 开通

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public RedPacket getRedPacket() {
            return redPacket;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public Integer getStatus() {
            return status;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRedPacket(RedPacket redPacket) {
            this.redPacket = redPacket;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public static class RedPacket implements Serializable{
            /**
             * A plain int with no unit or range check here.
             */
            public int amount;
            public String id;
            public int status;//0未领取 1已领取

            public int getAmount() {
                return amount;
            }

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
