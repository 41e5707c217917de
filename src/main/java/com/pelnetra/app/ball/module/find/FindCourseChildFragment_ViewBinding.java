/*
 * Connects a FindCourseChildFragment to three views from its inflated layout and disconnects them
 * again. The constructor looks up each id in source and assigns the result to the fragment's
 * field. unbind later nulls those same three fields.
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

import butterknife.internal.Utils;

public class FindCourseChildFragment_ViewBinding implements Unbinder {
  public FindCourseChildFragment target;

  @UiThread
  public FindCourseChildFragment_ViewBinding(FindCourseChildFragment target, View source) {
    this.target = target;

    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCourseChildFragment target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyView = null;
    target.rvList = null;
    target.swipeSl = null;
  }
}
