/*
 * Binds four views into WxPaymentActivity's fields and routes clicks on the checkbox and the pay
 * button to onViewClicked through ButterKnife debouncing listeners. It keeps those two views so
 * unbind can remove their listeners and null every bound field.
 */
package com.pelnetra.app.ball.module.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WxPaymentActivity_ViewBinding implements Unbinder {
  public WxPaymentActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View cbWxView;

  public View payView;

  @UiThread
  public WxPaymentActivity_ViewBinding(WxPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxPaymentActivity_ViewBinding(final WxPaymentActivity target, View source) {
    this.target = target;

    target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    View view;
    // The generic lookup is followed by a cast because the listener needs a plain View while the
    // field needs a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    cbWxView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View p0) {

        target.onViewClicked(p0);

      }

    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View p0) {

        target.onViewClicked(p0);

      }

    });
    target.tvPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_packet_amount, "field 'tvPacketAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxPaymentActivity target = this.target;
    // The null check makes a second unbind throw instead of failing on the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentAmount = null;
    target.cbWx = null;
    target.tvPay = null;
    target.tvPacketAmount = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes.
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
