/*
 * Connects an AbilityTestActivity to its layout. The two-argument constructor finds the list, the
 * refresh layout and the report label in the source view, stores them in the activity's fields and
 * routes report clicks to the activity's onClick. unbind undoes those steps and may run only once.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AbilityTestActivity_ViewBinding implements Unbinder {
    public AbilityTestActivity target;

    public View tvReportView;

    @UiThread
    public AbilityTestActivity_ViewBinding(AbilityTestActivity target) {
        // Searches the window's decor view, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbilityTestActivity_ViewBinding(final AbilityTestActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onClick'");
        target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
        // Kept so unbind can remove the click listener after the activity's own field has been
        // nulled.
        tvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AbilityTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at the guard above instead of on the
        // already-nulled view below.
        this.target = null;

        target.rvList = null;
        target.swipeSl = null;
        target.tvReport = null;

        tvReportView.setOnClickListener(null);
        tvReportView = null;

    }
}
