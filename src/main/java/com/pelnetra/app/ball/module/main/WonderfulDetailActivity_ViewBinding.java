/*
 * Binds the detail activity's four view fields to views found in its layout and routes taps on the
 * guide overlay to onViewClicked. The one-argument constructor searches the window's decor view.
 * unbind nulls the fields and detaches the click listener, and it may run only once.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CommonTopBarView;

public class WonderfulDetailActivity_ViewBinding implements Unbinder {
    public WonderfulDetailActivity target;

    /**
     * Kept so that unbind can remove the listener it set.
     */
    public View guideView;

    @UiThread
    public WonderfulDetailActivity_ViewBinding(WonderfulDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WonderfulDetailActivity_ViewBinding(final WonderfulDetailActivity target, View source) {
        this.target = target;

        target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CommonTopBarView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        // The guide view serves both as a field and as a click source, so it is found once, then
        // cast and given the listener.
        View view = Utils.findRequiredView(source, R.id.rl_guide, "field 'rlGuide' and method 'onViewClicked'");
        target.rlGuide = Utils.castView(view, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WonderfulDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pairTopBar = null;
        target.rvList = null;
        target.swipeSl = null;
        target.rlGuide = null;

        guideView.setOnClickListener(null);
        guideView = null;
    }
}
