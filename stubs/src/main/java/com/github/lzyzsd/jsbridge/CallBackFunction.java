package com.github.lzyzsd.jsbridge;

/** Stand-in for JsBridge's CallBackFunction (not served here): sends an answer back to the page. */
public interface CallBackFunction {
    void onCallBack(String data);
}
