/*
 * Holds a key and token string pair, read through getters.
 */
package com.pelnetra.app.ball.entity;

public class QiNiuTokenEntity {
    public String key;
    public String token;

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }
}
