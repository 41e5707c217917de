package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Meiqia's MQIntentBuilder (not served here): the intent that opens the given chat
 * activity for a customer id.
 */
public class MQIntentBuilder {
    private final Intent intent;

    public MQIntentBuilder(Context context, Class<?> activityClass) {
        intent = new Intent(context, activityClass);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
