/*
 * Wraps a list of PostBean objects behind one getter; the list is null until assigned.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class PostsEntity {
    public List<PostBean> list;

    public List<PostBean> getList() {
        return list;
    }
}
