/*
 * Binds five views into the withdrawal screen's fields and wires the withdraw button to the
 * activity's no-argument onClick through a debouncing listener. The withdraw button is stored only
 * in withdrawView here, not on the activity, so that unbind can detach its listener. unbind clears
 * everything it set and throws if it is called twice.
 */
package com.pelnetra.app.ball.module.clock;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnetra.app.ball.R;

public class WithdrawalCenterActivity_ViewBinding implements Unbinder {

    @UiThread
    public WithdrawalCenterActivity_ViewBinding(WithdrawalCenterActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalCenterActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.tvWithdrawAmount = null;
            activity.webView = null;
            activity.pb = null;
            activity.tvWxNumber = null;
            activity.withdrawProgress = null;
            // withdrawView is the only reference to this button, since no activity field holds it.
            this.withdrawView.setOnClickListener(null);
            this.withdrawView = null;
        }
    }

    @UiThread
    public WithdrawalCenterActivity_ViewBinding(final WithdrawalCenterActivity activity, View source) {
        this.target = activity;
        activity.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
        activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        activity.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        activity.tvWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_wx_number, "field 'tvWxNumber'", TextView.class);
        activity.withdrawProgress = Utils.findRequiredViewAsType(source, R.id.withdraw_progress, "field 'withdrawProgress'", TextView.class);
        // The message names only the method because this view has no field; findRequiredView
        // throws if the id is absent.
        View view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
        this.withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // onClick takes no argument, so the clicked view is dropped; onClick also applies
                // its own fast-click check on top of this debounce.
                activity.onClick();
            }
        });
    }

    public WithdrawalCenterActivity target;
    public View withdrawView;
}
