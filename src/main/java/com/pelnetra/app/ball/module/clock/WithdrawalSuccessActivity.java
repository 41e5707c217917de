/*
 * Shows the details of a withdrawal that was just submitted. Setup asks the presenter for
 * progress, and showProgress fills in the amount, the WeChat nickname, the request time and the
 * id. The page is started for result with request code 1. Leaving with back returns RESULT_OK so
 * the caller reloads its balance and progress, while the make-money button opens another screen
 * and finishes without setting a result.
 */
package com.pelnetra.app.ball.module.clock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.WithdrawProgressEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.activity2.WithdrawProgressContract;
import app.activity2.WithdrawProgressPresenter;
import app.service.UserSession;
import app.util.StatusBarUtil;
import app.util2.AmountFormatUtils;

/**
 * 提现成功页面
 */
public class WithdrawalSuccessActivity extends BaseMVPActivity<WithdrawProgressContract.Presenter> implements WithdrawProgressContract.View {


    @BindView(R.id.tv_withdraw_amount)
    public TextView tvWithdrawAmount;
    @BindView(R.id.tv_withdraw_wx)
    public TextView tvWithdrawWx;
    @BindView(R.id.tv_apply_time)
    public TextView tvApplyTime;
    @BindView(R.id.tv_serial_number)
    public TextView tvSerialNumber;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("提现处理中").setRightVisible(true).setRightIconVisible(true);
        getPresenter().loadProgress();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showProgress(WithdrawProgressEntity data) {
        tvWithdrawAmount.setText(AmountFormatUtils.format(data.getAmount()) + "元");
        tvWithdrawWx.setText(UserSession.getLoginInfo().getInfo().getWechat().getNickName());
        tvApplyTime.setText(data.getCreateTime());
        tvSerialNumber.setText(data.getId());
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity so that it reaches the caller's
        // onActivityResult.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @OnClick(R.id.tv_make_money)
    public void onClick() {
        ClockMoneyActivity.start(this);
        // Finishing without setResult gives the caller the default RESULT_CANCELED, so the
        // withdrawal screen does not refresh on this path.
        finish();
    }

    public static void start(Activity activity) {
        // Request code 1 is the value WithdrawalCenterActivity.onActivityResult checks for.
        activity.startActivityForResult(new Intent(activity, WithdrawalSuccessActivity.class), 1);
    }

    @Override
    public WithdrawProgressContract.Presenter createPresenter() {
        return new WithdrawProgressPresenter(this);
    }

}
