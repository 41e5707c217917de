/*
 * Shows one goods item and drives every way of getting it: a normal purchase with coupon, red
 * packet and optional service pack, a cheaper assist purchase unlocked once enough friends help, a
 * VIP route, and helping another user's assist. Goods details arrive either as a sticky EventBus
 * event or through the presenter's showGoodsDetail, and bindGoodsDetail rebuilds the adapter list
 * and picks exactly one of the four action areas. A purchase runs loadAccount, then showAccount,
 * loadCoupons and showCoupons, which opens the purchase panel, and startPayment hands the totals
 * to the payment screen. The price fields are written by the coupon, red-packet and service-pack
 * handlers and read only through refreshPrice and startPayment, so each handler calls refreshPrice
 * after changing one.
 */
package com.pelnetra.app.ball.module.find;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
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

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.GoodsActivityAdapter;
import com.pelnetra.app.ball.adapter.GoodsDetailAdapter;
import com.pelnetra.app.ball.adapter.ServicePackAdapter;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AdvertiseRewardInfo;
import com.pelnetra.app.ball.entity.AssistPosterData;
import com.pelnetra.app.ball.entity.AssistPosterEntity;
import com.pelnetra.app.ball.entity.AssistsData;
import com.pelnetra.app.ball.entity.AssistsEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.CommonMultiEntity;
import com.pelnetra.app.ball.entity.CouponInfo;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.FullCutsInfo;
import com.pelnetra.app.ball.entity.GoodsBannerInfo;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.GoodsDetailInfo;
import com.pelnetra.app.ball.entity.GoodsVideoInfo;
import com.pelnetra.app.ball.entity.HelpAssistsEntity;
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
import com.pelnetra.app.ball.widget.dialog.AssistDialog;
import com.pelnetra.app.ball.widget.dialog.HelpAssistDialog;
import com.pelnetra.app.ball.widget.dialog.ShareAssistPosterDialog;
import com.umeng.analytics.MobclickAgent;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.SpanUtils;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.image.ImageLoadHelper;
import app.constants.WebUrls;
import app.event.NamePair;
import app.service.UserSession;
import app.ball.goods.CommerceContract;
import app.ball.goods.CommercePresenter;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.util2.CountFormatter;
import app.util2.DateUtils;
import app.util2.ToastUtils;
import com.pelnetra.app.ball.util.ArithUtils;
import app.util2.ClickUtils;
import app.util2.AmountFormatUtils;
import app.util2.DialogHelper;
import app.util2.DialogPresenter;
import app.util2.ShareHelper;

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
 * Presenter callbacks (show*) and click handlers share the fields below; goodsDetail must be set
 * before any handler that reads it runs, which happens after the first bind.
 */
public class GoodsAssistFragment extends BaseMVPFragment<CommerceContract.Presenter> implements CommerceContract.View {

