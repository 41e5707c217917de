/*
 * Holds content, head and name strings, each with a getter and setter over the public field, so an
 * instance can be built empty and filled field by field.
 */
package com.pelnetra.app.ball.entity;

public class RollingEntity {
    public String content;
    public String head;
    public String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
