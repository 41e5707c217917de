/*
 * Binds the grid fragment's list view and refresh layout from the given root view. unbind nulls
 * both fields and may run only once, because a second call finds target cleared and throws.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

public class WonderfulVideoFragment_ViewBinding implements Unbinder {
    public WonderfulVideoFragment target;

    @UiThread
    public WonderfulVideoFragment_ViewBinding(WonderfulVideoFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WonderfulVideoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.swipeSl = null;
    }
}
