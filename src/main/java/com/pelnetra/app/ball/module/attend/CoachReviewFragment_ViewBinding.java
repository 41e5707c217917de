/*
 * Finds the fragment's list and refresh layout under the given root view by id, failing when
 * either is missing or has another type, and unbind() sets both fields and its own target
 * reference to null.
 */
package com.pelnetra.app.ball.module.attend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.Utils;

public class CoachReviewFragment_ViewBinding implements Unbinder {
  public CoachReviewFragment target;

  @UiThread
  public CoachReviewFragment_ViewBinding(CoachReviewFragment target, View source) {
    this.target = target;

    // The description string names the field in the failure message when the view is absent.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachReviewFragment target = this.target;
    // unbind() is single-use. Afterwards target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipeSl = null;
  }
}
