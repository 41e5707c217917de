/*
 * Groups change records under a time value as a two-level tree for the node adapter. Each
 * ChangesBean is a parent whose children are its ChangeDetailBean rows, and each row holds an
 * amount and a remark. The outer class has no fields of its own.
 */
package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class ChangeDetailEntity {

    public static class ChangesBean extends BaseNode {
        public List<ChangeDetailBean> changeDetailBeans;
        public String time;

        public void setChangeDetailBeans(List<ChangeDetailBean> changeDetailBeans) {
            this.changeDetailBeans = changeDetailBeans;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * The day's records are this row's children.
         */
        @Override
        public List<BaseNode> getChildNode() {
            // setChangeDetailBeans must be called before the adapter asks for children. If the
            // field is still null, the ArrayList constructor throws NullPointerException.
            return new ArrayList<BaseNode>(changeDetailBeans);
        }

        public static class ChangeDetailBean extends BaseNode {
            /**
             * An Integer rather than an int, so amount can be null.
             */
            public Integer amount;
            public String remark;

            public Integer getAmount() {
                return amount;
            }

            public void setAmount(Integer amount) {
                this.amount = amount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            @Override
            public List<BaseNode> getChildNode() {
                return null;
            }
        }
    }
}
