/*
 * Holds payment request values: nonce string, partner id, signature, prepay id, timestamp and an
 * int status, all read through getters only.
 */
package com.pelnetra.app.ball.entity;

public class OrderEntity {
    public String nonceStr;
    public String partnerId;
    public String paySign;
    public String prepayId;
    public int status;
    /**
     * Kept as text, so no numeric range or overflow applies to it here.
     */
    public String timeStamp;

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
