/*
 * The outer class has no members of its own and only scopes ListBean, a mutable row of content
 * text, message count, title and integer type.
 */
package com.pelnetra.app.ball.entity;

public class MessageCenterEntity {

    /**
     * Static, so rows are created as MessageCenterEntity.ListBean without an outer instance.
     */
    public static class ListBean {
        public String content;
        public int msgCount;
        public String title;
        public int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
