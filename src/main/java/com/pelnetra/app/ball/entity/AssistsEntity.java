/*
 * Holds one id string, read only through getId.
 */
package com.pelnetra.app.ball.entity;

public class AssistsEntity {
    public String id;

    public String getId() {
        return id;
    }
}
