/*
 * Binds the withdrawal-success screen's views with ButterKnife. The constructor looks up four
 * required text views and stores them in the activity's fields, and it sends clicks on the
 * make-money view to the activity's onClick. unbind undoes all of this and may run only once per
 * binding.
 */
package com.pelnetra.app.ball.module.clock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnetra.app.ball.R;

public class WithdrawalSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so a null value marks a binding that has
     * already been released.
     */
    public WithdrawalSuccessActivity activity;
    public View tvMakeMoney;

    @UiThread
    public WithdrawalSuccessActivity_ViewBinding(WithdrawalSuccessActivity withdrawalSuccessActivity) {
        // Binds against the activity's window decor view, so the activity's layout must already be
        // set when this runs.
        this(withdrawalSuccessActivity, withdrawalSuccessActivity.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        WithdrawalSuccessActivity withdrawalSuccessActivity = this.activity;
        if (withdrawalSuccessActivity == null) {
            // A second unbind call ends up here, because the first call nulled the activity
            // reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        withdrawalSuccessActivity.tvWithdrawAmount = null;
        withdrawalSuccessActivity.tvWithdrawWx = null;
        withdrawalSuccessActivity.tvApplyTime = null;
        withdrawalSuccessActivity.tvSerialNumber = null;
        // The listener is removed before the reference is dropped, so the view no longer holds the
        // anonymous listener and, through it, the activity.
        this.tvMakeMoney.setOnClickListener(null);
        this.tvMakeMoney = null;
    }

    @UiThread
    public WithdrawalSuccessActivity_ViewBinding(final WithdrawalSuccessActivity withdrawalSuccessActivity, View view) {
        this.activity = withdrawalSuccessActivity;
        withdrawalSuccessActivity.tvWithdrawAmount = Utils.findRequiredViewAsType(view, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
        withdrawalSuccessActivity.tvWithdrawWx = Utils.findRequiredViewAsType(view, R.id.tv_withdraw_wx, "field 'tvWithdrawWx'", TextView.class);
        withdrawalSuccessActivity.tvApplyTime = Utils.findRequiredViewAsType(view, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
        withdrawalSuccessActivity.tvSerialNumber = Utils.findRequiredViewAsType(view, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
        // Kept in a field only so unbind can detach its listener. findRequiredView fails if this
        // id is missing from the bound layout.
        View makeMoneyView = Utils.findRequiredView(view, R.id.tv_make_money, "method 'onClick'");
        this.tvMakeMoney = makeMoneyView;
        // ButterKnife's debouncing listener drops clicks that come in quick succession, so a
        // double tap does not run onClick twice.
        makeMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                withdrawalSuccessActivity.onClick();
            }
        });
    }
}
