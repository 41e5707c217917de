/*
 * Shows the user's red-packet balance and WeChat nickname, a guide web page, and the state of the
 * latest withdrawal, and drives a withdrawal through the presenter. setupViews reads the balance
 * from the login session, asks the presenter for progress, and loads the web view. Tapping
 * withdraw first checks the cached progress for a request still in flight, then asks for
 * requirements. showRequirements opens either a confirm dialog, whose confirm calls
 * requestWithdraw, or a hint. A successful request opens the success page for result with request
 * code 1, and onActivityResult reloads progress and balance when it returns OK.
 */
package com.pelnetra.app.ball.module.clock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.WithdrawPacketEntity;
import com.pelnetra.app.ball.entity.WithdrawProgressEntity;
import com.pelnetra.app.ball.entity.WithdrawRequireEntity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.activity2.WithdrawContract;
import app.activity2.WithdrawPresenter;
import app.constants.WebUrls;
import app.service.UserSession;
import app.ui.dialog.MessageDialog;
import app.util.RxBus;
import app.util.SpanUtils;
import app.util.StatusBarUtil;
import app.util2.AmountFormatUtils;
import app.util2.AppUtils;
import app.util2.ClickUtils;
import app.util2.DialogPresenter;
import app.util2.ToastUtils;
import app.web.JsBridgeWebViewClient;
import app.web.ProgressWebChromeClient;

/**
 * 提现中心页面
 */
public class WithdrawalCenterActivity extends BaseMVPActivity<WithdrawContract.Presenter> implements WithdrawContract.View {


    @BindView(R.id.tv_withdraw_amount)
    public TextView tvWithdrawAmount;
    @BindView(R.id.webView)
    public BridgeWebView webView;
    @BindView(R.id.pb)
    public ProgressBar pb;
    @BindView(R.id.tv_wx_number)
    public TextView tvWxNumber;
    @BindView(R.id.withdraw_progress)
    public TextView withdrawProgress;

    /**
     * Set from EXTRA_IS_PUSH; when true, backing out starts the main screen.
     */
    public boolean fromPush;
    /**
     * Last value delivered to showProgress; while it is still null, onClick does not block a new
     * withdrawal.
     */
    public WithdrawProgressEntity withdrawProgressEntity;

    public static final String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_IS_PUSH = "is_push";

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_withdraw_center;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("提现中心").setRightVisible(true).setRightIconVisible(true);
        fromPush = getIntent().getBooleanExtra(EXTRA_IS_PUSH, false);
        // This session balance is both the displayed amount and the exact amount later sent with
        // requestWithdraw; the user never enters an amount.
        redPacketAmount = UserSession.getLoginInfo().getInfo().getRedPacket();

