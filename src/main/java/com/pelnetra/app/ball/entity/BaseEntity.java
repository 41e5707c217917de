package com.pelnetra.app.ball.entity;

/**
 * Common response envelope: the result code and its message.
 */
public class BaseEntity {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
