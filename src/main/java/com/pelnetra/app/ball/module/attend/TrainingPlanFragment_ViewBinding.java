package com.pelnetra.app.ball.module.attend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.MySlidingTabLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.NoScrollViewPager;

/**
 * Binds the six views of TrainingPlanFragment and sends taps on the left and right arrows to
 * onViewClicked. The two arrow views are kept in fields of their own so unbind can remove their
 * click listeners. After clearing, the binding cannot be reused.
 */
public class TrainingPlanFragment_ViewBinding implements Unbinder {
  public TrainingPlanFragment target;

  public View ivLeftView;

  public View ivRightView;

  @UiThread
  public TrainingPlanFragment_ViewBinding(final TrainingPlanFragment target, View source) {
    this.target = target;

    target.stlMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", MySlidingTabLayout.class);
    target.vpMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view is not an
    // ImageView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = butterknife.internal.Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap scrolls only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = butterknife.internal.Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.llMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlanFragment target = this.target;
    // unbind throws on a second call because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMain = null;
    target.vpMain = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.llTab = null;
    target.llMain = null;

    // The listeners are removed from the saved arrow views so they no longer hold a reference to
    // the fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
