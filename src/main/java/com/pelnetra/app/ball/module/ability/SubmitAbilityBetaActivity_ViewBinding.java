/*
 * Binds the activity's 21 view fields from a root view. Four of them, the status text, the add-one
 * and close icons and the thumbnail frame, also send clicks to target.onViewClicked. unbind nulls
 * every field and detaches those four listeners, and it throws if the bindings were already
 * cleared. The views must exist in the layout under these ids, or lookup fails during
 * construction.
 */
package com.pelnetra.app.ball.module.ability;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.video.FullVideo;
import com.pelnetra.app.ball.widget.CustomSwitchButton;
import com.pelnetra.app.ball.widget.LevelProgress;

public class SubmitAbilityBetaActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null value is the "already cleared" flag.
     */
    public SubmitAbilityBetaActivity target;

    /**
     * The four clickable views are kept here only so unbind can remove their listeners.
     */
    public View statusView;
    public View addOneView;
    public View closeView;
    public View thumbView;

    @UiThread
    public SubmitAbilityBetaActivity_ViewBinding(SubmitAbilityBetaActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitAbilityBetaActivity_ViewBinding(final SubmitAbilityBetaActivity target, View source) {
        this.target = target;

        View view;
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", FullVideo.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Clickable views are looked up once as plain Views, stored for unbind, and then cast to
        // the field's type.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_one, "field 'ivAddOne' and method 'onViewClicked'");
        target.ivAddOne = Utils.castView(view, R.id.iv_add_one, "field 'ivAddOne'", ImageView.class);
        addOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The thumbnail image itself has no click handler; clicks are taken by its container
        // fl_thumb, bound below.
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        target.llUpVideo = Utils.findRequiredViewAsType(source, R.id.ll_up_video, "field 'llUpVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_thumb, "field 'flThumb' and method 'onViewClicked'");
        target.flThumb = Utils.castView(view, R.id.fl_thumb, "field 'flThumb'", FrameLayout.class);
        thumbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lp = Utils.findRequiredViewAsType(source, R.id.lp, "field 'lp'", LevelProgress.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
        target.etCompleteCount = Utils.findRequiredViewAsType(source, R.id.et_complete_count, "field 'etCompleteCount'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Divider and line views are bound as plain Views, so no type cast is needed.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.tvUnitDesc = Utils.findRequiredViewAsType(source, R.id.tv_unitDesc, "field 'tvUnitDesc'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.llShareToCommunity = Utils.findRequiredViewAsType(source, R.id.ll_share_to_community, "field 'llShareToCommunity'", LinearLayout.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", CustomSwitchButton.class);
        target.lineShareToCommunity = Utils.findRequiredView(source, R.id.line_share_to_community, "field 'lineShareToCommunity'");
        target.lineCompleteCount = Utils.findRequiredView(source, R.id.line_complete_count, "field 'lineCompleteCount'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are reset.
        SubmitAbilityBetaActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the activity's references to views from the old hierarchy.
        target.videoPlayer = null;
        target.rvList = null;
        target.tvStatus = null;
        target.ivAddOne = null;
        target.ivClose = null;
        target.ivThumb = null;
        target.swipeSl = null;
        target.llUpVideo = null;
        target.flThumb = null;
        target.lp = null;
        target.tvResult = null;
        target.llLevel = null;
        target.etCompleteCount = null;
        target.tvTitle = null;
        target.viewDivider = null;
        target.tvUnitDesc = null;
        target.tvUnit = null;
        target.llShareToCommunity = null;
        target.switchBtn = null;
        target.lineShareToCommunity = null;
        target.lineCompleteCount = null;

        // Each listener is removed before its holder field is nulled; reversing this order would
        // dereference null.
        statusView.setOnClickListener(null);
        statusView = null;
        addOneView.setOnClickListener(null);
        addOneView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        thumbView.setOnClickListener(null);
        thumbView = null;
    }
}
