/*
 * Carries just an id string, read through a single getter.
 */
package com.pelnetra.app.ball.entity;

public class ItemMsgEntity {
    public String id;

    public String getId() {
        return id;
    }
}
