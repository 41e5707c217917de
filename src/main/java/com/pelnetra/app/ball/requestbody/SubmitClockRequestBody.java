/*
 * Holds a clock submission: a video, an action id, homework point strings, a type string and a
 * homework flag, all set by one constructor.
 */
package com.pelnetra.app.ball.requestbody;

public class SubmitClockRequestBody {

    /**
     * actionId : string
     * video : string
     */

    public String actionId;
    public String video;
    /**
     * homeworkPoints, type and homeworkToPost have no accessors and are reached only through their
     * public fields.
     */
    public String[] homeworkPoints;
    public String type;
    public boolean homeworkToPost;

    /**
     * Video comes first, before actionId, which reverses the field order.
     */
    public SubmitClockRequestBody(String video, String actionId, String[] homeworkPoints, String type, boolean homeworkToPost) {
        this.video = video;
        this.actionId = actionId;
        this.homeworkPoints = homeworkPoints;
        this.type = type;
        this.homeworkToPost = homeworkToPost;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
