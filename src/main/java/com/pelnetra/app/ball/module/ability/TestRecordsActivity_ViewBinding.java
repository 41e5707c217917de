/*
 * Binds TestRecordsActivity's views from a root view by id, throwing when a required view is
 * missing or of the wrong type. Clicks on the left and right arrows and the fold label are routed
 * to onViewClicked through debouncing listeners. The one-argument constructor uses the activity
 * window's decor view as the root. unbind clears every bound field and click listener, and a
 * second call throws IllegalStateException.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.calendar.CalendarLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestRecordsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public TestRecordsActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    public View leftClickView;
    public View rightClickView;
    public View foldClickView;

    @UiThread
    public TestRecordsActivity_ViewBinding(TestRecordsActivity target) {
        // The window's decor view is the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestRecordsActivity_ViewBinding(final TestRecordsActivity target, View source) {
        this.target = target;

        target.tvYear = Utils.findRequiredViewAsType(source, com.pelnetra.app.ball.R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, com.pelnetra.app.ball.R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, com.pelnetra.app.ball.R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.rvList = Utils.findRequiredViewAsType(source, com.pelnetra.app.ball.R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, com.pelnetra.app.ball.R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);

        // Found as a plain view first because it serves both as a bound field and as a click
        // target; castView then checks its type.
        View view = Utils.findRequiredView(source, com.pelnetra.app.ball.R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, com.pelnetra.app.ball.R.id.iv_left, "field 'ivLeft'", ImageButton.class);
        leftClickView = view;
        // The debouncing listener drops clicks that follow another too quickly, then forwards to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view2 = Utils.findRequiredView(source, com.pelnetra.app.ball.R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view2, com.pelnetra.app.ball.R.id.iv_right, "field 'ivRight'", ImageButton.class);
        rightClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view3 = Utils.findRequiredView(source, com.pelnetra.app.ball.R.id.tv_fold, "field 'tvFold' and method 'onViewClicked'");
        target.tvFold = Utils.castView(view3, com.pelnetra.app.ball.R.id.tv_fold, "field 'tvFold'", TextView.class);
        foldClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.swipeSl = Utils.findRequiredViewAsType(source, com.pelnetra.app.ball.R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", CalendarLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestRecordsActivity target = this.target;
        // Clearing target first makes any later unbind fail here rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.calendarView = null;
        target.rvList = null;
        target.calendarLayout = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.tvFold = null;
        target.swipeSl = null;
        target.linearLayout = null;

        // Removing the listeners stops the anonymous classes from keeping the activity reachable
        // through the views.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        foldClickView.setOnClickListener(null);
        foldClickView = null;
    }
}
