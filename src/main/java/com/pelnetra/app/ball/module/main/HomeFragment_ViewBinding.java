/*
 * Connects HomeFragment's annotated view fields and click handler to an inflated layout and
 * releases them again under ButterKnife's Unbinder contract. The constructor finds each required
 * view in the source by id and writes it into the fragment. The three clickable views are also
 * kept here so unbind can remove their listeners. Every click passes through a
 * DebouncingOnClickListener into the fragment's onClick switch. unbind may run once: it nulls the
 * fragment's view fields and then detaches the listeners.
 */
package com.pelnetra.app.ball.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as cleared.
     */
    public HomeFragment target;

    /**
     * Held only so unbind can detach the click listener from this view. learningView and
     * askCoachView play the same role for their views.
     */
    public View clockMoneyView;

    public View learningView;

    public View askCoachView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // A required lookup throws, naming the quoted field, when the id is missing or the view
        // has the wrong type, so the layout and the fields must stay in step.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        target.stlMain = Utils.findRequiredViewAsType(source, R.id.stl_main, "field 'stlMain'", SlidingTabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.homeAppbar = Utils.findRequiredViewAsType(source, R.id.home_appbar, "field 'homeAppbar'", AppBarLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.m_tool_bar, "field 'mToolBar'", Toolbar.class);
        // Looked up as a plain View first, so the same object can be cast for the field and kept
        // for removing the listener.
        View view = Utils.findRequiredView(source, R.id.iv_clock_money, "field 'ivClockMoney' and method 'onClick'");
        target.ivClockMoney = Utils.castView(view, R.id.iv_clock_money, "field 'ivClockMoney'", ImageView.class);
        clockMoneyView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one, then forwards to onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_learning, "field 'llLearning' and method 'onClick'");
        target.llLearning = Utils.castView(view, R.id.ll_learning, "field 'llLearning'", LinearLayout.class);
        learningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a View is needed for this field, so no cast is done.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.ivServicePack = Utils.findRequiredViewAsType(source, R.id.iv_service_pack, "field 'ivServicePack'", ImageView.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_ask_coach, "field 'flAskCoach' and method 'onClick'");
        target.flAskCoach = Utils.castView(view, R.id.fl_ask_coach, "field 'flAskCoach'", FrameLayout.class);
        askCoachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            // A second unbind call is rejected instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so the check above fails on any later call.
        this.target = null;

        target.rvList = null;
        target.swipeSl = null;
        target.stlMain = null;
        target.vpMain = null;
        target.homeAppbar = null;
        target.mToolBar = null;
        target.ivClockMoney = null;
        target.tvTitle = null;
        target.llLearning = null;
        target.viewDivider = null;
        target.ivServicePack = null;
        target.tvMsgCount = null;
        target.flAskCoach = null;

        // The listeners are removed through the references held here, because the fragment's own
        // fields are already null at this point.
        clockMoneyView.setOnClickListener(null);
        clockMoneyView = null;
        learningView.setOnClickListener(null);
        learningView = null;
        askCoachView.setOnClickListener(null);
        askCoachView = null;
    }
}
