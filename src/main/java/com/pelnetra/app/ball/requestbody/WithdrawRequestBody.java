/*
 * Wraps one int amount, stored as given without range checks.
 */
package com.pelnetra.app.ball.requestbody;

public class WithdrawRequestBody {
    public WithdrawRequestBody(int amount){
        this.amount = amount;
    }
    public int amount;
}
