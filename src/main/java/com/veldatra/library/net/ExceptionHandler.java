package com.veldatra.library.net;

import android.util.Log;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Maps a failed request to a RespondThrowable with a code and a message to show. The app puts its
 * own subclass into instance.
 */
public class ExceptionHandler {

    /** No connection, or the host is not found. */
    public static final int NETWORK_ERROR = 1001;
    /** The request timed out. */
    public static final int TIMEOUT_ERROR = 1002;
    /** The body could not be parsed. */
    public static final int PARSE_ERROR = 1003;
    /** Any other failure; such results are not shown. */
    public static final int UNKNOWN_ERROR = 80086;

    public static ExceptionHandler instance = new ExceptionHandler();

    public static RespondThrowable handle(Throwable e) {
        return instance.handleException(e);
    }

    public RespondThrowable handleException(Throwable e) {
        if (e instanceof APIErrorException) {
            return new RespondThrowable(e, ((APIErrorException) e).code, e.getMessage());
        }
        if (e instanceof HttpException) {
            return new RespondThrowable(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new RespondThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new RespondThrowable(e, NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new RespondThrowable(e, PARSE_ERROR, "解析错误");
        }
        return new RespondThrowable(e, UNKNOWN_ERROR, e.getMessage());
    }

    public void showError(RespondThrowable ex) {
        Log.e("ExceptionHandler", ex.code + " " + ex.message);
    }

    /**
     * A non-200 response; code is the HTTP status and the message comes from the body.
     */
    public static class APIErrorException extends IOException {
        public int code;

        public APIErrorException(String message, int code) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The result of handleException; show passes it to showT of the handler that made it.
     */
    public class RespondThrowable extends Exception {
        public int code;
        public String message;

        public RespondThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }

        public void show() {
            showError(this);
        }
    }
}
