/*
 * Holds a single name string, read through getName, with no setter.
 */
package com.pelnetra.app.ball.entity;

public class TagsBean {
    public String name;

    public String getName() {
        return name;
    }
}
