package com.meiqia.core.callback;

/** Stand-in for Meiqia's OnClientInfoCallback (not served here). */
public interface OnClientInfoCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
