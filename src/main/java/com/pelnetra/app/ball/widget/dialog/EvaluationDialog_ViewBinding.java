/*
 * Assigns EvaluationDialog's four annotated view fields and routes clicks on the rating bar,
 * opinion field, close and submit views to its onClick. unbind reverses all of this. Close and
 * submit are click targets only, so they get a listener but no field. Lookups throw if an id is
 * missing or has the wrong type, and DebouncingOnClickListener drops clicks that come too soon
 * after another.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import per.wsj.library.AndRatingBar;

public class EvaluationDialog_ViewBinding implements Unbinder {
  public EvaluationDialog target;

  public View ratingView;

  public View opinionsView;

  public View closeView;

  public View submitView;

  @UiThread
  public EvaluationDialog_ViewBinding(EvaluationDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be set before this
    // runs, as EvaluationDialog.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationDialog_ViewBinding(EvaluationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_evaluation_has, "field 'rbEvaluationHas' and method 'onClick'");
    target.rbEvaluationHas = Utils.castView(view, R.id.rb_evaluation_has, "field 'rbEvaluationHas'", AndRatingBar.class);
    ratingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_opinions, "field 'etOpinions' and method 'onClick'");
    target.etOpinions = Utils.castView(view, R.id.et_opinions, "field 'etOpinions'", EditText.class);
    opinionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", TagFlowLayout.class);
    // Only a click target: the view is kept for unbind but assigned to no field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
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
    EvaluationDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbEvaluationHas = null;
    target.etOpinions = null;
    target.tvTitle = null;
    target.flow = null;

    // Detaching the listeners drops the views' references to the dialog that the handlers
    // captured.
    ratingView.setOnClickListener(null);
    ratingView = null;
    opinionsView.setOnClickListener(null);
    opinionsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
