/*
 * Carries a rule id, a refer id and an optional id, set through one of two constructors.
 */
package com.pelnetra.app.ball.requestbody;

public class AssistsRequestBody {
    public AssistsRequestBody(String ruleId, String referId, String id){
        this.ruleId = ruleId;
        this.referId = referId;
        this.id = id;
    }

    /**
     * Leaves id null.
     */
    public AssistsRequestBody(String ruleId, String referId){
        this.ruleId = ruleId;
        this.referId = referId;
    }
    public String ruleId;
    public String referId;
    public String id;
}
