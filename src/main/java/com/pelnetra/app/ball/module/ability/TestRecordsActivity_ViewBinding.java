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

import f.c.c_2;
import f.c.e_2;

public class TestRecordsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A second unbind finds it null and throws.
     */
    public TestRecordsActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    public View leftClickView;
    public View rightClickView;
    public View foldClickView;

    @UiThread
    public TestRecordsActivity_ViewBinding(TestRecordsActivity target) {
        // With no explicit root, lookups run against the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestRecordsActivity_ViewBinding(final TestRecordsActivity target, View source) {
        this.target = target;

        target.tvYear = e_2.c(source, com.pelnetra.app.ball.R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = e_2.c(source, com.pelnetra.app.ball.R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.calendarView = e_2.c(source, com.pelnetra.app.ball.R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.rvList = e_2.c(source, com.pelnetra.app.ball.R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.calendarLayout = e_2.c(source, com.pelnetra.app.ball.R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);

        // One lookup serves both the field and its click listener. All three clickable views send
        // clicks to onViewClicked, which tells them apart by id.
        View view = e_2.a(source, com.pelnetra.app.ball.R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = e_2.a(view, com.pelnetra.app.ball.R.id.iv_left, "field 'ivLeft'", ImageButton.class);
        leftClickView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        View view2 = e_2.a(source, com.pelnetra.app.ball.R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = e_2.a(view2, com.pelnetra.app.ball.R.id.iv_right, "field 'ivRight'", ImageButton.class);
        rightClickView = view2;
        view2.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        View view3 = e_2.a(source, com.pelnetra.app.ball.R.id.tv_fold, "field 'tvFold' and method 'onViewClicked'");
        target.tvFold = e_2.a(view3, com.pelnetra.app.ball.R.id.tv_fold, "field 'tvFold'", TextView.class);
        foldClickView = view3;
        view3.setOnClickListener(new c_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        target.swipeSl = e_2.c(source, com.pelnetra.app.ball.R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        target.linearLayout = e_2.c(source, R.id.linearLayout, "field 'linearLayout'", CalendarLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestRecordsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the target first, then every bound field, so the activity holds no views after
        // unbind.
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

        // Listeners are removed before the references are dropped so the views stop calling back
        // into the activity.
        leftClickView.setOnClickListener(null);
        leftClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        foldClickView.setOnClickListener(null);
        foldClickView = null;
    }
}
