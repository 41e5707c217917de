/*
 * Looks up five views by id under the activity's decor view or a given root and stores them on the
 * activity, failing when any is missing or has another type. The report image also gets a
 * debouncing click listener that calls onViewClicked. unbind() clears those fields, the target
 * reference and that listener.
 */
package com.pelnetra.app.ball.module.attend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.flyco.tablayout.CustomSlidingTabLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.NoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseActivity_ViewBinding implements Unbinder {
  public CourseActivity target;

  /**
   * Kept so unbind() can detach the click listener set on the report image.
   */
  public View completionReportView;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", CustomSlidingTabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
    target.llTap = Utils.findRequiredViewAsType(source, R.id.ll_tap, "field 'llTap'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // Found once as a plain View so the same instance serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_look_completion_report, "field 'ivLookCompletionReport' and method 'onViewClicked'");
    target.ivLookCompletionReport = Utils.castView(view, R.id.iv_look_completion_report, "field 'ivLookCompletionReport'", ImageView.class);
    completionReportView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so rapid
    // taps open the report page once.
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
    CourseActivity target = this.target;
    // unbind() is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMain = null;
    target.vpMain = null;
    target.llTap = null;
    target.llMain = null;
    target.ivLookCompletionReport = null;

    // Detaching the listener drops its reference to the activity held by the retained view.
    completionReportView.setOnClickListener(null);
    completionReportView = null;
  }
}
