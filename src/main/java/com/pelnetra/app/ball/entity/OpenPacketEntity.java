/*
 * Reports an integer amount and status, both 0 until set, through read-only getters.
 */
package com.pelnetra.app.ball.entity;

public class OpenPacketEntity {
    public int amount;
    public int status;

    public int getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }
}
