package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.Map;

/**
 * Stand-in for Meiqia's MQManager (not served here). There is no Meiqia service here, so setting
 * the client info fails at once.
 */
public class MQManager {
    private static final MQManager INSTANCE = new MQManager();

    public static MQManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setClientInfo(Map<String, String> clientInfo, OnClientInfoCallback callback) {
        callback.onFailure(-1, "customer service chat is not available");
    }
}
