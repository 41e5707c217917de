package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle ad SDK's TTAdManager (not served here). */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
