/*
 * Binds the views of MyCacheManageActivity as a butterknife Unbinder and sends taps on the
 * select-all checkbox and the delete text to the activity's onViewClicked. The constructor fills
 * the activity's list, select-all, label, delete and management-bar fields, and keeps the two
 * clickable views. unbind nulls those activity fields and removes both listeners, and it may run
 * only once.
 */
package com.pelnetra.app.ball.module.cache;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class MyCacheManageActivity_ViewBinding implements Unbinder {
  public MyCacheManageActivity target;

  public View cbAllCheckView;

  public View tvDeleteView;

  @UiThread
  public MyCacheManageActivity_ViewBinding(MyCacheManageActivity target) {
    // Looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCacheManageActivity_ViewBinding(final MyCacheManageActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Bound both as a field and as a click source, because onViewClicked reads
    // cbAllCheck.isChecked() when applying select-all.
    view = Utils.findRequiredView(source, R.id.cb_all_check, "field 'cbAllCheck' and method 'onViewClicked'");
    target.cbAllCheck = Utils.castView(view, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    cbAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllCheck = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // The delete tap is debounced, so a fast double tap runs the delete loop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relaCacheManage = Utils.findRequiredViewAsType(source, R.id.rela_cache_manage, "field 'relaCacheManage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCacheManageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.cbAllCheck = null;
    target.tvAllCheck = null;
    target.tvDelete = null;
    target.relaCacheManage = null;

    cbAllCheckView.setOnClickListener(null);
    cbAllCheckView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
