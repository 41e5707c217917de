/*
 * Wires an AgeFragment to a view it is given. It finds the height-weight label, the age label and
 * the age ruler in that source view, stores them in the fragment's fields and sends height-weight
 * label clicks to the fragment's onClick. unbind nulls those fields and detaches the listener. It
 * throws if called a second time because it clears target before anything else.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.RulerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgeFragment_ViewBinding implements Unbinder {
    public AgeFragment target;

    public View tvHeightWeightView;

    @UiThread
    public AgeFragment_ViewBinding(final AgeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_height_weight_value, "field 'tvHeightWeightValue' and method 'onClick'");
        target.tvHeightWeightValue = Utils.castView(view, R.id.tv_height_weight_value, "field 'tvHeightWeightValue'", TextView.class);
        // Kept separately because unbind nulls the fragment's field before it removes this view's
        // listener.
        tvHeightWeightView = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so a double
        // tap asks for the page change only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.tvAgeValue = Utils.findRequiredViewAsType(source, R.id.tv_age_value, "field 'tvAgeValue'", TextView.class);
        target.rulerAge = Utils.findRequiredViewAsType(source,R.id.ruler_age,"field 'rulerAge'",RulerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeightWeightValue = null;
        target.tvAgeValue = null;
        target.rulerAge = null;

        tvHeightWeightView.setOnClickListener(null);
        tvHeightWeightView = null;
    }
}
