/*
 * Fills GoodsDetailNewActivity's sold-out layout and fragment-frame fields from the view tree.
 * Taps on the contact-customer view are routed to the activity's onClick. unbind clears those
 * fields and the listener and can run only once; a second call throws IllegalStateException.
 */
package com.pelnetra.app.ball.module.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class GoodsDetailNewActivity_ViewBinding implements Unbinder {
  public GoodsDetailNewActivity target;

  public View view7f0905ac;

  @UiThread
  public GoodsDetailNewActivity_ViewBinding(GoodsDetailNewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailNewActivity_ViewBinding(final GoodsDetailNewActivity target, View source) {
    this.target = target;

    View view;
    target.llSoldOut = Utils.findRequiredViewAsType(source, R.id.ll_sold_out, "field 'llSoldOut'", LinearLayout.class);
    target.flFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragmentContent, "field 'flFragmentContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "method 'onClick'");
    view7f0905ac = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSoldOut = null;
    target.flFragmentContent = null;

    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
  }
}
