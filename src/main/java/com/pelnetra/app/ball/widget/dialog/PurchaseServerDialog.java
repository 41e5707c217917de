/*
 * Shows a bottom-anchored purchase sheet where the user picks one service package, optionally a
 * coach, and whether to apply their red-packet balance, then hands the result to a WeChat payment
 * screen. onCreate sizes the window, binds views and calls setupViews, which preselects the first
 * package and the first available coach, fills both lists and computes the first totals through
 * updateAmount. Package taps and the red-packet checkbox change the shared price fields
 * discountedAmount, originAmount and redPacketUsed, then recompute through updateAmount. Confirm
 * copies those fields into payParams, and the optional PurchaseListener is told about confirm and
 * close.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CoachListAdapter;
import com.pelnetra.app.ball.adapter.ServicePackAdapter;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ConsultCoachesEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;
import com.pelnetra.app.ball.widget.decoration.SpacesItemDecoration;

import app.util.DisplayUtils;
import app.service.UserSession;
import com.pelnetra.app.ball.util.ArithUtils;
import app.util2.AmountFormatUtils;
import app.util2.DialogPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 购买服务 - 弹框
 */

public class PurchaseServerDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.rv_server)
    public RecyclerView rvServer;
    @BindView(R.id.tv_coupon_name)
    public TextView tvCouponName;
    @BindView(R.id.tv_coupon_type)
    public TextView tvCouponType;
    @BindView(R.id.tv_coupon_amount)
    public TextView tvCouponAmount;
    @BindView(R.id.tv_red_packet_amount)
    public TextView tvRedPacketAmount;
    @BindView(R.id.cb_packet)
    public CheckBox cbPacket;
    @BindView(R.id.red_packet)
    public RelativeLayout redPacket;
    @BindView(R.id.tv_payment_amount)
    public TextView tvPaymentAmount;
    @BindView(R.id.tv_preferential_amount)
    public TextView tvPreferentialAmount;
    @BindView(R.id.rv_coach)
    public RecyclerView rvCoach;
    @BindView(R.id.tv_choose_coach)
    public TextView tvChooseCoach;
    @BindView(R.id.divider_coach)
    public View dividerCoach;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.divider_server)
    public View dividerServer;

    /**
     * Serves as the context for the list layouts, dp conversion, the payment screen and the cancel
     * confirmation dialog.
     */
    public Activity activity;
    // 服务产品集合
    public List<ServesBean> servesList;
    // 红包
    public int redPacketBalance, redPacketUsed;
    // 单买
    public boolean singleBuy;
    // 价格
    public int originAmount, discountedAmount, price;
    // 服务商品Id
    public String serviceId;
    // 教练Id
    public String coachId;
    // 微信支付信息
    public final WXParamsInfo payParams = new WXParamsInfo();
    // 是否是vip支付
    public boolean vipPay;
    //教练集合
    public ConsultCoachesEntity coaches;

    /**
     * With this constructor coaches stays null, so the coach section is hidden and no coachId is
     * sent; vipPay stays false, so confirm passes 3 to WxPaymentActivity.start.
     */
    public PurchaseServerDialog(Activity context, List<ServesBean> list) {
        super(context, R.style.CustomDialog);
        this.activity = context;
        this.servesList = list;
    }

    public PurchaseServerDialog(Activity context, List<ServesBean> list, ConsultCoachesEntity coaches) {
        super(context, R.style.CustomDialog);
        this.activity = context;
        this.servesList = list;
        this.coaches = coaches;
    }

    /**
     * vipPay changes only the code passed to WxPaymentActivity.start on confirm: 8 instead of 3.
     */
    public PurchaseServerDialog(Activity context, List<ServesBean> list, boolean vipPay) {
        super(context, R.style.CustomDialog);
        this.activity = context;
        this.servesList = list;
        this.vipPay = vipPay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The content view is set before ButterKnife.bind, because binding looks the ids up in
        // this layout, and setupViews runs last because it uses the bound views.
        setContentView(R.layout.dialog_server_purchase);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height, pinned to the bottom edge; with outside taps not cancelling,
        // the sheet closes through back, the close icon's confirmation, or the caller.
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    /**
     * Reads singleBuy, coaches and the account once, so setSingleBuy must be called before the
     * dialog is first shown. servesList must hold at least one item, or get(0) throws.
     */
    private void setupViews() {

        /*
         服务包
         */
        ServesBean serve = servesList.get(0);
        // In single-buy mode the first package is flagged as single-buy instead of being marked
        // checked.
        if (singleBuy) {    // 是否单买
            serve.setSingleBuy(true);
        } else {
            serve.setCheck(true);
        }
        ServicePackAdapter servicePackAdapter = new ServicePackAdapter(servesList);
        // More than two packages scroll horizontally with 10dp gaps; one or two packages fill a
        // grid with one column each, so two packages give a 2-column grid.
        if (servesList.size() > 2) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvServer.setLayoutManager(layoutManager);
            int space = DisplayUtils.dp2px(activity, 10);
            rvServer.addItemDecoration(new SpacesItemDecoration(space));
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, servesList.size());
            rvServer.setLayoutManager(layoutManager);
            // The decoration count check keeps a second setup from stacking another grid spacing
            // on the same list.
            if (rvServer.getItemDecorationCount() == 0) {
                int space = DisplayUtils.dp2px(activity, 10);
                rvServer.addItemDecoration(new GridSpacingItemDecoration(servesList.size(), space, true));
            }
        }
        rvServer.setAdapter(servicePackAdapter);
        // The title follows the first package and is not changed when another package is picked.
        tvTitle.setText(serve.getDescribe());

        /*
         教练列表
         */
        if (coaches != null && coaches.getList() != null && coaches.getList().size() > 0) {
            // Coach views are shown only when a non-empty coach list was supplied.
            rvCoach.setVisibility(View.VISIBLE);
            tvChooseCoach.setVisibility(View.VISIBLE);
            dividerCoach.setVisibility(View.VISIBLE);
            List<ConsultCoachesEntity.ListBean> coachList = coaches.getList();
            // Preselects the first available coach. If none is available, nothing is checked and
            // coachId stays null, so confirm sends no coach map.
            for (ConsultCoachesEntity.ListBean bean : coachList) {
                if (bean.isAvaliable()) {
                    coachId = bean.getId();
                    bean.setCheck(true);
                    break;
                }
            }
            CoachListAdapter coachListAdapter = new CoachListAdapter(coachList);
            // Same layout rule as for packages: horizontal for more than two coaches, otherwise a
            // grid with one column per coach.
            if (coachList.size() > 2) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvCoach.setLayoutManager(layoutManager);
                int space = DisplayUtils.dp2px(activity, 10);
                rvCoach.addItemDecoration(new SpacesItemDecoration(space));
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(activity, coachList.size());
                rvCoach.setLayoutManager(layoutManager);
                if (rvCoach.getItemDecorationCount() == 0) {
                    int space = DisplayUtils.dp2px(activity, 10);
                    rvCoach.addItemDecoration(new GridSpacingItemDecoration(coachList.size(), space, true));
                }
            }
            rvCoach.setAdapter(coachListAdapter);
            // Tapping a coach name checks that coach, unchecks all others and redraws the list;
            // coachId changes only when the tapped bean then reports itself checked.
            coachListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_coach_name) {
                    ConsultCoachesEntity.ListBean listBean = (ConsultCoachesEntity.ListBean) adapter.getData().get(position);
                    for (int j = 0; j < coachList.size(); j++) {
                        if (j == position) {
                            coachList.get(position).setCheck(true);
                        } else {
                            coachList.get(j).setCheck(false);
                        }
                    }
                    coachListAdapter.notifyDataSetChanged();
                    if (listBean.isCheck()) {
                        coachId = listBean.getId();
                    }
                }
            });
        } else {
            rvCoach.setVisibility(View.GONE);
            tvChooseCoach.setVisibility(View.GONE);
            dividerCoach.setVisibility(View.GONE);
        }

        /*
         红包
         */
        AccountEntity account = UserSession.getAccount();
        // Without an account both red-packet values stay 0. Otherwise the whole balance is applied
        // from the start, and only a click on the checkbox changes that.
        if (account != null) {
            tvRedPacketAmount.setText(AmountFormatUtils.formatAmount(account.getRedPacket()));
            redPacketBalance = account.getRedPacket();
            redPacketUsed = redPacketBalance;
        }

        /*
         实付款
         */
        discountedAmount = serve.getDiscountTimes() > 0 ? serve.getDiscount() : serve.getAmount();    // 是否打折
        // A package with discountTimes above 0 is charged its discount price, otherwise its
        // amount; the original price only feeds the savings text.
        originAmount = serve.getOriginAmount();  // 原价
        // 更新服务商品id
        serviceId = serve.getId();
        // Totals are computed only after the price inputs and the red-packet amounts are all set.
        updateAmount();

        // Picking a package works like picking a coach: only the tapped package stays checked, its
        // prices and id replace the current ones, and the totals are recomputed with the current
        // red-packet choice.
        servicePackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_service_pack || view.getId() == R.id.fl_service_pack) {
                ServesBean listBean = (ServesBean) adapter.getData().get(position);
                for (int j = 0; j < servesList.size(); j++) {
                    if (j == position) {
                        servesList.get(position).setCheck(true);
                        discountedAmount = listBean.getDiscountTimes() > 0 ? listBean.getDiscount() : listBean.getAmount();
                        originAmount = listBean.getOriginAmount();
                        serviceId = listBean.getId();
                    } else {
                        servesList.get(j).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                updateAmount();
            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void updateAmount() {
        // price is the amount sent to payment: discountedAmount minus redPacketUsed, truncated to
        // int. For example, a discounted price of 1000 with 300 of red packet gives 700.
        price = (int) ArithUtils.sub(discountedAmount, redPacketUsed);    // 更新实付总金额
        // The savings line shows originAmount minus discountedAmount, plus, when a red packet is
        // applied, the deduction capped at discountedAmount. Origin 1500, discounted 1000 and red
        // packet 1200 show savings of 500 and a deduction of 1000.
        tvPaymentAmount.setText(AmountFormatUtils.formatAmount(ArithUtils.sub(discountedAmount, redPacketUsed)));  // 实付总金额
        // 更新优惠金额
        tvPreferentialAmount.setText("已优惠¥" + AmountFormatUtils.formatAmount(ArithUtils.add(0.0, (double) (originAmount - discountedAmount)))
                + (redPacketUsed != 0 ? " 红包已抵扣¥" + AmountFormatUtils.formatAmount(Math.min(discountedAmount, redPacketUsed)) : ""));
    }

    /*
     单买
     */
    public PurchaseServerDialog setSingleBuy(boolean singleBuy) {
        // Takes effect only if called before onCreate runs setupViews; returns this for chaining.
        this.singleBuy = singleBuy;
        return this;
    }

    @Override
    public void onBackPressed() {
        // Default back handling cancels the dialog without calling the listener.
        super.onBackPressed();
    }

    @OnClick({R.id.tv_confirm_buy, R.id.cb_packet, R.id.iv_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A CheckBox toggles before its click listener runs, so isChecked() already holds the
            // new state: checked applies the full balance, unchecked applies none.
            case R.id.cb_packet:
                if (cbPacket.isChecked()) { // 使用红包
                    redPacketUsed = redPacketBalance;
                } else {    // 取消
                    redPacketUsed = 0;
                }
                updateAmount();
                break;
            case R.id.tv_confirm_buy:
                // payParams is one object reused across confirms, so each confirm overwrites all
                // of these fields, and the extra info is cleared when no coach is chosen.
                payParams.setItemIds(new String[]{serviceId});   // 商品id
                payParams.setCouponIds(new String[]{});    // 优惠券Id
                payParams.setPrice(price);   // 抵扣后价格
                payParams.setRedPacket(redPacketUsed);   // 红包抵扣金额

                if (!TextUtils.isEmpty(coachId)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("coachId", coachId);
                    payParams.setExtraInfo(map);
                } else {
                    payParams.setExtraInfo(null);
                }

                // Nothing in this branch dismisses the dialog after the payment screen starts.
                WxPaymentActivity.start(activity, payParams, (vipPay ? 8 : 3));
                if (listener != null) listener.confirm();
                break;
            case R.id.iv_close:
                // Close does not dismiss directly: it opens a cancel confirmation whose pay
                // listener dismisses this dialog, and listener.close() runs as soon as that
                // confirmation has been requested.
                DialogPresenter.create(activity)
                        .showPayCancelDialog()
                        .setPayListener(this::dismiss);
                if (listener != null) listener.close();
                break;
        }
    }

    /**
     * May be null; both calls check for that.
     */
    public PurchaseListener listener;

    public interface PurchaseListener {

        void confirm();

        void close();
    }

    /**
     * Chainable like setSingleBuy, and it can be set at any time because it is read on each click.
     */
    public PurchaseServerDialog setListener(PurchaseListener listener) {
        this.listener = listener;
        return this;
    }

}
