/*
 * Binds a PhotoShowActivity's banner, caption text and top bar from the layout by id, and clears
 * those three fields again in unbind.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import butterknife.internal.Utils;

public class PhotoShowActivity_ViewBinding implements Unbinder {
  public PhotoShowActivity target;

  /**
   * With no root view given, the activity window's decor view is searched, so the content view
   * must already be set.
   */
  @UiThread
  public PhotoShowActivity_ViewBinding(PhotoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or if the view has another class.
   */
  @UiThread
  public PhotoShowActivity_ViewBinding(PhotoShowActivity target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CommonTopBarView.class);
  }

  /**
   * A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhotoShowActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.convenientBanner = null;
    target.tvContent = null;
    target.pairTopBar = null;
  }
}
