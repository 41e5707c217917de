/*
 * Wraps a list of ListBean entries whose only data is an integer status, read through getters.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class CourseAuthEntity {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public int status;

        public int getStatus() {
            return status;
        }
    }
}
