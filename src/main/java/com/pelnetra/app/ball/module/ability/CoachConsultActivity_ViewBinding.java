/*
 * Connects a CoachConsultActivity to its layout. The two-argument constructor looks up sixteen
 * views and stores them in the activity's fields. It attaches debouncing click listeners to five
 * views, and each listener calls onViewClicked with the clicked view. unbind clears the sixteen
 * fields, removes the five listeners and throws if it has already run.
 */
package com.pelnetra.app.ball.module.ability;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CoachConsultActivity_ViewBinding implements Unbinder {
    public CoachConsultActivity target;

    /**
     * References to the five clickable views, kept so unbind can detach their listeners. Two of
     * them, the speak and clock-close views, have no field on the activity.
     */
    public View tvUnlockView;
    public View cvClockView;
    public View tvSendView;
    public View tvSpeakView;
    public View ivClockCloseView;

    @UiThread
    public CoachConsultActivity_ViewBinding(CoachConsultActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachConsultActivity_ViewBinding(final CoachConsultActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.swipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'swipeSl'", SmartRefreshLayout.class);
        // One local is reused for every clickable lookup. Its value is copied into the matching
        // holder field before the next lookup overwrites it.
        View view;
        // The description names both the field and the method and appears in the exception thrown
        // when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock' and method 'onViewClicked'");
        target.tvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
        tvUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Each listener passes the clicked view, so the activity's single handler can tell
                // the unlock, clock, send, speak and close clicks apart by id.
                target.onViewClicked(clickedView);
            }
        });
        target.flSpeak = Utils.findRequiredViewAsType(source, R.id.fl_speak, "field 'flSpeak'", FrameLayout.class);
        target.llSpeak = Utils.findRequiredViewAsType(source, R.id.ll_speak, "field 'llSpeak'", LinearLayout.class);
        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CountdownView.class);
        target.llChatWindowHint = Utils.findRequiredViewAsType(source, R.id.ll_chat_window_hint, "field 'llChatWindowHint'", LinearLayout.class);
        target.tvChatHint = Utils.findRequiredViewAsType(source, R.id.tv_chat_hint, "field 'tvChatHint'", TextView.class);
        target.tvCloseText = Utils.findRequiredViewAsType(source, R.id.tv_close_text, "field 'tvCloseText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_clock, "field 'cvClock' and method 'onViewClicked'");
        // castView throws if the view at this id is not a CardView, so the layout and the field
        // type must agree.
        target.cvClock = Utils.castView(view, R.id.cv_clock, "field 'cvClock'", CardView.class);
        cvClockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llSendClock = Utils.findRequiredViewAsType(source, R.id.ll_send_clock, "field 'llSendClock'", ConstraintLayout.class);
        target.ivClockPicture = Utils.findRequiredViewAsType(source, R.id.iv_clock_picture, "field 'ivClockPicture'", ImageView.class);
        target.tvClockContent = Utils.findRequiredViewAsType(source, R.id.tv_clock_content, "field 'tvClockContent'", TextView.class);
        target.tvClockTitle = Utils.findRequiredViewAsType(source, R.id.tv_clock_title, "field 'tvClockTitle'", TextView.class);
        target.iconPlay = Utils.findRequiredViewAsType(source,R.id.icon_play,"field 'iconPlay'", ImageView.class);
        // Only the click is bound here; the activity has no field for this view, so tvSpeakView is
        // its only reference.
        view = Utils.findRequiredView(source, R.id.tv_speak, "method 'onViewClicked'");
        tvSpeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Like the speak view, this one is bound for clicks only, and ivClockCloseView is its only
        // reference.
        view = Utils.findRequiredView(source, R.id.iv_clock_close, "method 'onViewClicked'");
        ivClockCloseView = view;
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
        CoachConsultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second call stop at the guard above instead of failing on
        // the null holder views below.
        this.target = null;

        target.rvList = null;
        target.swipeSl = null;
        target.tvUnlock = null;
        target.flSpeak = null;
        target.llSpeak = null;
        target.cv = null;
        target.llChatWindowHint = null;
        target.tvChatHint = null;
        target.tvCloseText = null;
        target.cvClock = null;
        target.tvSend = null;
        target.llSendClock = null;
        target.ivClockPicture = null;
        target.tvClockContent = null;
        target.tvClockTitle = null;
        target.iconPlay = null;

        // The holder fields still reach each view after the activity's fields are cleared, which
        // is why listeners are removed through them.
        tvUnlockView.setOnClickListener(null);
        tvUnlockView = null;
        cvClockView.setOnClickListener(null);
        cvClockView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvSpeakView.setOnClickListener(null);
        tvSpeakView = null;
        ivClockCloseView.setOnClickListener(null);
        ivClockCloseView = null;
    }
}
