/*
 * Share result carrying one red packet with an id and an amount.
 */
package com.pelnetra.app.ball.entity;

public class ActivityShareEntity {
    public RedPacketBean redPacket;

    public RedPacketBean getRedPacket() {
        return redPacket;
    }

    public static class RedPacketBean {
        /**
         * A boxed Integer, so getAmount can return null, and unboxing that into an int throws a
         * NullPointerException.
         */
        public Integer amount;
        public String id;

        public Integer getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }
    }
}
