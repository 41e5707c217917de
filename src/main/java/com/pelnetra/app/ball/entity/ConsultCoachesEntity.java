/*
 * Holds a list of coaches, each with an id, a name, an availability flag and a check flag.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ConsultCoachesEntity {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public boolean avaliable;
        /**
         * check is the only field with a setter. Nothing here clears it on other entries, so
         * keeping a single selection is up to the caller.
         */
        public boolean check;
        public String id;
        public String name;

        public boolean isAvaliable() {
            return avaliable;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
