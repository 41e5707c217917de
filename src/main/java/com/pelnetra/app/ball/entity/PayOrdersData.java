package com.pelnetra.app.ball.entity;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PayOrdersData {
    public List<Order> list;

    public List<Order> getList() {
        return list;
    }

    public void setList(List<Order> list) {
        this.list = list;
    }

    /**
     * Group node whose children are the OrderDetail rows in orderList.
     */
    public static class Order extends BaseExpandNode {
        public List<OrderDetail> orderList;
        public String time;

        public Order(){
            // Starts expanded, so its child rows are visible without a tap.
            setNodeExpanded(true);
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            // The new list is needed because List<OrderDetail> cannot be returned as
            // List<BaseNode>. orderList must be non-null first, or addAll throws
            // NullPointerException.
            // A fresh list on each call, so edits to the returned list never reach orderList.
            List<BaseNode> referList = new ArrayList<>();
            referList.addAll(orderList);
            return referList;
        }


        public List<OrderDetail> getOrderList() {
            return orderList;
        }

        public String getTime() {
            return time;
        }

        public void setNodeExpanded(boolean expanded) {
            setExpanded(expanded);
        }
        public void setOrderList(List<OrderDetail> orderList) {
            this.orderList = orderList;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
