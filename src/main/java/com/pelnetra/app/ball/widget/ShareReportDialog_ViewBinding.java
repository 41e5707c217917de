/*
 * Connects ShareReportDialog's bound view fields and its click handler to views in the dialog's
 * layout, and undoes this on unbind. A lookup fails with its description string when an id is
 * missing, so the dialog's content view must already be set. Each of the four clickable views
 * forwards to the same target.onClick, which switches on the view id.
 */
package com.pelnetra.app.ball.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnetra.app.ball.R;

public class ShareReportDialog_ViewBinding implements Unbinder {

    public ShareReportDialog target;

    public View saveView;

    public View closeView;

    public View wxView;

    public View wxCircleView;

    @UiThread
    public ShareReportDialog_ViewBinding(ShareReportDialog target) {
        // Uses the window's decor view as the search root, because it holds the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareReportDialog_ViewBinding(final ShareReportDialog target, View source) {
        this.target = target;

        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);

        View view;
        // rb_save is both a bound field and a click source, so it is looked up once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.rb_save, "field 'rbSave' and method 'onClick'");
        target.rbSave = Utils.castView(view, R.id.rb_save, "field 'rbSave'", RadioButton.class);
        saveView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not share or save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The close, rb_wx and rb_wx_circle views are kept only so unbind can detach their
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_wx, "method 'onClick'");
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_wx_circle, "method 'onClick'");
        wxCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws, because target is nulled on the first. After unbinding, the dialog's
     * view fields are null and none of the four views has a click listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShareReportDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.pb = null;
            target.webView = null;
            target.ivReport = null;
            target.tvHint = null;
            target.rbSave = null;

            this.saveView.setOnClickListener(null);
            this.saveView = null;

            this.closeView.setOnClickListener(null);
            this.closeView = null;

            this.wxView.setOnClickListener(null);
            this.wxView = null;

            this.wxCircleView.setOnClickListener(null);
            this.wxCircleView = null;

        }
    }


}
