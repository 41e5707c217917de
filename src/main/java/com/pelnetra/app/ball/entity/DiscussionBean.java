/*
 * Summarises one discussion with id, title, content and integer counts of comments and views,
 * read-only through getters; it is Serializable and used as list entries by DiscussionsEntity and
 * PostBean.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;

public class DiscussionBean implements Serializable {
    public int comments;
    public String content;
    public String id;
    public String title;
    public int views;

    public int getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getViews() {
        return views;
    }
}
