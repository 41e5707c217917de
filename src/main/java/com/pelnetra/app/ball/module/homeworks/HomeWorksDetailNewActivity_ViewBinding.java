/*
 * Binds the views of a HomeWorksDetailNewActivity layout onto the activity's fields and routes
 * clicks on the status text and the ask-coach frame to the activity's onViewClicked. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root. The two clickable views are also kept on this object so unbind can still detach
 * their listeners after the activity's fields are nulled. unbind may run only once per binding,
 * because a second call throws.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

public class HomeWorksDetailNewActivity_ViewBinding implements Unbinder {
    public HomeWorksDetailNewActivity target;

    public View tvStatusView;
    public View flAskCoachView;

    @UiThread
    public HomeWorksDetailNewActivity_ViewBinding(HomeWorksDetailNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeWorksDetailNewActivity_ViewBinding(final HomeWorksDetailNewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // absent or holds another view type. A layout edit that drops or retypes one of these
        // views therefore fails here at bind time rather than later as a null.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a double tap calls onViewClicked once. The activity tells the two views
        // apart through clickedView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        target.ivServicePack = Utils.findRequiredViewAsType(source, R.id.iv_service_pack, "field 'ivServicePack'", ImageView.class);
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
        target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_ask_coach, "field 'flAskCoach' and method 'onViewClicked'");
        target.flAskCoach = Utils.castView(view, R.id.fl_ask_coach, "field 'flAskCoach'", FrameLayout.class);
        flAskCoachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWorksDetailNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.tvStatus = null;
        target.tvHint = null;
        target.swipeSl = null;
        target.ivServicePack = null;
        target.flLayout = null;
        target.llHint = null;
        target.tvMsgCount = null;
        target.flAskCoach = null;

        // Detaching the listeners drops each anonymous listener's captured reference to the
        // activity.
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        flAskCoachView.setOnClickListener(null);
        flAskCoachView = null;
    }
}
