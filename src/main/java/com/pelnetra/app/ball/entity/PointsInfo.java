/*
 * A Serializable pair of strings, point and content. point is stored as text, so any numeric use
 * needs parsing by the caller.
 */
package com.pelnetra.app.ball.entity;

import java.io.Serializable;

public class PointsInfo implements Serializable {

    public String point;
    public String content;
    public String getPoint() {
        return point;
    }

    public String getContent() {
        return content;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
