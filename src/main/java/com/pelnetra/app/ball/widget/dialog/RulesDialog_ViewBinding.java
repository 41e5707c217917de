/*
 * Looks up RulesDialog's six views in the given root and stores them in its fields. No click
 * listeners are installed here, because RulesDialog wires iv_close and tv_confirm itself in
 * setupContent. unbind() clears those fields and throws if the binding was already cleared.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.Utils;

public class RulesDialog_ViewBinding implements Unbinder {
    public RulesDialog target;

    /**
     * Only a view-root constructor exists, matching RulesDialog's ButterKnife.bind(this, view)
     * call with the inflated layout.
     */
    @UiThread
    public RulesDialog_ViewBinding(RulesDialog target, View source) {
        this.target = target;
        target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RulesDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind() fail the check above.
        this.target = null;
        target.stlMain = null;
        target.ivClose = null;
        target.vpMain = null;
        target.tvConfirm = null;
        target.tvTitle = null;
        target.llMain = null;
    }
}
