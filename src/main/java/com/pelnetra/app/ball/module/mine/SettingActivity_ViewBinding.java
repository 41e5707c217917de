/*
 * Binds SettingActivity's views. tvClearCache, the two switches and tv_recommend are only assigned
 * to fields. tvVersion and llCancelAccount are assigned and also made clickable, and four more
 * rows are clickable without any field. Every click listener forwards to onViewClicked, which
 * switches on the view id. The clickable views are kept here so unbind can remove their listeners;
 * unbind then nulls the activity's six bound fields and throws if called a second time.
 */
package com.pelnetra.app.ball.module.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CustomSwitchButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    public View tvVersionView;
    public View llCancelAccountView;
    public View llNewMessageView;
    public View llClearCacheView;
    public View llAboutUsView;
    public View tvLoginOutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Lookups search the window decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
        View view;
        // One lookup serves both the field and the click binding. findRequiredView throws with
        // this description if the id is absent, and castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
        target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
        tvVersionView = view;
        // The debouncing listener ignores further bound clicks until the next frame, so a double
        // tap reaches onViewClicked once. Bursts of version taps for countClicks therefore need
        // separate frames.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel_account, "field 'llCancelAccount' and method 'onViewClicked'");
        target.llCancelAccount = Utils.castView(view, R.id.ll_cancel_account, "field 'llCancelAccount'", LinearLayout.class);
        llCancelAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The two switches and the recommend label are fields only. setupViews sets their
        // listeners.
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", CustomSwitchButton.class);
        target.switch_btn_close = Utils.findRequiredViewAsType(source, R.id.switch_btn_close, "field 'switch_btn_close'", CustomSwitchButton.class);
        target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);

        // ll_new_message and the three rows after it have no activity field. These holder fields
        // are the only references unbind uses for them.
        view = Utils.findRequiredView(source, R.id.ll_new_message, "method 'onViewClicked'");
        llNewMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
        llClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
        tvLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a second unbind fails the check above.
        this.target = null;

        // Clears the six fields the constructor assigned, so the activity keeps no view references
        // after unbinding.
        target.tvClearCache = null;
        target.tvVersion = null;
        target.llCancelAccount = null;
        target.switchBtn = null;
        target.switch_btn_close = null;
        target.tv_recommend = null;

        // Each of the six clickable views loses its listener, releasing the anonymous classes that
        // capture target.
        tvVersionView.setOnClickListener(null);
        tvVersionView = null;
        llCancelAccountView.setOnClickListener(null);
        llCancelAccountView = null;
        llNewMessageView.setOnClickListener(null);
        llNewMessageView = null;
        llClearCacheView.setOnClickListener(null);
        llClearCacheView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        tvLoginOutView.setOnClickListener(null);
        tvLoginOutView = null;
    }
}
