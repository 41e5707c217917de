package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import f.c.c_2;
import f.c.e_2;

/**
 * Binds the hint dialog's views and routes both button clicks to onViewClicked along with the
 * clicked view.
 */
public class ComHintDialog_ViewBinding implements Unbinder {
  public ComHintDialog target;

  public View viewBtnCancel;

  public View viewBtnNext;

  @UiThread
  public ComHintDialog_ViewBinding(ComHintDialog target, View source) {
    this.target = target;

    View view;
    // Each button is found once and used both as the field and as the click source. It is kept so
    // that unbind can detach its listener.
    view = e_2.a(source, R.id.btn_cancle, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = e_2.a(view, R.id.btn_cancle, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View view) {
        // Passing the view along lets onViewClicked tell the buttons apart by id.
        target.onViewClicked(view);
      }
    });
    view = e_2.a(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = e_2.a(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View view) {
        target.onViewClicked(view);
      }
    });
    // line is bound as a plain View without a type check.
    target.line = e_2.a(source, R.id.line, "field 'line'");
    target.tvTitle = e_2.c(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = e_2.c(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComHintDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnNext = null;
    target.line = null;
    target.tvTitle = null;
    target.tvMessage = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
