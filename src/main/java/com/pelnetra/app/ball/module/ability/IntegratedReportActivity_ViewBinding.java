/*
 * Binds IntegratedReportActivity's views, either from its window's decor view or from a given
 * root. These are the list, level icon, result text, consult button, countdown view and three
 * chat-hint views. Each is a required lookup that throws when the id is missing or the type is
 * wrong. Only the consult button gets a listener, a debounced one that forwards to onClick. It is
 * kept in coachConsultView so unbind can detach it. unbind nulls all eight fields and that view
 * once, and a second call throws.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.pelnetra.app.ball.R;

public class IntegratedReportActivity_ViewBinding implements Unbinder {
    public IntegratedReportActivity target;
    public View coachConsultView;

    @UiThread
    public IntegratedReportActivity_ViewBinding(IntegratedReportActivity integratedReportActivity) {
        // Starting at the decor view lets the lookups search the whole window hierarchy.
        this(integratedReportActivity, integratedReportActivity.getWindow().getDecorView());
    }

    @UiThread
    public IntegratedReportActivity_ViewBinding(final IntegratedReportActivity integratedReportActivity, View view) {
        this.target = integratedReportActivity;
        integratedReportActivity.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        integratedReportActivity.ivLevel = Utils.findRequiredViewAsType(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        integratedReportActivity.tvTestResult = Utils.findRequiredViewAsType(view, R.id.tv_test_result, "field 'tvTestResult'", TextView.class);
        // The button needs both a field and a click handler, so it is found once and then cast,
        // and the description names both uses for the error message.
        View findView = Utils.findRequiredView(view, R.id.tv_coach_consult, "field 'tvCoachConsult' and method 'onClick'");
        integratedReportActivity.tvCoachConsult = Utils.castView(findView, R.id.tv_coach_consult, "field 'tvCoachConsult'", TextView.class);
        this.coachConsultView = findView;
        findView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The clicked view is passed through so onClick can check its id.
                integratedReportActivity.onClick(view2);
            }
        });
        // The countdown and chat-hint views get fields only; no click handling is attached to
        // them.
        integratedReportActivity.cv = Utils.findRequiredViewAsType(view, R.id.cv, "field 'cv'", CountdownView.class);
        integratedReportActivity.llChatWindowHint = Utils.findRequiredViewAsType(view, R.id.ll_chat_window_hint, "field 'llChatWindowHint'", LinearLayout.class);
        integratedReportActivity.tvChatHint = Utils.findRequiredViewAsType(view, R.id.tv_chat_hint, "field 'tvChatHint'", TextView.class);
        integratedReportActivity.tvCloseText = Utils.findRequiredViewAsType(view, R.id.tv_close_text, "field 'tvCloseText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegratedReportActivity integratedReportActivity = this.target;
        if (integratedReportActivity != null) {
            // target is cleared first, so a repeat unbind fails the null check and throws instead
            // of touching cleared fields.
            this.target = null;
            integratedReportActivity.rvList = null;
            integratedReportActivity.ivLevel = null;
            integratedReportActivity.tvTestResult = null;
            integratedReportActivity.tvCoachConsult = null;
            integratedReportActivity.cv = null;
            integratedReportActivity.llChatWindowHint = null;
            integratedReportActivity.tvChatHint = null;
            integratedReportActivity.tvCloseText = null;
            // Removing the listener stops the button from holding a reference back to the
            // activity.
            this.coachConsultView.setOnClickListener(null);
            this.coachConsultView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
