/*
 * Maps each key in date to its list of OrderDetail rows. sort holds the keys as a separate ordered
 * list, because the Map interface itself promises no iteration order.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;
import java.util.Map;

public class PayOrdersEntity {

    public Map<String, List<OrderDetail>> date;
    public List<String> sort;

    public Map<String, List<OrderDetail>> getDate() {
        return date;
    }

    public List<String> getSort() {
        return sort;
    }

    public void setDate(Map<String, List<OrderDetail>> date) {
        this.date = date;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }

}
