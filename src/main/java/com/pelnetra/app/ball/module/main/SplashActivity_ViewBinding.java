/*
 * Keeps a reference to the SplashActivity, fills its SplashContainer field from the view tree when
 * constructed and sets it to null on unbind. A second unbind throws because the target has already
 * been cleared.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.SplashContainer = Utils.findRequiredViewAsType(source, R.id.SplashContainer, "field 'SplashContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SplashContainer = null;
  }
}
