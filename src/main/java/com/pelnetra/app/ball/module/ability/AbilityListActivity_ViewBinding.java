/*
 * Binds the list, refresh layout and report label of AbilityListActivity by id and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as the source, so the
 * layout must already be set. unbind throws if it is called a second time.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.Utils;

public class AbilityListActivity_ViewBinding implements Unbinder {
  public AbilityListActivity target;

  @UiThread
  public AbilityListActivity_ViewBinding(AbilityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbilityListActivity_ViewBinding(AbilityListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tvReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbilityListActivity target = this.target;
    // this.target is cleared before the fields, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipeSl = null;
    target.tvReport = null;
  }
}
