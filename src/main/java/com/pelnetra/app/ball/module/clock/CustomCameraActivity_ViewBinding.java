/*
 * Binds the camera screen's views from a root view into CustomCameraActivity's fields and routes
 * taps on seven of them to the activity's single onClick, which tells them apart by the view it
 * receives. The constructor does every lookup and listener setup at once. unbind undoes both: it
 * clears the activity's fields, detaches each listener and drops the kept view references. unbind
 * may run only once per binding; a second call throws.
 */
package com.pelnetra.app.ball.module.clock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.otaliastudios.cameraview.CameraView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.video.EmptyVideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind checks it for null to detect that it
   * already ran.
   */
  public CustomCameraActivity target;

  /**
   * Each of these view fields is kept only so unbind can detach the click listener it was given;
   * takeAgainView and useVideoView have no matching activity field.
   */
  public View toggleCameraView;

  public View captureVideoView;

  public View flashCameraView;

  public View playVideoView;

  public View takeCancelView;

  public View takeAgainView;

  public View useVideoView;

  @UiThread
  public CustomCameraActivity_ViewBinding(CustomCameraActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomCameraActivity_ViewBinding(final CustomCameraActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is absent or the view is
    // not a CameraView, so a layout missing any of these ids fails here rather than later.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toggleCamera, "field 'toggleCamera' and method 'onClick'");
    target.toggleCamera = Utils.castView(view, R.id.toggleCamera, "field 'toggleCamera'", ImageButton.class);
    toggleCameraView = view;
    // The debouncing listener collapses rapid repeated taps into one call. The listener captures
    // target, which keeps the activity reachable until unbind detaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.captureVideo, "field 'captureVideo' and method 'onClick'");
    target.captureVideo = Utils.castView(view, R.id.captureVideo, "field 'captureVideo'", ImageButton.class);
    captureVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flashCamera, "field 'flashCamera' and method 'onClick'");
    target.flashCamera = Utils.castView(view, R.id.flashCamera, "field 'flashCamera'", ImageButton.class);
    flashCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCaptureVideo = Utils.findRequiredViewAsType(source, R.id.ll_capture_video, "field 'llCaptureVideo'", LinearLayout.class);
    target.llCaptureComplete = Utils.findRequiredViewAsType(source, R.id.ll_capture_complete, "field 'llCaptureComplete'", LinearLayout.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", EmptyVideoView.class);
    view = Utils.findRequiredView(source, R.id.playVideo, "field 'playVideo' and method 'onClick'");
    target.playVideo = Utils.castView(view, R.id.playVideo, "field 'playVideo'", ImageButton.class);
    playVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takeCancel, "field 'takeCancel' and method 'onClick'");
    target.takeCancel = Utils.castView(view, R.id.takeCancel, "field 'takeCancel'", TextView.class);
    takeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // takeAgain and useVideo are looked up only to receive clicks; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.takeAgain, "method 'onClick'");
    takeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.useVideo, "method 'onClick'");
    useVideoView = view;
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
    CustomCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that any further unbind call hits the guard above.
    this.target = null;

    target.camera = null;
    target.toggleCamera = null;
    target.captureVideo = null;
    target.tvTime = null;
    target.flTimer = null;
    target.tvVideoTime = null;
    target.flashCamera = null;
    target.llCaptureVideo = null;
    target.llCaptureComplete = null;
    target.flTop = null;
    target.video = null;
    target.playVideo = null;
    target.takeCancel = null;

    // Removing the listeners drops their captured reference to the activity; nulling the view
    // fields afterwards lets go of the views themselves.
    toggleCameraView.setOnClickListener(null);
    toggleCameraView = null;
    captureVideoView.setOnClickListener(null);
    captureVideoView = null;
    flashCameraView.setOnClickListener(null);
    flashCameraView = null;
    playVideoView.setOnClickListener(null);
    playVideoView = null;
    takeCancelView.setOnClickListener(null);
    takeCancelView = null;
    takeAgainView.setOnClickListener(null);
    takeAgainView = null;
    useVideoView.setOnClickListener(null);
    useVideoView = null;
  }
}
