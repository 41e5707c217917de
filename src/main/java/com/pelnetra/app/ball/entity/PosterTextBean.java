/*
 * Pairs a text string with a color string, both read-only and null until set.
 */
package com.pelnetra.app.ball.entity;

public class PosterTextBean {
    public String color;
    public String text;

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }
}
