/*
 * Connects SubmitConsultActivity to its layout by finding the required RecyclerView for rvList. It
 * also routes clicks from the audio, video, picture and submit views to the activity's onClick
 * through debouncing listeners. unbind undoes this once, clearing the field, the four listeners
 * and the stored views.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class SubmitConsultActivity_ViewBinding implements Unbinder {
  private SubmitConsultActivity target;

  private View audioView;

  private View videoView;

  private View pictureView;

  private View submitView;

  @UiThread
  public SubmitConsultActivity_ViewBinding(SubmitConsultActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitConsultActivity_ViewBinding(final SubmitConsultActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio, "method 'onClick'");
    audioView = view;
    // DebouncingOnClickListener forwards to doClick only when the tap is not a rapid repeat; each
    // of the four views gets its own listener instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "method 'onClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture, "method 'onClick'");
    pictureView = view;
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
    SubmitConsultActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    audioView.setOnClickListener(null);
    audioView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
