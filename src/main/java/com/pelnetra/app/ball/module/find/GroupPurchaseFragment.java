/*
 * Shows one goods item with its group-purchase, VIP, plain-purchase and service-pack options, and
 * runs the checkout panel that prices and submits an order. A GoodsDetailEntity arrives from the
 * presenter through showGoodsDetail or as a sticky EventBus event, and bindGoodsDetail turns it
 * into the list items for groupPurchaseAdapter, picks the single buy control to show, and fills
 * the price, service-pack and full-cut views. Buying is a chain: loadAccount leads to showAccount,
 * which calls loadCoupons, whose showCoupons opens the panel and calls updatePrice. updatePrice
 * folds the coupon, service-pack and red-packet fields into payPrice, which confirmPurchase hands
 * to WxPaymentActivity through the shared wxParams.
 */
package com.pelnetra.app.ball.module.find;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.GoodsActivityAdapter;
import com.pelnetra.app.ball.adapter.GroupPurchaseAdapter;
import com.pelnetra.app.ball.adapter.ServicePackAdapter;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AdvertiseRewardInfo;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CommentUserBean;
import com.pelnetra.app.ball.entity.CommonMultiEntity;
import com.pelnetra.app.ball.entity.CouponInfo;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.FullCutsInfo;
import com.pelnetra.app.ball.entity.GoodsBannerInfo;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.GoodsDetailInfo;
import com.pelnetra.app.ball.entity.GoodsVideoInfo;
import com.pelnetra.app.ball.entity.GroupPurchaseInfo;
import com.pelnetra.app.ball.entity.GroupPurchaseRollInfo;
import com.pelnetra.app.ball.entity.GroupPurchaseRule;
import com.pelnetra.app.ball.entity.MultiPictureUrlEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.module.attend.CourseActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.pelnetra.app.ball.widget.decoration.SpacesItemDecoration;
import com.pelnetra.app.ball.widget.dialog.AdRewardDialog;
import com.pelnetra.app.ball.widget.dialog.RulesDialog;
import com.umeng.analytics.MobclickAgent;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.constants.WebUrls;
import app.event.NamePair;
import app.ball.goods.GoodsTemplateContract;
import app.ball.goods.GoodsTemplatePresenter;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.service.UserSession;
import app.util2.AmountFormatUtils;
import app.util2.ClickUtils;
import app.util2.CountFormatter;
import app.util2.DialogHelper;
import app.util2.DialogPresenter;
import com.pelnetra.app.ball.util.ArithUtils;
import app.util2.ShareHelper;
import app.util2.ToastUtils;
import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.SpanUtils;
import app.image.ImageLoadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 描述 拼团模版页面
 *
 */
public class GroupPurchaseFragment extends BaseMVPFragment<GoodsTemplateContract.Presenter> implements GoodsTemplateContract.View {

