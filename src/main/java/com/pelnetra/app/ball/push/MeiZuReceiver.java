package com.pelnetra.app.ball.push;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 友盟flyme推送广播
 */

public class MeiZuReceiver extends MeizuPushReceiver {
}
