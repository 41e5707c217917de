/*
 * One ability test: its id and name plus the actions it contains. Each ActionsBean carries one
 * action's cover, description, id, level and name.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class AbilityTestListEntity {
    public List<ActionsBean> actions;
    public String id;
    public String name;

    public List<ActionsBean> getActions() {
        return actions;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static class ActionsBean {
        public String cover;
        public String desc;
        public String id;
        /**
         * Level is kept as a string, not a number.
         */
        public String level;
        public String name;

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }
}
