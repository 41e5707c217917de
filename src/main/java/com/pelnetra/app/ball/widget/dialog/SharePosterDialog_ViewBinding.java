/*
 * Connects SharePosterDialog's annotated fields and click handler to the views in its layout,
 * following the ButterKnife binding pattern. The constructor looks up each required view by id,
 * failing if one is missing, and assigns five fields. It wires rb_save, iv_close, rb_wx and
 * rb_wx_circle to debouncing listeners that forward to target.onClick(View). Each clickable view
 * is kept so unbind can detach its listener; unbind nulls the target's fields and may run only
 * once.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.gallery.BannerViewPager;

public class SharePosterDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public SharePosterDialog target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View rbSaveView;

  public View closeView;

  public View wxView;

  public View wxCircleView;

  @UiThread
  public SharePosterDialog_ViewBinding(SharePosterDialog target) {
    // Searches from the decor view, so the lookups succeed only after the layout is set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePosterDialog_ViewBinding(final SharePosterDialog target, View source) {
    this.target = target;

    View view;
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // rb_save is both a field and a click target, so it is found once as a View, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rb_save, "field 'rbSave' and method 'onClick'");
    target.rbSave = Utils.castView(view, R.id.rb_save, "field 'rbSave'", RadioButton.class);
    rbSaveView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'layoutDots'", LinearLayout.class);
    target.ivFirstShare = Utils.findRequiredViewAsType(source, R.id.iv_first_share, "field 'ivFirstShare'", ImageView.class);
    target.bvp = Utils.findRequiredViewAsType(source, R.id.bvp, "field 'bvp'", BannerViewPager.class);
    // iv_close has no field, so only the view reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wx, "method 'onClick'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wx_circle, "method 'onClick'");
    wxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePosterDialog target = this.target;
    // Calling unbind twice throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.rbSave = null;
    target.layoutDots = null;
    target.ivFirstShare = null;
    target.bvp = null;

    // Listeners are removed so the views stop calling back into the dialog.
    rbSaveView.setOnClickListener(null);
    rbSaveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    wxCircleView.setOnClickListener(null);
    wxCircleView = null;
  }
}
