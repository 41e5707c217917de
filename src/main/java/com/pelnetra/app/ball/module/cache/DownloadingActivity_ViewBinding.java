/*
 * Binds the views of DownloadingActivity as a butterknife Unbinder. It sends taps on four views,
 * the select-all checkbox and the exists, stop-all and delete texts, to the activity's single
 * onClick, which must branch on view id. Binding happens once in the constructor: it writes the
 * activity's fields and records each clickable view in a field of its own. unbind reverses that by
 * nulling the activity fields and removing those four listeners, and it throws if called again.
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

import com.pelnetra.app.ball.R;

public class DownloadingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. Its null state is what marks the binding
   * as cleared.
   */
  public DownloadingActivity target;

  /**
   * This field and the next three exist so that unbind can still reach the clickable views after
   * the activity's fields are nulled.
   */
  public View cbAllCheckView;

  public View tvDownloadExistsView;

  public View tvDownloadAllStopView;

  public View tvDownloadDeleteView;

  @UiThread
  public DownloadingActivity_ViewBinding(DownloadingActivity target) {
    // Convenience form that searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // findRequiredView first locates the view, then castView checks that it is a CheckBox.
    // Splitting the two steps lets the same View be kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.cb_all_check, "field 'cbAllCheck' and method 'onClick'");
    target.cbAllCheck = Utils.castView(view, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    cbAllCheckView = view;
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox row container is bound as a field but gets no listener.
    target.lineCbAllCheck = Utils.findRequiredViewAsType(source, R.id.line_cb_all_check, "field 'lineCbAllCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_download_exists, "field 'tvDownloadExists' and method 'onClick'");
    target.tvDownloadExists = Utils.castView(view, R.id.tv_download_exists, "field 'tvDownloadExists'", TextView.class);
    tvDownloadExistsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_allstop, "field 'tvDownloadAllStop' and method 'onClick'");
    target.tvDownloadAllStop = Utils.castView(view, R.id.tv_download_allstop, "field 'tvDownloadAllStop'", TextView.class);
    tvDownloadAllStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_delete, "field 'tvDownloadDelete' and method 'onClick'");
    target.tvDownloadDelete = Utils.castView(view, R.id.tv_download_delete, "field 'tvDownloadDelete'", TextView.class);
    tvDownloadDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCheckSum = Utils.findRequiredViewAsType(source, R.id.tv_check_sum, "field 'tvCheckSum'", TextView.class);
    target.tvFileRest = Utils.findRequiredViewAsType(source, R.id.tv_file_rest, "field 'tvFileRest'", TextView.class);
    target.tvFileTotal = Utils.findRequiredViewAsType(source, R.id.tv_file_total, "field 'tvFileTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the listener fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.cbAllCheck = null;
    target.lineCbAllCheck = null;
    target.tvDownloadExists = null;
    target.tvDownloadAllStop = null;
    target.tvDownloadDelete = null;
    target.tvCheckSum = null;
    target.tvFileRest = null;
    target.tvFileTotal = null;

    // Listener removal uses the saved View fields because the activity's own fields were nulled
    // just above.
    cbAllCheckView.setOnClickListener(null);
    cbAllCheckView = null;
    tvDownloadExistsView.setOnClickListener(null);
    tvDownloadExistsView = null;
    tvDownloadAllStopView.setOnClickListener(null);
    tvDownloadAllStopView = null;
    tvDownloadDeleteView.setOnClickListener(null);
    tvDownloadDeleteView = null;
  }
}
