/*
 * Looks up HeightWeightFragment's two value text views and two rulers under the given root and
 * assigns them to its fields. Each lookup throws if the id is missing or the view has the wrong
 * type. No listeners are attached. unbind nulls the four fields once; because target is cleared
 * first, any later call throws.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.RulerView;

public class HeightWeightFragment_ViewBinding implements Unbinder {
    public HeightWeightFragment target;

    @UiThread
    public HeightWeightFragment_ViewBinding(HeightWeightFragment heightWeightFragment, View view) {
        this.target = heightWeightFragment;
        heightWeightFragment.tvHeightValue = Utils.findRequiredViewAsType(view, R.id.tv_height_value, "field 'tvHeightValue'", TextView.class);
        heightWeightFragment.rulerHeight = Utils.findRequiredViewAsType(view, R.id.ruler_height, "field 'rulerHeight'", RulerView.class);
        heightWeightFragment.tvWeightValue = Utils.findRequiredViewAsType(view, R.id.tv_weight_value, "field 'tvWeightValue'", TextView.class);
        heightWeightFragment.rulerWeight = Utils.findRequiredViewAsType(view, R.id.ruler_weight, "field 'rulerWeight'", RulerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeightWeightFragment heightWeightFragment = this.target;
        if (heightWeightFragment != null) {
            this.target = null;
            heightWeightFragment.tvHeightValue = null;
            heightWeightFragment.rulerHeight = null;
            heightWeightFragment.tvWeightValue = null;
            heightWeightFragment.rulerWeight = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
