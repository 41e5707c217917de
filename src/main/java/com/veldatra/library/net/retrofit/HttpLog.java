/*
 * Logs each call that passes through the OkHttp chain at the level set: NONE passes the request
 * straight on, BASIC logs method, URL and status, and BODY adds both bodies. level is a plain
 * field read on every call, so setLevel takes effect from the next request.
 */
package com.veldatra.library.net.retrofit;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * OkHttp interceptor that logs each call; at BODY the request and response bodies are logged too.
 */
public class HttpLog implements Interceptor {

    public enum Level {
        NONE, BASIC, BODY
    }

    public Level level = Level.NONE;

    /**
     * Sets the level.
     */
    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d("HttpLog", "--> " + request.method() + " " + request.url());
        if (level == Level.BODY && request.body() != null) {
            // The request body is written into a separate Buffer to read it, leaving the request
            // handed to proceed unchanged.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d("HttpLog", buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.d("HttpLog", "<-- " + response.code() + " " + request.url());
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies up to the given byte count without consuming the body, so the caller
            // still reads it in full; with Long.MAX_VALUE the whole body is held in memory.
            Log.d("HttpLog", response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
