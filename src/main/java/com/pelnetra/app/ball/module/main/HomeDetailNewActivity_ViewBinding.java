/*
 * Connects the activity's annotated fields to views: the constructor finds four views by id in the
 * source view, stores them on the target and sends debounced guide clicks to onViewClicked. unbind
 * clears those fields and the click listener.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeDetailNewActivity_ViewBinding implements Unbinder {
  public HomeDetailNewActivity target;

  public View rlGuideView;

  @UiThread
  public HomeDetailNewActivity_ViewBinding(HomeDetailNewActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDetailNewActivity_ViewBinding(final HomeDetailNewActivity target, View source) {
    this.target = target;

    View view;
    target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CommonTopBarView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_guide, "field 'rlGuide' and method 'onViewClicked'");
    target.rlGuide = Utils.castView(view, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
    // Kept so unbind can remove the click listener.
    rlGuideView = view;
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
    HomeDetailNewActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pairTopBar = null;
    target.rvList = null;
    target.swipeSl = null;
    target.rlGuide = null;

    rlGuideView.setOnClickListener(null);
    rlGuideView = null;
  }
}
