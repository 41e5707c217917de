/*
 * Pairs a path string with an int type, both changeable through setters; type is 0 until set.
 */
package com.pelnetra.app.ball.entity;

public class SelectFileInfo {
    public String path;
    public int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
