/*
 * Binds a DefaultTitleBar's view fields to views found by id under a source view, and clears them
 * again on unbind. Each required lookup throws if its id is missing or the view has the wrong
 * type, and the message names the field. unbind works once, because it nulls target first and a
 * second call throws IllegalStateException.
 */
package com.pelnetra.app.ball.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class DefaultTitleBar_ViewBinding implements Unbinder {
  public DefaultTitleBar target;

  @UiThread
  public DefaultTitleBar_ViewBinding(DefaultTitleBar target, View source) {
    this.target = target;

    target.mActionbarBack = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'mActionbarBack'", TextView.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mActionbarConfirm = Utils.findRequiredViewAsType(source, R.id.actionbar_confirm, "field 'mActionbarConfirm'", TextView.class);
    target.mViewHeadDivider = Utils.findRequiredView(source, R.id.view_head_divider, "field 'mViewHeadDivider'");
    target.mRlCustomActionbarTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_actionbar_title, "field 'mRlCustomActionbarTitle'", RelativeLayout.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultTitleBar target = this.target;
    // Clearing target before the fields means any later unbind takes the throw path instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarBack = null;
    target.mActionbarTitle = null;
    target.mRightIcon = null;
    target.mActionbarConfirm = null;
    target.mViewHeadDivider = null;
    target.mRlCustomActionbarTitle = null;
    target.ivHint = null;
  }
}
