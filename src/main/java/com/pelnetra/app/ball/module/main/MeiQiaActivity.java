package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.TextView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.mvp.contract.Presenter;

/**
 * 在线客服: the chat screen that DialogHelper / DialogPresenter open through MQIntentBuilder
 * (extra "customizedId"). The Meiqia chat SDK is only a stand-in here, so the screen says that the
 * service is unavailable.
 */
public class MeiQiaActivity extends BaseMVPActivity<Presenter> {

    @Override
    public Integer getLayoutId() {
        return R.layout.layout_common_empty_new;
    }

    @Override
    public void setupViews() {
        setTitleText("在线客服");
        findViewById(R.id.tv_action).setVisibility(View.GONE);
        TextView tvHint = findViewById(R.id.tv_empty_hint);
        tvHint.setText("客服暂不可用");
    }
}
