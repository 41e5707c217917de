/*
 * Holds a list of ListBean entries, each just an avatar and a content string, all read through
 * getters only.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class WithdrawRollEntity {
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String avatar;
        public String content;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }
    }
}
