/*
 * Connects PublishVideoActivity to its layout. The constructor finds each required view by id in
 * source, which is the window's decor view by default, and stores it in the activity's fields.
 * Each clickable view is routed to the activity's onClick through a DebouncingOnClickListener.
 * unbind reverses all of this and may be called only once.
 */
package com.pelnetra.app.ball.module.community;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishVideoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    private PublishVideoActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners even for views that have
     * no activity field.
     */
    private View viewFlThumb;
    private View viewIvDelete;
    private View viewIvAddVideo;
    private View viewLlSelectTopic;
    private View viewTvModify;
    private View viewTvSubmit;

    @UiThread
    public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
        // Uses the decor view as the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
        this.target = target;

        View view;
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
        // The description string names both the field and the method, and is used in the error
        // when the view is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.fl_thumb, "field 'flThumb' and method 'onClick'");
        target.flThumb = Utils.castView(view, R.id.fl_thumb, "field 'flThumb'", FrameLayout.class);
        viewFlThumb = view;
        // The debouncing listener drops clicks that come too close together before they reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onClick'");
        target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
        viewIvAddVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onClick'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
        viewTvModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
        // Submit and topic selection are bound only for clicks; the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_topic, "method 'onClick'");
        viewLlSelectTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PublishVideoActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before listeners are removed, so the activity no longer refers to
        // views from the dropped layout.
        target.etTitle = null;
        target.etContent = null;
        target.tvTopic = null;
        target.ivThumb = null;
        target.flThumb = null;
        target.ivDelete = null;
        target.ivAddVideo = null;
        target.tvModify = null;
        target.tvTextLength = null;

        viewFlThumb.setOnClickListener(null);
        viewFlThumb = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewIvAddVideo.setOnClickListener(null);
        viewIvAddVideo = null;
        viewTvModify.setOnClickListener(null);
        viewTvModify = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewLlSelectTopic.setOnClickListener(null);
        viewLlSelectTopic = null;

    }
}
