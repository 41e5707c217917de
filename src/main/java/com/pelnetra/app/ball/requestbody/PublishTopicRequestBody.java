/*
 * Holds a reply on a topic: the topic id, the target comment and user, text content, an untyped
 * attachments array, a type string and an optional typed customAttachments array. Two constructors
 * differ only in whether customAttachments is set. Accessors cover topicId, toCommentId, toUid,
 * content and attachments, but not type or customAttachments, which are reached through their
 * public fields. The nested Bean has the shape the doc comment gives for one item, with content,
 * extraInfo and type, yet the outer class's code never refers to it.
 */
package com.pelnetra.app.ball.requestbody;

import com.pelnetra.app.ball.entity.CustomAttachments;

import java.util.Map;

public class PublishTopicRequestBody {
    /**
     * topicId : string
     * toCommentId : string
     * toUid : string
     * content : string
     * attachments : object
     * type : string
     */

    public String topicId;
    public String toCommentId;
    public String toUid;
    public String content;
    /**
     * Declared as Object[], so elements of any class are accepted without checks.
     */
    public Object[] attachments;
    public String type;

    /**
     * Six-argument form leaves customAttachments null.
     */
    public PublishTopicRequestBody(String topicId, String toCommentId, String toUid, String content, Object[] attachments, String type) {
        this.topicId = topicId;
        this.toCommentId = toCommentId;
        this.toUid = toUid;
        this.content = content;
        this.attachments = attachments;
        this.type = type;
    }


    /**
     * Typed companion to attachments. It stays null unless the seven-argument constructor or a
     * direct field assignment sets it.
     */
    public CustomAttachments[] customAttachments;


    /**
     * Seven-argument form takes customAttachments just before type, so both forms share the same
     * first five parameters.
     */
    public PublishTopicRequestBody(String topicId, String toCommentId, String toUid, String content, Object[] attachments, CustomAttachments[] customAttachments, String type) {
        this.topicId = topicId;
        this.toCommentId = toCommentId;
        this.toUid = toUid;
        this.content = content;
        this.attachments = attachments;
        this.type = type;
        this.customAttachments = customAttachments;
    }

    public Object[] getAttachments() {
        return attachments;
    }

    public void setAttachments(Object[] attachments) {
        this.attachments = attachments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToCommentId() {
        return toCommentId;
    }

    public void setToCommentId(String toCommentId) {
        this.toCommentId = toCommentId;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }



    /**
     * Holds a content string, a string-to-string extraInfo map and an int type. It has no explicit
     * constructor, so a new instance has null content and extraInfo and a type of 0 until the
     * setters or fields assign them.
     */
    public static class Bean {

        /**
         * content : 2
         * extraInfo : {"key":"string"}
         * type : 1
         */

        public String content;
        public Map<String, String> extraInfo;
        public int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Map<String, String> getExtraInfo() {
            return extraInfo;
        }

        /**
         * Stores the caller's map reference, so later changes to that map show through here.
         */
        public void setExtraInfo(Map<String, String> extraInfo) {
            this.extraInfo = extraInfo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
