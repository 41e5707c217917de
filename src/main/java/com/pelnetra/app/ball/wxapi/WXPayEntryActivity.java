/*
 * Receives WeChat Pay's callback intent and hands it to AppApplication.wxApi, whose handleIntent
 * calls back onReq or onResp on this activity. onResp passes a pay response on to dataManager, and
 * both callbacks end in finish so the screen closes once WeChat's answer is handled.
 */
package com.pelnetra.app.ball.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetra.app.ball.application.AppApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat delivers the WeChat Pay result here; it goes to AppApplication.dataManager (the payment
 * screen that started the payment).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest callback rather than the
        // one the activity was first started with.
        setIntent(intent);
        AppApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are acted on, and only when a dataManager is set; any other response
        // type, or no receiver, just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && AppApplication.dataManager != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                AppApplication.dataManager.onPaySuccess();
            } else {
                // Any code other than ERR_OK, such as a cancel, goes to onPayResult with WeChat's
                // errCode as it came.
                AppApplication.dataManager.onPayResult(resp.errCode);
            }
        }
        finish();
    }
}
