/*
 * Binds the views declared with @BindView in MyDownloadActivity. It finds each view by id in a
 * root view, casts it to its field's type and stores it in the activity. Clicks on the select-all
 * checkbox and the delete text are routed to the activity's onClick through debouncing listeners.
 * unbind reverses all of this.
 */
package com.pelnetra.app.ball.module.cache;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyDownloadActivity_ViewBinding implements Unbinder {
  public MyDownloadActivity target;

  public View cbAllCheckView;

  public View tvDeleteView;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant fail with the quoted field description if the id is
    // missing or has the wrong type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_all_check, "field 'cbAllCheck' and method 'onClick'");
    target.cbAllCheck = Utils.castView(view, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    // The clickable views are kept so that unbind can detach their listeners.
    cbAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvCheckSum = Utils.findRequiredViewAsType(source, R.id.tv_check_sum, "field 'tvCheckSum'", TextView.class);
    target.lineCbAllCheck = Utils.findRequiredViewAsType(source, R.id.line_cb_all_check, "field 'lineCbAllCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_download_delete, "field 'tvDownloadDelete' and method 'onClick'");
    target.tvDownloadDelete = Utils.castView(view, R.id.tv_download_delete, "field 'tvDownloadDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.relaDownloadManage = Utils.findRequiredViewAsType(source, R.id.rela_download_manage, "field 'relaDownloadManage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    // A second unbind throws because target is already null. It is set to null before the fields
    // are cleared, so this check also guards against calls made during the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.cbAllCheck = null;
    target.tvCheckSum = null;
    target.lineCbAllCheck = null;
    target.tvDownloadDelete = null;
    target.relaDownloadManage = null;

    cbAllCheckView.setOnClickListener(null);
    cbAllCheckView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
