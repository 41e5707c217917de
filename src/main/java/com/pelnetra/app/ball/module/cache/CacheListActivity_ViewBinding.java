/*
 * Binds the views of CacheListActivity and sends taps on the select-all checkbox and the
 * start-download text to the activity's onViewClicked, as a butterknife Unbinder. The constructor
 * fills the activity's view fields and installs debouncing click listeners. It also keeps the two
 * clicked views in fields of its own. unbind later nulls the activity fields and detaches those
 * listeners, and it may run only once per binding.
 */
package com.pelnetra.app.ball.module.cache;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

public class CacheListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it. A second unbind then finds it null and throws
   * IllegalStateException.
   */
  public CacheListActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the select-all checkbox.
   */
  public View cbAllCheckView;

  public View tvStartDownView;

  @UiThread
  public CacheListActivity_ViewBinding(CacheListActivity target) {
    // Uses the window's decor view as the lookup root, so each bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheListActivity_ViewBinding(final CacheListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type. A layout edit that drops one of these ids therefore breaks activity
    // startup.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_all_check, "field 'cbAllCheck' and method 'onViewClicked'");
    target.cbAllCheck = Utils.castView(view, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    cbAllCheckView = view;
    // Both clickable views share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllCheck = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_down, "field 'tvStartDown' and method 'onViewClicked'");
    target.tvStartDown = Utils.castView(view, R.id.tv_start_down, "field 'tvStartDown'", TextView.class);
    tvStartDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFileRest = Utils.findRequiredViewAsType(source, R.id.tv_file_rest, "field 'tvFileRest'", TextView.class);
    target.tvFileTotal = Utils.findRequiredViewAsType(source, R.id.tv_file_total, "field 'tvFileTotal'", TextView.class);
    target.lineDownloadNeed = Utils.findRequiredViewAsType(source, R.id.line_download_need_size, "field 'lineDownloadNeed'", LinearLayout.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.cbAllCheck = null;
    target.tvAllCheck = null;
    target.tvStartDown = null;
    target.tvFileRest = null;
    target.tvFileTotal = null;
    target.lineDownloadNeed = null;
    target.swipeSl = null;

    // Detaching the listeners drops the views' reference to the anonymous classes, which hold the
    // activity.
    cbAllCheckView.setOnClickListener(null);
    cbAllCheckView = null;
    tvStartDownView.setOnClickListener(null);
    tvStartDownView = null;
  }
}
