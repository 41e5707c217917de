/*
 * Binds a PlaygroundsFragment's RecyclerView and refresh layout from the inflated view, and nulls
 * both fields in unbind.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.Utils;

public class PlaygroundsFragment_ViewBinding implements Unbinder {
  public PlaygroundsFragment target;

  /**
   * Either lookup throws if its id is missing or the view has another class.
   */
  @UiThread
  public PlaygroundsFragment_ViewBinding(PlaygroundsFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  /**
   * Throws on a second call, because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlaygroundsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;
    target.swipeSl = null;
  }
}
