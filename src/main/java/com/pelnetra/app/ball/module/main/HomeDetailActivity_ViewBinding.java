/*
 * Binds the views of HomeDetailActivity to its fields and its click handler. The constructor looks
 * up each view by id and checks its type. For the like, reply-image and share views it also sets a
 * DebouncingOnClickListener that forwards to onViewClicked(). Those three views are kept in fields
 * so unbind() can detach their listeners, and unbind() clears every field and may run only once.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.video.EmptyControlVideo;
import com.pelnetra.app.ball.widget.CommonTopBarView;

public class HomeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(), so a null value marks bindings that are
     * already released.
     */
    private HomeDetailActivity target;

    /**
     * Views that received click listeners. They are held only so unbind() can remove those
     * listeners.
     */
    private View view2131296838;

    private View view2131297181;

    private View view2131296810;

    @UiThread
    public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeDetailActivity_ViewBinding(final HomeDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field text in its message if the id is missing or has another
        // type, so a mismatched layout fails at bind time.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", EmptyControlVideo.class);
        // The like view is both a field and a click source. It is found once, cast for the field
        // and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        view2131296838 = view;
        // Drops clicks that follow too closely on a previous one before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvReviewStudent = Utils.findRequiredViewAsType(source, R.id.tv_review_student, "field 'tvReviewStudent'", TextView.class);
        target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
        target.tvCoachContent = Utils.findRequiredViewAsType(source, R.id.tv_coach_content, "field 'tvCoachContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pv, "field 'pv' and method 'onViewClicked'");
        target.pv = Utils.castView(view, R.id.pv, "field 'pv'", ImageView.class);
        view2131297181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
        target.pairTopBar = Utils.findRequiredViewAsType(source, R.id.pairTopBar, "field 'pairTopBar'", CommonTopBarView.class);
        target.flPicture = Utils.findRequiredViewAsType(source, R.id.fl_picture, "field 'flPicture'", FrameLayout.class);
        // The share view has no field in the activity, and it is looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDetailActivity target = this.target;
        // A second unbind() call throws instead of passing quietly, because the first call nulls
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.ivLike = null;
        target.tvLikeNumber = null;
        target.tvContent = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvReviewStudent = null;
        target.tvCoachName = null;
        target.tvCoachContent = null;
        target.pv = null;
        target.llReview = null;
        target.pairTopBar = null;
        target.flPicture = null;

        // Removing the listeners stops these views from holding references back into the activity.
        view2131296838.setOnClickListener(null);
        view2131296838 = null;
        view2131297181.setOnClickListener(null);
        view2131297181 = null;
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
    }
}
