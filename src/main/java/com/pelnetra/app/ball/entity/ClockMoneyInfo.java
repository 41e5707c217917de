/*
 * Holds an expiry rule text, a withdraw amount and a list of WithdrawRollEntity.ListBean entries.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ClockMoneyInfo {
    /**
     * expiredRule and list have setters but no getters, so they can be read only through the
     * public fields.
     */
    public String expiredRule;
    public List<WithdrawRollEntity.ListBean> list;
    public int withdrawAmount;

    public void setExpiredRule(String expiredRule) {
        this.expiredRule = expiredRule;
    }

    public void setList(List<WithdrawRollEntity.ListBean> list) {
        this.list = list;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
