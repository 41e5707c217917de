/*
 * Assigns the activity's annotated view fields from the layout and routes clicks on the picture
 * view to onViewClicked; unbind undoes both. The single-argument constructor searches the window's
 * decor view. findRequiredView and findRequiredViewAsType fail when an id is absent or has the
 * wrong type, so layout changes must keep these ids.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class ReleaseTopicActivity_ViewBinding implements Unbinder {
  public ReleaseTopicActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  public View videoPictureView;

  @UiThread
  public ReleaseTopicActivity_ViewBinding(ReleaseTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseTopicActivity_ViewBinding(final ReleaseTopicActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_picture, "field 'ivVideoPicture' and method 'onViewClicked'");
    target.ivVideoPicture = Utils.castView(view, R.id.iv_video_picture, "field 'ivVideoPicture'", ImageView.class);
    videoPictureView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvSpeak = Utils.findRequiredViewAsType(source, R.id.tv_speak, "field 'tvSpeak'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseTopicActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;
    target.ivVideoPicture = null;
    target.tvSpeak = null;

    // Clearing the listener stops later clicks from reaching the activity after unbinding.
    videoPictureView.setOnClickListener(null);
    videoPictureView = null;
  }
}
