/*
 * Connects an AdRewardDialog's fields to views in its window and routes clicks on confirm and
 * close to the dialog's onClick; ButterKnife.bind in the dialog's onCreate creates it. unbind
 * reverses this once: it nulls the view fields and detaches both click listeners, and a second
 * call throws.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class AdRewardDialog_ViewBinding implements Unbinder {
  public AdRewardDialog target;

  public View confirmView;

  public View closeView;

  @UiThread
  public AdRewardDialog_ViewBinding(AdRewardDialog target) {
    // Uses the dialog window's decor view as the root for every lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdRewardDialog_ViewBinding(final AdRewardDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    target.tvExpiredTime = Utils.findRequiredViewAsType(source, R.id.tv_expired_time, "field 'tvExpiredTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The raw view is kept so that unbind can still remove its click listener after the field has
    // been cleared.
    confirmView = view;
    // Debouncing drops rapid repeat clicks and then forwards the tapped view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdRewardDialog target = this.target;
    // Guards against a second unbind, when target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCouponAmount = null;
    target.tvExpiredTime = null;
    target.tvConfirm = null;
    target.ivClose = null;
    target.tvName = null;

    // The listeners are removed so that the views no longer reference the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
