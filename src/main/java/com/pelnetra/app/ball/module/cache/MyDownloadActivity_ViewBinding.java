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

import f.c.c_2;
import f.c.e_2;

/**
 * Binds the activity's views to its fields and sends clicks on cbAllCheck and tvDownloadDelete to
 * onClick, which tells them apart by view ID.
 */
public class MyDownloadActivity_ViewBinding implements Unbinder {
  public MyDownloadActivity target;

  public View cbAllCheckView;

  public View tvDeleteView;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = e_2.c(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = e_2.a(source, R.id.cb_all_check, "field 'cbAllCheck' and method 'onClick'");
    target.cbAllCheck = e_2.a(view, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    // The clickable views are kept so that unbind can remove their listeners.
    cbAllCheckView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.tvCheckSum = e_2.c(source, R.id.tv_check_sum, "field 'tvCheckSum'", TextView.class);
    target.lineCbAllCheck = e_2.c(source, R.id.line_cb_all_check, "field 'lineCbAllCheck'", LinearLayout.class);
    view = e_2.a(source, R.id.tv_download_delete, "field 'tvDownloadDelete' and method 'onClick'");
    target.tvDownloadDelete = e_2.a(view, R.id.tv_download_delete, "field 'tvDownloadDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.relaDownloadManage = e_2.c(source, R.id.rela_download_manage, "field 'relaDownloadManage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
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