        // Renders "¥" followed by the formatted balance; the same chain runs again in
        // onActivityResult after a withdrawal.
        SpanUtils.appendToShared("¥").append(AmountFormatUtils.format(redPacketAmount)).setAbsoluteSizeDip(this, 24.0F).into(tvWithdrawAmount);
        tvWxNumber.setText(UserSession.getLoginInfo().getInfo().getWechat().getNickName());
        getPresenter().loadProgress();
        setupWebView();
    }

    private void setupWebView() {
        webView.setWebViewClient(new JsBridgeWebViewClient(webView));
        webView.setWebChromeClient(new ProgressWebChromeClient(pb));
        // The marker is appended with no separator. A default agent ending "Safari/537.36" with
        // version name 1.2.0 becomes "Safari/537.36Xn-Android/1.2.0".
        String agent = webView.getSettings().getUserAgentString() + "Xn-Android" + '/' + AppUtils.getInstance().getVersionName();
        webView.getSettings().setUserAgentString(agent);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(WebUrls.WITHDRAW_GUIDE_URL);
        // The page can invoke "customerService"; its data is ignored and the callback is never
        // answered, and the only effect is opening DialogPresenter's openMeiQia dialog.
        webView.registerHandler("customerService", (data, function) -> {
            DialogPresenter.create(this).openMeiQia();
        });
    }

    @SuppressLint("SetTextI18n")
    private void showWithdrawConfirmDialog() {
        // The dialog's own amount and nickname views are filled below; these are views inside the
        // dialog layout, separate from the activity's views with the same ids.
        MessageDialog dialog = new MessageDialog(R.layout.dialog_withdraw_hint, this, R.style.CustomDialog, "确认信息", "", "确定");
        dialog.setTitleVisible(true)
                .setTitleColor("#2E3137")
                .setContentVisible(false)
                .setConfirmVisible(true)
                .show();
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                // Confirm sends the whole current balance, then closes the dialog; the result
                // arrives in showPacket or showError.
                getPresenter().requestWithdraw(redPacketAmount);
                dialog.dismiss();
            }
        });
        TextView tvWxName = dialog.findViewById(R.id.tv_wx_number);
        TextView tvWithdrawAmount = dialog.findViewById(R.id.tv_withdraw_amount);
        tvWithdrawAmount.setText(AmountFormatUtils.format(redPacketAmount) + "元");
        tvWxName.setText(UserSession.getLoginInfo().getInfo().getWechat().getNickName());
    }

    public static int getRedPacketAmount(WithdrawalCenterActivity activity) {
        return activity.redPacketAmount;
    }

    /**
     * A single-button message dialog shared by the too-little-balance case and presenter errors;
     * both buttons just dismiss it.
     */
    private void showHintDialog(String msg) {
        MessageDialog dialog = new MessageDialog(R.layout.dialog_common_layout, this, R.style.CustomDialog, "", msg, "确定");
        dialog.setTitleVisible(false)
                .setContentColor("#2E3137")
                .setContentSize(16.0F)
                .setContentVisible(true)
                .setConfirmVisible(true)
                .show();
        TextView confirmTextView = dialog.findViewById(R.id.tv_confirm);
        confirmTextView.setBackgroundResource(R.drawable.shape_bind_wx_confirm);
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                dialog.dismiss();
            }
        });
    }

    public int redPacketAmount;

    @OnClick(R.id.tv_withdraw)
    public void onClick() {
        // Rapid repeat taps are ignored before any check or request.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // A cached withdrawal with a non-empty id and status 0 or 1 blocks a new one with a toast.
        // Any other status, an empty id, or no record at all goes on to the requirement check.
        if (withdrawProgressEntity != null && !TextUtils.isEmpty(withdrawProgressEntity.getId())) {
            if (withdrawProgressEntity.getStatus() == 0 || withdrawProgressEntity.getStatus() == 1) {
                ToastUtils.showShortToast("上笔提现还在处理中，请耐心等待");
                return;
            }
        }
        getPresenter().loadRequirements(); //规则校验
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches WithdrawalSuccessActivity.start, whose back press returns
        // RESULT_OK; leaving that page another way returns no OK and nothing is reloaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            getPresenter().loadProgress();//获取提现进度
            // The balance is re-read from the session and redrawn so the next confirm uses the new
            // amount.
            redPacketAmount = UserSession.getLoginInfo().getInfo().getRedPacket();
            SpanUtils.appendToShared("¥").append(AmountFormatUtils.format(redPacketAmount)).setAbsoluteSizeDip(this, 24.0F).into(tvWithdrawAmount);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; for a push launch, the main screen is then started.
        super.onBackPressed();
        if (fromPush) {
            MainActivity.start(this);
        }
    }

    public static void start(Activity activity, boolean isPush) {
        activity.startActivity(new Intent(activity, WithdrawalCenterActivity.class).putExtra(EXTRA_IS_PUSH, isPush));
    }

    @Override
    public WithdrawContract.Presenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void showPacket(WithdrawPacketEntity data) {
        // Two RxBus events are posted so subscribers to these strings can refresh, and then the
        // success page opens for result.
        RxBus.getInstance().post("refresh_mine");
        RxBus.getInstance().post("refresh_clock_money");
        WithdrawalSuccessActivity.start(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showProgress(WithdrawProgressEntity data) {
        // Cached even when the id is empty, which lets onClick proceed; with an empty id, the
        // progress text is left untouched.
        withdrawProgressEntity = data;
        if (!TextUtils.isEmpty(data.getId())) {
            withdrawProgress.setVisibility(View.VISIBLE);
            // Statuses -2 and -1 show the failure with the server's remark, 2 shows success, and
            // any other status, including 0 and 1, shows the under-review text.
            if (data.getStatus() == -2 || data.getStatus() == -1) {
                withdrawProgress.setText("您最近提现的" + AmountFormatUtils.format(data.getAmount()) + "元，提现失败\n原因：" + data.getRemark());
            } else {
                if (data.getStatus() == 2) {
                    withdrawProgress.setText("您最近提现的" + AmountFormatUtils.format(data.getAmount()) + "元，提现成功");
                } else {
                    withdrawProgress.setText("您最近提现的" + AmountFormatUtils.format(data.getAmount()) + "元，正在审核中...");
                }
            }
        }
    }

    @Override
    public void showRequirements(WithdrawRequireEntity data) {
        // Equality counts as enough: a balance of 100 against a minimum of 100 opens the confirm
        // dialog, while 99 shows the shortfall hint.
        if (redPacketAmount >= data.getWithdrawMinAmount()) {
            showWithdrawConfirmDialog();
        } else {
            showHintDialog("抱歉，提现金额不足" + AmountFormatUtils.format(data.getWithdrawMinAmount()) + "元");
        }
    }

    @Override
    public void showError(String msg) {
        showHintDialog(msg);
    }

}
