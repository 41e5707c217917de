/*
 * Wraps one homework id; the constructor sets it, and the getter and setter read or replace it.
 */
package com.pelnetra.app.ball.requestbody;

public class LikeRequestBody {
    /**
     * homeworkId : string
     */

    public String homeworkId;
    public LikeRequestBody(String homeworkId) {
        this.homeworkId = homeworkId;
    }


    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }
}
