/*
 * An advert action: a type string plus an untyped info map, whose values callers must cast.
 */
package com.pelnetra.app.ball.entity;

import java.util.Map;

public class AdvertActionInfo {
    public Map<String, Object> info;
    public String type;

    public Map<String, Object> getInfo() {
        return info;
    }

    public String getType() {
        return type;
    }
}
