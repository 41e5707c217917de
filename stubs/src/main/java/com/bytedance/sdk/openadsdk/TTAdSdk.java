package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK's TTAdSdk (not served here). There is no ad service here: every
 * ad request answers onError (on the main thread), so the app goes on without an ad.
 */
public class TTAdSdk {
    private static final int NO_AD = 20001;

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return context -> new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
                noAd(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                noAd(() -> listener.onError(NO_AD, "no ad"));
            }
        };
    }

    private static void noAd(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
