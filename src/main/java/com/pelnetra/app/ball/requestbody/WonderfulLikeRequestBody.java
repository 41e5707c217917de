/*
 * Carries one video id, set by the constructor, in a public field.
 */
package com.pelnetra.app.ball.requestbody;

public class WonderfulLikeRequestBody {
    /**
     * wonderfulVideoId : string
     */

    public String wonderfulVideoId;

    public WonderfulLikeRequestBody(String wonderfulVideoId) {
        this.wonderfulVideoId = wonderfulVideoId;
    }
}
