/*
 * Looks up the top bar and view pager of MyCommunityActivity and assigns them to its fields, then
 * nulls them on unbind so the activity stops holding the views. Binding searches the decor view by
 * default and throws if either id is missing or has another type.
 */
package com.pelnetra.app.ball.module.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.SlidingTopBarView;

import butterknife.internal.Utils;

public class MyCommunityActivity_ViewBinding implements Unbinder {
  public MyCommunityActivity target;

  @UiThread
  public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommunityActivity_ViewBinding(MyCommunityActivity target, View source) {
    this.target = target;

    target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", SlidingTopBarView.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pairTopBar = null;
    target.vpMain = null;
  }
}
