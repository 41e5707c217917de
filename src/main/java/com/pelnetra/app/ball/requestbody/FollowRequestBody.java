/*
 * Carries the uid to follow and a type string, both set by the constructor.
 */
package com.pelnetra.app.ball.requestbody;

public class FollowRequestBody {
    public FollowRequestBody(String followUid, String type){
        this.followUid = followUid;
        this.type = type;
    }
    public String followUid;
    public String type;
}
