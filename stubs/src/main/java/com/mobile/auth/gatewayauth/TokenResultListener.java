package com.mobile.auth.gatewayauth;

/** Stand-in for Aliyun number authentication's TokenResultListener (not served here): JSON results. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
