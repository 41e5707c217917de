/*
 * Wraps one array of position strings; the constructor stores the caller's array reference without
 * copying it.
 */
package com.pelnetra.app.ball.requestbody;

public class AdvertRequestBody {
    public AdvertRequestBody(String[] positions){
        this.positions = positions;
    }

    public String[] positions;
}
