/*
 * ButterKnife binding for BaseListActivity. It assigns the list, refresh layout, content
 * container, floating button and empty-view container from the source view, and wires the button's
 * clicks to onClick. unbind nulls those fields and detaches the click listener, and it may be
 * called only once.
 */
package com.pelnetra.app.ball.mvpbase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseListActivity_ViewBinding implements Unbinder {
    public BaseListActivity target;

    public View fabView;

    @UiThread
    public BaseListActivity_ViewBinding(BaseListActivity target) {
        // Uses the window's decor view as the root for the lookups, so setContentView must have
        // run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSwipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'mSwipeSl'", SmartRefreshLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        // Each required lookup throws if the id is missing from the source view, naming the field
        // in the message.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
        fabView = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being handled, so rapid taps call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListActivity target = this.target;
        // A second call fails here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mSwipeSl = null;
        target.mLlContent = null;
        target.fab = null;
        target.llEmptyView = null;

        // The listener is removed so the button no longer holds a reference back to the activity.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
