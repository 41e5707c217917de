/*
 * Wires ClockMoneyActivity's views and click handlers for ButterKnife. The constructor looks up
 * the three bound fields and the detail, rules and rank views, and routes their clicks through
 * debouncing listeners to onClick. It keeps those views so unbind can detach them. A required view
 * missing from the layout makes the lookup throw.
 */
package com.pelnetra.app.ball.module.clock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CustomTopBar;

public class ClockMoneyActivity_ViewBinding implements Unbinder {
  public ClockMoneyActivity target;

  public View viewDetail;

  public View viewRules;

  public View viewRank;

  @UiThread
  public ClockMoneyActivity_ViewBinding(ClockMoneyActivity target) {
    // Binds against the activity's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockMoneyActivity_ViewBinding(final ClockMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CustomTopBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.detail, "method 'onClick'");
    viewDetail = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rules, "method 'onClick'");
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank, "method 'onClick'");
    viewRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockMoneyActivity target = this.target;
    // A second unbind throws instead of clearing again; target is nulled before the fields, so the
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pairTopBar = null;
    target.rvList = null;
    target.swipeSl = null;

    // Listeners are removed so the kept views no longer reference the activity.
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewRules.setOnClickListener(null);
    viewRules = null;
    viewRank.setOnClickListener(null);
    viewRank = null;
  }
}
