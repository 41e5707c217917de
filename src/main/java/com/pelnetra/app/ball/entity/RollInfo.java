/*
 * Pairs a message string with a UserBean, both read-only through getters.
 */
package com.pelnetra.app.ball.entity;

public class RollInfo {
    public String msg;
    public UserBean user;

    public String getMsg() {
        return msg;
    }

    public UserBean getUser() {
        return user;
    }
}
