/*
 * Wraps a single int status value, set by the constructor or through the field.
 */
package com.pelnetra.app.ball.requestbody;

public  class LikeCommentRequestBody {
    public LikeCommentRequestBody(int status){
        this.status = status;
    }

    public int status;
}
