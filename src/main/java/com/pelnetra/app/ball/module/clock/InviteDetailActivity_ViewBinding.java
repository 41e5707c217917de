/*
 * Looks up the invite list screen's two views from a root view and assigns them to
 * InviteDetailActivity's fields; unbind clears them and may run only once.
 */
package com.pelnetra.app.ball.module.clock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.Utils;

/**
 * Only rvList and swipeSl are bound. setupViews uses both, so it must run after this constructor.
 */
public class InviteDetailActivity_ViewBinding implements Unbinder {
  public InviteDetailActivity target;

  @UiThread
  public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
    // The decor view is the search root, so the activity's layout must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDetailActivity_ViewBinding(InviteDetailActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind hits the guard above.
    this.target = null;

    target.rvList = null;
    target.swipeSl = null;
  }
}
