/*
 * Carries one int index, 0 when unset, read through a getter.
 */
package com.pelnetra.app.ball.entity;

public class PrizeBean {
    public int index;

    public int getIndex() {
        return index;
    }
}
