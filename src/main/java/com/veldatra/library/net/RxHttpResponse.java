package com.veldatra.library.net;

/**
 * Response wrapper whose payload is data.
 */
public class RxHttpResponse<T> {

    public T data;

    public T getData() {
        return data;
    }
}
