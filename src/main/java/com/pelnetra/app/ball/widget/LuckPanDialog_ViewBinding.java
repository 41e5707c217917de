package com.pelnetra.app.ball.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import f.c.c_2;
import f.c.e_2;

/**
 * Binds LuckPanDialog's views and routes clicks on img_start, tv_handle and iv_close to its single
 * onClick, which switches on the view id.
 */
public class LuckPanDialog_ViewBinding implements Unbinder {
    private LuckPanDialog target;

    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View viewImgStart;
    private View viewTvHandle;
    private View viewIvClose;

    @UiThread
    public LuckPanDialog_ViewBinding(LuckPanDialog target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuckPanDialog_ViewBinding(final LuckPanDialog target, View source) {
        this.target = target;

        View view;
        target.pan = e_2.c(source, R.id.pan, "field 'pan'", LuckView.class);
        // Each clickable view is looked up once and reused for both the field and the listener.
        view = e_2.a(source, R.id.img_start, "field 'imgStart' and method 'onClick'");
        target.imgStart = e_2.a(view, R.id.img_start, "field 'imgStart'", ImageView.class);
        viewImgStart = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.ivLuck = e_2.c(source, R.id.iv_luck, "field 'ivLuck'", ImageView.class);
        target.rlLuck = e_2.c(source, R.id.rl_luck, "field 'rlLuck'", RelativeLayout.class);
        target.tvPrize = e_2.c(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
        target.ivPrize = e_2.c(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
        target.rlPrize = e_2.c(source, R.id.rl_prize, "field 'rlPrize'", RelativeLayout.class);
        target.tvTitle = e_2.c(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = e_2.a(source, R.id.tv_handle, "field 'tvHandle' and method 'onClick'");
        target.tvHandle = e_2.a(view, R.id.tv_handle, "field 'tvHandle'", TextView.class);
        viewTvHandle = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = e_2.a(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = e_2.a(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckPanDialog target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a call that throws partway cannot be repeated.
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

        // Removing the listeners stops the views from keeping the dialog reachable.
        viewImgStart.setOnClickListener(null);
        viewImgStart = null;
        viewTvHandle.setOnClickListener(null);
        viewTvHandle = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
