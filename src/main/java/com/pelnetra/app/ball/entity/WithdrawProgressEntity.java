/*
 * Holds one withdraw record: an int amount and status, an id, a remark, and a createTime kept as a
 * string rather than a date type. All fields are read through getters only.
 */
package com.pelnetra.app.ball.entity;

public class WithdrawProgressEntity {
    public int amount;
    public String createTime;
    public String id;
    public String remark;
    public int status;

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }
}
