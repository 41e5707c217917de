/*
 * Binds MainActivity's RadioGroup and top bar fields and wires five tab buttons to its
 * onViewClicked through debouncing listeners. A reference to each button is kept so unbind can
 * detach the listeners and clear the activity's fields. unbind may run only once.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CommonTopBarView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View homeView;
  public View findView;
  public View communityView;
  public View attendView;
  public View mineView;

  /**
   * Uses the window's decor view as the root, so views are looked up across the whole activity
   * layout.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A broken layout therefore fails at bind time.
    target.main_group = Utils.findRequiredViewAsType(source, R.id.main_group, "field 'main_group'", RadioGroup.class);
    target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CommonTopBarView.class);
    view = Utils.findRequiredView(source, R.id.home, "method 'onViewClicked'");
    homeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first, so a double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find, "method 'onViewClicked'");
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community, "method 'onViewClicked'");
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attend, "method 'onViewClicked'");
    attendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine, "method 'onViewClicked'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_group = null;
    target.pairTopBar = null;

    // Removing the listeners drops the references that the views hold to the activity through
    // their click callbacks.
    homeView.setOnClickListener(null);
    homeView = null;
    findView.setOnClickListener(null);
    findView = null;
    communityView.setOnClickListener(null);
    communityView = null;
    attendView.setOnClickListener(null);
    attendView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
