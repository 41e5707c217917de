/*
 * Binds the three views of TrainingPlanChildFragment to its fields when the view is built and
 * clears them in unbind. The constructor fails if a view is missing or has the wrong type.
 */
package com.pelnetra.app.ball.module.attend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

public class TrainingPlanChildFragment_ViewBinding implements Unbinder {
  public TrainingPlanChildFragment target;

  @UiThread
  public TrainingPlanChildFragment_ViewBinding(TrainingPlanChildFragment target, View source) {
    this.target = target;

    target.tvEmptyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.rvList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlanChildFragment target = this.target;
    // unbind runs once per binding; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyView = null;
    target.rvList = null;
    target.swipeSl = null;
  }
}
