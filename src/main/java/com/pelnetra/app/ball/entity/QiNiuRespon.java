/*
 * Nests an AvinfoBean holding one duration value; it is kept as a String, so callers parse it
 * before any arithmetic.
 */
package com.pelnetra.app.ball.entity;

public class QiNiuRespon {
    public AvinfoBean avinfo;

    public AvinfoBean getAvinfo() {
        return avinfo;
    }

    public static class AvinfoBean {
        public String duration;

        public String getDuration() {
            return duration;
        }
    }
}
