/*
 * Binds OptionalGoodsActivity's annotated view fields by id and routes taps on the buy button to
 * its onClick. The constructor fills every field and unbind clears them, removes the click
 * listener and drops the activity so it can be released; a second unbind throws.
 */
package com.pelnetra.app.ball.module.find;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OptionalGoodsActivity_ViewBinding implements Unbinder {
    private OptionalGoodsActivity target;

    private View viewTvBuy;

    @UiThread
    public OptionalGoodsActivity_ViewBinding(OptionalGoodsActivity target) {
        // Binding an activity looks up views from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptionalGoodsActivity_ViewBinding(final OptionalGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the id is missing or the view has a
        // different type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferential_amount, "field 'tvPreferentialAmount'", TextView.class);
        // The buy view is kept as well, so unbind can detach its click listener.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        viewTvBuy = view;
        // The debouncing listener ignores taps that arrive while a previous click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CommonTopBarView.class);
        target.viewDivider = Utils.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionalGoodsActivity target = this.target;
        // target is null only after an earlier unbind, so a repeat call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.rvList = null;
        target.swipeSl = null;
        target.tvTotalAmount = null;
        target.tvPreferentialAmount = null;
        target.tvBuy = null;
        target.pairTopBar = null;
        target.viewDivider = null;

        // Removing the listener drops the anonymous class that holds the activity.
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
    }
}
