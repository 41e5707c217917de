/*
 * Notification settings screen that only sets a white status bar and a title bar with its
 * right-side items shown. Its layout supplies the content, and no clicks are handled here.
 */
package com.pelnetra.app.ball.module.mine;

import android.content.Context;
import android.content.Intent;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.util.StatusBarUtil;
import app.advert.contract.AdvertContract;
import app.advert.contract.AdvertPresenter;

public class NoticeSettingActivity extends BaseMVPActivity<AdvertContract.Presenter> implements AdvertContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoticeSettingActivity.class));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("消息通知设置").setRightVisible(true).setRightIconVisible(true);
    }

    /**
     * The base class obtains its presenter here; this screen makes no presenter calls of its own.
     */
    @Override
    public AdvertContract.Presenter createPresenter() {
        return new AdvertPresenter(this);
    }
}
