package com.pelnetra.app.ball.module.clock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.video.FullVideo;

import butterknife.internal.Utils;

/**
 * Binds the three views that setupViews and the lifecycle methods use. onPause and onResume call
 * videoPlayer without a null check, so they rely on this binding still being in place.
 */
public class SpecifyActionActivity_ViewBinding implements Unbinder {
  public SpecifyActionActivity target;

  @UiThread
  public SpecifyActionActivity_ViewBinding(SpecifyActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecifyActionActivity_ViewBinding(SpecifyActionActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", FullVideo.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecifyActionActivity target = this.target;
    // A second unbind throws. After it, videoPlayer, rvList and swipeSl are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.rvList = null;
    target.swipeSl = null;
  }
}
