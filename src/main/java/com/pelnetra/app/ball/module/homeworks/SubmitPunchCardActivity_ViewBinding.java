/*
 * Binds fourteen views of SubmitPunchCardActivity, found under one root view, into the activity's
 * fields. Taps on four of them (the status text, the add-one image, the close image and the
 * thumbnail frame) all go to the activity's single onViewClicked method. The raw views of those
 * four are also kept here so unbind can detach their listeners. Create the binding once, after the
 * layout is in place, and call unbind once. A second unbind throws.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.video.FullVideo;
import com.pelnetra.app.ball.widget.CustomSwitchButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubmitPunchCardActivity_ViewBinding implements Unbinder {
  @UiThread
  public SubmitPunchCardActivity_ViewBinding(SubmitPunchCardActivity target) {
    // Uses the window's decor view as the lookup root. Each required lookup fails if its id is
    // missing, so this must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitPunchCardActivity_ViewBinding(final SubmitPunchCardActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that also gets a click listener. The raw View is
    // needed both for the cast and for keeping a reference.
    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", FullVideo.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Clickable views are found as plain Views first, then cast. That way the untyped reference
    // can be stored in tvStatusView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    // DebouncingOnClickListener drops rapid repeat taps and forwards the rest to onViewClicked.
    // The activity tells the views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_one, "field 'ivAddOne' and method 'onViewClicked'");
    target.ivAddOne = Utils.castView(view, R.id.iv_add_one, "field 'ivAddOne'", ImageView.class);
    ivAddOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    // swipeSl and switchBtn are bound to library and app widget types. The cast fails if the
    // layout declares a different class for these ids.
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_thumb, "field 'flThumb' and method 'onViewClicked'");
    target.flThumb = Utils.castView(view, R.id.fl_thumb, "field 'flThumb'", FrameLayout.class);
    flThumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShareToCommunity = Utils.findRequiredViewAsType(source, R.id.ll_share_to_community, "field 'llShareToCommunity'", LinearLayout.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", CustomSwitchButton.class);
    // This divider is bound as a plain View with no cast, so any view type with this id is
    // accepted.
    target.lineShareToCommunity = Utils.findRequiredView(source, R.id.line_share_to_community, "field 'lineShareToCommunity'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitPunchCardActivity target = this.target;
    // target is the only unbound marker. Clearing it first makes any later unbind fail fast with
    // an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tvTitle = null;
    target.rvList = null;
    target.tvHint = null;
    target.tvStatus = null;
    target.etContent = null;
    target.ivAddOne = null;
    target.ivClose = null;
    target.ivThumb = null;
    target.swipeSl = null;
    target.flThumb = null;
    target.llShareToCommunity = null;
    target.switchBtn = null;
    target.lineShareToCommunity = null;

    // Listeners are removed through the kept raw views, because the matching target fields were
    // already set to null above.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    ivAddOneView.setOnClickListener(null);
    ivAddOneView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    flThumbView.setOnClickListener(null);
    flThumbView = null;
  }

  /**
   * Non-null from construction until unbind. Its null state is what marks the binding as already
   * cleared.
   */
  public SubmitPunchCardActivity target;

  /**
   * Raw reference to the status view, kept only so unbind can remove its click listener. The next
   * three fields serve the same purpose for their views.
   */
  public View tvStatusView;

  public View ivAddOneView;

  public View ivCloseView;

  public View flThumbView;
}
