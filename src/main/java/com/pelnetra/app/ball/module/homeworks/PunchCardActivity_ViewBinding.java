/*
 * Binds fourteen views of a PunchCardActivity layout to the activity's fields. It wires six of
 * them, including a share view that has no field, to the activity's single onViewClicked(View)
 * handler. Binding happens once, in the constructor, against the activity's decor view or a given
 * root. Each clickable view is also held on this object so unbind can detach its listener after
 * the activity's fields have been cleared. Because every listener calls the same method, the
 * activity must branch on the clicked view. unbind may run only once.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.video.SampleControlVideo;

public class PunchCardActivity_ViewBinding implements Unbinder {
    public PunchCardActivity target;

    /**
     * These six references are the only path to the clickable views once target is nulled, and
     * tvShareView is stored nowhere else.
     */
    public View tvStatusView;
    public View tvDownView;
    public View ivGoPunchCardView;
    public View tvFoldView;
    public View flAskCoachView;
    public View tvShareView;

    @UiThread
    public PunchCardActivity_ViewBinding(PunchCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PunchCardActivity_ViewBinding(final PunchCardActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw lookup until that view is cast into a
        // field, saved here and given a listener.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Found as a plain View first, since the same view serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The view at video_player is cast to SampleControlVideo, so it must be that class or a
        // subclass, or binding throws.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SampleControlVideo.class);
        target.ivPunchCard = Utils.findRequiredViewAsType(source, R.id.iv_punch_card, "field 'ivPunchCard'", ImageView.class);
        target.ivServicePack = Utils.findRequiredViewAsType(source, R.id.iv_service_pack, "field 'ivServicePack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
        target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
        tvDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_punch_card, "field 'ivGoPunchCard' and method 'onViewClicked'");
        target.ivGoPunchCard = Utils.castView(view, R.id.iv_go_punch_card, "field 'ivGoPunchCard'", ImageView.class);
        ivGoPunchCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvContentShow = Utils.findRequiredViewAsType(source, R.id.tv_content_show, "field 'tvContentShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_fold, "field 'tvFold' and method 'onViewClicked'");
        target.tvFold = Utils.castView(view, R.id.tv_fold, "field 'tvFold'", TextView.class);
        tvFoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_ask_coach, "field 'flAskCoach' and method 'onViewClicked'");
        target.flAskCoach = Utils.castView(view, R.id.fl_ask_coach, "field 'flAskCoach'", FrameLayout.class);
        flAskCoachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The share view gets a listener but no activity field, so the description names only the
        // method, and the activity sees it only through clickedView.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        tvShareView = view;
        // Like the other five, this is a debouncing listener, so a fast double tap on share yields
        // one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PunchCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the field resets makes any later unbind fail at the check above
        // instead of repeating the work.
        this.target = null;

        target.tvTitle = null;
        target.rvList = null;
        target.tvStatus = null;
        target.videoPlayer = null;
        target.ivPunchCard = null;
        target.ivServicePack = null;
        target.tvDown = null;
        target.ivGoPunchCard = null;
        target.tvContent = null;
        target.tvContentShow = null;
        target.tvFold = null;
        target.flLayout = null;
        target.tvMsgCount = null;
        target.flAskCoach = null;

        // Listeners are removed after the fields are nulled, using the views kept on this object.
        // Removing them drops each listener's captured reference to the activity.
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        tvDownView.setOnClickListener(null);
        tvDownView = null;
        ivGoPunchCardView.setOnClickListener(null);
        ivGoPunchCardView = null;
        tvFoldView.setOnClickListener(null);
        tvFoldView = null;
        flAskCoachView.setOnClickListener(null);
        flAskCoachView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
