/*
 * Attaches a RewardDialog to its layout. Each required view is looked up by id and written into
 * the dialog's fields. The three clickable views (tv_random, tv_confirm, iv_close) get debounced
 * listeners that forward to the dialog's onClick. Those views are also kept here, so unbind() can
 * remove their listeners and clear the dialog's fields; unbind() throws if called twice.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardDialog_ViewBinding implements Unbinder {
    public RewardDialog target;
    public View viewIvClose;
    public View viewTvConfirm;
    public View viewTvRandom;

    @UiThread
    public RewardDialog_ViewBinding(RewardDialog target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardDialog_ViewBinding(final RewardDialog target, View source) {
        this.target = target;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
        target.tvRewardAmount = Utils.findRequiredViewAsType(source, R.id.tv_reward_amount, "field 'tvRewardAmount'", TextView.class);
        target.tvRewardMsg = Utils.findRequiredViewAsType(source, R.id.tv_reward_msg, "field 'tvRewardMsg'", TextView.class);
        // Found once as a View so the same instance serves both the field cast and the listener.
        // castView throws IllegalStateException if the view is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_random, "field 'tvRandom' and method 'onClick'");
        target.tvRandom = Utils.castView(view, R.id.tv_random, "field 'tvRandom'", TextView.class);
        this.viewTvRandom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A missing tv_reward_number id makes the whole binding fail at this point, with an
        // IllegalStateException naming the field.
        target.tvRewardNumber = Utils.findRequiredViewAsType(source, R.id.tv_reward_number, "field 'tvRewardNumber'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view2, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        this.viewTvConfirm = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_close has no field on the dialog, so this binding holds the only reference used later
        // to detach its listener.
        View view3 = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        this.viewIvClose = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns a second unbind() into the IllegalStateException above.
        this.target = null;
        target.ivHead = null;
        target.ivVipLogo = null;
        target.tvRewardAmount = null;
        target.tvRewardMsg = null;
        target.tvRandom = null;
        target.tvRewardNumber = null;
        target.tvConfirm = null;
        // Detaching each listener removes its captured reference to the dialog.
        this.viewTvRandom.setOnClickListener(null);
        this.viewTvRandom = null;
        this.viewTvConfirm.setOnClickListener(null);
        this.viewTvConfirm = null;
        this.viewIvClose.setOnClickListener(null);
        this.viewIvClose = null;
    }
}
