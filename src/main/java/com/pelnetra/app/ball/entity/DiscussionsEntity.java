/*
 * Holds a list of DiscussionBean items and a nextId string; both are null until assigned.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class DiscussionsEntity {
    public List<DiscussionBean> list;
    public String nextId;

    public List<DiscussionBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }
}
