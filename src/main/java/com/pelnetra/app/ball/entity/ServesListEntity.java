/*
 * Wraps a list of ServesBean; getList returns that list itself, null until set.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ServesListEntity {
    public List<ServesBean> list;

    public List<ServesBean> getList() {
        return list;
    }
}
