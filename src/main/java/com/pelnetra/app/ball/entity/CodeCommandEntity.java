/*
 * Holds a type code, a refer id and an extraInfo object that carries one item id, all read through
 * getters.
 */
package com.pelnetra.app.ball.entity;

public class CodeCommandEntity {
    /**
     * Null when unset, so check it before calling getItemId.
     */
    public ExtraInfoBean extraInfo;
    public String referId;
    public int type;

    public ExtraInfoBean getExtraInfo() {
        return extraInfo;
    }

    public String getReferId() {
        return referId;
    }

    public int getType() {
        return type;
    }

    public static class ExtraInfoBean {
        public String itemId;

        public String getItemId() {
            return itemId;
        }
    }
}
