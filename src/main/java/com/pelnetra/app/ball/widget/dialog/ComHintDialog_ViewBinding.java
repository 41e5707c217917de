/*
 * Binds ComHintDialog's two buttons, line and text views from the inflated layout, and sends
 * clicks on both buttons to onViewClicked, which tells them apart by view id. unbind detaches the
 * listeners and nulls the fields.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComHintDialog_ViewBinding implements Unbinder {
  public ComHintDialog target;

  public View viewBtnCancel;

  public View viewBtnNext;

  @UiThread
  public ComHintDialog_ViewBinding(ComHintDialog target, View source) {
    this.target = target;

    View view;
    // Each button is looked up once and used both for the field and for the click listener;
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancle, "field 'btnCancel'", TextView.class);
    // Kept so that unbind can remove the listener from this same view.
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // line is bound as a plain View with no type check, since only its visibility is changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComHintDialog target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnNext = null;
    target.line = null;
    target.tvTitle = null;
    target.tvMessage = null;

    // Removing the listeners means the button views no longer reference the fragment once it is
    // unbound.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
