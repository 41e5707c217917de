/*
 * Binds UpLoadingDialog's three view fields and wires tv_cancel to a debouncing listener that
 * calls the dialog's no-argument onClick, so the clicked view is not passed on. Lookups fail if an
 * id is missing from the layout. unbind nulls the fields and removes the listener, and throws if
 * called twice.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CircleProgress;

public class UpLoadingDialog_ViewBinding implements Unbinder {
  public UpLoadingDialog target;

  public View cancelView;

  @UiThread
  public UpLoadingDialog_ViewBinding(UpLoadingDialog target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadingDialog_ViewBinding(final UpLoadingDialog target, View source) {
    this.target = target;

    View view;
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgress.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // tv_cancel is both a field and a click target, so it is found once and cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressBar = null;
    target.tvMsg = null;
    target.tvCancel = null;

    // Removing the listener stops taps from reaching the dialog after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
