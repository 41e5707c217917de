/*
 * Attaches debounced click listeners to the two wallet rows and forwards each click to
 * MyWalletActivity.onClick with the clicked view, so the activity can tell the rows apart by id.
 * The views are kept in fields only so that unbind can detach the listeners.
 */
package com.pelnetra.app.ball.module.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWalletActivity_ViewBinding implements Unbinder {
  public MyWalletActivity target;

  public View redEnvelopeView;

  public View transactionDetailView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_red_envelope, "method 'onClick'");
    redEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transaction_detail, "method 'onClick'");
    transactionDetailView = view;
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
    // This binding checks and clears the field directly, with no local copy of target; a second
    // call still throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that captured the activity.
    redEnvelopeView.setOnClickListener(null);
    redEnvelopeView = null;
    transactionDetailView.setOnClickListener(null);
    transactionDetailView = null;
  }
}
