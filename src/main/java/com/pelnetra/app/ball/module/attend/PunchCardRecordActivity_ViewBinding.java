/*
 * Connects PunchCardRecordActivity's fields to the views of its layout by id, and sends clicks on
 * the four clickable views to onViewClicked through debouncing listeners. unbind nulls those
 * fields and removes the listeners, and it can only be called once.
 */
package com.pelnetra.app.ball.module.attend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.calendar.CalendarLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PunchCardRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been released.
   */
  public PunchCardRecordActivity target;

  /**
   * The clickable views are kept here as well, so unbind can still remove their listeners after
   * the target's fields are nulled.
   */
  public View ivLeftView;

  public View ivRightView;

  public View tvFoldView;

  public View flAskCoachView;

  @UiThread
  public PunchCardRecordActivity_ViewBinding(PunchCardRecordActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchCardRecordActivity_ViewBinding(final PunchCardRecordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or has
    // the wrong type.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    // The view is looked up once and then cast, so the same instance gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageButton.class);
    ivLeftView = view;
    // The debouncing listener drops clicks that come in too fast after an accepted one, before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageButton.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fold, "field 'tvFold' and method 'onViewClicked'");
    target.tvFold = Utils.castView(view, R.id.tv_fold, "field 'tvFold'", TextView.class);
    tvFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", CalendarLinearLayout.class);
    target.ivServicePack = Utils.findRequiredViewAsType(source, R.id.iv_service_pack, "field 'ivServicePack'", ImageView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ask_coach, "field 'flAskCoach' and method 'onViewClicked'");
    target.flAskCoach = Utils.castView(view, R.id.fl_ask_coach, "field 'flAskCoach'", FrameLayout.class);
    flAskCoachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchCardRecordActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvMonth = null;
    target.calendarView = null;
    target.rvList = null;
    target.calendarLayout = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvFold = null;
    target.swipeSl = null;
    target.linearLayout = null;
    target.ivServicePack = null;
    target.tvMsgCount = null;
    target.flAskCoach = null;

    // Removing the listeners releases the anonymous listener objects, which still hold the
    // activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvFoldView.setOnClickListener(null);
    tvFoldView = null;
    flAskCoachView.setOnClickListener(null);
    flAskCoachView = null;
  }
}