    @BindView(R.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_preferential_price)
    public TextView tvPreferentialPrice;
    @BindView(R.id.tv_actual_price)
    public TextView tvActualPrice;
    @BindView(R.id.tv_validity_time)
    public TextView tvValidityTime;
    @BindView(R.id.tv_directly_buy_amount)
    public TextView tvDirectlyBuyAmount;
    @BindView(R.id.tv_help_buy_amount)
    public TextView tvHelpBuyAmount;
    @BindView(R.id.cv)
    public CountdownView cv;
    @BindView(R.id.tv_single_total_amount)
    public TextView tvSingleTotalAmount;
    @BindView(R.id.tv_enter_course)
    public TextView tvEnterCourse;
    @BindView(R.id.rl_buy)
    public RelativeLayout rlBuy;
    @BindView(R.id.ll_vip_buy)
    public LinearLayout llVipBuy;
    @BindView(R.id.ll_help_buy)
    public LinearLayout llHelpBuy;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.ll_sold_out)
    public LinearLayout llSoldOut;
    @BindView(R.id.account_balance)
    public TextView accountBalance;
    @BindView(R.id.cb_packet)
    public CheckBox cbPacket;
    @BindView(R.id.tv_account_balance)
    public TextView tvAccountBalance;
    @BindView(R.id.tv_red_packet_amount)
    public TextView tvRedPacketAmount;
    @BindView(R.id.rl_red_packet)
    public RelativeLayout rlRedPacket;
    @BindView(R.id.tv_balance_explain)
    public TextView tvBalanceExplain;
    @BindView(R.id.tv_payment_amount)
    public TextView tvPaymentAmount;
    @BindView(R.id.tv_preferential_amount)
    public TextView tvPreferentialAmount;
    @BindView(R.id.tv_confirm_buy)
    public TextView tvConfirmBuy;
    @BindView(R.id.ll_purchase)
    public LinearLayout llPurchase;
    @BindView(R.id.ll_cv)
    public LinearLayout llCv;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.tv_coupon_amount)
    public TextView tvCouponAmount;
    @BindView(R.id.iv_close_coupon)
    public ImageView ivCloseCoupon;
    @BindView(R.id.iv_go_coupon)
    public ImageView ivGoCoupon;
    @BindView(R.id.tv_coupon_type)
    public TextView tvCouponType;
    @BindView(R.id.rv_activity)
    public RecyclerView rvActivity;
    @BindView(R.id.ll_full_cuts)
    public LinearLayout llFullCuts;
    @BindView(R.id.rv_server)
    public RecyclerView rvServer;
    @BindView(R.id.divider_server)
    public View dividerServer;
    @BindView(R.id.tv_service_title)
    public TextView tvServiceTitle;
    @BindView(R.id.iv_ad)
    public ImageView ivAd;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_flash_sale)
    public TextView tvFlashSale;
    @BindView(R.id.tv_virtual)
    public TextView tvVirtual;
    @BindView(R.id.tv_coupon_name)
    public TextView tvCouponName;

    /**
     * Renders the items list and also owns the video player and orientation helper that the
     * lifecycle methods pause, resume and release.
     */
    public GoodsDetailAdapter goodsDetailAdapter;
    /**
     * Passed by reference to goodsDetailAdapter, so bindGoodsDetail refills this same list and
     * then calls notifyDataSetChanged instead of creating a new adapter.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    /**
     * Read from the fragment arguments; used to reload the details, to load coupons and as the
     * first item id of every order.
     */
    public String itemId;
    /**
     * Id of another user's assist to help with; while it is non-empty every bind requests that
     * assist, and it is set to "" after a share succeeds or an own assist starts so later reloads
     * stop reopening the helper dialog.
     */
    public String otherAssistId;
    public GoodsDetailEntity goodsDetail;
    public GoodsBannerInfo bannerInfo;
    public GoodsVideoInfo videoInfo;
    public GoodsDetailInfo detailInfo;
    /**
     * One params object reused by both startPayment and the assist payment in showAssistDialog;
     * each path overwrites item ids, coupon ids, price and red packet before starting the payment
     * screen.
     */
    public final WXParamsInfo wxParams = new WXParamsInfo();
    public AssistDialog assistDialog;
    /**
     * Backs AssistDialog; its status decides what the dialog's confirm does: 0 shares the running
     * assist, 1 claims or pays the assist price, anything else starts a new assist.
     */
    public AssistsData assistData = new AssistsData();
    /**
     * Backs HelpAssistDialog; status 1 makes confirm start the user's own assist, status 2 makes
     * it help the assist named by otherAssistId.
     */
    public final AssistsData helpAssistData = new AssistsData();
    public String assistRuleId;
    public String goodsId;
    public String assistId;
    /**
     * Amount sent to payment, set by refreshPrice as the payable total minus the red packet used,
     * cast to int.
     */
    public int payPrice;
    public String selectedCouponId;
    /**
     * Red packet balance from the last showAccount; usedRedPacket is either all of it or 0, never
     * a partial amount.
     */
    public int redPacketBalance;
    public int usedRedPacket;
    /**
     * Value of the coupon currently chosen, or 0 when none; set by showCoupons, observeCoupon and
     * the close-coupon click.
     */
    public double couponAmount;
    /**
     * Goods price minus coupon plus chosen service pack, before the red packet; kept for the
     * deduction label in refreshPrice.
     */
    public double paymentAmount;
    /**
     * Count of coupons with status 0 from the last showCoupons, reused for the label when the user
     * drops a coupon.
     */
    public int availableCouponCount;
    public HelpAssistDialog helpAssistDialog;
    public ShareAssistPosterDialog sharePosterDialog;
    public List<ServesBean> servesList;
    public ServicePackAdapter servicePackAdapter;
    /**
     * Price of the checked service pack that is added to the payment, or 0 when none is checked.
     */
    public double servicePackDiscount;
    /**
     * Id of the checked service pack, added to the order by startPayment; "" when none is checked.
     */
    public String servicePackId;
    /**
     * Copies of the goods' original and current price taken in bindGoodsDetail so refreshPrice
     * does not need to reread goodsDetail.
     */
    public int goodsOriginAmount;
    public int goodsAmount;
    public double servicePackOriginAmount;
    public AdRewardDialog adRewardDialog;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_goods_assist;
    }

    /**
     * The arguments carry the "itemId" and "otherAssistId" strings that initData reads.
     */
    public static GoodsAssistFragment newInstance(Bundle args) {
        GoodsAssistFragment fragment = new GoodsAssistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            itemId = getArguments().getString("itemId");
            otherAssistId = getArguments().getString("otherAssistId");
        }
        // The adapter and countdown listener must exist before registering, because a sticky
        // GoodsDetailEntity already posted is delivered on register and its handler binds into the
        // adapter.
        initGoodsList();
        observeCoupon();
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so a detail posted before this fragment registered still reaches it; a null event is
     * ignored and the current detail stays.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleEvent(GoodsDetailEntity goodsDetailEntity) {
        if (null != goodsDetailEntity) {
            goodsDetail = goodsDetailEntity;
            bindGoodsDetail();
        }
    }

    /**
     * Relies on initData having created goodsDetailAdapter; releases the adapter's current player,
     * detaches the orientation listener and then releases every player the video manager holds.
     */
    @Override
    public void onDestroy() {
        if (null != goodsDetailAdapter.getVideoPlayer()) {
            goodsDetailAdapter.getVideoPlayer().getCurrentPlayer().release();
        }
        if (null != goodsDetailAdapter.getOrientationUtils()) {
            goodsDetailAdapter.getOrientationUtils().releaseListener();
        }
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pauses playback and marks the orientation helper as paused so it stops reacting while the
     * page is hidden; onResume reverses both.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != goodsDetailAdapter.getVideoPlayer()) {
            goodsDetailAdapter.getVideoPlayer().getCurrentPlayer().onVideoPause();
        }
        if (null != goodsDetailAdapter.getOrientationUtils()) {
            goodsDetailAdapter.getOrientationUtils().setIsPause(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != goodsDetailAdapter.getVideoPlayer()) {
            // The false argument is passed straight to the player's resume call.
            goodsDetailAdapter.getVideoPlayer().getCurrentPlayer().onVideoResume(false);
        }
        if (null != goodsDetailAdapter.getOrientationUtils()) {
            goodsDetailAdapter.getOrientationUtils().setIsPause(false);
        }
    }

    @OnClick({R.id.tv_buy, R.id.tv_enter_course, R.id.tv_contact_customer, R.id.tv_vip_buy, R.id.iv_close,
            R.id.tv_confirm_buy, R.id.cb_packet, R.id.ll_coupon, R.id.iv_close_coupon, R.id.tv_directly_buy_amount,
            R.id.tv_single_total_amount, R.id.ll_assist, R.id.iv_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_packet:
                // Red packet is all-or-nothing: checking uses the whole balance, unchecking uses
                // none; refreshPrice may still force it to 0 for goods that disallow red packets.
                if (cbPacket.isChecked()) {
                    usedRedPacket = redPacketBalance;
                } else {
                    usedRedPacket = 0;
                }
                refreshPrice();
                break;
            case R.id.iv_ad:
                if (UserSession.isLoggedIn()) {
                    // Logged-in taps post the integer 30 on EventBus, ignoring repeats within 2000
                    // ms; logged-out taps open one-key login instead.
                    if (!ClickUtils.isFastClickWithin(2000L)) {
                        EventBus.getDefault().post(30);
                    }
                } else if (!ClickUtils.isFastClick()) {
                    OneKeyLoginHelper.getInstance(getActivity()).login(false);
                }
                break;
            case R.id.iv_close:
                // The purchase panel closes only when the user confirms in the cancel dialog.
                DialogPresenter.create(getActivity())
                        .showPayCancelDialog()
                        .setPayListener(() -> llPurchase.setVisibility(View.GONE));
                break;
            case R.id.tv_confirm_buy:
                startPayment();
                break;
            case R.id.iv_close_coupon:
                // Dropping the coupon zeroes its amount, forgets its id so the order no longer sends
                // it, and restores the "N available" label from the count kept by showCoupons.
                couponAmount = 0;
                selectedCouponId = null;
                tvCouponType.setVisibility(View.GONE);
                tvCouponAmount.setText(availableCouponCount + "张可用");
                ivCloseCoupon.setVisibility(View.GONE);
                ivGoCoupon.setVisibility(View.VISIBLE);
                refreshPrice();
                break;
            case R.id.ll_coupon:
                // The chosen coupon comes back as a CouponInfo on RxBus and is applied by
                // observeCoupon, not by a result here.
                CouponActivity.start(getActivity(), itemId, "");
                break;
            case R.id.tv_contact_customer:
                DialogHelper.openMeiQia(getActivity());
                break;
            case R.id.tv_enter_course:
                enterCourse();
                break;
            case R.id.tv_vip_buy:
                if (UserSession.isLoggedIn()) {
                    CommonWebActivity.start(getActivity(), WebUrls.VIP_PAY_URL, "星河体育VIP");
                } else if (!ClickUtils.isFastClick()) {
                    OneKeyLoginHelper.getInstance(getActivity()).login(false);
                }
                break;
            // The three buy entries share one path: loadAccount leads to showAccount, which loads
            // coupons, and showCoupons opens the purchase panel with prices filled in.
            case R.id.tv_buy:
            case R.id.tv_directly_buy_amount:
            case R.id.tv_single_total_amount:
                if (UserSession.isLoggedIn()) {
                    getPresenter().loadAccount();
                } else if (!ClickUtils.isFastClick()) {
                    OneKeyLoginHelper.getInstance(getActivity()).login(false);
                }
                break;
            case R.id.ll_assist:
                if (UserSession.isLoggedIn()) {
                    showAssistDialog();
                } else if (!ClickUtils.isFastClick()) {
                    OneKeyLoginHelper.getInstance(getActivity()).login(false);
                }
                break;
        }
    }

    @Override
    public CommerceContract.Presenter createPresenter() {
        return new CommercePresenter(this);
    }

    @Override
    public void showShareWithParams(ShareEntity shareEntity, int channelType) {
        // A successful share clears otherAssistId, closes the assist dialog and reloads the
        // details so the assist progress is current; failure and cancel leave everything as it
        // was.
        ShareHelper.getInstance()
                .setCallback(new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        if (!TextUtils.isEmpty(otherAssistId)) {
                            otherAssistId = "";
                        }
                        if (null != assistDialog && assistDialog.isShowing()) {
                            assistDialog.dismiss();
                        }
                        getPresenter().loadGoodsDetail(itemId);
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .share(getActivity(), shareEntity.getImageUrl(),
                        shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getLink(),
                        shareEntity.getMediaObject(), channelType);
    }

    /**
     * Called after helping another user's assist succeeds; the helper dialog is closed first
     * whatever follows.
     */
    @Override
    public void showGoodsStatus(BaseEntity baseEntity) {
        if (null != helpAssistDialog && helpAssistDialog.isShowing()) {
            helpAssistDialog.dismiss();
        }
        // Reached only when the user can buy the goods and is not on the VIP-acquirable route;
        // then a user with an own assist whose status is not -1 just gets a toast, while any other
        // user is invited to start one through the helper dialog with status 1.
        if (goodsDetail.isCanPurchase() &&
                (!(goodsDetail.isCanPurchase() && goodsDetail.getVipAcquire() == 1 && goodsDetail.isVipAcquirable()))) {
            GoodsDetailEntity.AssistInfoBean assistInfoBean = goodsDetail.getAssistInfo();
            if (null != assistInfoBean && assistInfoBean.getStatus() != -1) {
                ToastUtils.showShortToast("助力成功！你也来参与吧");
            } else {
                helpAssistData.setTitle("助力成功！你也来参与吧");
                helpAssistData.setStatus(1);
                showHelpAssistDialog(false, true);
            }
        } else {
            ToastUtils.showShortToast("助力成功！谢谢");
        }
    }

    @Override
    public void showGoodsDetail(GoodsDetailEntity goodsDetailEntity) {
        goodsDetail = goodsDetailEntity;
        bindGoodsDetail();
    }

    @SuppressLint("SetTextI18n")
    private void bindGoodsDetail() {
        // Status 0 shows the sold-out view and returns before anything else is rebound, so the
        // list and buttons keep what the previous bind left.
        if (goodsDetail.getStatus() == 0) {
            llContent.setVisibility(View.GONE);
            llSoldOut.setVisibility(View.VISIBLE);
            return;
        }
        // Without clearing, every reload would append another banner, video and detail entry after
        // the old ones.
        items.clear();
        llContent.setVisibility(View.VISIBLE);
        llSoldOut.setVisibility(View.GONE);
        goodsAmount = goodsDetail.getAmount();
        goodsOriginAmount = goodsDetail.getOriginAmount();
        detailInfo = new GoodsDetailInfo();
        // Starts at the normal price; bindAssistInfo replaces it with the assist price when the
        // assist area is chosen.
        detailInfo.setAmount(goodsAmount);
        if (goodsDetail.getOriginAmount() != goodsDetail.getAmount()) {
            tvFlashSale.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("原价:¥" + AmountFormatUtils.format(goodsDetail.getOriginAmount()));
            // The strike-through flag is OR'd into the existing paint flags so other flags on the
            // text survive.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        SpanUtils.appendToShared("合计:").setColor(DisplayUtils.getColor(R.color.color_9FA1A3))
                .append("¥").append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 24f)
                .into(tvTotalAmount);
        SpanUtils.appendToShared("¥").append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 24f)
                .into(tvSingleTotalAmount);
        if (null != helpAssistDialog && helpAssistDialog.isShowing()) {
            helpAssistDialog.dismiss();
        }
        // Each bind with a pending otherAssistId requests that assist; the answer arrives in
        // showHelpAssists.
        if (!TextUtils.isEmpty(otherAssistId)) {
            getPresenter().loadHelpAssists(otherAssistId);
        }
        GoodsDetailEntity.AssistInfoBean assistInfoBean = goodsDetail.getAssistInfo();
        if (null != assistDialog && assistDialog.isShowing()) {
            assistDialog.dismiss();
        }
        // Every branch below makes exactly one of the four action areas visible again, so hiding
        // all first keeps a reload from leaving two areas shown.
        hideAllButtons();
        // Type 2 ignores assist and VIP entirely: it shows the buy bar when purchasable and a
        // "view details" button otherwise.
        if (goodsDetail.getType() == 2) {
            if (goodsDetail.isCanPurchase()) {
                rlBuy.setVisibility(View.VISIBLE);
            } else {
                tvEnterCourse.setVisibility(View.VISIBLE);
                tvEnterCourse.setText("查看详情");
            }
        } else {
            if (goodsDetail.isCanPurchase()) {
                // Example: purchasable, vipAcquire 1, not VIP-acquirable, cannot assist, assist
                // status 2: the VIP buy row appears with a toast that the assist failed and the
                // event ended; with assist status 1 the assist area is shown instead so the
                // finished assist can still be claimed.
                if (goodsDetail.getVipAcquire() == 1) {
                    if (goodsDetail.isVipAcquirable()) {
                        tvEnterCourse.setVisibility(View.VISIBLE);
                        tvEnterCourse.setText("进入课程");
                    } else {
                        if (goodsDetail.isCanAssist()) {
                            bindAssistInfo(assistInfoBean);
                        } else {
                            if (null != assistInfoBean) {
                                if (assistInfoBean.getStatus() == 1) {
                                    bindAssistInfo(assistInfoBean);
                                } else {
                                    llVipBuy.setVisibility(View.VISIBLE);
                                    ToastUtils.showShortToast("本次助力失败，活动已结束");
                                }
                            } else {
                                llVipBuy.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (goodsDetail.isCanAssist()) {
                        bindAssistInfo(assistInfoBean);
                    } else {
                        if (null != assistInfoBean) {
                            if (assistInfoBean.getStatus() == 1) {
                                bindAssistInfo(assistInfoBean);
                            } else {
                                rlBuy.setVisibility(View.VISIBLE);
                                ToastUtils.showShortToast("本次助力失败，活动已结束");
                            }
                        } else {
                            rlBuy.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Non-purchasable goods show "enter course"; guidance type 1 or type 4 relabels it
                // as "purchase succeeded, contact customer service", matching enterCourse, which
                // opens the service chat for those cases.
                tvEnterCourse.setVisibility(View.VISIBLE);
                tvEnterCourse.setText("进入课程");
                if (goodsDetail.getGuidanceType() == 1 || goodsDetail.getType() == 4) {
                    tvEnterCourse.setText("购买成功 联系客服");
                }
            }
        }

        detailInfo.setOriginAmount(goodsDetail.getOriginAmount());
        detailInfo.setSales(goodsDetail.getSales());
        detailInfo.setValidDay(goodsDetail.getValidDay());
        detailInfo.setDescribe(goodsDetail.getDescribe());
        detailInfo.setCover(goodsDetail.getCover());
        detailInfo.setSubTitle(goodsDetail.getSubTitle());
        detailInfo.setTrailer(goodsDetail.getTrailer());
        detailInfo.setRankInfo(goodsDetail.getRankInfo());
        detailInfo.setRankCategoryId(goodsDetail.getRankCategoryId());
        detailInfo.setCanAssist(goodsDetail.isCanAssist());
        detailInfo.setCanPurchase(goodsDetail.isCanPurchase());

        bannerInfo = new GoodsBannerInfo();
        bannerInfo.setBanners(goodsDetail.getBannerImages());
        videoInfo = new GoodsVideoInfo();
        videoInfo.setVideos(goodsDetail.getVideos());
        videoInfo.setVideoCovers(goodsDetail.getVideoCovers());
        videoInfo.setTrailer(goodsDetail.getTrailer());
        videoInfo.setCover(goodsDetail.getCover());
        // initItems adds banner, video and detail entries as view types 1 to 3; each non-empty
        // detail image URL then follows as view type 4, and empty or null lists add nothing.
        initItems();
        List<String> detailImages = goodsDetail.getDetailImages();
        if (null != detailImages && detailImages.size() > 0) {
            for (int i = 0; i < detailImages.size(); i++) {
                if (!TextUtils.isEmpty(detailImages.get(i))) {
                    items.add(new MultiPictureUrlEntity(4, detailImages.get(i)));
                }
            }
        }
        goodsDetailAdapter.notifyDataSetChanged();
        if (goodsDetail.getAdvertiseRewardInfo() != null) {
            AdvertiseRewardInfo advertiseRewardInfo = goodsDetail.getAdvertiseRewardInfo();
            // Status 0 with a rule shows the ad image that leads to the ad flow; status 1 with
            // extra info opens the reward dialog; every other combination leaves the image hidden.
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

        bindHeader();
        // Null and empty full-cut lists both hide the promotion row.
        if (goodsDetail.getFullCuts() != null && goodsDetail.getFullCuts().size() > 0) {
            initFullCuts();
        } else {
            llFullCuts.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindHeader() {
        tvTitle.setText(goodsDetail.getSubject());
        ImageLoadHelper.loadUrlCachedWithOptions(context, goodsDetail.getCover(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivPicture);
        // A validity of 0 days reads as "permanent viewing", otherwise "valid N days"; type 4
        // hides the validity and virtual-goods labels.
        if (goodsDetail.getValidDay() == 0) {
            tvValidityTime.setText("永久观看");
        } else {
            tvValidityTime.setText("有效期" + goodsDetail.getValidDay() + "天");
        }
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
            tvActualPrice.getPaint().setFlags(tvActualPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        SpanUtils.appendToShared("¥").append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 18f)
                .into(tvPreferentialPrice);
        // The first pack's description becomes the section title; null or empty lists hide the
        // title, list and divider together.
        servesList = goodsDetail.getConsultations();
        if (servesList != null && servesList.size() > 0) {
            rvServer.setVisibility(View.VISIBLE);
            tvServiceTitle.setVisibility(View.VISIBLE);
            dividerServer.setVisibility(View.VISIBLE);
            ServesBean servesBean = servesList.get(0);
            // A fresh adapter wraps the newly loaded list on each bind, so check marks start from
            // the server data.
            servicePackAdapter = new ServicePackAdapter(servesList);
            setServicePackListener();
            // More than two packs scroll horizontally; one or two fill a grid with one column per
            // pack, e.g. two packs give a two-column grid with 10 dp gaps.
            if (servesList.size() > 2) {
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rvServer.setLayoutManager(manager);
                // the details are bound again on every reload; add the spacing only once
                if (rvServer.getItemDecorationCount() == 0) {
                    rvServer.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(context, 10f)));
                }
            } else {
                GridLayoutManager manager = new GridLayoutManager(context, servesList.size());
                rvServer.setLayoutManager(manager);
                if (rvServer.getItemDecorationCount() == 0) {
                    rvServer.addItemDecoration(new GridSpacingItemDecoration(servesList.size(), DisplayUtils.dp2px(context, 10f), true));
                }
            }
            rvServer.setAdapter(servicePackAdapter);
            tvServiceTitle.setText(servesBean.getDescribe());
        } else {
            rvServer.setVisibility(View.GONE);
            tvServiceTitle.setVisibility(View.GONE);
            dividerServer.setVisibility(View.GONE);

        }
    }

    /**
     * Tapping a pack's checkbox or frame toggles it and unchecks all others, so at most one pack
     * is priced in.
     */
    private void setServicePackListener() {
        // only one service pack can be checked at a time
        servicePackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_service_pack || view.getId() == R.id.fl_service_pack) {
                ServesBean servesBean = ((ServesBean) adapter.getData().get(position));
                for (int i = 0; i < servesList.size(); i++) {
                    if (i == position) {
                        servesList.get(position).setCheck(!servesBean.isCheck());
                        if (servesBean.isCheck()) {
                            // The pack contributes its discount price while it has discount uses
                            // left (discountTimes above 0), otherwise its normal amount; its
                            // original amount feeds the savings label.
                            servicePackDiscount = servesBean.getDiscountTimes() > 0 ? servesBean.getDiscount() : servesBean.getAmount();
                            servicePackOriginAmount = servesBean.getOriginAmount();
                            servicePackId = servesBean.getId();
                        } else {
                            // Unchecking zeroes both amounts and empties the id so startPayment
                            // leaves the pack out of the order.
                            servicePackDiscount = 0;
                            servicePackOriginAmount = 0;
                            servicePackId = "";
                        }
                    } else {
                        servesList.get(i).setCheck(false);
                    }
                }
                servicePackAdapter.notifyDataSetChanged();
                refreshPrice();
            }
        });
    }

    /**
     * Horizontal promotion list; tapping an entry opens OptionalGoodsActivity with that entry's
     * id.
     */
    private void initFullCuts() {
        llFullCuts.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvActivity.setLayoutManager(manager);
        List<FullCutsInfo> fullCuts = goodsDetail.getFullCuts();
        GoodsActivityAdapter adapter = new GoodsActivityAdapter(fullCuts);
        rvActivity.setAdapter(adapter);
        // The decoration is added only on the first bind because bindGoodsDetail runs again on
        // every reload.
        if (rvActivity.getItemDecorationCount() == 0) {
            rvActivity.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dp2px(context, 6f),
                    DisplayUtils.dp2px(context, 16f)));
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<FullCutsInfo> data = (List<FullCutsInfo>) adapter1.getData();
            OptionalGoodsActivity.start(context, data.get(position).getId());
        });
    }

    private void hideAllButtons() {
        rlBuy.setVisibility(View.GONE);
        llVipBuy.setVisibility(View.GONE);
        llHelpBuy.setVisibility(View.GONE);
        tvEnterCourse.setVisibility(View.GONE);
    }

    /**
     * Fills the assist area and assistData from the details; assistInfoBean null means the user
     * has no assist for these goods yet.
     */
    @SuppressLint("SetTextI18n")
    private void bindAssistInfo(GoodsDetailEntity.AssistInfoBean assistInfoBean) {
        llHelpBuy.setVisibility(View.VISIBLE);
        // The detail card shows the assist price from here on, replacing the normal price set in
        // bindGoodsDetail.
        detailInfo.setAmount(goodsDetail.getAssistAmount());
        assistData.setAssistAmount(goodsDetail.getAssistAmount());
        assistData.setPictureUrl(goodsDetail.getCover());
        GoodsDetailEntity.AssistRuleBean assistRule = goodsDetail.getAssistRule();
        if (null != assistRule) {
            assistData.setUserDesc(assistRule.getSlogan());
            assistData.setGoal(assistRule.getGoal());
        }
        assistRuleId = goodsDetail.getAssistRuleId();
        goodsId = goodsDetail.getId();
        if (null != assistInfoBean) {
            assistId = assistInfoBean.getId();
            assistData.setStatus(assistInfoBean.getStatus());
            // Status 0, in progress: shows how many helpers are still needed and runs the
            // countdown to the expiry time, e.g. expiry one hour away starts it at 3600000 ms; its
            // end reloads the details through the listener set in initGoodsList.
            if (assistInfoBean.getStatus() == 0) {
                llCv.setVisibility(View.VISIBLE);
                tvHelpBuyAmount.setText("再邀请" + assistInfoBean.getRemainGoal() + "人助力即可");
                cv.start(DateUtils.toMillis(assistInfoBean.getExpireTime()) - System.currentTimeMillis());
                SpanUtils.appendToShared("¥").setAbsoluteSizeDip(context, 12f)
                        .append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 18f).append("\n直接购买").setAbsoluteSizeDip(context, 12f)
                        .into(tvDirectlyBuyAmount);
                assistData.setHelperHeadList(assistInfoBean.getUsers());
                assistData.setRemainGoal(assistInfoBean.getRemainGoal());
            } else if (assistInfoBean.getStatus() == 1) {
                tvDirectlyBuyAmount.setVisibility(View.GONE);
                if (assistData.getAssistAmount() == 0) {
                    tvHelpBuyAmount.setText("助力完成¥" + AmountFormatUtils.format(assistData.getAssistAmount()) + " 领取");
                } else {
                    tvHelpBuyAmount.setText("助力完成¥" + AmountFormatUtils.format(assistData.getAssistAmount()) + " 购买");
                }
                assistData.setHelperHeadList(assistInfoBean.getUsers());
                showAssistDialog();
            } else {
                ToastUtils.showShortToast("本次助力失败，可重新发起");
                SpanUtils.appendToShared("¥").setAbsoluteSizeDip(context, 12f)
                        .append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 18f).append("\n直接购买").setAbsoluteSizeDip(context, 12f)
                        .into(tvDirectlyBuyAmount);
                SpanUtils.appendToShared("¥").setAbsoluteSizeDip(context, 12f)
                        .append(AmountFormatUtils.format(goodsDetail.getAssistAmount())).setAbsoluteSizeDip(context, 18f).append("\n助力价").setAbsoluteSizeDip(context, 12f)
                        .into(tvHelpBuyAmount);
            }
        } else {
            // With no assist yet, status 2 makes the dialog's confirm start one through
            // loadAssists.
            assistData.setStatus(2);
            SpanUtils.appendToShared("¥").setAbsoluteSizeDip(context, 12f)
                    .append(AmountFormatUtils.format(goodsDetail.getAmount())).setAbsoluteSizeDip(context, 18f).append("\n直接购买").setAbsoluteSizeDip(context, 12f)
                    .into(tvDirectlyBuyAmount);
            SpanUtils.appendToShared("¥").setAbsoluteSizeDip(context, 12f)
                    .append(AmountFormatUtils.format(goodsDetail.getAssistAmount())).setAbsoluteSizeDip(context, 18f).append("\n助力价").setAbsoluteSizeDip(context, 12f)
                    .into(tvHelpBuyAmount);
        }

    }

    /**
     * Only the helper dialog is closed here; the message itself is not shown.
     */
    @Override
    public void showError(String message) {
        if (null != helpAssistDialog && helpAssistDialog.isShowing()) {
            helpAssistDialog.dismiss();
        }
    }

    private void initItems() {
        items.add(new CommonMultiEntity(1, bannerInfo));
        items.add(new CommonMultiEntity(2, videoInfo));
        items.add(new CommonMultiEntity(3, detailInfo));
    }

    /**
     * Order matters in initData: this must run before EventBus registration so a sticky detail
     * finds the adapter.
     */
    private void initGoodsList() {
        goodsDetailAdapter = new GoodsDetailAdapter(items, getActivity());
        rvList.setAdapter(goodsDetailAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        goodsDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The best-sell row posts the rank category on RxBus under "jump_find_course" and then
            // finishes the hosting activity.
            if (view.getId() == R.id.ll_best_sell) {
                MobclickAgent.onEvent(context, "rank_entrance_times");
                RxBus.getInstance().post(new NamePair("jump_find_course", detailInfo.getRankCategoryId()));
                getActivity().finish();
            }
        });
        // reload the goods detail once the assist countdown ends
        cv.setOnCountdownEndListener(it -> {
            getPresenter().loadGoodsDetail(itemId);
            llCv.setVisibility(View.GONE);
        });
    }

    /**
     * Checks run in order: guidance type 1 or type 4 goes to customer service; type 2 acts only
     * when not purchasable; VIP-acquirable purchasable goods are obtained through loadProduct;
     * other non-purchasable goods open the first course.
     */
    private void enterCourse() {
        if (goodsDetail.getGuidanceType() == 1 || goodsDetail.getType() == 4) {
            DialogHelper.openMeiQia(getActivity());
            return;
        }
        if (goodsDetail.getType() == 2) {
            if (!goodsDetail.isCanPurchase()) {
                CouponActivity.start(getActivity(), "", "goods_detail_jump_find_course");
            }
            return;
        }
        if (goodsDetail.getVipAcquire() == 1) {
            if (goodsDetail.isVipAcquirable() && goodsDetail.isCanPurchase()) {
                getPresenter().loadProduct(itemId);
            } else if (!goodsDetail.isCanPurchase()) {
                jumpToCourse();
            }
        } else if (!goodsDetail.isCanPurchase()) {
            jumpToCourse();
        }
    }

    /**
     * Only the first course id is used; a null or empty list does nothing.
     */
    private void jumpToCourse() {
        if (null != goodsDetail.getCourseIds() && goodsDetail.getCourseIds().size() > 0) {
            CourseActivity.launch(getActivity(), goodsDetail.getCourseIds().get(0), goodsDetail.getSubject(), "", "record_jump_course");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAccount(AccountEntity account) {
        // Coupons load next, and showCoupons opens the purchase panel once they arrive.
        getPresenter().loadCoupons(itemId);
        tvAccountBalance.setText(AmountFormatUtils.format(account.getCoin()) + "球币");
        redPacketBalance = account.getRedPacket();
        // The red packet defaults to full use; the price is recomputed only when showCoupons calls
        // refreshPrice.
        usedRedPacket = redPacketBalance;
        tvRedPacketAmount.setText(AmountFormatUtils.format(redPacketBalance));
    }

    /**
     * Posts a refresh string and three integer signals on RxBus, reloads the details and opens the
     * first course.
     */
    @Override
    public void showResult(BaseEntity baseEntity) {
        RxBus.getInstance().post("refresh_my_course");
        RxBus.getInstance().post(19);
        RxBus.getInstance().post(13);
        RxBus.getInstance().post(31);
        getPresenter().loadGoodsDetail(itemId);
        jumpToCourse();
    }

    @Override
    public void showShare(ShareEntity shareEntity, int channelType) {
        ShareHelper.getInstance().share(getActivity(), shareEntity.getImageUrl(),
                shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getLink(),
                shareEntity.getMediaObject(), channelType);
    }

    /**
     * Lives until the view is destroyed so a late CouponInfo never touches released views; a
     * picked coupon replaces whichever coupon was shown before.
     */
    private void observeCoupon() {
        RxBus.getInstance().observeEvents(CouponInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<CouponInfo>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull CouponInfo couponInfo) {
                        couponAmount = couponInfo.getAmount();
                        tvCouponAmount.setVisibility(View.VISIBLE);
                        tvCouponType.setVisibility(View.VISIBLE);
                        tvCouponAmount.setText("-¥" + AmountFormatUtils.format(couponInfo.getAmount()));
                        tvCouponType.setText(couponInfo.getCouponType());
                        selectedCouponId = couponInfo.getCouponId();
                        ivCloseCoupon.setVisibility(View.VISIBLE);
                        ivGoCoupon.setVisibility(View.GONE);
                        refreshPrice();
                    }
                });
    }

    /**
     * Counts coupons with status 0 and preselects the recommended one, e.g. statuses 0, 0, 1 and
     * no recommendation show "2张可用" with no coupon applied.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showCoupons(CouponsEntity couponsEntity) {
        CouponsEntity.CouponsBean recommend = couponsEntity.getRecommend();
        int count = 0;
        for (CouponsEntity.CouponsBean couponsBean : couponsEntity.getCoupons()) {
            if (couponsBean.getStatus() == 0) {
                count++;
            }
        }
        availableCouponCount = count;
        if (null == recommend) {
            tvCouponType.setVisibility(View.GONE);
            tvCouponAmount.setText(count + "张可用");
            ivGoCoupon.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.GONE);
        } else {
            couponAmount = recommend.getAmount();
            tvCouponAmount.setText("-¥" + AmountFormatUtils.format(recommend.getAmount()));
            tvCouponType.setText(recommend.getName());
            tvCouponType.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.VISIBLE);
            ivGoCoupon.setVisibility(View.GONE);
            selectedCouponId = recommend.getId();
        }
        // The purchase panel opens only after account and coupons are loaded, so it never shows
        // without prices.
        llPurchase.setVisibility(View.VISIBLE);
        refreshPrice();
    }

    /**
     * Recomputes all totals from the shared price fields; every handler that changes a coupon,
     * pack or red packet calls it.
     */
    @SuppressLint("SetTextI18n")
    private void refreshPrice() {
        // Goods that disallow red packets hide the row and force the used amount to 0 on every
        // refresh, overriding the checkbox.
        if (goodsDetail.isCannotUseRedPacket()) {
            rlRedPacket.setVisibility(View.GONE);
            usedRedPacket = 0;
        } else {
            rlRedPacket.setVisibility(View.VISIBLE);
        }
        // Example: goods 100, coupon 20, pack 30, red packet 50 give a payment of 30 + (100 - 20)
        // = 110 and payPrice 60.
        paymentAmount = ArithUtils.add(servicePackDiscount, (goodsAmount - couponAmount));
        payPrice = (int) ArithUtils.sub(paymentAmount, usedRedPacket);
        tvPaymentAmount.setText(AmountFormatUtils.format(ArithUtils.sub(paymentAmount, usedRedPacket)));
        // Savings continue the example with original price 150 and pack original 40: (150 - 100 +
        // 20) + (40 - 30) = 80, plus "red packet deducted 50", the smaller of payment and red
        // packet.
        tvPreferentialAmount.setText("已优惠¥" +
                AmountFormatUtils.format(ArithUtils.add((goodsOriginAmount - goodsAmount + couponAmount),
                        (servicePackOriginAmount - servicePackDiscount))) +
                (usedRedPacket == 0 ? "" : " 红包已抵扣¥" +
                        AmountFormatUtils.format(Math.min(paymentAmount, usedRedPacket))));
    }

    /**
     * Builds the order from the current fields: the goods id, then the pack id if one is checked,
     * and the coupon only when one is selected; the purchase panel closes once the payment screen
     * is started.
     */
    private void startPayment() {
        List<String> itemIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(itemId)) {
            itemIdList.add(itemId);
        }
        if (!TextUtils.isEmpty(servicePackId)) {
            itemIdList.add(servicePackId);
        }
        List<String> couponIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedCouponId)) {
            couponIdList.add(selectedCouponId);
        }
        wxParams.setItemIds(itemIdList.toArray(new String[0]));
        wxParams.setCouponIds(couponIdList.toArray(new String[0]));
        wxParams.setPrice(payPrice);
        wxParams.setRedPacket(usedRedPacket);
        // The payment screen is started with request code 19.
        WxPaymentActivity.start(getActivity(), wxParams, 19);
        llPurchase.setVisibility(View.GONE);
    }

    /**
     * Copies the logged-in user's VIP flag, avatar and name into assistData and creates a new
     * dialog each time it is shown.
     */
    private void showAssistDialog() {
        if (UserSession.getAccount() != null) {
            assistData.setVip(UserSession.getAccount().isVip());
            assistData.setHeadUrl(UserSession.getAccount().getAvatar());
            assistData.setUserName(UserSession.getAccount().getName());
        }
        assistDialog = new AssistDialog(getActivity(), assistData);
        assistDialog.setConfirmVisible(true).show();
        assistDialog.setActionListener(new AssistDialog.ActionListener() {
            @Override
            public void close() {
                assistDialog.dismiss();
            }

            @Override
            public void confirm() {
                if (!ClickUtils.isFastClick()) {
                    // Status 0 shares the running assist: a poster when the rule's share type is
                    // 1, otherwise share parameters carrying the assist id.
                    if (assistData.getStatus() == 0) {
                        if (goodsDetail.getAssistRule() != null && goodsDetail.getAssistRule().getShareType() == 1) {
                            getPresenter().loadAssistPoster(assistId);
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("assistId", assistId);
                            getPresenter().loadShareWithParams(0, 2, itemId, map);
                        }
                    } else if (assistData.getStatus() == 1) {
                        List<String> itemIdList = new ArrayList<>();
                        if (!TextUtils.isEmpty(itemId)) {
                            itemIdList.add(itemId);
                        }
                        // A free assist price is claimed directly through loadOrders with no
                        // coupons and price 0 and answered in showOrder; a paid one goes to the
                        // payment screen at the assist price with no coupon and no red packet.
                        if (goodsDetail.getAssistAmount() == 0) {
                            getPresenter().loadOrders(itemIdList.toArray(new String[0]), new String[0], 0);
                        } else {
                            wxParams.setItemIds(itemIdList.toArray(new String[0]));
                            wxParams.setCouponIds(new String[0]);
                            wxParams.setPrice(goodsDetail.getAssistAmount());
                            wxParams.setRedPacket(0);
                            WxPaymentActivity.start(getActivity(), wxParams, 19);
                        }
                    } else {
                        // Any other status starts a new assist, answered in showAssists.
                        getPresenter().loadAssists(assistRuleId, goodsId, "");
                    }
                }
            }
        });
    }

    /**
     * Answers the request made in bindGoodsDetail for otherAssistId; goods that cannot be assisted
     * show only the server's reason, and the user's own assist shows nothing.
     */
    @Override
    public void showHelpAssists(HelpAssistsEntity helpAssistsEntity) {
        if (!goodsDetail.isCanAssist()) {
            ToastUtils.showShortToast(helpAssistsEntity.getForbiddenReason());
            return;
        }
        if (helpAssistsEntity.isOwnAssist()) {
            return;
        }
        HelpAssistsEntity.AssistInfoBean assistInfo = helpAssistsEntity.getAssistInfo();
        // A helpable assist opens the helper dialog with the initiator's details and status 2, so
        // confirm sends the help request.
        if (null != assistInfo && !helpAssistsEntity.isCanNotHelpAssist()) {
            helpAssistData.setUserDesc(assistInfo.getSlogan());
            helpAssistData.setRemainGoal(assistInfo.getRemainGoal());
            HelpAssistsEntity.AssistInfoBean.InitiatorBean initiator = assistInfo.getInitiator();
            if (null != initiator) {
                helpAssistData.setVip(initiator.isVip());
                helpAssistData.setHeadUrl(initiator.getAvatar());
                helpAssistData.setUserName(initiator.getName());
            }
            helpAssistData.setStatus(2);
            helpAssistData.setHelperHeadList(assistInfo.getUsers());
            showHelpAssistDialog(true, false);
        } else {
            // Otherwise the user is either told the reason or, when purchasable outside the VIP
            // route and without an own live assist, invited to start one, as in showGoodsStatus
            // but titled with the server's reason.
            if (goodsDetail.isCanPurchase() &&
                    (!(goodsDetail.isCanPurchase() && goodsDetail.getVipAcquire() == 1 && goodsDetail.isVipAcquirable()))) {
                GoodsDetailEntity.AssistInfoBean assistInfoBean = goodsDetail.getAssistInfo();
                if (null != assistInfoBean && assistInfoBean.getStatus() != -1) {
                    ToastUtils.showShortToast(helpAssistsEntity.getForbiddenReason());
                } else {
                    helpAssistData.setTitle(helpAssistsEntity.getForbiddenReason());
                    helpAssistData.setStatus(1);
                    showHelpAssistDialog(false, true);
                }
            } else {
                ToastUtils.showShortToast(helpAssistsEntity.getForbiddenReason());
            }
        }
    }

    /**
     * showUserMessage shows the initiator's info for helping; showTitle shows the invitation title
     * used when starting an own assist.
     */
    private void showHelpAssistDialog(boolean showUserMessage, boolean showTitle) {
        helpAssistData.setPictureUrl(goodsDetail.getCover());
        GoodsDetailEntity.AssistRuleBean assistRule = goodsDetail.getAssistRule();
        if (null != assistRule) {
            helpAssistData.setGoal(assistRule.getGoal());
        }
        helpAssistDialog = new HelpAssistDialog(getActivity(), helpAssistData);
        helpAssistDialog.setConfirmVisible(true)
                .setUserMsgVisible(showUserMessage)
                .setTitleContentVisible(showTitle)
                .show();
        helpAssistDialog.setListener(new HelpAssistDialog.HelpAssistListener() {
            @Override
            public void close() {
                helpAssistDialog.dismiss();
            }

            @Override
            public void confirm() {
                // Confirm needs a login; status 1 starts the user's own assist, status 2 helps
                // otherAssistId and is answered in showGoodsStatus.
                if (!ClickUtils.isFastClick()) {
                    if (UserSession.isLoggedIn()) {
                        if (helpAssistData.getStatus() == 1) {
                            getPresenter().loadAssists(assistRuleId, goodsId, "");
                        } else if (helpAssistData.getStatus() == 2) {
                            getPresenter().loadGoodsStatus(otherAssistId);
                        }
                    } else {
                        OneKeyLoginHelper.getInstance(getActivity()).login(false);
                    }
                }
            }
        });
    }

    /**
     * A newly started assist is shared straight away, otherAssistId is cleared so the reload does
     * not reopen the helper flow, and the details reload to show progress.
     */
    @Override
    public void showAssists(AssistsEntity assistsBean) {
        assistId = assistsBean.getId();
        if (goodsDetail.getAssistRule() != null && goodsDetail.getAssistRule().getShareType() == 1) {
            getPresenter().loadAssistPoster(assistId);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("assistId", assistId);
            getPresenter().loadShareWithParams(0, 2, itemId, map);
        }
        if (!TextUtils.isEmpty(otherAssistId)) {
            otherAssistId = "";
        }
        getPresenter().loadGoodsDetail(itemId);
    }

    @Override
    public void showOrder(OrderEntity orderEntity) {
        // Only status 1 counts as claimed; the details reload, the assist dialog closes and
        // guidance type 1 asks the user to contact customer service to redeem.
        if (orderEntity.getStatus() == 1) {
            getPresenter().loadGoodsDetail(itemId);
            if (null != assistDialog && assistDialog.isShowing()) {
                assistDialog.dismiss();
            }
            if (goodsDetail.getGuidanceType() == 1) {
                DialogHelper.showCommonConfirmDialog(getActivity(), "", "领取成功！\n请联系客服兑换商品", "联系客服");
            } else {
                ToastUtils.showShortToast("领取成功");
            }
            RxBus.getInstance().post(19);
        }
    }

    /**
     * Builds the share poster from the current user and the poster's share title, cover and QR
     * code; the helper dialog is closed first.
     */
    @Override
    public void showAssistPoster(AssistPosterEntity assistPosterEntity) {
        if (null != helpAssistDialog && helpAssistDialog.isShowing()) {
            helpAssistDialog.dismiss();
        }
        AssistPosterEntity.ExtraInfoBean extraInfo = assistPosterEntity.getExtraInfo();
        List<String> picUrl = new ArrayList<>();
        AssistPosterData assistPosterData = new AssistPosterData();
        if (UserSession.getAccount() != null) {
            assistPosterData.setAvatar(UserSession.getAccount().getAvatar());
            assistPosterData.setUserName(UserSession.getAccount().getName());
            assistPosterData.setVip(UserSession.getAccount().isVip());
        }
        if (null != extraInfo) {
            assistPosterData.setGoodsName(extraInfo.getAssistShareTitle());
            assistPosterData.setPictureUrl(extraInfo.getAssistShareCover());
            assistPosterData.setHelpMsg("帮我助力领商品");
            assistPosterData.setQrCode(extraInfo.getQrCode());
        }
        ClientSettingEntity clientSetting = UserSession.getClientSetting();
        // The background comes from the client settings when all of its levels are present;
        // otherwise a built-in address is used with the current time in milliseconds appended.
        if (null != clientSetting && null != clientSetting.getInfo() && null != clientSetting.getInfo().getImages()) {
            picUrl.add(clientSetting.getInfo().getImages().getAssistShareItemBg());
        } else {
            picUrl.add("https://res2.assets.example/image/assist_poster_bg.png?timestamp" + System.currentTimeMillis());
        }
        sharePosterDialog = new ShareAssistPosterDialog(getActivity(), picUrl, assistPosterData, new ShareAssistPosterDialog.PosterShareListener() {
            @Override
            public void onWeixinClicked() {
                // The onWeixinClicked option requests share parameters with the assist id; the
                // result arrives in showShareWithParams.
                Map<String, String> map = new HashMap<>();
                map.put("assistId", assistId);
                getPresenter().loadShareWithParams(0, 2, itemId, map);
            }

            @Override
            public void onCircleClicked() {

            }

            @Override
            public void onCircleShared() {
                if (null != sharePosterDialog && sharePosterDialog.isShowing()) {
                    sharePosterDialog.dismiss();
                }
                if (null != assistDialog && assistDialog.isShowing()) {
                    assistDialog.dismiss();
                }
            }

            @Override
            public void onClose() {

            }
        });
        sharePosterDialog.show();
    }

    /**
     * Confirming the reward dialog starts the purchase path through loadAccount and then closes
     * the dialog; closing it does nothing else.
     */
    private void showAdRewardDialog(AdvertiseRewardInfo.ExtraInfoBean extraInfoBean) {
        adRewardDialog = new AdRewardDialog(context, "恭喜你完成任务", "立即购买", extraInfoBean, new AdRewardDialog.ActionListener() {
            @Override
            public void confirm() {
                getPresenter().loadAccount();
                if (null != adRewardDialog && adRewardDialog.isShowing()) {
                    adRewardDialog.dismiss();
                }
            }

            @Override
            public void close() {

            }
        });
        adRewardDialog.show();
    }
}
