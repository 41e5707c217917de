/*
 * One page of entries plus a nextId cursor string for the following page. Each entry has an id, a
 * uid, a remark, a timestamp string and an Integer amount. Plain public fields with matching
 * accessors; nothing is validated.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class PacketsDetailEntity {

    /**
     * An opaque String. Nothing here checks that it is present.
     */
    public String nextId;
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getNextId() {
        return nextId;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

    public static class ListBean {

        public String remark;
        public String id;
        public String createTime;
        /**
         * A boxed Integer, so it is null when never set. Unboxing it into an int then throws
         * NullPointerException.
         */
        public Integer amount;
        public String uid;

        public Integer getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getUid() {
            return uid;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
