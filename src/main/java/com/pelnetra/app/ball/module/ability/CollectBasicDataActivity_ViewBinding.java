/*
 * Binds CollectBasicDataActivity's view pager, selection row and next button. The pager and row go
 * into the activity's fields. The button gets a debounced listener that calls the activity's
 * no-argument onClick. unbind undoes this once, and any later call throws.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.widget.NoScrollViewPager;

public class CollectBasicDataActivity_ViewBinding implements Unbinder {
    public CollectBasicDataActivity target;
    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    public View nextView;

    @UiThread
    public CollectBasicDataActivity_ViewBinding(CollectBasicDataActivity collectBasicDataActivity) {
        // The activity form searches the whole window by starting from its decor view.
        this(collectBasicDataActivity, collectBasicDataActivity.getWindow().getDecorView());
    }

    @UiThread
    public CollectBasicDataActivity_ViewBinding(final CollectBasicDataActivity collectBasicDataActivity, View view) {
        this.target = collectBasicDataActivity;
        collectBasicDataActivity.vpMain = Utils.findRequiredViewAsType(view, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
        collectBasicDataActivity.llSelect = Utils.findRequiredViewAsType(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        // If no view has this id, findRequiredView throws and names "method 'onClick'" in the
        // error.
        View findView = Utils.findRequiredView(view, R.id.tv_next, "method 'onClick'");
        this.nextView = findView;
        findView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                collectBasicDataActivity.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectBasicDataActivity collectBasicDataActivity = this.target;
        if (collectBasicDataActivity != null) {
            // Clearing target first makes a repeat unbind fall through to the throw below.
            this.target = null;
            collectBasicDataActivity.vpMain = null;
            collectBasicDataActivity.llSelect = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
