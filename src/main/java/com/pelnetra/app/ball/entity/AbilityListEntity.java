/*
 * Holds the list of ability tests. Each ListBean gives AbilityListAdapter the name and logo URL
 * for one row.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class AbilityListEntity {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String id;
        public String logo;
        public String name;
        /**
         * A plain int, so it reads 0 when never assigned.
         */
        public int status;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }
    }
}
