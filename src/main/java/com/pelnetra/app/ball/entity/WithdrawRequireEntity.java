/*
 * Holds one int withdrawMinAmount, read through its getter only.
 */
package com.pelnetra.app.ball.entity;

public class WithdrawRequireEntity {
    public int withdrawMinAmount;

    public int getWithdrawMinAmount() {
        return withdrawMinAmount;
    }
}
