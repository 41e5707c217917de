/*
 * Finds the fragment's two value labels and its wheel inside a given root view and assigns them to
 * the fragment's fields. Clicks on both labels are sent to target.onClick. unbind clears those
 * fields and detaches the listeners, and it may be called only once.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qqtheme.framework.widget.WheelView;

import com.pelnetra.app.ball.R;

public class ProfessionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public ProfessionFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    public View heightWeightValueView;
    public View ageValueView;

    @UiThread
    public ProfessionFragment_ViewBinding(final ProfessionFragment target, View source) {
        this.target = target;

        View view;
        // The description text is used in the error raised if the view is missing from source.
        view = Utils.findRequiredView(source, R.id.tv_height_weight_value, "field 'tvHeightWeightValue' and method 'onClick'");
        target.tvHeightWeightValue = Utils.castView(view, R.id.tv_height_weight_value, "field 'tvHeightWeightValue'", TextView.class);
        heightWeightValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_age_value, "field 'tvAgeValue' and method 'onClick'");
        target.tvAgeValue = Utils.castView(view, R.id.tv_age_value, "field 'tvAgeValue'", TextView.class);
        ageValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfessionFragment target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeightWeightValue = null;
        target.tvAgeValue = null;
        target.wv = null;

        // Detaching the listeners drops the views' references to the fragment through the
        // anonymous click handlers.
        heightWeightValueView.setOnClickListener(null);
        heightWeightValueView = null;
        ageValueView.setOnClickListener(null);
        ageValueView = null;
    }
}
