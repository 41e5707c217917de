/*
 * Connects ChangeDetailDialog's view fields and its close handler to the views in its window, and
 * clears them again on unbind. Each lookup is required and fails if the id is absent, so
 * construction must come after the dialog's content view is set.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeDetailDialog_ViewBinding implements Unbinder {
  public ChangeDetailDialog target;

  public View viewIvClose;

  @UiThread
  public ChangeDetailDialog_ViewBinding(ChangeDetailDialog target) {
    // The one-argument form searches the dialog's decor view, which holds the content set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDetailDialog_ViewBinding(final ChangeDetailDialog target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // The close view is kept only so that unbind can detach its listener.
    viewIvClose = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDetailDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llList = null;
    target.swipeSl = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
