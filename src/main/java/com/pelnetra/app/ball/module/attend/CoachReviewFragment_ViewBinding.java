package com.pelnetra.app.ball.module.attend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import f.c.e_2;

/**
 * Binds rvList and swipeSl from the given source view. There is no constructor that falls back to
 * a window.
 */
public class CoachReviewFragment_ViewBinding implements Unbinder {
  public CoachReviewFragment target;

  @UiThread
  public CoachReviewFragment_ViewBinding(CoachReviewFragment target, View source) {
    this.target = target;

    target.rvList = e_2.c(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = e_2.c(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void a() {
    CoachReviewFragment target = this.target;
    // a() is single-use. Afterwards target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipeSl = null;
  }
}
