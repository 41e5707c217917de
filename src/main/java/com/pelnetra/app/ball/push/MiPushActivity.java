/*
 * Runs when a push notification is tapped: it parses the JSON in the body extra into a PushBody,
 * passes it to the splash screen in a new task and then closes itself.
 */
package com.pelnetra.app.ball.push;

import android.content.Intent;

import com.google.gson.Gson;
import com.pelnetra.app.ball.entity.PushBody;
import com.pelnetra.app.ball.module.main.SplashActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class MiPushActivity extends UmengNotifyClickActivity {
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        PushBody pushBody = null;
        // A parse failure leaves pushBody null, and the splash screen is still started.
        try {
            pushBody = new Gson().fromJson(body, PushBody.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, SplashActivity.class)
                .putExtra("umeng_push", pushBody)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
