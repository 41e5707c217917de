package com.pelnetra.app.ball.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetra.app.ball.application.AppApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat delivers its responses for this app here. The authorisation result goes to
 * AppApplication.wxAuthListener (the screen that asked for it); other responses, such as a share,
 * only close this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AppApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && AppApplication.wxAuthListener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                AppApplication.wxAuthListener.onAuthSucceeded(((SendAuth.Resp) resp).code);
            } else {
                AppApplication.wxAuthListener.onAuthFailed(resp.errCode);
            }
        }
        finish();
    }
}
