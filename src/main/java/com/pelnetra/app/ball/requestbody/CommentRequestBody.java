/*
 * Holds a topic id, content text and two reply targets, a user id and a comment id, all set by the
 * one constructor.
 */
package com.pelnetra.app.ball.requestbody;

public  class CommentRequestBody {
    public CommentRequestBody(String topicId, String content, String toUid, String toCommentId){
        this.topicId = topicId;
        this.content = content;
        this.toUid = toUid;
        this.toCommentId = toCommentId;
    }
    public String topicId;
    public String content;
    public String toUid;
    public String toCommentId;
}
