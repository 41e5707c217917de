package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's TTAdConstant (not served here). */
public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
