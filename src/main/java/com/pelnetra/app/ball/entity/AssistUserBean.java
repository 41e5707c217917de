/*
 * Holds one avatar string, which is read and written through a getter and a setter.
 */
package com.pelnetra.app.ball.entity;

public class AssistUserBean {
    public String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
