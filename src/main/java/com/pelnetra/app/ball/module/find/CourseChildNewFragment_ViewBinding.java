/*
 * Binds CourseChildNewFragment's empty-state text, list and refresh layout to its fields from a
 * given root view. It fails on the first view that is missing or has the wrong type. unbind nulls
 * those fields once; a second call throws, because target is null by then.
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

public class CourseChildNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  public CourseChildNewFragment target;

  @UiThread
  public CourseChildNewFragment_ViewBinding(CourseChildNewFragment target, View source) {
    this.target = target;

    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChildNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyView = null;
    target.rvList = null;
    target.swipeSl = null;
  }
}
