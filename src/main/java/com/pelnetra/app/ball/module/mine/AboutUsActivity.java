/*
 * Shows a fixed title and a version line. start opens the screen with a plain Intent, and the
 * screen returns no result.
 */
package com.pelnetra.app.ball.module.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.mvp.contract.Presenter;
import app.util2.AppUtils;

/**
 * 关于我们: the app icon, name and version.
 */
public class AboutUsActivity extends BaseMVPActivity<Presenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void setupViews() {
        setTitleText("关于我们");
        TextView tvVersion = findViewById(R.id.tv_version);
        // Joins the app_name string, " V" and the version name from AppUtils, with no space after
        // the V.
        tvVersion.setText(getString(R.string.app_name) + " V" + AppUtils.getInstance().getVersionName());
    }
}
