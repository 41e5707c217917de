/*
 * Fills the thirteen view fields of RecyclerItemNormalHolder from a row view and clears them
 * again. The constructor looks each one up by its id in the source view and casts it to the
 * field's type, failing if a view is missing. unbind sets them all to null. The target reference
 * is dropped before the fields are cleared, so a second unbind throws instead of running twice.
 */
package com.pelnetra.app.ball.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.video.SampleCoverVideo;

import butterknife.internal.Utils;

public class RecyclerItemNormalHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null once unbind has run.
   */
  public RecyclerItemNormalHolder target;

  /**
   * The string argument names the field in the error raised when its id is absent or holds a view
   * of another type.
   */
  @UiThread
  public RecyclerItemNormalHolder_ViewBinding(RecyclerItemNormalHolder target, View source) {
    this.target = target;

    // The player field needs a SampleCoverVideo at this id; a plain player view fails the type
    // check.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleCoverVideo.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReviewStudent = Utils.findRequiredViewAsType(source, R.id.tv_review_student, "field 'tvReviewStudent'", TextView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
    target.tvCoachContent = Utils.findRequiredViewAsType(source, R.id.tv_coach_content, "field 'tvCoachContent'", TextView.class);
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    target.flPicture = Utils.findRequiredViewAsType(source, R.id.fl_picture, "field 'flPicture'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    RecyclerItemNormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gsyVideoPlayer = null;
    target.ivLike = null;
    target.tvLikeNumber = null;
    target.tvContent = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvReviewStudent = null;
    target.tvCoachName = null;
    target.tvCoachContent = null;
    target.pv = null;
    target.ivShare = null;
    target.llReview = null;
    target.flPicture = null;
  }
}
