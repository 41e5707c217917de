/*
 * Binds HomeNewFragment's views from an inflated layout and routes its clicks. The constructor
 * finds each required view by id and stores it in the fragment's field. It also attaches click
 * listeners to the learning bar and ask-coach views, and both call the fragment's onClick. unbind
 * clears those fields and listeners and can succeed only once per binding.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  public HomeNewFragment target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  public View llLearningView;
  public View flAskCoachView;

  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_learning, "field 'llLearning' and method 'onClick'");
    target.llLearning = Utils.castView(view, R.id.ll_learning, "field 'llLearning'", LinearLayout.class);
    llLearningView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivServicePack = Utils.findRequiredViewAsType(source, R.id.iv_service_pack, "field 'ivServicePack'", ImageView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ask_coach, "field 'flAskCoach' and method 'onClick'");
    target.flAskCoach = Utils.castView(view, R.id.fl_ask_coach, "field 'flAskCoach'", FrameLayout.class);
    flAskCoachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.swipeSl = null;
    target.tvTitle = null;
    target.llLearning = null;
    target.ivServicePack = null;
    target.tvMsgCount = null;
    target.flAskCoach = null;

    llLearningView.setOnClickListener(null);
    llLearningView = null;
    flAskCoachView.setOnClickListener(null);
    flAskCoachView = null;
  }
}