    /**
     * Checkout panel; showCoupons makes it visible, and confirmPurchase or the cancel dialog's pay
     * listener hides it.
     */
    @BindView(R.id.ll_purchase)
    public LinearLayout llPurchase;
    /**
     * Main list; it shows multiItems through groupPurchaseAdapter, which setupListClick attaches.
     */
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Plain buy bar, one of the five buy controls that hideBuyViews resets before bindGoodsDetail
     * picks one.
     */
    @BindView(R.id.rl_buy)
    public RelativeLayout rlBuy;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_single_total_amount)
    public TextView tvSingleTotalAmount;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.tv_directly_buy_amount)
    public TextView tvDirectlyBuyAmount;
    /**
     * Shown by showGroupBuy only when no group is in progress; it holds the direct-buy and
     * group-buy price buttons.
     */
    @BindView(R.id.ll_group_buy)
    public LinearLayout llGroupBuy;
    @BindView(R.id.tv_group_buy_amount)
    public TextView tvGroupBuyAmount;
    @BindView(R.id.tv_validity_time)
    public TextView tvValidityTime;
    @BindView(R.id.tv_coupon_amount)
    public TextView tvCouponAmount;
    @BindView(R.id.tv_payment_amount)
    public TextView tvPaymentAmount;
    @BindView(R.id.ll_vip_buy)
    public LinearLayout llVipBuy;
    @BindView(R.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_preferential_price)
    public TextView tvPreferentialPrice;
    @BindView(R.id.tv_actual_price)
    public TextView tvActualPrice;
    @BindView(R.id.ll_contact_teacher)
    public LinearLayout llContactTeacher;
    @BindView(R.id.tv_preferential_amount)
    public TextView tvPreferentialAmount;
    @BindView(R.id.rv_activity)
    public RecyclerView rvActivity;
    @BindView(R.id.ll_full_cuts)
    public LinearLayout llFullCuts;
    /**
     * Shown instead of llContent when the goods status is 0.
     */
    @BindView(R.id.ll_sold_out)
    public LinearLayout llSoldOut;
    @BindView(R.id.tv_service_title)
    public TextView tvServiceTitle;
    /**
     * Service-pack list; showTitleAndPrice picks a horizontal list or a grid depending on how many
     * packs there are.
     */
    @BindView(R.id.rv_server)
    public RecyclerView rvServer;
    @BindView(R.id.divider_server)
    public View dividerServer;
    @BindView(R.id.tv_flash_sale)
    public TextView tvFlashSale;
    @BindView(R.id.tv_enter_course)
    public TextView tvEnterCourse;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    /**
     * Advert image, visible only when the detail's reward info has status 0 and a rule.
     */
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.iv_close_coupon)
    public ImageView ivCloseCoupon;
    @BindView(R.id.tv_coupon_name)
    public TextView tvCouponName;
    @BindView(R.id.tv_coupon_type)
    public TextView tvCouponType;
    @BindView(R.id.iv_go_coupon)
    public ImageView ivGoCoupon;
    /**
     * Red-packet row; updatePrice hides it and zeroes redPacketAmount when the goods cannot use
     * red packets.
     */
    @BindView(R.id.rl_red_packet)
    public RelativeLayout rlRedPacket;
    @BindView(R.id.tv_red_packet_amount)
    public TextView tvRedPacketAmount;
    /**
     * Toggles between applying maxRedPacket and applying none.
     */
    @BindView(R.id.cb_packet)
    public CheckBox cbPacket;
    @BindView(R.id.tv_account_balance)
    public TextView tvAccountBalance;
    @BindView(R.id.account_balance)
    public TextView accountBalance;
    @BindView(R.id.tv_confirm_buy)
    public TextView tvConfirmBuy;
    @BindView(R.id.tv_balance_explain)
    public TextView tvBalanceExplain;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_virtual)
    public TextView tvVirtual;

    /**
     * Read from the "itemId" argument in initData; used for every presenter load and as the first
     * id in both payment paths.
     */
    public String itemId;
    /**
     * 列表数据
     */
    public ArrayList<MultiItemEntity> multiItems = new ArrayList<>();

    /**
     * Reassigned only when the detail has roll infos; otherwise the value from an earlier bind is
     * added to the list again.
     */
    public GroupPurchaseRollInfo rollInfo;

    /**
     * Null when the detail has no group purchase info; it is still added to the list as the type-2
     * item's data.
     */
    public GroupPurchaseInfo groupPurchaseInfo;

    public GoodsBannerInfo bannerInfo;

    public GoodsVideoInfo videoInfo;

    /**
     * Rebuilt on each bind; showGroupBuy may replace its amount with the group price.
     */
    public GoodsDetailInfo goodsDetailInfo;

    public GroupPurchaseAdapter groupPurchaseAdapter;

    /**
     * Group price from the detail's GroupPurchaseRule; it keeps its previous value when the rule
     * is null, and payGroupPurchase charges it.
     */
    public int groupPurchaseAmount;

    public ServicePackAdapter servicePackAdapter;

    /**
     * Consultation packs from the detail; their check flags record which single pack is selected.
     */
    public List<ServesBean> serves;

    /**
     * 选择的咨询服务包最终售价
     */
    public double selectedDiscount;

    /**
     * 选择的咨询服务包原价
     */
    public double selectedOriginAmount;

    /**
     * 选择的咨询服务包ID
     */
    public String selectedServeId;

    /**
     * Last bound detail; most methods dereference it, so they can run only after a bind.
     */
    public GoodsDetailEntity goodsDetail;

    /**
     * 总金额
     */
    public int totalAmount;

    /**
     * Original goods price; used only for the "saved" figure in updatePrice.
     */
    public int originTotalAmount;

    /**
     * Service-pack price plus goods total minus coupon, before the red packet is taken off.
     */
    public double payAmount;

    /**
     * Single payment-parameter object reused by both payment paths; each path overwrites the ids,
     * price and red packet before starting payment.
     */
    public final WXParamsInfo wxParams = new WXParamsInfo();

    public AdRewardDialog adRewardDialog;

    /**
     * payAmount minus the red packet, truncated to int by the cast in updatePrice; this is the
     * price sent by confirmPurchase.
     */
    public int payPrice;

    /**
     * Set by showCoupons from the recommended coupon or by the CouponInfo observer, and cleared to
     * null when the coupon is closed.
     */
    public String couponId;
    /**
     * 最高可用红包数量
     */
    public int maxRedPacket;

    /**
     * Either maxRedPacket or 0, chosen by cbPacket; updatePrice forces it to 0 when red packets
     * are not allowed.
     */
    public int redPacketAmount;

    /**
     * Amount of the applied coupon, or 0 once it is removed; updatePrice subtracts it from
     * totalAmount.
     */
    public double couponAmount;

    /**
     * Number of coupons with status 0 from the last showCoupons; shown as the "available" text
     * when no coupon is applied.
     */
    public int couponCount;


    /**
     * The first constructor argument is the multi-item type the adapter keys its views on, so this
     * order fixes the top of the list; detail pictures follow as type 6.
     */
    private void addMultiItems() {
        multiItems.add(new CommonMultiEntity(1, rollInfo));
        multiItems.add(new CommonMultiEntity(2, groupPurchaseInfo));
        multiItems.add(new CommonMultiEntity(3, bannerInfo));
        multiItems.add(new CommonMultiEntity(4, videoInfo));
        multiItems.add(new CommonMultiEntity(5, goodsDetailInfo));
    }


    /**
     * Group purchase charges only groupPurchaseAmount for this item, with no coupon and no red
     * packet, and starts payment with request code 11.
     */
    private void payGroupPurchase() {
        wxParams.setItemIds(new String[]{itemId});
        wxParams.setCouponIds(new String[0]);
        wxParams.setPrice(groupPurchaseAmount);
        wxParams.setRedPacket(0);
        wxParams.setGroupPurchase(true);
        WxPaymentActivity.start(getActivity(), wxParams, 11);
    }

    /**
     * Builds the order from the panel state, skipping empty ids. For example, itemId "a" with
     * selectedServeId "" after a pack is deselected gives item ids ["a"]. Because payPrice and
     * redPacketAmount come from the last updatePrice run, that method must run before this one.
     */
    private void confirmPurchase() {
        List<String> itemIds = new ArrayList<>();
        if (!TextUtils.isEmpty(itemId)) {
            itemIds.add(itemId);
        }
        if (!TextUtils.isEmpty(selectedServeId)) {
            itemIds.add(selectedServeId);
        }
        List<String> couponIds = new ArrayList<>();
        if (!TextUtils.isEmpty(couponId)) {
            couponIds.add(couponId);
        }
        wxParams.setItemIds(itemIds.toArray(new String[0]));
        wxParams.setCouponIds(couponIds.toArray(new String[0]));
        wxParams.setPrice(payPrice);
        wxParams.setRedPacket(redPacketAmount);
        WxPaymentActivity.start(getActivity(), wxParams, 19);
        // The panel is hidden right after payment is launched, so reopening it goes through the
        // account and coupon chain again.
        llPurchase.setVisibility(View.GONE);
    }

    /**
     * Opens only the first course id; nothing happens when the list is null or empty.
     */
    private void jumpToCourse() {
        if (goodsDetail.getCourseIds() != null && goodsDetail.getCourseIds().size() > 0) {
            CourseActivity.launch(getActivity(), goodsDetail.getCourseIds().get(0), goodsDetail.getSubject(), "", "record_jump_course");
        }
    }

    @Override
    public GoodsTemplateContract.Presenter createPresenter() {
        return new GoodsTemplatePresenter(this);
    }

    /**
     * 监听领优惠券
     */
    private void observeCouponInfo() {
        // The subscription is disposed when the view is destroyed, because onNext writes to bound
        // views.
        RxBus.getInstance().observeEvents(CouponInfo.class)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW)).subscribe(new QuietObserver<CouponInfo>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onNext(@NotNull CouponInfo couponInfo) {
                // Applies the chosen coupon the same way showCoupons applies a recommended one,
                // then reprices the panel.
                couponAmount = couponInfo.getAmount();
                tvCouponAmount.setVisibility(View.VISIBLE);
                tvCouponType.setVisibility(View.VISIBLE);
                tvCouponAmount.setText("-¥" + AmountFormatUtils.format(couponInfo.getAmount()));
                tvCouponType.setText(couponInfo.getCouponType());
                couponId = couponInfo.getCouponId();
                ivCloseCoupon.setVisibility(View.VISIBLE);
                ivGoCoupon.setVisibility(View.GONE);
                updatePrice();
            }
        });
    }

    /**
     * Order matters: setupListClick must create groupPurchaseAdapter before register, because
     * registering delivers any sticky GoodsDetailEntity at once, and bindGoodsDetail then notifies
     * that adapter.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            itemId = getArguments().getString("itemId");
        }
        setupListClick();
        observeCouponInfo();
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a detail posted before this fragment registered is still delivered; a null entity
     * is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleEvent(GoodsDetailEntity goodsDetailEntity){
        if (goodsDetailEntity != null){
            goodsDetail = goodsDetailEntity;
            bindGoodsDetail();
        }
    }

    /**
     * Creates the list adapter over the shared multiItems and dispatches child-view clicks from
     * the list rows.
     */
    private void setupListClick() {
        rvList.setFocusableInTouchMode(false);
        groupPurchaseAdapter = new GroupPurchaseAdapter(multiItems, getActivity());
        rvList.setAdapter(groupPurchaseAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        groupPurchaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Starts the account, coupon and price chain that ends with the checkout panel
                // open.
                case R.id.tv_single_buy:
                    getPresenter().loadAccount();
                    break;
                case R.id.ll_group_rule:
                case R.id.tv_rule:
                    // The fast-click guard keeps a double tap from opening two rules dialogs.
                    if (!ClickUtils.isFastClick()) {
                        new RulesDialog(getActivity(), new String[]{"拼团规则"}, new String[]{WebUrls.GROUP_GUIDE_URL}).show(getActivity().getSupportFragmentManager(), "");
                    }
                    break;
                case R.id.tv_operate:
                    // Assumes the tapped row is a CommonMultiEntity wrapping GroupPurchaseInfo,
                    // which addMultiItems places at type 2.
                    GroupPurchaseInfo data = (GroupPurchaseInfo) ((CommonMultiEntity) adapter.getData().get(position)).getDataObject();
                    // Status -1 pays the group price and status 1 enters the course; any other
                    // status shares the group, passing its id under "groupPurchaseId".
                    if (data.getStatus() == -1) {
                        payGroupPurchase();
                    } else if (data.getStatus() == 1) {
                        enterCourse(true);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("groupPurchaseId", data.getId());
                        getPresenter().loadShareWithParams(0, 2, itemId, params);
                    }
                    break;
                case R.id.ll_best_sell:
                    MobclickAgent.onEvent(context, "rank_entrance_times");
                    // Posts the rank category to other screens over RxBus and then closes this
                    // activity.
                    RxBus.getInstance().post(new NamePair("jump_find_course", goodsDetailInfo.getRankCategoryId()));
                    getActivity().finish();
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * Handles the bound views outside the list; the buy, group-buy, VIP and ad actions all ask for
     * login first when the user is not logged in.
     */
    @OnClick({
            R.id.iv_close_coupon,
            R.id.tv_contact_customer,
            R.id.ll_coupon,
            R.id.tv_single_total_amount,
            R.id.tv_directly_buy_amount,
            R.id.tv_group_buy_amount,
            R.id.tv_vip_buy,
            R.id.tv_enter_course,
            R.id.iv_ad,
            R.id.tv_confirm_buy,
            R.id.ll_contact_teacher,
            R.id.cb_packet,
            R.id.iv_close,
            R.id.tv_buy
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
            case R.id.tv_directly_buy_amount:
            case R.id.tv_single_total_amount:
                // A logged-in buy starts the account, coupon and price chain; otherwise one-key
                // login is offered, with a fast-click guard.
                if (UserSession.isLoggedIn()) {
                    getPresenter().loadAccount();
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(getActivity()).login(false);
                    }
                }
                break;
            case R.id.tv_group_buy_amount:
                if (UserSession.isLoggedIn()) {
                    payGroupPurchase();
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(getActivity()).login(false);
                    }
                }
                break;
            case R.id.tv_vip_buy:
                if (UserSession.isLoggedIn()) {
                    CommonWebActivity.start(getActivity(), WebUrls.VIP_PAY_URL, "示例课堂VIP");
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(getActivity()).login(false);
                    }
                }
                break;
            case R.id.tv_confirm_buy:
                confirmPurchase();
                break;
            case R.id.ll_contact_teacher:
            case R.id.tv_contact_customer:
                DialogHelper.openMeiQia(getActivity());
                break;
            case R.id.tv_enter_course:
                enterCourse(false);
                break;
            case R.id.iv_ad:
                if (UserSession.isLoggedIn()) {
                    // Uses a longer 2000 ms guard before posting 30 on EventBus.
                    if (!ClickUtils.isFastClick(2000L)) {
                        EventBus.getDefault().post(30);
                    }
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(getActivity()).login(false);
                    }
                }
                break;
            case R.id.cb_packet:
                // By the time the click arrives, the CheckBox has already flipped, so checked
                // means the full red packet applies.
                if (cbPacket.isChecked()) {
                    redPacketAmount = maxRedPacket;
                } else {
                    redPacketAmount = 0;
                }
                updatePrice();
                break;
            case R.id.iv_close:
                // The panel closes only when the cancel dialog's pay listener fires.
                DialogPresenter.create(getActivity())
                        .showPayCancelDialog()
                        .setPayListener(() -> llPurchase.setVisibility(View.GONE));
                break;
            case R.id.ll_coupon:
                CouponActivity.start(getActivity(), itemId, "");
                break;
            case R.id.iv_close_coupon:
                // Removing the coupon drops its amount from the price and its id from the order,
                // and shows the count of usable coupons again.
                couponAmount = 0;
                couponId = null;
                tvCouponType.setVisibility(View.GONE);
                tvCouponAmount.setText(couponCount + "张可用");
                ivCloseCoupon.setVisibility(View.GONE);
                ivGoCoupon.setVisibility(View.VISIBLE);
                updatePrice();
                break;
        }
    }

    /**
     * Presenter callback; every detail load and reload lands here and rebuilds the whole page.
     */
    @Override
    public void showGoodsDetail(GoodsDetailEntity goodsDetailEntity) {
        goodsDetail = goodsDetailEntity;
        bindGoodsDetail();
    }

    /**
     * Rebuilds the whole page from goodsDetail; it needs groupPurchaseAdapter to exist already.
     */
    @SuppressLint("SetTextI18n")
    private void bindGoodsDetail() {
        // Status 0 returns before the list is cleared, so earlier list items and fields are left
        // as they were.
        if (goodsDetail.getStatus() == 0) {
            llContent.setVisibility(View.GONE);
            llSoldOut.setVisibility(View.VISIBLE);
            return;
        }
        // The list is cleared first because this runs again on every reload, for example after a
        // share succeeds or an order completes.
        multiItems.clear();
        llContent.setVisibility(View.VISIBLE);
        llSoldOut.setVisibility(View.GONE);
        totalAmount = goodsDetail.getAmount();
        originTotalAmount = goodsDetail.getOriginAmount();
        goodsDetailInfo = new GoodsDetailInfo();
        goodsDetailInfo.setAmount(totalAmount);
        // When the two prices differ, the original price is struck through.
        if (goodsDetail.getOriginAmount() != goodsDetail.getAmount()) {
            tvFlashSale.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("原价:¥" + AmountFormatUtils.format(goodsDetail.getOriginAmount()));
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | TextPaint.STRIKE_THRU_TEXT_FLAG);
        }
        SpanUtils
                .appendToShared("合计:").setColor(DisplayUtils.getColor(R.color.color_9FA1A3))
                .append("¥").append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 24)
                .into(tvTotalAmount);
        SpanUtils
                .appendToShared("¥").append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 24)
                .into(tvSingleTotalAmount);
        // Every branch below makes exactly one buy control visible, so each control is reset
        // first.
        hideBuyViews();
        // Type 2 offers only the plain buy bar or "查看详情". Other types choose by canPurchase, then
        // VIP acquisition, then group purchase, and fall back to contact or enter-course views
        // when the goods cannot be bought.
        switch (goodsDetail.getType()) {
            case 2:
                if (goodsDetail.isCanPurchase()) {
                    rlBuy.setVisibility(View.VISIBLE);
                } else {
                    tvEnterCourse.setVisibility(View.VISIBLE);
                    tvEnterCourse.setText("查看详情");
                }
                break;
            default:
                if (goodsDetail.isCanPurchase()) {
                    if (goodsDetail.getVipAcquire() == 1) {
                        if (goodsDetail.isVipAcquirable()) {
                            tvEnterCourse.setVisibility(View.VISIBLE);
                            tvEnterCourse.setText("进入课程");
                        } else if (goodsDetail.isGroupPurchase()) {
                            showGroupBuy();
                        } else {
                            llVipBuy.setVisibility(View.VISIBLE);
                        }
                    } else if (goodsDetail.isGroupPurchase()) {
                        showGroupBuy();
                    } else {
                        rlBuy.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (goodsDetail.getGroupPurchaseInfo() != null) {
                        llContactTeacher.setVisibility(View.VISIBLE);
                    } else {
                        tvEnterCourse.setVisibility(View.VISIBLE);
                        tvEnterCourse.setText("进入课程");
                        // Same condition enterCourse uses to open customer service, so the label
                        // matches what the button does.
                        if (goodsDetail.getGuidanceType() == 1 || goodsDetail.getType() == 4) {
                            tvEnterCourse.setVisibility(View.VISIBLE);
                            tvEnterCourse.setText("购买成功 联系客服");
                        }
                    }
                }
                break;
        }
        goodsDetailInfo.setOriginAmount(goodsDetail.getOriginAmount());
        goodsDetailInfo.setSales(goodsDetail.getSales());
        goodsDetailInfo.setValidDay(goodsDetail.getValidDay());
        goodsDetailInfo.setDescribe(goodsDetail.getDescribe());
        goodsDetailInfo.setCover(goodsDetail.getCover());
        goodsDetailInfo.setSubTitle(goodsDetail.getSubTitle());
        goodsDetailInfo.setTrailer(goodsDetail.getTrailer());
        goodsDetailInfo.setRankInfo(goodsDetail.getRankInfo());
        goodsDetailInfo.setRankCategoryId(goodsDetail.getRankCategoryId());
        goodsDetailInfo.setCanAssist(goodsDetail.isCanAssist());
        goodsDetailInfo.setCanPurchase(goodsDetail.isCanPurchase());
        goodsDetailInfo.setGroupPurchase(goodsDetail.isGroupPurchase());
        // Flag for the adapter, true only when no group purchase is in progress; banner and video
        // items get the same flag.
        goodsDetailInfo.setShow(goodsDetail.getGroupPurchaseInfo() == null);
        //拼团滚动信息
        if (goodsDetail.getGroupPurchaseRollInfos() != null) {
            rollInfo = new GroupPurchaseRollInfo();
            rollInfo.setRollInfos(goodsDetail.getGroupPurchaseRollInfos());
        }

        //拼团信息
        if (goodsDetail.getGroupPurchaseInfo() != null) {
            groupPurchaseInfo = new GroupPurchaseInfo();
            List<CommentUserBean> users;
            GroupPurchaseInfo data = goodsDetail.getGroupPurchaseInfo();
            GroupPurchaseRule groupPurchaseRule = goodsDetail.getGroupPurchaseRule();
            // With no rule the goal stays 0 and no placeholder avatars are added.
            int goal = 0;
            if (groupPurchaseRule != null) {
                goal = groupPurchaseRule.getGoal();
                groupPurchaseAmount = groupPurchaseRule.getAmount();
            }
            // The member list is padded up to the goal with placeholders whose avatar is "empty".
            // For example, goal 3 with 1 user appends 2 placeholders, while 4 users with goal 3
            // are kept as they are.
            users = data.getUsers();
            if (users != null && users.size() > 0) {
                int count = users.size();
                if (users.size() < goal) {
                    for (int i = count; i < goal; i++) {
                        CommentUserBean commentUserBean = new CommentUserBean();
                        commentUserBean.setAvatar("empty");
                        users.add(commentUserBean);
                    }
                }
            } else {
                users = new ArrayList<>();
                for (int i = 0; i < goal; i++) {
                    CommentUserBean commentUserBean = new CommentUserBean();
                    commentUserBean.setAvatar("empty");
                    users.add(commentUserBean);
                }
            }
            groupPurchaseInfo.setUsers(users);
            groupPurchaseInfo.setAmount(goodsDetail.getAmount());
            groupPurchaseInfo.setGroupPurchaseAmount(groupPurchaseAmount);
            groupPurchaseInfo.setId(data.getId());
            // A positive remaining time is passed on one second larger; zero or negative leaves
            // the new object's default.
            if (data.getRemainSecond() > 0) {
                groupPurchaseInfo.setRemainSecond(data.getRemainSecond() + 1);
            }
            groupPurchaseInfo.setTitle(data.getTitle());
            groupPurchaseInfo.setSubTitle(data.getSubTitle());
            groupPurchaseInfo.setStatus(data.getStatus());
            groupPurchaseInfo.setGuidanceType(goodsDetail.getGuidanceType());
            groupPurchaseInfo.setType(goodsDetail.getType());
        } else {
            groupPurchaseInfo = null;
        }

        //轮播图
        bannerInfo = new GoodsBannerInfo();
        bannerInfo.setBanners(goodsDetail.getBannerImages());
        bannerInfo.setShow(goodsDetail.getGroupPurchaseInfo() == null);
        //视频
        videoInfo = new GoodsVideoInfo();
        videoInfo.setVideos(goodsDetail.getVideos());
        videoInfo.setVideoCovers(goodsDetail.getVideoCovers());
        videoInfo.setTrailer(goodsDetail.getTrailer());
        videoInfo.setCover(goodsDetail.getCover());
        videoInfo.setShow(goodsDetail.getGroupPurchaseInfo() == null);
        videoInfo.setGroupPurchase(goodsDetail.isGroupPurchase());
        // Runs only after all five item objects are built, because it reads the fields.
        addMultiItems();

        // Each non-empty detail picture becomes its own type-6 row after the five fixed items.
        List<String> pictures = goodsDetail.getDetailImages();
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                if (!TextUtils.isEmpty(pictures.get(i))) {
                    multiItems.add(new MultiPictureUrlEntity(6, pictures.get(i)));
                }
            }
        }
        // One full refresh after the list is rebuilt.
        groupPurchaseAdapter.notifyDataSetChanged();
        // The two reward statuses are checked separately: status 0 with a rule shows the ad image,
        // and status 1 with extra info opens the reward dialog.
        if (goodsDetail.getAdvertiseRewardInfo() != null) {
            AdvertiseRewardInfo advertiseRewardInfo = goodsDetail.getAdvertiseRewardInfo();
            if (advertiseRewardInfo.getStatus() == 0 && advertiseRewardInfo.getRule() != null) {
                AdvertiseRewardInfo.RuleBean ruleBean = advertiseRewardInfo.getRule();
                ivAd.setVisibility(View.VISIBLE);
                Glide.with(context).load(ruleBean.getImageUrl()).into(ivAd);
            } else {
                ivAd.setVisibility(View.GONE);
            }
            if (advertiseRewardInfo.getStatus() == 1 && advertiseRewardInfo.getExtraInfo() != null) {
                showAdRewardDialog(advertiseRewardInfo.getExtraInfo());
            }
        } else {
            ivAd.setVisibility(View.GONE);
        }
        showTitleAndPrice();
        if (goodsDetail.getFullCuts() != null && goodsDetail.getFullCuts().size() > 0) {
            showFullCuts();
        } else {
            llFullCuts.setVisibility(View.GONE);
        }
    }

    /**
     * When the rule exists, the group price also replaces the amount in goodsDetailInfo. A group
     * already in progress shows the contact view instead of the two price buttons. For example,
     * goal 3 labels the group button "3人成团".
     */
    private void showGroupBuy() {
        int goal = 0;
        if (goodsDetail.getGroupPurchaseRule() != null) {
            groupPurchaseAmount = goodsDetail.getGroupPurchaseRule().getAmount();
            goal = goodsDetail.getGroupPurchaseRule().getGoal();
            goodsDetailInfo.setAmount(groupPurchaseAmount);
        }
        if (goodsDetail.getGroupPurchaseInfo() != null) {
            llContactTeacher.setVisibility(View.VISIBLE);
        } else {
            llGroupBuy.setVisibility(View.VISIBLE);
            SpanUtils
                    .appendToShared("¥").setAbsoluteSizeDip(context, 12).append(AmountFormatUtils.format(goodsDetail.getAmount()))
                    .setAbsoluteSizeDip(context, 20).append("直接购买")
                    .into(tvDirectlyBuyAmount);
            SpanUtils
                    .appendToShared("¥").setAbsoluteSizeDip(context, 12).append(AmountFormatUtils.format(groupPurchaseAmount))
                    .setAbsoluteSizeDip(context, 20).append(goal + "人成团")
                    .into(tvGroupBuyAmount);
        }
    }

    /**
     * Fills the checkout panel header and builds the service-pack selector from the detail's
     * consultations.
     */
    @SuppressLint("SetTextI18n")
    private void showTitleAndPrice() {
        tvTitle.setText(goodsDetail.getSubject());

        ImageLoadHelper.loadUrlCachedWithOptions(context, goodsDetail.getCover(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                ivPicture);
        // A valid-day count of 0 is shown as unlimited viewing.
        if (goodsDetail.getValidDay() == 0) {
            tvValidityTime.setText("永久观看");
        } else {
            tvValidityTime.setText("有效期" + goodsDetail.getValidDay() + "天");
        }
        // Type 4 hides both the validity text and the virtual-goods text.
        if (goodsDetail.getType() == 4) {
            tvValidityTime.setVisibility(View.GONE);
            tvVirtual.setVisibility(View.GONE);
        } else {
            tvValidityTime.setVisibility(View.VISIBLE);
            tvVirtual.setVisibility(View.VISIBLE);
        }
        if (goodsDetail.getOriginAmount() != goodsDetail.getAmount()) {
            tvActualPrice.setVisibility(View.VISIBLE);
            tvActualPrice.setText("¥" + AmountFormatUtils.format(goodsDetail.getOriginAmount()));
            tvActualPrice.getPaint().setFlags(tvActualPrice.getPaint().getFlags() | TextPaint.STRIKE_THRU_TEXT_FLAG);
        }

        SpanUtils.appendToShared("¥").append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 18).into(tvPreferentialPrice);
        serves = goodsDetail.getConsultations();
        if (serves != null && serves.size() > 0) {
            rvServer.setVisibility(View.VISIBLE);
            tvServiceTitle.setVisibility(View.VISIBLE);
            dividerServer.setVisibility(View.VISIBLE);
            ServesBean firstServe = serves.get(0);
            servicePackAdapter = new ServicePackAdapter(serves);
            setServicePackClick();
            // Three or more packs scroll horizontally. One or two packs share a grid whose span
            // equals the count, so they fill the width.
            if (serves.size() > 2) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvServer.setLayoutManager(linearLayoutManager);
                // Decorations are added only when none exist, because this runs on every bind and
                // would otherwise stack the spacing.
                if (rvServer.getItemDecorationCount() == 0) {
                    rvServer.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPx(context, 10)));
                }
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, serves.size());
                rvServer.setLayoutManager(gridLayoutManager);
                if (rvServer.getItemDecorationCount() == 0) {
                    rvServer.addItemDecoration(new GridSpacingItemDecoration(serves.size(), DisplayUtils.dpToPx(context, 10), true));
                }
            }
            rvServer.setAdapter(servicePackAdapter);
            tvServiceTitle.setText(firstServe.getDescribe());
        } else {
            rvServer.setVisibility(View.GONE);
            tvServiceTitle.setVisibility(View.GONE);
            dividerServer.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps at most one pack checked: the tapped pack flips, and every other pack is unchecked.
     * Tapping the selected pack again clears the selection fields, so confirmPurchase leaves it
     * out.
     */
    private void setServicePackClick() {
        servicePackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_service_pack || view.getId() == R.id.fl_service_pack) {
                ServesBean servesBean = (ServesBean) adapter.getData().get(position);
                for (int i = 0; i < serves.size(); i++) {
                    if (i == position) {
                        serves.get(position).setCheck(!servesBean.isCheck());
                        if (servesBean.isCheck()) {
                            // A pack with discount uses left is priced at its discount; otherwise
                            // its full amount is used.
                            selectedDiscount = servesBean.getDiscountTimes() > 0 ? servesBean.getDiscount() : servesBean.getAmount();
                            selectedOriginAmount = servesBean.getOriginAmount();
                            selectedServeId = servesBean.getId();
                        } else {
                            selectedDiscount = 0;
                            selectedOriginAmount = 0;
                            selectedServeId = "";
                        }
                    } else {
                        serves.get(i).setCheck(false);
                    }
                }
                servicePackAdapter.notifyDataSetChanged();
                updatePrice();
            }
        });
    }

    /**
     * Recomputes the payable and saved amounts from the coupon, pack and red-packet fields. For
     * example, total 100, coupon 20 and pack 30 give payAmount 110, and a red packet of 15 gives
     * payPrice 95. With original 150 and pack original 40, the saved amount is 50 + 20 + 10 = 80.
     */
    @SuppressLint("SetTextI18n")
    private void updatePrice() {
        // maxRedPacket is kept, so only the applied amount is zeroed here.
        if (goodsDetail.isCannotUseRedPacket()) {
            rlRedPacket.setVisibility(View.GONE);
            redPacketAmount = 0;
        } else {
            rlRedPacket.setVisibility(View.VISIBLE);
        }
        // The coupon is taken off the goods total first. The selected service pack price is then
        // combined with it through ArithUtils.
        payAmount = ArithUtils.add(selectedDiscount, totalAmount - couponAmount);
        // The int cast truncates, so 95.5 becomes 95.
        payPrice = (int) ArithUtils.sub(payAmount, redPacketAmount);
        tvPaymentAmount.setText(AmountFormatUtils.format(ArithUtils.sub(payAmount, redPacketAmount)));
        // The red-packet deduction shown is capped at payAmount by Math.min.
        tvPreferentialAmount.setText("已优惠¥" + AmountFormatUtils.format(ArithUtils.add((originTotalAmount - totalAmount) + couponAmount, selectedOriginAmount - selectedDiscount))
                + (redPacketAmount != 0 ? " 红包已抵扣¥" + AmountFormatUtils.format(Math.min(payAmount, redPacketAmount)) : ""));

    }

    /**
     * Lists the detail's full-cut activities; tapping one opens OptionalGoodsActivity with that
     * activity's id.
     */
    private void showFullCuts() {
        llFullCuts.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvActivity.setLayoutManager(linearLayoutManager);
        List<FullCutsInfo> fullCutsInfos = goodsDetail.getFullCuts();
        GoodsActivityAdapter goodsActivityAdapter = new GoodsActivityAdapter(fullCutsInfos);
        rvActivity.setAdapter(goodsActivityAdapter);
        // Added once only, for the same reason as the service-pack decorations.
        if (rvActivity.getItemDecorationCount() == 0) {
            rvActivity.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPx(context, 6), DisplayUtils.dpToPx(context, 16)));
        }
        goodsActivityAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<FullCutsInfo> data = (List<FullCutsInfo>) adapter.getData();
            OptionalGoodsActivity.start(context, data.get(position).getId());
        });
    }

    /**
     * Resets the five mutually exclusive buy controls before bindGoodsDetail shows one.
     */
    private void hideBuyViews() {
        rlBuy.setVisibility(View.GONE);
        llVipBuy.setVisibility(View.GONE);
        llGroupBuy.setVisibility(View.GONE);
        tvEnterCourse.setVisibility(View.GONE);
        llContactTeacher.setVisibility(View.GONE);
    }

    /**
     * Shares a group invite to the given target; a successful share reloads the detail so the
     * group status on the page is refreshed.
     */
    @Override
    public void showShareWithParams(ShareEntity shareEntity, int id) {
        ShareHelper
                .getInstance()
                .setCallback(new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        getPresenter().loadGoodsDetail(itemId);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .share(getActivity(),
                        shareEntity.getImageUrl(),
                        shareEntity.getTitle(),
                        shareEntity.getDescription(),
                        shareEntity.getLink(),
                        shareEntity.getMediaObject(),
                        id
                );
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_group_purchase;
    }

    /**
     * Status 1 reloads the detail. Goods with guidance type 1 show a contact-customer-service
     * dialog, and other goods show a short toast. Then 19 is posted on RxBus.
     */
    @Override
    public void showOrder(OrderEntity orderEntity) {
        if (orderEntity.getStatus() == 1) {
            getPresenter().loadGoodsDetail(itemId);
            if (goodsDetail.getGuidanceType() == 1) {
                DialogHelper.showCommonConfirmDialog(getActivity(), "", "领取成功！\n请联系客服兑换商品", "联系客服");
            } else {
                ToastUtils.showShortToast("领取成功");
            }
            RxBus.getInstance().post(19);
        }
    }

    /**
     * Third step of the buy chain: counts usable coupons, applies the recommended one if there is
     * one, opens the checkout panel and reprices it.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showCoupons(CouponsEntity coupons) {
        CouponsEntity.CouponsBean recommended = coupons.getRecommend();
        int count = 0;
        for (CouponsEntity.CouponsBean couponsBean : coupons.getCoupons()) {
            // Only coupons with status 0 are counted as usable.
            if (couponsBean.getStatus() == 0) {
                count++;
            }
        }
        couponCount = count;
        if (recommended != null) {
            couponAmount = recommended.getAmount();
            tvCouponAmount.setText("-¥" + AmountFormatUtils.format(recommended.getAmount()));
            tvCouponType.setText(recommended.getName());
            tvCouponType.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.VISIBLE);
            ivGoCoupon.setVisibility(View.GONE);
            couponId = recommended.getId();
        } else {
            tvCouponType.setVisibility(View.GONE);
            tvCouponAmount.setText(count + "张可用");
            ivGoCoupon.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.GONE);
        }
        llPurchase.setVisibility(View.VISIBLE);
        updatePrice();
    }

    /**
     * Second step of the buy chain: it requests coupons and also sets the red packet to the full
     * account amount, so the panel opens with it applied.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void showAccount(AccountEntity account) {
        getPresenter().loadCoupons(itemId);
        tvAccountBalance.setText(AmountFormatUtils.format(account.getCoin()) + "球币");
        maxRedPacket = account.getRedPacket();
        redPacketAmount = account.getRedPacket();
        tvRedPacketAmount.setText(AmountFormatUtils.format(account.getRedPacket()));
    }

    /**
     * Releases the list's video player and orientation listener before releasing all players; the
     * EventBus registration from initData is removed afterward.
     */
    @Override
    public void onDestroy() {
        if (groupPurchaseAdapter.getVideoPlayer() != null) {
            groupPurchaseAdapter.getVideoPlayer().getCurrentPlayer().release();
        }
        if (groupPurchaseAdapter.getOrientationUtils() != null) {
            groupPurchaseAdapter.getOrientationUtils().releaseListener();
        }
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pauses the list's video along with the fragment and marks orientation handling as paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (groupPurchaseAdapter.getVideoPlayer() != null) {
            groupPurchaseAdapter.getVideoPlayer().getCurrentPlayer().onVideoPause();
        }
        if (groupPurchaseAdapter.getOrientationUtils() != null) {
            groupPurchaseAdapter.getOrientationUtils().setIsPause(true);
        }
    }

    /**
     * Resumes the video and orientation handling that onPause suspended.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (groupPurchaseAdapter.getVideoPlayer() != null) {
            groupPurchaseAdapter.getVideoPlayer().getCurrentPlayer().onVideoResume(false);
        }
        if (groupPurchaseAdapter.getOrientationUtils() != null) {
            groupPurchaseAdapter.getOrientationUtils().setIsPause(false);
        }
    }

    /**
     * After a successful action it posts refresh events, reloads the detail and opens the first
     * course.
     */
    @Override
    public void showBase(BaseEntity baseEntity) {
        RxBus.getInstance().post("refresh_my_course");
        RxBus.getInstance().post(19);
        RxBus.getInstance().post(13);
        getPresenter().loadGoodsDetail(itemId);
        RxBus.getInstance().post(31);
        jumpToCourse();
    }

    /**
     * Plain share with no callback, unlike showShareWithParams.
     */
    @Override
    public void showShare(ShareEntity shareEntity, int shareTo) {
        ShareHelper.getInstance().share(getActivity(), shareEntity.getImageUrl(), shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getLink(),
                shareEntity.getMediaObject(), shareTo);
    }


    /**
     * Confirming starts the buy chain and dismisses the dialog; closing does nothing else.
     */
    private void showAdRewardDialog(AdvertiseRewardInfo.ExtraInfoBean extraInfoBean) {
        adRewardDialog = new AdRewardDialog(context, "恭喜你完成任务", "立即购买", extraInfoBean, new AdRewardDialog.ActionListener() {
            @Override
            public void close() {
            }

            @Override
            public void confirm() {
                getPresenter().loadAccount();
                if (adRewardDialog != null && adRewardDialog.isShowing()) {
                    adRewardDialog.dismiss();
                }
            }
        });
        adRewardDialog.show();
    }

    /**
     * Chooses the action for the course button. Guidance type 1 or type 4 opens customer service.
     * Type 2 opens CouponActivity only when the goods cannot be bought. A VIP-acquirable item that
     * can be bought is collected. Otherwise the course opens when the item cannot be bought, or
     * when the call comes from the group row.
     */
    private void enterCourse(boolean isGroupPurchase) {
        if (goodsDetail.getGuidanceType() == 1 || goodsDetail.getType() == 4) {
            DialogHelper.openMeiQia(getActivity());
        } else if (goodsDetail.getType() == 2) {
            if (!goodsDetail.isCanPurchase()) {
                CouponActivity.start(getActivity(), "", "goods_detail_jump_find_course");
            }
        } else {
            if (goodsDetail.getVipAcquire() == 1) {
                if (goodsDetail.isVipAcquirable() && goodsDetail.isCanPurchase()) {
                    getPresenter().collectGoods(itemId);
                } else {
                    if (!goodsDetail.isCanPurchase()) {
                        jumpToCourse();
                    }
                }
            } else {
                if (goodsDetail.isCanPurchase()) {
                    if (isGroupPurchase) {
                        jumpToCourse();
                    }
                } else {
                    jumpToCourse();
                }
            }
        }
    }

    /**
     * The bundle is expected to carry "itemId", which initData reads.
     */
    public static GroupPurchaseFragment newInstance(Bundle bundle) {
        GroupPurchaseFragment fragment = new GroupPurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
