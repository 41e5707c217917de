/*
 * Identifies one consultation by id and topic id and carries its integer count of new reply
 * messages, all read through getters only.
 */
package com.pelnetra.app.ball.entity;

public class ConsultationsEntity {
    public String id;
    public int newReplyMessageCount;
    public String topicId;

    public String getId() {
        return id;
    }

    public int getNewReplyMessageCount() {
        return newReplyMessageCount;
    }

    public String getTopicId() {
        return topicId;
    }
}
