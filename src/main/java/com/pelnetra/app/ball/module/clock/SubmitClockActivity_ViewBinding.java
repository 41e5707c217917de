/*
 * Looks up the submit screen's views by id, stores them in the activity's public fields, and wires
 * the status text, add-one icon, close icon and thumbnail frame to the activity's onViewClicked
 * through debouncing listeners. The one-argument constructor binds against the window's decor
 * view. unbind must then run once: it clears every field the constructor set and detaches the four
 * listeners, and a second call throws. The clickable views are also kept in this object's own
 * fields, so unbind can still reach them after the activity's fields are nulled.
 */
package com.pelnetra.app.ball.module.clock;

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
import com.pelnetra.app.ball.video.FullVideo;
import com.pelnetra.app.ball.widget.CustomSwitchButton;

public class SubmitClockActivity_ViewBinding implements Unbinder {

    @UiThread
    public SubmitClockActivity_ViewBinding(SubmitClockActivity activity) {
        // Delegating with the decor view makes the lookup cover the whole window, so the
        // activity's content view must already be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the "still bound" flag: a second unbind finds it null and throws
        // instead of touching the views again.
        SubmitClockActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.videoPlayer = null;
            activity.rvList = null;
            activity.tvStatus = null;
            activity.ivAddOne = null;
            activity.ivClose = null;
            activity.ivThumb = null;
            activity.swipeSl = null;
            activity.llUpVideo = null;
            activity.flThumb = null;
            activity.llShareToCommunity = null;
            activity.switchBtn = null;
            activity.lineShareToCommunity = null;
            // Listeners are removed through the kept view references, not through
            // activity.tvStatus and the like, because those fields were nulled just above.
            this.tvStatusView.setOnClickListener(null);
            this.tvStatusView = null;
            this.ivAddOneView.setOnClickListener(null);
            this.ivAddOneView = null;
            this.ivCloseView.setOnClickListener(null);
            this.ivCloseView = null;
            this.flThumbView.setOnClickListener(null);
            this.flThumbView = null;
        }
    }

    @UiThread
    public SubmitClockActivity_ViewBinding(final SubmitClockActivity activity, View source) {
        this.target = activity;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string only names the field in that error message.
        activity.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", FullVideo.class);
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // A view that is both a field and a click target is fetched once as a plain View, then
        // cast, so the same instance gets the listener and is remembered for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        activity.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        this.tvStatusView = view;
        // The debouncing listener drops repeated clicks that arrive before the previous one was
        // handled. All four listeners pass the clicked view, so onViewClicked has to tell them
        // apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_one, "field 'ivAddOne' and method 'onViewClicked'");
        activity.ivAddOne = Utils.castView(view, R.id.iv_add_one, "field 'ivAddOne'", ImageView.class);
        this.ivAddOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        activity.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        activity.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        activity.llUpVideo = Utils.findRequiredViewAsType(source, R.id.ll_up_video, "field 'llUpVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_thumb, "field 'flThumb' and method 'onViewClicked'");
        activity.flThumb = Utils.castView(view, R.id.fl_thumb, "field 'flThumb'", FrameLayout.class);
        this.flThumbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.llShareToCommunity = Utils.findRequiredViewAsType(source, R.id.ll_share_to_community, "field 'llShareToCommunity'", LinearLayout.class);
        activity.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", CustomSwitchButton.class);
        // This one is bound as a plain View with no cast, so any widget type with that id is
        // accepted.
        activity.lineShareToCommunity = Utils.findRequiredView(source, R.id.line_share_to_community, "field 'lineShareToCommunity'");
    }

    /**
     * Nulled by unbind; the View fields below exist only so unbind can detach their click
     * listeners.
     */
    public SubmitClockActivity target;
    public View flThumbView;
    public View ivAddOneView;
    public View ivCloseView;
    public View tvStatusView;
}
