/*
 * Holds one ability test submission: two identifiers, a video string, an int count and a homework
 * flag. The constructor fills all five at once, and the accessors read or replace single fields.
 */
package com.pelnetra.app.ball.requestbody;

public class AbilityTestBody {
    /**
     * abilityId : string
     * actionId : string
     * count : 10
     * video : string
     */

    public String abilityId;
    public String actionId;
    public int count;
    public String video;
    /**
     * Has no getter or setter, so it is read and written only through the public field.
     */
    public boolean homeworkToPost;

    /**
     * Arguments come in a different order from the field declarations, with video third and count
     * fourth, so positional callers must follow this signature.
     */
    public AbilityTestBody(String abilityId, String actionId, String video, int count, boolean homeworkToPost) {
        this.abilityId = abilityId;
        this.actionId = actionId;
        this.video = video;
        this.count = count;
        this.homeworkToPost = homeworkToPost;
    }

    public String getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
