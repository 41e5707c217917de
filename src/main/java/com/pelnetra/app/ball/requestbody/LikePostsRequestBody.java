/*
 * Wraps a single doRecord flag, set by the constructor.
 */
package com.pelnetra.app.ball.requestbody;

public  class LikePostsRequestBody {
    public LikePostsRequestBody(boolean doRecord){
        this.doRecord = doRecord;
    }

    public boolean doRecord;
}
