/*
 * Holds an avatar, id, name and vip flag, read through getters only. It is Serializable, so it can
 * travel in an Intent or Bundle.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;

public class UserBean implements Serializable {
    public String avatar;
    public String id;
    public String name;
    public boolean vip;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isVip() {
        return vip;
    }
}
