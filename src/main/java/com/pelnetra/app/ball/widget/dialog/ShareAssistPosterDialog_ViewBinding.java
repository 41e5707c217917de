/*
 * Attaches a ShareAssistPosterDialog to its layout. rb_save, layout_dots and bvp are written into
 * the dialog's fields. rb_save, iv_close, rb_wx and rb_wx_circle get debounced listeners that
 * forward to the dialog's onClick. Those four views are kept here so unbind() can detach their
 * listeners; unbind() clears everything and throws on a second call.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.gallery.AssistViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareAssistPosterDialog_ViewBinding implements Unbinder {
    public ShareAssistPosterDialog target;
    public View viewIvClose;
    public View viewRbSave;
    public View viewRbWx;
    public View viewRbWxCircle;

    @UiThread
    public ShareAssistPosterDialog_ViewBinding(ShareAssistPosterDialog target) {
        // Uses the decor view as the root, so setContentView must have run first;
        // ShareAssistPosterDialog.onCreate binds after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareAssistPosterDialog_ViewBinding(final ShareAssistPosterDialog target, View source) {
        this.target = target;
        // rb_save is found once and reused for both the cast field and the listener. A missing id,
        // or a view that is not a RadioButton, throws IllegalStateException.
        View view = Utils.findRequiredView(source, R.id.rb_save, "field 'rbSave' and method 'onClick'");
        target.rbSave = Utils.castView(view, R.id.rb_save, "field 'rbSave'", RadioButton.class);
        this.viewRbSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'layoutDots'", LinearLayout.class);
        // The pager is cast to AssistViewPager, so the layout must declare that class for bvp.
        target.bvp = Utils.findRequiredViewAsType(source, R.id.bvp, "field 'bvp'", AssistViewPager.class);
        // iv_close, rb_wx and rb_wx_circle have no fields on the dialog and are reachable only
        // through this binding.
        View view2 = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        this.viewIvClose = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rb_wx, "method 'onClick'");
        this.viewRbWx = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.rb_wx_circle, "method 'onClick'");
        this.viewRbWxCircle = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareAssistPosterDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind() fail the check above.
        this.target = null;
        target.rbSave = null;
        target.layoutDots = null;
        target.bvp = null;
        // Removing each listener drops its reference to the dialog.
        this.viewRbSave.setOnClickListener(null);
        this.viewRbSave = null;
        this.viewIvClose.setOnClickListener(null);
        this.viewIvClose = null;
        this.viewRbWx.setOnClickListener(null);
        this.viewRbWx = null;
        this.viewRbWxCircle.setOnClickListener(null);
        this.viewRbWxCircle = null;
    }
}
