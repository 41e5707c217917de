/*
 * Looks up the list, refresh layout and add-course image in the given root and assigns them to the
 * fragment. Clicks on the add-course view are routed to the fragment's onClick through a
 * DebouncingOnClickListener. The view is also kept in addCourseView so unbind can detach that
 * listener after nulling the fragment's fields.
 */
package com.pelnetra.app.ball.module.attend;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  private View addCourseView;

  @UiThread
  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_course, "field 'addCourse' and method 'onClick'");
    target.addCourse = Utils.castView(view, R.id.add_course, "field 'addCourse'", ImageView.class);
    addCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    // A second unbind finds target already null and throws, so the click listener is removed only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;
    target.swipeSl = null;
    target.addCourse = null;

    addCourseView.setOnClickListener(null);
    addCourseView = null;
  }
}
