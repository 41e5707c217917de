/*
 * Holds a list of ListBean notices alongside a nextId string. Each ListBean has content, id,
 * refer, an int status and a createTime kept as a string.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class SystemNoticeEntity {
    public List<ListBean> list;
    public String nextId;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public static class ListBean {
        public String content;
        public String createTime;
        public String id;
        public String refer;
        public int status;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getRefer() {
            return refer;
        }

        public int getStatus() {
            return status;
        }

        /**
         * status is the only ListBean field with a setter, so a notice's status can be changed in
         * place on an item already received.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
