/*
 * Binds FrequencyFragment's three summary text views and its seek bar under a given root. Each
 * text view is stored in the fragment field and gets a debounced listener that forwards the
 * clicked view to onClick. The three clickable views are also kept here so unbind can remove their
 * listeners after nulling the fragment's fields. unbind works once, and a second call throws.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.CustomSeekBar;

public class FrequencyFragment_ViewBinding implements Unbinder {
    public FrequencyFragment target;
    public View heightWeightValueView;
    public View ageValueView;
    public View professionValueView;

    @UiThread
    public FrequencyFragment_ViewBinding(final FrequencyFragment frequencyFragment, View view) {
        this.target = frequencyFragment;
        // One lookup serves both the field and the click method, so the description names both for
        // the error thrown when the id is missing.
        View findView = Utils.findRequiredView(view, R.id.tv_height_weight_value, "field 'tvHeightWeightValue' and method 'onClick'");
        // castView checks that the found view is a TextView and throws with the field description
        // if it is not.
        frequencyFragment.tvHeightWeightValue = Utils.castView(findView, R.id.tv_height_weight_value, "field 'tvHeightWeightValue'", TextView.class);
        this.heightWeightValueView = findView;
        findView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Passing the clicked view along lets onClick tell the three targets apart by id.
                frequencyFragment.onClick(view2);
            }
        });
        View findView2 = Utils.findRequiredView(view, R.id.tv_age_value, "field 'tvAgeValue' and method 'onClick'");
        frequencyFragment.tvAgeValue = Utils.castView(findView2, R.id.tv_age_value, "field 'tvAgeValue'", TextView.class);
        this.ageValueView = findView2;
        findView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                frequencyFragment.onClick(view2);
            }
        });
        View findView3 = Utils.findRequiredView(view, R.id.tv_profession_value, "field 'tvProfessionValue' and method 'onClick'");
        frequencyFragment.tvProfessionValue = Utils.castView(findView3, R.id.tv_profession_value, "field 'tvProfessionValue'", TextView.class);
        this.professionValueView = findView3;
        findView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                frequencyFragment.onClick(view2);
            }
        });
        // The seek bar only needs a field, so it uses the combined find-and-cast call with no
        // listener.
        frequencyFragment.csb = Utils.findRequiredViewAsType(view, R.id.csb, "field 'csb'", CustomSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrequencyFragment frequencyFragment = this.target;
        if (frequencyFragment != null) {
            // target is cleared before anything else so a repeat call reaches the throw.
            this.target = null;
            frequencyFragment.tvHeightWeightValue = null;
            frequencyFragment.tvAgeValue = null;
            frequencyFragment.tvProfessionValue = null;
            frequencyFragment.csb = null;
            // Removing the listeners stops the views from holding a reference back to the
            // fragment.
            this.heightWeightValueView.setOnClickListener(null);
            this.heightWeightValueView = null;
            this.ageValueView.setOnClickListener(null);
            this.ageValueView = null;
            this.professionValueView.setOnClickListener(null);
            this.professionValueView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
