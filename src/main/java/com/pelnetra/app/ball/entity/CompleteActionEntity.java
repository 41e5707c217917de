/*
 * Holds a nextId string and a record with comment and level strings, all read through getters.
 */
package com.pelnetra.app.ball.entity;

public class CompleteActionEntity {
    public String nextId;
    /**
     * Null when unset, so check it before reading comment or level.
     */
    public RecordBean record;

    public String getNextId() {
        return nextId;
    }

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {
        public String comment;
        public String level;

        public String getComment() {
            return comment;
        }

        public String getLevel() {
            return level;
        }
    }
}
