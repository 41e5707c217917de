/*
 * A checkout screen that submits an order and pays for it through WeChat. setupViews reads a
 * WXParamsInfo and a page code from the intent, shows the price, and registers this activity as
 * AppApplication.dataManager while it lives. The pay button works only while the WeChat checkbox
 * is checked. A tap submits the order through one of three presenter calls, and the presenter
 * answers in showOrder. That either finishes at once or builds a PayReq for the WeChat API.
 * WxPayListener's onPaySuccess and onPayResult handle the outcome; success broadcasts refresh
 * events and returns RESULT_OK.
 */
package com.pelnetra.app.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.ball.base.core.pay.WxPayListener;
import app.ball.presenter3.OrderContract;
import app.ball.presenter3.OrderPresenter;
import app.util.RxBus;
import app.util.StatusBarUtil;
import app.util2.AmountFormatUtils;
import app.util2.ClickUtils;
import app.util2.DialogPresenter;
import app.util2.ToastUtils;
import app.util2.UiUtil;

import java.util.Map;

public class WxPaymentActivity extends BaseMVPActivity<OrderContract.Presenter>
        implements OrderContract.View , WxPayListener {

    @BindView(R.id.cb_wx)
    public CheckBox cbWx;
    @BindView(R.id.tv_pay)
    public TextView tvPay;
    @BindView(R.id.tv_payment_amount)
    public TextView tvPaymentAmount;
    @BindView(R.id.tv_packet_amount)
    public TextView tvPacketAmount;

    /**
     * Holds the most recent request sent to WeChat, replaced on each send.
     */
    public PayReq payReq = null;

    /**
     * Intent key shared by start and setupViews.
     */
    public static final String EXTRA_PARAMS = "params";
    public WXParamsInfo paramsInfo;
    public int price;
    /**
     * The caller's request code, read back from the "page" extra with a default of 1.
     * finishWithRefresh uses it to pick extra refresh events.
     */
    public int page;

    /**
     * The request code doubles as the "page" extra, so the caller's code also decides which
     * screens are refreshed on success.
     */
    public static void start(Activity mActivity, WXParamsInfo info, int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, WxPaymentActivity.class)
                .putExtra(EXTRA_PARAMS, info).putExtra("page", requestCode),requestCode);
    }


    @Override
    public Integer getLayoutId() {
        return R.layout.activity_wx_payment;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("余额充值").setBackVisible(true).setLineVisible(true);
        AppApplication.dataManager = WxPaymentActivity.this;
        page = getIntent().getIntExtra("page",1);
        paramsInfo = (WXParamsInfo) getIntent().getSerializableExtra(EXTRA_PARAMS);
        // Without params, the amount label and the button keep their layout text.
        if (paramsInfo != null) {
            // 金额数据
            price = paramsInfo.getPrice();
            UiUtil.setTextOrEmpty(tvPaymentAmount, AmountFormatUtils.formatPrice(price));
            // 支付按钮
            UiUtil.setTextOrEmpty(tvPay, "提交订单 " + AmountFormatUtils.formatPrice(price) + "元");
        }

        // 刷新按钮
        refreshPayButton();
    }

    @Override
    public void onDestroy() {
        // Clears the shared reference only if it still points here, so a newer instance that
        // registered itself is left in place.
        if (AppApplication.dataManager == WxPaymentActivity.this) {
            AppApplication.dataManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the screen closes only when the cancel dialog's listener
        // calls finish.
        DialogPresenter.create(this)
                .showPayCancelDialog()
                .setPayListener(this::finish);
    }

    /**
     * Chooses one submit call in a fixed order: a non-null extraInfo wins, then a non-empty
     * full-cut id, else the flagged call. For example, a null extraInfo with full-cut id "x" calls
     * submitOrder(itemIds, "x"), and the coupons and red packet are not sent.
     */
    private void submitOrder() {
        String[] itemIds = paramsInfo.getItemIds();
        String[] couponIds = paramsInfo.getCouponIds();
        int redPacket = paramsInfo.getRedPacket();
        Map<String, String> extraInfo = paramsInfo.getExtraInfo();

        if (extraInfo != null) {
            // 带参数数据的订单提交
            getPresenter().submitOrderWithParams(itemIds, couponIds, redPacket, extraInfo);
        } else if (!TextUtils.isEmpty(paramsInfo.getFullCutId())) {
            // 满减提交
            getPresenter().submitOrder(itemIds, paramsInfo.getFullCutId());
        } else {
            getPresenter().submitOrderWithFlag(itemIds, couponIds, redPacket, paramsInfo.isGroupPurchase());
        }

    }


    @OnClick({R.id.cb_wx, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_wx:
                // Re-checks the button after every checkbox tap.
                refreshPayButton();
                break;
            case R.id.tv_pay:
                // 防止重复点击
                if (ClickUtils.isFastClick()) {
                    return;
                }
                submitOrder();

                break;
        }
    }

    @Override
    public void onPaySuccess() {
        // 支付成功
        ToastUtils.showShortToast("支付成功");
        // 关闭界面
        finishWithRefresh();
    }

    /**
     * Posts the same fixed set of refresh events every time, then adds one more for page 6, 8 or
     * 19. For page 19 the integer 19 itself is posted. It sets RESULT_OK before finishing, so the
     * startActivityForResult caller sees success.
     */
    private void finishWithRefresh() {
        RxBus.getInstance().post("refresh_goods_detail");
        RxBus.getInstance().post("refresh_mine");
        RxBus.getInstance().post("refresh_my_course");
        RxBus.getInstance().post("refresh_find_course");
        RxBus.getInstance().post("refresh_clock_record");
        RxBus.getInstance().post("refresh_ability_report");
        RxBus.getInstance().post("refresh_coach_consult");
        RxBus.getInstance().post("refresh_ability_test");
        RxBus.getInstance().post(18);
        RxBus.getInstance().post(31);
        if(page==6){
            RxBus.getInstance().post("refresh_home");
        }
        if(page==8){
            RxBus.getInstance().post("refresh_consult_home");
        }
        if(page==19){
            RxBus.getInstance().post(page);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public OrderContract.Presenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Enabled and clickable state both follow the checkbox, so an unchecked box blocks the tap
     * entirely.
     */
    private void refreshPayButton() {
        if (cbWx.isChecked()) {
            tvPay.setEnabled(true);
            tvPay.setClickable(true);
        } else {
            tvPay.setEnabled(false);
            tvPay.setClickable(false);
        }
    }

    /**
     * The fixed app id and package value come from this method; the other fields come from the
     * server order. Parameters arrive prepay id first and partner id second, matching the call in
     * showOrder.
     */
    private void sendWxPay(String prepayId, String patnerId, String noncestr, String timestamp, String sign) {
        payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = patnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = noncestr;
        payReq.timeStamp = timestamp;
        payReq.sign = sign;
        AppApplication.wxApi.sendReq(payReq);
    }

    @Override
    public void onPayResult(int errorCode) {
        // -1 shows the failure message; every other code shows the cancel message.
        if (errorCode == -1) {
            ToastUtils.showShortToast("支付失败请重试");
        } else {
            ToastUtils.showShortToast("取消支付");
        }
    }

    @Override
    public void showOrder(OrderEntity entity) {
        // 状态为 1 时无需微信支付，直接完成购买
        if (entity.getStatus() == 1) {
            ToastUtils.showShortToast("购买成功");
            finishWithRefresh();
        } else {
            // 执行微信支付
            sendWxPay(entity.getPrepayId(), entity.getPartnerId(), entity.getNonceStr(), entity.getTimeStamp(),entity.getPaySign());
        }
    }
}
