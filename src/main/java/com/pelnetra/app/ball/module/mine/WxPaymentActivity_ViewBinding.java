package com.pelnetra.app.ball.module.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import f.c.c_2;
import f.c.e_2;

/**
 * Both the checkbox and the pay button share one click handler. That handler tells them apart by
 * view id.
 */
public class WxPaymentActivity_ViewBinding implements Unbinder {
  public WxPaymentActivity target;

  public View cbWxView;

  public View payView;

  @UiThread
  public WxPaymentActivity_ViewBinding(WxPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxPaymentActivity_ViewBinding(final WxPaymentActivity target, View source) {
    this.target = target;

    target.tvPaymentAmount = e_2.c(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
    View view;
    view = e_2.a(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = e_2.a(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    // The view is kept so unbind can detach its listener.
    cbWxView = view;
    view.setOnClickListener(new c_2() {

      @Override

      public void a(View p0) {

        target.onViewClicked(p0);

      }

    });
    view = e_2.a(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = e_2.a(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // The view is kept so unbind can detach its listener.
    payView = view;
    view.setOnClickListener(new c_2() {

      @Override

      public void a(View p0) {

        target.onViewClicked(p0);

      }

    });
    target.tvPacketAmount = e_2.c(source, R.id.tv_packet_amount, "field 'tvPacketAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentAmount = null;
    target.cbWx = null;
    target.tvPay = null;
    target.tvPacketAmount = null;

    // The listeners capture target, so they are removed here. Otherwise the views would keep the
    // activity reachable after unbind.
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
