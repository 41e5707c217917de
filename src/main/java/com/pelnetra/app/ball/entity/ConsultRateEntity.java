/*
 * Holds one rating record: avatar, coach name, text content, id, integer score, a reward flag and
 * a tag array. Each value sits in a public field that the getters and setters read and write
 * directly, so field access and accessors always see the same value.
 */
package com.pelnetra.app.ball.entity;

public class ConsultRateEntity {
    public String avatar;
    public boolean canReward;
    public String coachName;
    public String content;
    public String id;
    public int score;
    public String[] tags;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Has no setter, so canReward changes only when the public field is assigned directly; it is
     * false until then.
     */
    public boolean isCanReward() {
        return canReward;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the stored array reference, not a copy, so editing its elements changes this entity;
     * it is null if tags was never set.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
