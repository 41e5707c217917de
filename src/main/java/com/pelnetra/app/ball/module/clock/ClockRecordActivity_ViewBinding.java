/*
 * Copies the views of a ClockRecordActivity layout into the activity's fields and routes clicks on
 * the left, right and fold views to target.onViewClicked. The constructors do all the lookups at
 * once, and unbind later clears every field and click listener. After unbind, the binding cannot
 * be used again. Each lookup names its field in the description string, so a missing or wrongly
 * typed view fails with a message that says which field it was.
 */
package com.pelnetra.app.ball.module.clock;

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
import com.pelnetra.app.ball.widget.DrawableCenterTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** @描述 打卡记录界面 **/
public class ClockRecordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, which sets it to null; a null target is how unbind
     * recognises that the bindings were already cleared.
     */
    public ClockRecordActivity target;

    /**
     * Keeps the three clickable views separately so unbind can still remove their listeners after
     * it has nulled the matching fields on the target.
     */
    public View ivLeftView;
    public View ivRightView;
    public View tvFoldView;

    @UiThread
    public ClockRecordActivity_ViewBinding(ClockRecordActivity target) {
        // Searches the window's decor view, so this overload only works once the activity's
        // content view has been set; otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClockRecordActivity_ViewBinding(final ClockRecordActivity target, View source) {
        this.target = target;

        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        View view;
        // The description names both the field and the click method, so a missing view reports
        // both in its error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageButton.class);
        ivLeftView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views call the same method, so the activity tells them apart by the
                // view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageButton.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fold, "field 'tvFold' and method 'onViewClicked'");
        target.tvFold = Utils.castView(view, R.id.tv_fold, "field 'tvFold'", TextView.class);
        tvFoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", CalendarLinearLayout.class);
        target.tvPassNumber = Utils.findRequiredViewAsType(source, R.id.tv_pass_number, "field 'tvPassNumber'", DrawableCenterTextView.class);
        target.tvNotPassNumber = Utils.findRequiredViewAsType(source, R.id.tv_not_pass_number, "field 'tvNotPassNumber'", DrawableCenterTextView.class);
        target.tvAuditNumber = Utils.findRequiredViewAsType(source, R.id.tv_audit_number, "field 'tvAuditNumber'", DrawableCenterTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClockRecordActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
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
        target.tvPassNumber = null;
        target.tvNotPassNumber = null;
        target.tvAuditNumber = null;

        // Clearing the listeners drops the anonymous listeners, and with them their hold on the
        // target, from views that may outlive the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvFoldView.setOnClickListener(null);
        tvFoldView = null;
    }
}
