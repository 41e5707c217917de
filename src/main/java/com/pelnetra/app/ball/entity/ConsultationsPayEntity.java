/*
 * Wraps a list of ServesBean entries behind one getter; the list is null until assigned.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class ConsultationsPayEntity {
    public List<ServesBean> list;

    public List<ServesBean> getList() {
        return list;
    }
}
