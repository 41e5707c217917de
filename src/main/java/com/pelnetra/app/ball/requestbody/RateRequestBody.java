/*
 * Holds an int score, a tags array and text content; the constructor takes tags before content.
 */
package com.pelnetra.app.ball.requestbody;

public class RateRequestBody {
    public RateRequestBody(int score, String[] tags, String content){
        this.score = score;
        this.tags = tags;
        this.content = content;
    }
    public int score;
    public String content;
    public String[] tags;
}
