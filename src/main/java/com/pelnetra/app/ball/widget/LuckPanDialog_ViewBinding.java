/*
 * Connects LuckPanDialog to its views for ButterKnife. Construction looks each view up by id and
 * assigns the matching field on the target. It also attaches debounced click listeners on
 * img_start, tv_handle and iv_close that forward to target.onClick. Those three views are kept so
 * that unbind can detach their listeners after nulling every field it set.
 */
package com.pelnetra.app.ball.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LuckPanDialog_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where a null value marks the bindings as already released.
     */
    private LuckPanDialog target;

    private View viewImgStart;
    private View viewTvHandle;
    private View viewIvClose;

    @UiThread
    public LuckPanDialog_ViewBinding(LuckPanDialog target) {
        // Lookups search the dialog's decor view, so the content view must already be set, as
        // LuckPanDialog does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuckPanDialog_ViewBinding(final LuckPanDialog target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is missing or has the wrong type, and the
        // quoted field name appears in the error message.
        target.pan = Utils.findRequiredViewAsType(source, R.id.pan, "field 'pan'", LuckView.class);
        view = Utils.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'onClick'");
        target.imgStart = Utils.castView(view, R.id.img_start, "field 'imgStart'", ImageView.class);
        viewImgStart = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been handled, which limits double taps on start.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivLuck = Utils.findRequiredViewAsType(source, R.id.iv_luck, "field 'ivLuck'", ImageView.class);
        target.rlLuck = Utils.findRequiredViewAsType(source, R.id.rl_luck, "field 'rlLuck'", RelativeLayout.class);
        target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
        target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
        target.rlPrize = Utils.findRequiredViewAsType(source, R.id.rl_prize, "field 'rlPrize'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_handle, "field 'tvHandle' and method 'onClick'");
        target.tvHandle = Utils.castView(view, R.id.tv_handle, "field 'tvHandle'", TextView.class);
        viewTvHandle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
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
        LuckPanDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pan = null;
        target.imgStart = null;
        target.ivLuck = null;
        target.rlLuck = null;
        target.tvPrize = null;
        target.ivPrize = null;
        target.rlPrize = null;
        target.tvTitle = null;
        target.tvHandle = null;
        target.ivClose = null;

        // Removing the listeners ends the views' references back to the target through the
        // anonymous classes.
        viewImgStart.setOnClickListener(null);
        viewImgStart = null;
        viewTvHandle.setOnClickListener(null);
        viewTvHandle = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
