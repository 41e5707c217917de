/*
 * Carries a userId and a ruleId, both set once by the constructor.
 */
package com.pelnetra.app.ball.entity;

public class TTAdExtra {
    public String userId;
    public String ruleId;

    public TTAdExtra(String userId, String ruleId) {
        this.userId = userId;
        this.ruleId = ruleId;
    }
}
