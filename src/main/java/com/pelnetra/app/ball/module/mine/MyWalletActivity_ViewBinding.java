package com.pelnetra.app.ball.module.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import f.c.c_2;
import f.c.e_2;

public class MyWalletActivity_ViewBinding implements Unbinder {
  public MyWalletActivity target;

  public View redEnvelopeView;

  public View transactionDetailView;

  /**
   * Binds against the decor view, so it must run after the content view is set.
   */
  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable row is kept in a field only so unbind can detach its listener.
    view = e_2.a(source, R.id.ll_red_envelope, "method 'onClick'");
    redEnvelopeView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = e_2.a(source, R.id.ll_transaction_detail, "method 'onClick'");
    transactionDetailView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind may run once. The target is cleared before the listeners, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the rows from keeping the activity reachable after unbind.
    redEnvelopeView.setOnClickListener(null);
    redEnvelopeView = null;
    transactionDetailView.setOnClickListener(null);
    transactionDetailView = null;
  }
}
