/*
 * Wires a BasicDataFragment to a view it is given. It finds the four value labels, stores each one
 * in the matching fragment field and gives each a debouncing click listener. Every listener passes
 * the clicked view to the single onClick(View), which tells the labels apart by id. unbind clears
 * the four fields and then removes and forgets the four listeners. It throws on a second call
 * because target is nulled first.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BasicDataFragment_ViewBinding implements Unbinder {

    public BasicDataFragment target;

    /**
     * The four clickable views are kept here so unbind can still reach them and detach their
     * listeners after the fragment's fields are cleared.
     */
    public View tvHeightWeightView;
    public View tvAgeView;
    public View tvProfessionView;
    public View tvFrequencyView;

    @UiThread
    public BasicDataFragment_ViewBinding(final BasicDataFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent from source, so
        // the layout must contain all four labels.
        view = Utils.findRequiredView(source, R.id.tv_height_weight_value, "field 'tvHeightWeightValue' and method 'onClick'");
            target.tvHeightWeightValue = Utils.castView(view, R.id.tv_height_weight_value, "field 'tvHeightWeightValue'", TextView.class);
        tvHeightWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is forwarded instead of a fixed id, so all four listeners can
                // share one target method.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_age_value, "field 'tvAgeValue' and method 'onClick'");
        target.tvAgeValue = Utils.castView(view, R.id.tv_age_value, "field 'tvAgeValue'", TextView.class);
        tvAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_profession_value, "field 'tvProfessionValue' and method 'onClick'");
        target.tvProfessionValue = Utils.castView(view, R.id.tv_profession_value, "field 'tvProfessionValue'", TextView.class);
        tvProfessionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_frequency_value, "field 'tvFrequencyValue' and method 'onClick'");
        target.tvFrequencyValue = Utils.castView(view, R.id.tv_frequency_value, "field 'tvFrequencyValue'", TextView.class);
        tvFrequencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicDataFragment target = this.target;
        // Guards against a second unbind; without it, the holder views below, already nulled by
        // the first call, would be dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeightWeightValue = null;
        target.tvAgeValue = null;
        target.tvProfessionValue = null;
        target.tvFrequencyValue = null;

        // Each listener is removed before its holder is nulled, so the order of each pair matters.
        tvHeightWeightView.setOnClickListener(null);
        tvHeightWeightView = null;
        tvAgeView.setOnClickListener(null);
        tvAgeView = null;
        tvProfessionView.setOnClickListener(null);
        tvProfessionView = null;
        tvFrequencyView.setOnClickListener(null);
        tvFrequencyView = null;
    }
}
