/*
 * Shows one goods item and runs its purchase and group-assist flows. setupViews reads the launch
 * extras, builds the list and title-bar buttons, then asks the presenter for the item.
 * showGoodsDetail fills the shared fields (goodsDetail, prices, ids), rebuilds the list rows and
 * picks the bottom action. A purchase runs loadAccount → showAccount → loadCoupons → showCoupons,
 * which opens the purchase panel. Coupon, service-pack and red-packet toggles rerun
 * refreshPriceDisplay before the confirm tap passes the totals to the payment screen. assistData
 * holds the user's own assist campaign and helpAssistData holds another user's, each with its own
 * dialog.
 */
package com.pelnetra.app.ball.module.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.GoodsDetailAdapter;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AssistPosterData;
import com.pelnetra.app.ball.entity.AssistPosterEntity;
import com.pelnetra.app.ball.entity.AssistsData;
import com.pelnetra.app.ball.entity.AssistsEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.CommonMultiEntity;
import com.pelnetra.app.ball.entity.CouponInfo;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GoodsBannerInfo;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.GoodsDetailInfo;
import com.pelnetra.app.ball.entity.GoodsVideoInfo;
import com.pelnetra.app.ball.entity.HelpAssistsEntity;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.MultiPictureUrlEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.module.attend.CourseActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.pelnetra.app.ball.widget.dialog.AssistDialog;
import com.pelnetra.app.ball.widget.dialog.HelpAssistDialog;
import com.pelnetra.app.ball.widget.dialog.ShareAssistPosterDialog;
import com.umeng.analytics.MobclickAgent;

import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.SpanUtils;
import app.util.StatusBarUtil;
import app.image.ImageLoadHelper;
import app.constants.WebUrls;
import app.event.NamePair;
import app.service.UserSession;
import app.ball.goods.AssistContract;
import app.ball.goods.AssistPresenter;
import app.ball.goods.GoodsDetailShareListener;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.util2.AmountFormatUtils;
import app.util2.ClickUtils;
import app.util2.DateUtils;
import app.util2.DialogHelper;
import app.util2.DialogPresenter;
import com.pelnetra.app.ball.util.ArithUtils;

import app.util2.ShareHelper;
import app.util2.ToastUtils;
import app.widget.ShareDialog;
import app.ui.dialog.GravityDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseMVPActivity<AssistContract.Presenter>
        implements AssistContract.View {

    /**
     * Views filled from the ids in the annotations. rlBuy, llVipBuy, llHelpBuy and tvEnterCourse
     * are the four bottom actions that hideAllBuyButtons resets before one of them is shown.
     */
    @BindView(R.id.rl_buy)
    public RelativeLayout rlBuy;
    @BindView(R.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_validity_time)
    public TextView tvValidityTime;
    @BindView(R.id.tv_virtual)
    public TextView tvVirtual;
    @BindView(R.id.tv_actual_price)
    public TextView tvActualPrice;
    @BindView(R.id.iv_go_coupon)
    public ImageView ivGoCoupon;
    @BindView(R.id.tv_coupon_name)
    public TextView tvCouponName;
    @BindView(R.id.tv_coupon_amount)
    public TextView tvCouponAmount;
    @BindView(R.id.tv_preferential_amount)
    public TextView tvPreferentialAmount;
    @BindView(R.id.tv_payment_amount)
    public TextView tvPaymentAmount;
    @BindView(R.id.tv_confirm_buy)
    public TextView tvConfirmBuy;
    /**
     * Purchase panel. showCoupons makes it visible; the confirm tap and the cancel dialog hide it
     * again.
     */
    @BindView(R.id.ll_purchase)
    public LinearLayout llPurchase;
    @BindView(R.id.tv_enter_course)
    public TextView tvEnterCourse;
    @BindView(R.id.account_balance)
    public TextView accountBalance;
    @BindView(R.id.tv_account_balance)
    public TextView tvAccountBalance;
    @BindView(R.id.tv_red_packet_amount)
    public TextView tvRedPacketAmount;
    @BindView(R.id.rl_red_packet)
    public RelativeLayout rlRedPacket;
    @BindView(R.id.tv_balance_explain)
    public TextView tvBalanceExplain;
    @BindView(R.id.ll_sold_out)
    public LinearLayout llSoldOut;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_directly_buy_amount)
    public TextView tvDirectlyBuyAmount;
    @BindView(R.id.tv_help_buy_amount)
    public TextView tvHelpBuyAmount;
    @BindView(R.id.ll_help_buy)
    public LinearLayout llHelpBuy;
    @BindView(R.id.ll_cv)
    public LinearLayout llCv;
    @BindView(R.id.ll_vip_buy)
    public LinearLayout llVipBuy;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_preferential_price)
    public TextView tvPreferentialPrice;
    @BindView(R.id.tv_preferential)
    public TextView tvPreferential;
    @BindView(R.id.tv_flash_sale)
    public TextView tvFlashSale;
    @BindView(R.id.tv_giving)
    public TextView tvGiving;
    @BindView(R.id.iv_close_coupon)
    public ImageView ivCloseCoupon;
    /**
     * Toggles between applying the whole red-packet balance (maxRedPacket) and none of it.
     */
    @BindView(R.id.cb_packet)
    public CheckBox cbPacket;
    /**
     * Counts down to the expiry of the user's ongoing assist campaign; when it ends, bindListeners
     * reloads the item.
     */
    @BindView(R.id.cv)
    public CountdownView cv;
    @BindView(R.id.tv_subTitle)
    public TextView tvSubTitle;
    @BindView(R.id.tv_describe)
    public TextView tvDescribe;
    @BindView(R.id.tv_service_pack_amount)
    public TextView tvServicePackAmount;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.tv_single_total_amount)
    public TextView tvSingleTotalAmount;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    /**
     * Adds the first consultation package of the item to the order and its price to the total.
     */
    @BindView(R.id.cb_service_pack)
    public CheckBox cbServicePack;
    @BindView(R.id.rl_bg)
    public RelativeLayout rlBg;
    @BindView(R.id.fl_service_pack)
    public FrameLayout flServicePack;
    @BindView(R.id.ll_service_pack)
    public LinearLayout llServicePack;
    @BindView(R.id.tv_coupon_type)
    public TextView tvCouponType;
    @BindView(R.id.tv_service_pack_name)
    public TextView tvServicePackName;
    @BindView(R.id.tv_service_original_amount)
    public TextView tvServiceOriginalAmount;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Rows handed to the adapter: the banner, video and info rows first, then one row per detail
     * image. showGoodsDetail clears and rebuilds them on every non-sold-out load.
     */
    public ArrayList<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Title-bar icon taken in bindButtons. Its selected, non-clickable state marks the course as
     * already added to the user's class list.
     */
    public ImageView addCourseButton;
    public AssistDialog assistDialog;
    public GoodsDetailAdapter mGoodsDetailAdapter;
    /**
     * Info row object, reused across reloads. Its amount starts as the regular price and is
     * switched to the assist price when bindAssistState runs.
     */
    public GoodsDetailInfo data = new GoodsDetailInfo();
    /**
     * Regular price of the last loaded item; refreshPriceDisplay subtracts the coupon from it.
     */
    public int goodsAmount;
    public String goodsTitle;
    public int goodsOriginAmount;
    public String goodsId;
    /**
     * Last loaded entity. It stays null until a non-sold-out load arrives, and most handlers and
     * click cases dereference it, so they rely on a finished load.
     */
    public GoodsDetailEntity goodsDetail;
    /**
     * First course id of the item. It keeps its earlier value when a reload brings an empty course
     * list.
     */
    public String courseId;
    public GoodsBannerInfo bannerInfo;
    public GoodsVideoInfo videoInfo;
    /**
     * Amount left after the red packet, truncated to int by refreshPriceDisplay; the confirm tap
     * sends it as the price.
     */
    public int paymentPrice;
    /**
     * One parameter object reused for every payment launch. Each caller sets item ids, coupon ids,
     * price and red packet before starting, so no value carries over from an earlier launch.
     */
    public final WXParamsInfo wxParams = new WXParamsInfo();
    /**
     * Id of the applied coupon. When one is applied, selectedCouponIds holds it as its only
     * element; when none is applied, that list is empty.
     */
    public String couponId;
    /**
     * Id of the first consultation package. It is appended to selectedItemIds while the
     * service-pack box is checked.
     */
    public String servicePackId;

    /**
     * The goods id sits at index 0, and the service-pack id, when present, comes after it.
     * Unchecking removes the last element, so the pack id must be the only one added after the
     * goods id.
     */
    public List<String> selectedItemIds = new ArrayList<>();
    public List<String> selectedCouponIds = new ArrayList<>();

    /**
     * These stay 0 unless cbServicePack is checked. Checking it copies servicePackPrice and
     * servicePackOriginPrice, which bindGoodsInfo derives from the first consultation.
     */
    public double selectedServicePrice;
    public double servicePackPrice;
    public double selectedServiceOriginPrice;
    public double servicePackOriginPrice;

    /**
     * Coupon value subtracted in refreshPriceDisplay. Removing the coupon sets it to 0.
     */
    public double couponAmount;

    /**
     * maxRedPacket is the balance from showAccount. selectedRedPacket is the amount applied:
     * either that balance or 0, and forced to 0 for items that forbid red packets.
     */
    public int maxRedPacket;
    public int selectedRedPacket;
    /**
     * Goods price minus coupon plus selected service pack, before the red packet is deducted.
     */
    public double paymentAmount;

    /**
     * State of the user's own assist campaign, shown by AssistDialog. Status 0 means sharing is
     * still needed and 1 means the campaign is complete; any other value, including the 2 set when
     * no campaign exists, makes confirm start a new one.
     */
    public AssistsData assistData = new AssistsData();
    /**
     * Course ids for the add-to-class request. The right title-bar click fills it, and
     * showHideCourse clears it.
     */
    public List<String> pendingCourseIds = new ArrayList<>();
    /**
     * Value of EXTRA_JUMP. It chooses the payment request code and whether showBase also posts
     * refresh_home.
     */
    public String jumpFrom;

    /**
     * State for the help dialog. Status 2 shows another user's campaign to help; status 1 invites
     * this user to start their own.
     */
    public final AssistsData helpAssistData = new AssistsData();
    public String itemTitle;
    public HelpAssistDialog helpAssistDialog;
    public ShareAssistPosterDialog posterDialog;
    /**
     * Number of status-0 coupons from the last showCoupons. It is shown as the available count
     * when a coupon is removed.
     */
    public int availableCouponCount;
    /**
     * Id of the user's own campaign. It is set from the detail in bindAssistState or from a new
     * campaign in showAssists, and is passed to the poster and share requests.
     */
    public String assistId;
    public String assistRuleId;
    public String assistGoodsId;
    /**
     * Another user's campaign id from EXTRA_OTHER_ASSIST_ID. While it is non-empty, every detail
     * load also calls loadHelpAssists. It is cleared after a share success or a new campaign so
     * later reloads don't reopen the help flow.
     */
    public String helperAssistId;
    /**
     * Wall-clock milliseconds at the last onResume; onPause measures the time spent on the page
     * from it.
     */
    public long resumeTime;
    /**
     * Extra keys written by the launch helpers and read back in setupViews.
     */
    public static final String EXTRA_JUMP = "jump";
    public static final String EXTRA_ITEM_ID = "itemId";
    public static final String EXTRA_OTHER_ASSIST_ID = "otherAssistId";

    /**
     * All load calls go through this single AssistPresenter, which reports back through the show*
     * callbacks below.
     */
    @Override
    public AssistContract.Presenter createPresenter() {
        return new AssistPresenter(this);
    }

    /**
     * Only closes an open help dialog so the user can try again; this method shows no error text.
     */
    @Override
    public void showError(String error) {
        if (helpAssistDialog != null && helpAssistDialog.isShowing()) {
            helpAssistDialog.dismiss();
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Passes only the item id, so jumpFrom, helperAssistId and itemTitle stay null for this
     * screen.
     */
    public static void launch(Context context, String goodsId) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                .putExtra(EXTRA_ITEM_ID, goodsId));
    }

    /**
     * The "itemTitle" key is read as a literal in setupViews, so the two must stay in step. This
     * title overrides the subject in the title bar.
     */
    public static void launchWithTitle(Context context, String goodsId, String itemTitle, String jump) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                .putExtra(EXTRA_ITEM_ID, goodsId)
                .putExtra("itemTitle", itemTitle)
                .putExtra(EXTRA_JUMP, jump));
    }

    /**
     * Opens the item on behalf of another user's campaign. After the item loads, showGoodsDetail
     * starts the help flow with this id.
     */
    public static void launchWithAssist(Context context, String goodsId, String assistId) {
        context.startActivity(new Intent(context, GoodsDetailActivity.class)
                .putExtra(EXTRA_ITEM_ID, goodsId)
                .putExtra(EXTRA_OTHER_ASSIST_ID, assistId));
    }


    /**
     * Appends the banner, video and info rows in that order. The first argument is the row type
     * the adapter receives; detail-image rows use 4 and are added after these.
     */
    private void buildMultiItems() {
        mData.add(new CommonMultiEntity(1, bannerInfo));
        mData.add(new CommonMultiEntity(2, videoInfo));
        mData.add(new CommonMultiEntity(3, data));
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        // Makes the right side of the title bar visible with empty text; showGoodsDetail later
        // gives it the share-icon background.
        setRightVisible(true).setRightIconVisible(true).setRightTextVisible(true).setRightText("");
        // Without an intent, all four fields stay null, and the load request below is sent with a
        // null goods id.
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra(EXTRA_ITEM_ID);
            jumpFrom = getIntent().getStringExtra(EXTRA_JUMP);
            helperAssistId = getIntent().getStringExtra(EXTRA_OTHER_ASSIST_ID);
            itemTitle = getIntent().getStringExtra("itemTitle");
        }
        // showGoodsDetail reads addCourseButton, which is only assigned in bindButtons below, so
        // the response must arrive after setupViews returns.
        getPresenter().loadGoodsDetail(goodsId);
        // initRecyclerView creates mGoodsDetailAdapter, which bindListeners and the lifecycle
        // callbacks dereference, so it must run before them.
        initRecyclerView();
        bindButtons();
        bindListeners();
        // Listens for string events on the main thread and reloads the item only for
        // refresh_goods_detail. bindToLifecycle ends the subscription with the activity.
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_goods_detail")) {
                            getPresenter().loadGoodsDetail(goodsId);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Turns the player back to portrait first. If the player was in a full-screen window,
        // backFromWindowFull leaves it and returns true, and the activity stays open.
        if (mGoodsDetailAdapter.getOrientationUtils() != null) {
            mGoodsDetailAdapter.getOrientationUtils().backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases this page's player before super.onDestroy, then releases every video the
        // manager still holds.
        if (mGoodsDetailAdapter.getVideoPlayer() != null) {
            mGoodsDetailAdapter.getVideoPlayer().getCurrentPlayer().release();
        }
        if (mGoodsDetailAdapter.getOrientationUtils() != null) {
            mGoodsDetailAdapter.getOrientationUtils().releaseListener();
        }
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback and marks the orientation helper paused, so rotation doesn't act while
        // the page is in the background.
        if (mGoodsDetailAdapter.getVideoPlayer() != null) {
            mGoodsDetailAdapter.getVideoPlayer().getCurrentPlayer().onVideoPause();
        }
        if (mGoodsDetailAdapter.getOrientationUtils() != null) {
            mGoodsDetailAdapter.getOrientationUtils().setIsPause(true);
        }
        // 停留时长，单位秒
        int duration = (int) ((System.currentTimeMillis() - resumeTime) / 1000L);
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", goodsId);
        map.put("title", goodsTitle);
        map.put("item_detail_duration", duration + "s");
        MobclickAgent.onEventObject(this, "item_detail_times", map);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGoodsDetailAdapter.getVideoPlayer() != null) {
            mGoodsDetailAdapter.getVideoPlayer().getCurrentPlayer().onVideoResume(false);
        }
        if (mGoodsDetailAdapter.getOrientationUtils() != null) {
            mGoodsDetailAdapter.getOrientationUtils().setIsPause(false);
        }
        // Counts the visit, then restarts the timer that onPause reads.
        MobclickAgent.onEvent(this, "item_detail_duration");
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Fills assistData with the logged-in account's VIP flag, avatar and name. Each call builds a
     * new AssistDialog, replacing the field.
     */
    private void showAssistDialog() {
        if (UserSession.getAccount() != null) {
            assistData.setVip(UserSession.getAccount().isVip());
            assistData.setHeadUrl(UserSession.getAccount().getAvatar());
            assistData.setUserName(UserSession.getAccount().getName());
        }
        assistDialog = new AssistDialog(this, assistData);
        assistDialog.setConfirmVisible(true).show();
        assistDialog.setActionListener(new AssistDialog.ActionListener() {
            @Override
            public void confirm() {
                // isFastClick ignores repeated taps so the request is not sent twice.
                if (!ClickUtils.isFastClick()) {
                    // 拉票
                    if (assistData.getStatus() == 0) {
                        if (goodsDetail.getAssistRule() != null
                                && goodsDetail.getAssistRule().getShareType() == 1) {
                            getPresenter().loadAssistPoster(assistId);
                        } else {
                            Map<String, String> map = new HashMap<>(2);
                            map.put("assistId", assistId);
                            getPresenter().loadShareWithParams(0, 2, goodsId, map);
                        }
                    } else if (assistData.getStatus() == 1) {
                        selectedItemIds.clear();
                        selectedItemIds.add(goodsId);
                        if (goodsDetail.getAssistAmount() == 0) {
                            getPresenter().loadOrders(selectedItemIds.toArray(new String[0]),
                                    selectedCouponIds.toArray(new String[0]), 0);
                        } else {
                            wxParams.setItemIds(selectedItemIds.toArray(new String[0]));
                            wxParams.setCouponIds(selectedCouponIds.toArray(new String[0]));
                            wxParams.setPrice(goodsDetail.getAssistAmount());
                            wxParams.setRedPacket(0);
                            WxPaymentActivity.start(GoodsDetailActivity.this, wxParams, 11);
                        }
                    } else {
                        getPresenter().loadAssists(assistRuleId, assistGoodsId, "");
                    }
                }
            }

            @Override
            public void close() {
                assistDialog.dismiss();
            }

        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showGoodsDetail(GoodsDetailEntity goodsDetailEntity) {
        // Status 0 means sold out: the sold-out view is shown and the method returns before
        // goodsDetail and the price fields change, so they keep the previous load's values.
        if (goodsDetailEntity.getStatus() == 0) {
            llContent.setVisibility(View.GONE);
            llSoldOut.setVisibility(View.VISIBLE);
            return;
        }
        // Clears the rows so buildMultiItems and the detail-image loop rebuild the list from
        // scratch.
        mData.clear();
        llContent.setVisibility(View.VISIBLE);
        llSoldOut.setVisibility(View.GONE);
        getRightTextView().setBackgroundResource(R.drawable.punch_card_share_icon);
        goodsDetail = goodsDetailEntity;
        if (goodsDetailEntity.getCourseIds() != null && goodsDetailEntity.getCourseIds().size() > 0) {
            courseId = goodsDetailEntity.getCourseIds().get(0);
        }
        goodsTitle = goodsDetailEntity.getSubject();
        goodsAmount = goodsDetailEntity.getAmount();
        goodsOriginAmount = goodsDetailEntity.getOriginAmount();

        // Resets the info row to the regular price; bindAssistState may overwrite it with the
        // assist price further down.
        data.setAmount(goodsAmount);
        // Resets the order to just this item, which drops a service-pack id added earlier.
        selectedItemIds.clear();
        selectedItemIds.add(goodsDetailEntity.getId());
        // A title from launchWithTitle takes precedence over the item subject.
        if (!TextUtils.isEmpty(itemTitle)){
            setTitleText(itemTitle);
        }else {
            setTitleText(goodsDetailEntity.getSubject());
        }
        // The original price is shown struck through only when it differs from the current price,
        // marking a flash sale.
        if (goodsDetailEntity.getOriginAmount() != goodsDetailEntity.getAmount()) {
            tvFlashSale.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("原价:¥" + AmountFormatUtils.format(goodsDetailEntity.getOriginAmount()));
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Both total labels show the regular price with the number at 24dip; tvTotalAmount also
        // carries a grey prefix.
        SpanUtils.appendToShared("合计:")
                .setColor(DisplayUtils.getColor(R.color.color_9FA1A3))
                .append("¥")
                .append(AmountFormatUtils.format(goodsDetailEntity.getAmount()))
                .setAbsoluteSizeDip(this, 24)
                .into(tvTotalAmount);
        SpanUtils.appendToShared("¥")
                .append(AmountFormatUtils.format(goodsDetailEntity.getAmount()))
                .setAbsoluteSizeDip(this, 24)
                .into(tvSingleTotalAmount);

        // 更新上课按钮
        updateAddCourseButton();

        // Closes an open help dialog. When the screen was opened with another user's campaign id,
        // it asks for that campaign (showHelpAssists).
        if (helpAssistDialog != null && helpAssistDialog.isShowing()) {
            helpAssistDialog.dismiss();
        }
        if (!TextUtils.isEmpty(helperAssistId)) {
            getPresenter().loadHelpAssists(helperAssistId);
        }

        GoodsDetailEntity.AssistInfoBean assistInfo = goodsDetailEntity.getAssistInfo();
        // Closes the own-assist dialog, since bindAssistState reopens it when the campaign has
        // just completed.
        if (assistDialog != null && assistDialog.isShowing()) {
            assistDialog.dismiss();
        }
        // All four actions are hidden here, and every branch below shows exactly one: rlBuy,
        // llVipBuy, tvEnterCourse, or the help bar through bindAssistState.
        hideAllBuyButtons();

        // Type 2 has no assist or VIP path: it shows the buy bar when purchasable, otherwise a
        // view-details button.
        if (goodsDetailEntity.getType() == 2) {
            if (goodsDetailEntity.isCanPurchase()) {
                rlBuy.setVisibility(View.VISIBLE);
            } else {
                tvEnterCourse.setVisibility(View.VISIBLE);
                tvEnterCourse.setText("查看详情");
            }
        } else {
            // Other types when purchasable: a VIP item the user can already acquire shows the
            // enter button. Otherwise the assist bar appears if assisting is allowed or the
            // campaign completed (status 1). For example, vipAcquire 1, not acquirable, assist not
            // allowed and campaign status 0 shows the VIP buy button plus an "activity ended"
            // toast.
            if (goodsDetailEntity.isCanPurchase()) {
                if (goodsDetailEntity.getVipAcquire() == 1) {
                    if (goodsDetailEntity.isVipAcquirable()) {
                        tvEnterCourse.setVisibility(View.VISIBLE);
                        tvEnterCourse.setText("进入课程");
                    } else {
                        if (goodsDetailEntity.isCanAssist()) {
                            bindAssistState(assistInfo);
                        } else {
                            if (assistInfo != null) {
                                if (assistInfo.getStatus() == 1) {
                                    bindAssistState(assistInfo);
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
                    if (goodsDetailEntity.isCanAssist()) {
                        bindAssistState(assistInfo);
                    } else {
                        if (assistInfo != null) {
                            if (assistInfo.getStatus() == 1) {
                                bindAssistState(assistInfo);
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
                // Not purchasable means already owned: enter the course, or contact support for
                // guidance type 1 or type 4 items.
                tvEnterCourse.setVisibility(View.VISIBLE);
                tvEnterCourse.setText("进入课程");
                if (goodsDetailEntity.getGuidanceType() == 1 || goodsDetailEntity.getType() == 4) {
                    tvEnterCourse.setText("购买成功 联系客服");
                }
            }
        }

        // Copies the display fields into the reused info row before it is added again by
        // buildMultiItems.
        data.setOriginAmount(goodsDetailEntity.getOriginAmount());
        data.setSales(goodsDetailEntity.getSales());
        data.setValidDay(goodsDetailEntity.getValidDay());
        data.setDescribe(goodsDetailEntity.getDescribe());
        data.setCover(goodsDetailEntity.getCover());
        data.setSubTitle(goodsDetailEntity.getSubTitle());
        data.setTrailer(goodsDetailEntity.getTrailer());
        data.setRankInfo(goodsDetailEntity.getRankInfo());
        data.setRankCategoryId(goodsDetailEntity.getRankCategoryId());
        data.setCanAssist(goodsDetailEntity.isCanAssist());
        data.setCanPurchase(goodsDetailEntity.isCanPurchase());
        // Banner and video holders are rebuilt on each load and must exist before buildMultiItems,
        // which wraps them.
        bannerInfo = new GoodsBannerInfo();
        bannerInfo.setBanners(goodsDetail.getBannerImages());
        videoInfo = new GoodsVideoInfo();
        videoInfo.setVideos(goodsDetail.getVideos());
        videoInfo.setVideoCovers(goodsDetail.getVideoCovers());
        videoInfo.setTrailer(goodsDetail.getTrailer());
        videoInfo.setCover(goodsDetail.getCover());
        buildMultiItems();
        // Each non-empty detail image URL becomes a type-4 row after the three fixed rows; null or
        // empty entries are skipped.
        List<String> details = goodsDetailEntity.getDetailImages();
        if (details != null && details.size() > 0) {
            for (int i = 0; i < details.size(); i++) {
                if (!TextUtils.isEmpty(details.get(i))) {
                    mData.add(new MultiPictureUrlEntity(4, details.get(i)));
                }
            }
        }
        bindGoodsInfo();
    }

    @SuppressLint("SetTextI18n")
    private void bindGoodsInfo() {
        // Fills the purchase panel header from goodsDetail, so it must run after goodsDetail is
        // assigned.
        tvTitle.setText(goodsDetail.getSubject());
        ImageLoadHelper.loadUrlCachedWithOptions(this, goodsDetail.getCover(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivPicture);
        // A validity of 0 days means permanent viewing; otherwise the day count is shown, e.g. 30
        // becomes "有效期30天".
        if (goodsDetail.getValidDay() == 0) {
            tvValidityTime.setText("永久观看");
        } else {
            tvValidityTime.setText("有效期" + goodsDetail.getValidDay() + "天");
        }
        // Type 4 items hide both the validity and the virtual-goods tags.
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
            tvActualPrice.getPaint().setFlags(tvActualPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }

        SpanUtils.appendToShared("¥")
                .append(AmountFormatUtils.format(goodsDetail.getAmount()))
                .setAbsoluteSizeDip(this, 18)
                .into(tvPreferentialPrice);

        // Only the first consultation is offered. With discountTimes above 0, the discount is both
        // shown and charged, e.g. amount 99 and discount 49 give 49, with the special-offer tag
        // shown and the original price hidden.
        if (goodsDetail.getConsultations() != null && goodsDetail.getConsultations().size() > 0) {
            flServicePack.setVisibility(View.VISIBLE);
            ServesBean servesBean = goodsDetail.getConsultations().get(0);
            servicePackPrice = servesBean.getDiscountTimes() > 0 ? servesBean.getDiscount() : servesBean.getAmount();
            servicePackOriginPrice = servesBean.getOriginAmount();
            tvServicePackName.setText(servesBean.getSubject());
            servicePackId = servesBean.getId();
            if (servesBean.getDiscountTimes() > 0) {
                tvPreferential.setVisibility(View.VISIBLE);
                tvServiceOriginalAmount.setVisibility(View.GONE);
            } else {
                tvPreferential.setVisibility(View.GONE);
                if (servesBean.getOriginAmount() != servesBean.getAmount()) {
                    tvServiceOriginalAmount.setVisibility(View.VISIBLE);
                    tvServiceOriginalAmount.setText("¥" + AmountFormatUtils.format(servesBean.getOriginAmount()));
                    tvServiceOriginalAmount.getPaint().setFlags(tvServiceOriginalAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                } else {
                    tvServiceOriginalAmount.setVisibility(View.GONE);
                }
            }
            SpanUtils.appendToShared("¥").setAbsoluteSizeDip(this, 12)
                    .append(AmountFormatUtils.format(servesBean.getDiscountTimes() > 0 ? servesBean.getDiscount() : servesBean.getAmount()))
                    .append("/" + servesBean.getValidDayDesc())
                    .into(tvServicePackAmount);
            // An empty package subtitle falls back to a fixed promotional line.
            tvSubTitle.setText(TextUtils.isEmpty(servesBean.getSubTitle()) ? "95%用户选择 特惠中" : servesBean.getSubTitle());
            tvDescribe.setText(servesBean.getDescribe());
        } else {
            flServicePack.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the four bottom actions so the caller can show exactly one.
     */
    private void hideAllBuyButtons() {
        rlBuy.setVisibility(View.GONE);
        llVipBuy.setVisibility(View.GONE);
        llHelpBuy.setVisibility(View.GONE);
        tvEnterCourse.setVisibility(View.GONE);
    }

    private void bindListeners() {
        // Tapping the best-seller row posts a jump event carrying the rank category id and closes
        // this screen.
        mGoodsDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_best_sell) {
                MobclickAgent.onEvent(this, "rank_entrance_times");
                RxBus.getInstance().post(new NamePair("jump_find_course", data.getRankCategoryId()));
                finish();
            }
        });
        // When the assist countdown ends, the item is reloaded to pick up the campaign's new
        // status, and the countdown row is hidden.
        cv.setOnCountdownEndListener(cd -> {
            getPresenter().loadGoodsDetail(goodsId);
            llCv.setVisibility(View.GONE);
        });
    }

    private void bindButtons() {
        // The title-bar icon is kept for updateAddCourseButton. The left click opens the share
        // dialog; the right click asks to add the course (result in showHideCourse).
        addCourseButton = getTitleBarIcon();
        setLeftClickListener(view -> {
            new ShareDialog(GoodsDetailActivity.this,new GoodsDetailShareListener(GoodsDetailActivity.this))
                    .show();
        });
        setRightClickListener(view -> {
            // Sends only the current courseId, replacing any earlier pending ids.
            pendingCourseIds.clear();
            pendingCourseIds.add(courseId);
            getPresenter().loadHideCourse(false, pendingCourseIds.toArray(new String[0]));
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        // Keeps the list from taking focus in touch mode.
        rvList.setFocusableInTouchMode(false);
        // The adapter keeps a reference to mData, so the rows it shows are whatever mData holds.
        mGoodsDetailAdapter = new GoodsDetailAdapter(mData, this);
        rvList.setAdapter(mGoodsDetailAdapter);
    }

    // 根据助力状态切换底部按钮和文案
    @SuppressLint("SetTextI18n")
    private void bindAssistState(GoodsDetailEntity.AssistInfoBean assistInfoBean) {
        // Shows only the help bar and prices the info row at the assist amount.
        llVipBuy.setVisibility(View.GONE);
        tvEnterCourse.setVisibility(View.GONE);
        rlBuy.setVisibility(View.GONE);
        llHelpBuy.setVisibility(View.VISIBLE);
        data.setAmount(goodsDetail.getAssistAmount());
        assistData.setAssistAmount(goodsDetail.getAssistAmount());
        assistData.setPictureUrl(goodsDetail.getCover());
        GoodsDetailEntity.AssistRuleBean assistRule = goodsDetail.getAssistRule();
        if (assistRule != null) {
            assistData.setUserDesc(assistRule.getSlogan());
            assistData.setGoal(assistRule.getGoal());
        }
        // Rule and goods ids are kept for loadAssists when a new campaign is started.
        assistRuleId = goodsDetail.getAssistRuleId();
        assistGoodsId = goodsDetail.getId();
        if (assistInfoBean != null) {
            assistId = assistInfoBean.getId();
            assistData.setStatus(assistInfoBean.getStatus());
            // Status 0, ongoing: the bar shows how many helpers are still needed, and the
            // countdown runs to the expiry. For example, an expiry 90,000 ms after now gives
            // cv.start(90000).
            if (assistInfoBean.getStatus() == 0) {
                llCv.setVisibility(View.VISIBLE);
                tvHelpBuyAmount.setText("再邀请" + assistInfoBean.getRemainGoal() + "人助力即可");
                long countDown = DateUtils.toMillis(assistInfoBean.getExpireTime()) - System.currentTimeMillis();
                cv.start(countDown);
                SpanUtils.appendToShared("¥").setAbsoluteSizeDip(this, 12)
                        .append(AmountFormatUtils.format(goodsDetail.getAmount()))
                        .setAbsoluteSizeDip(this, 18)
                        .append("\n直接购买").setAbsoluteSizeDip(this, 12)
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
                SpanUtils.appendToShared("¥").setAbsoluteSizeDip(this, 12)
                        .append(AmountFormatUtils.format(goodsDetail.getAmount()))
                        .setAbsoluteSizeDip(this, 18)
                        .append("\n直接购买").setAbsoluteSizeDip(this, 12)
                        .into(tvDirectlyBuyAmount);
                SpanUtils.appendToShared("¥").setAbsoluteSizeDip(this, 12)
                        .append(AmountFormatUtils.format(goodsDetail.getAssistAmount()))
                        .setAbsoluteSizeDip(this, 18)
                        .append("\n助力价").setAbsoluteSizeDip(this, 12)
                        .into(tvHelpBuyAmount);
            }
        } else {
            assistData.setStatus(2);
            SpanUtils.appendToShared("¥").setAbsoluteSizeDip(this, 12)
                    .append(AmountFormatUtils.format(goodsDetail.getAmount()))
                    .setAbsoluteSizeDip(this, 18)
                    .append("\n直接购买").setAbsoluteSizeDip(this, 12)
                    .into(tvDirectlyBuyAmount);
            SpanUtils.appendToShared("¥").setAbsoluteSizeDip(this, 12)
                    .append(AmountFormatUtils.format(goodsDetail.getAssistAmount()))
                    .setAbsoluteSizeDip(this, 18)
                    .append("\n助力价").setAbsoluteSizeDip(this, 12)
                    .into(tvHelpBuyAmount);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAccount(AccountEntity accountEntity) {
        // First step after a buy tap: coupons are requested next, and the red packet defaults to
        // the full balance.
        getPresenter().loadCoupons(goodsId);
        tvAccountBalance.setText(AmountFormatUtils.format(accountEntity.getCoin()) + "球币");
        maxRedPacket = accountEntity.getRedPacket();
        selectedRedPacket = maxRedPacket;
        tvRedPacketAmount.setText(AmountFormatUtils.format(maxRedPacket));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCoupons(CouponsEntity couponsEntity) {
        // A recommended coupon is applied automatically. The count covers status-0 coupons in
        // getCoupons, which must be non-null because it is iterated.
        CouponsEntity.CouponsBean couponsBean = couponsEntity.getRecommend();
        int count = 0;
        List<CouponsEntity.CouponsBean> list = couponsEntity.getCoupons();
        for (CouponsEntity.CouponsBean bean : list) {
            if (bean.getStatus() == 0) {
                count++;
            }
        }
        availableCouponCount = count;
        if (couponsBean != null) {
            couponAmount = couponsBean.getAmount();
            tvCouponAmount.setText("-¥" + AmountFormatUtils.format(couponsBean.getAmount()));
            tvCouponType.setText(couponsBean.getName());
            tvCouponType.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.VISIBLE);
            ivGoCoupon.setVisibility(View.GONE);
            couponId = couponsBean.getId();
            if (selectedCouponIds == null) {
                selectedCouponIds = new ArrayList<>();
            } else {
                selectedCouponIds.clear();
            }
            selectedCouponIds.add(couponId);
        } else {
            tvCouponType.setVisibility(View.GONE);
            tvCouponAmount.setText(count + "张可用");
            ivGoCoupon.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.GONE);
        }
        // Opens the panel, then computes the totals with the coupon chosen above.
        llPurchase.setVisibility(View.VISIBLE);
        refreshPriceDisplay();
    }

    @SuppressLint("SetTextI18n")
    private void refreshPriceDisplay() {
        // Items that forbid red packets hide the row and zero the selection before the totals are
        // computed.
        if (goodsDetail.isCannotUseRedPacket()) {
            rlRedPacket.setVisibility(View.GONE);
            selectedRedPacket = 0;
        } else {
            rlRedPacket.setVisibility(View.VISIBLE);
        }
        // Example: service 30, goods 100, coupon 20 gives 30 + (100 − 20) = 110.
        paymentAmount = ArithUtils.add(selectedServicePrice, goodsAmount - couponAmount);
        // The red packet can cover at most the whole amount. With 50 applied, 110 − 50 = 60; with
        // 200, 110 − 110 = 0. The int cast drops any fraction.
        paymentPrice = (int) ArithUtils.sub(paymentAmount, Math.min(paymentAmount, selectedRedPacket));
        tvPaymentAmount.setText(AmountFormatUtils.format(ArithUtils.sub(paymentAmount, Math.min(paymentAmount, selectedRedPacket))));
        // Savings = (original − price + coupon) + (service original − service price). For example,
        // (150 − 100 + 20) + (40 − 30) = 80. The red-packet part is added only when nonzero.
        tvPreferentialAmount.setText("已优惠¥" + AmountFormatUtils.format(ArithUtils.add(goodsOriginAmount - goodsAmount + couponAmount, selectedServiceOriginPrice - selectedServicePrice))
                + (selectedRedPacket != 0 ? (" 红包已抵扣¥" + AmountFormatUtils.format(Math.min(paymentAmount, selectedRedPacket))) : ""));
    }

    @Override
    public void showBase(BaseEntity baseEntity) {
        // Posts the course-list refresh events, reloads the item so its buttons update, then opens
        // the course.
        RxBus.getInstance().post("refresh_my_course");
        RxBus.getInstance().post("refresh_find_course");
        if (!TextUtils.isEmpty(jumpFrom) && jumpFrom.equals("refresh_course_expired")) {
            RxBus.getInstance().post("refresh_home");
        }
        getPresenter().loadGoodsDetail(goodsId);
        CourseActivity.launch(this, courseId, goodsTitle, "", "record_jump_course");
    }

    @Override
    public void showBaseResult(BaseEntity baseEntity) {
        // After helping someone, a user who can still buy and has no own campaign (null, or status
        // −1) is invited through the help dialog with status 1 to start one. Others only see a
        // toast.
        if (helpAssistDialog != null && helpAssistDialog.isShowing()) {
            helpAssistDialog.dismiss();
        }
        if (goodsDetail.isCanPurchase()
                && !(goodsDetail.getVipAcquire() == 1 && goodsDetail.isVipAcquirable())) {
            GoodsDetailEntity.AssistInfoBean assistInfo = goodsDetail.getAssistInfo();
            if (assistInfo != null && assistInfo.getStatus() != -1) {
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
    public void showOrder(OrderEntity orderEntity) {
        // Only status 1 is handled: reload, close the assist dialog and report the claim, with a
        // support prompt for guidance type 1.
        if (orderEntity.getStatus() == 1) {
            getPresenter().loadGoodsDetail(goodsId);
            if (assistDialog != null && assistDialog.isShowing()) assistDialog.dismiss();
            if (goodsDetail.getGuidanceType() == 1) {
                DialogHelper.showCommonConfirmDialog(this, "", "领取成功！\n请联系客服兑换商品", "联系客服");
            } else {
                ToastUtils.showShortToast("领取成功");
            }
            RxBus.getInstance().post("refresh_find_course");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Request 1 carrying COUPON_INFO replaces the coupon
        // selection and recomputes totals; a request-1 result without that extra changes nothing.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 1) {
                    CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("COUPON_INFO");
                    if (couponInfo != null) {
                        couponAmount = couponInfo.getAmount();
                        tvCouponAmount.setVisibility(View.VISIBLE);
                        tvCouponType.setVisibility(View.VISIBLE);
                        tvCouponAmount.setText("-¥" + AmountFormatUtils.format(couponInfo.getAmount()));
                        tvCouponType.setText(couponInfo.getCouponType());
                        couponId = couponInfo.getCouponId();
                        if (selectedCouponIds == null) {
                            selectedCouponIds = new ArrayList<>();
                        } else {
                            selectedCouponIds.clear();
                        }
                        selectedCouponIds.add(couponId);
                        refreshPriceDisplay();
                        ivCloseCoupon.setVisibility(View.VISIBLE);
                        ivGoCoupon.setVisibility(View.GONE);
                    }
                }
            }
            // After payment request 11, guidance type 1 items prompt the user to contact support.
            if (requestCode == 11 && goodsDetail.getGuidanceType() == 1) {
                DialogHelper.showCommonConfirmDialog(this, "", "购买成功！\n请联系客服领取商品", "联系客服");
            }
        }
    }

    @OnClick({R.id.tv_buy, R.id.ll_assist, R.id.tv_vip_buy, R.id.tv_enter_course, R.id.ll_coupon,
            R.id.iv_close, R.id.tv_confirm_buy, R.id.tv_single_total_amount, R.id.tv_directly_buy_amount,
            R.id.iv_close_coupon, R.id.cb_service_pack, R.id.cb_packet, R.id.tv_contact_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three buy entries start the account → coupons → panel chain; logged-out users
            // get a debounced login.
            case R.id.tv_buy:
            case R.id.tv_single_total_amount:
            case R.id.tv_directly_buy_amount:
                if (UserSession.isLoggedIn()) {
                    getPresenter().loadAccount();
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
            case R.id.ll_assist:
                if (UserSession.isLoggedIn()) {
                    showAssistDialog();
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
            // VIP purchase opens in a web page and needs login.
            case R.id.tv_vip_buy:
                if (UserSession.isLoggedIn()){
                    CommonWebActivity.start(this, WebUrls.VIP_PAY_URL, "示例学院VIP");
                }else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
            case R.id.tv_enter_course:
                handleEnterCourse();
                break;
            case R.id.ll_coupon:
                CouponActivity.start(GoodsDetailActivity.this, goodsId,"");
                break;
            // Asks for confirmation first; the panel hides only when the dialog's listener fires.
            case R.id.iv_close:
                DialogPresenter.create(GoodsDetailActivity.this)
                        .showPayCancelDialog()
                        .setPayListener(() -> llPurchase.setVisibility(View.GONE));
                break;
            // Request code 11 is used when jumpFrom is empty or refresh_advert_home, and 6
            // otherwise; only 11 triggers the support prompt in onActivityResult. The panel hides
            // immediately.
            case R.id.tv_confirm_buy:
                wxParams.setItemIds(selectedItemIds.toArray(new String[0]));
                wxParams.setCouponIds(selectedCouponIds.toArray(new String[0]));
                wxParams.setPrice(paymentPrice);
                wxParams.setRedPacket(selectedRedPacket);
                WxPaymentActivity.start(this, wxParams, TextUtils.isEmpty(jumpFrom) ? 11 : (jumpFrom.equals("refresh_advert_home") ? 11 : 6));
                llPurchase.setVisibility(View.GONE);
                break;
            // Removing the coupon zeroes its value, empties the selection and shows the available
            // count again.
            case R.id.iv_close_coupon:
                couponAmount = 0;
                tvCouponType.setVisibility(View.GONE);
                tvCouponAmount.setText(availableCouponCount + "张可用");
                ivCloseCoupon.setVisibility(View.GONE);
                ivGoCoupon.setVisibility(View.VISIBLE);
                if (selectedCouponIds == null) {
                    selectedCouponIds = new ArrayList<>();
                } else {
                    selectedCouponIds.clear();
                }
                refreshPriceDisplay();
                break;
            // Checking copies the package prices and appends its id; unchecking zeroes them and
            // drops the last id while more than the goods id remains. Example: 110 with the pack
            // becomes 80 without a 30 pack.
            case R.id.cb_service_pack:
                if (cbServicePack.isChecked()) {
                    selectedServicePrice = servicePackPrice;
                    selectedServiceOriginPrice = servicePackOriginPrice;
                    rlBg.setBackgroundResource(R.drawable.shape_purchase_service_pack_check);
                    selectedItemIds.add(servicePackId);
                } else {
                    selectedServicePrice = 0;
                    selectedServiceOriginPrice = 0;
                    rlBg.setBackgroundResource(R.drawable.shape_purchase_service_pack);
                    if (selectedItemIds.size() > 1) selectedItemIds.remove(selectedItemIds.size() - 1);
                }
                refreshPriceDisplay();
                break;
            // Checked applies the full balance and unchecked applies none; refreshPriceDisplay
            // still caps the amount at the total.
            case R.id.cb_packet:
                if (cbPacket.isChecked()) {
                    selectedRedPacket = maxRedPacket;
                } else {
                    selectedRedPacket = 0;
                }
                refreshPriceDisplay();
                break;
            case R.id.tv_contact_customer:
                DialogHelper.openMeiQia(this);
                break;
            default:
                break;
        }
    }

    /**
     * Matches the enter-button labels. Guidance type 1 or type 4 opens support first, even for
     * type 2. Type 2 that is not purchasable opens the coupon screen with a jump tag. A
     * VIP-acquirable item is collected. Otherwise an owned item opens its course.
     */
    private void handleEnterCourse() {
        if (goodsDetail.getGuidanceType() == 1 || goodsDetail.getType() == 4) {
            DialogHelper.openMeiQia(this);
        } else if (goodsDetail.getType() == 2) {
            if (!goodsDetail.isCanPurchase()) {
                CouponActivity.start(this, "", "goods_detail_jump_find_course");
            }
        } else {
            if (goodsDetail.getVipAcquire() == 1) {
                if (goodsDetail.isVipAcquirable()) {
                    getPresenter().collectGoods(goodsId);
                } else {
                    if (!goodsDetail.isCanPurchase()) {
                        CourseActivity.launch(this, courseId, goodsTitle, "", "record_jump_course");
                    }
                }
            } else {
                if (!goodsDetail.isCanPurchase()) {
                    CourseActivity.launch(this, courseId, goodsTitle, "", "record_jump_course");
                }
            }
        }
    }

    /**
     * Status 0 leaves the title bar untouched. Status 1 means the course can be added (clickable);
     * status 2 means it is already added (selected, not clickable).
     */
    private void updateAddCourseButton() {
        if (goodsDetail.getAddButtonStatus() != 0) {
            setRightIconRes(R.drawable.goods_add_course_selector).setLeftVisible(true);
            if (goodsDetail.getAddButtonStatus() == 1) {
                addCourseButton.setSelected(false);
                addCourseButton.setClickable(true);
            } else if (goodsDetail.getAddButtonStatus() == 2) {
                addCourseButton.setSelected(true);
                addCourseButton.setClickable(false);
            }
            // The guide dialog shows once; the stored flag suppresses it afterwards.
            if (!AppStorage.getBoolean("is_show_add_course_guide", false)) {
                new GravityDialog(R.layout.goods_detail_guide, this, Gravity.TOP).show();
                AppStorage.put("is_show_add_course_guide", Boolean.valueOf(true));
            }
        }
    }

    @Override
    public void showShareWithParams(ShareEntity share, int shareType) {
        // The callback is set on the instance from getInstance before sharing. On success the
        // helper id is cleared so the reload doesn't reopen the help flow, the item reloads and
        // the assist dialog closes; failure and cancel do nothing.
        ShareHelper.getInstance().setCallback(new ShareHelper.ShareCallback() {
            @Override
            public void onSuccess() {
                if (!TextUtils.isEmpty(helperAssistId)) helperAssistId = "";
                getPresenter().loadGoodsDetail(goodsId);
                if (assistDialog != null && assistDialog.isShowing()) {
                    assistDialog.dismiss();
                }
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onCancel() {
            }
        }).share(this, share.getImageUrl(), share.getTitle(), share.getDescription(),
                share.getLink(), share.getMediaObject(), shareType);
    }

    @Override
    public void showShare(ShareEntity share, int shareType) {
        ShareHelper.getInstance().share(this, share.getImageUrl(), share.getTitle(), share.getDescription(),
                share.getLink(), share.getMediaObject(), shareType);
    }

    @Override
    public void showClaimedCoupon(CouponsEntity couponsEntity) {
        // Claims at the goods price minus the recommended coupon, floored at 0. For example, price
        // 50 with a 60 coupon gives 0 and places the order directly; price 50 with a 20 coupon
        // pays 30 through request code 1.
        CouponsEntity.CouponsBean couponsBean = couponsEntity.getRecommend();
        int payAmount = goodsDetail.getAmount();
        if (selectedItemIds.size() > 0) selectedItemIds.clear();
        selectedItemIds.add(goodsId);
        if (couponsBean != null) {
            payAmount -= couponsBean.getAmount();
            if (selectedCouponIds.size() > 0) selectedCouponIds.clear();
            selectedCouponIds.add(couponsBean.getId());
        }
        payAmount = Math.max(0, payAmount);
        if (payAmount == 0) {
            getPresenter().loadOrders(selectedItemIds.toArray(new String[0]), selectedCouponIds.toArray(new String[0]), 0);
        } else {
            wxParams.setItemIds(selectedItemIds.toArray(new String[0]));
            wxParams.setCouponIds(selectedCouponIds.toArray(new String[0]));
            wxParams.setPrice(payAmount);
            wxParams.setRedPacket(0);
            WxPaymentActivity.start(this, wxParams, 1);
        }
    }

    @Override
    public void showHideCourse(HideCourseEntity datas) {
        // Marks the course as added and tells other screens to refresh their class list.
        pendingCourseIds.clear();
        RxBus.getInstance().post("refresh_my_course");
        ToastUtils.showShortToast("已添加到上课列表");
        addCourseButton.setSelected(true);
        addCourseButton.setClickable(false);
    }

    @Override
    public void showAssists(AssistsEntity assistsEntity) {
        // A new campaign was created: it is shared as a poster or link by rule share type. The
        // helper id is cleared and the item reloaded so the bar shows the new status.
        assistId = assistsEntity.getId();
        if (goodsDetail.getAssistRule() != null
                && goodsDetail.getAssistRule().getShareType() == 1) {
            getPresenter().loadAssistPoster(assistId);
        } else {
            Map<String, String> map = new HashMap<>(2);
            map.put("assistId", assistId);
            getPresenter().loadShareWithParams(0, 2, goodsId, map);
        }
        if (!TextUtils.isEmpty(helperAssistId)) helperAssistId = "";
        getPresenter().loadGoodsDetail(goodsId);
    }

    @Override
    public void showAssistPoster(AssistPosterEntity posterEntity) {
        if (helpAssistDialog != null && helpAssistDialog.isShowing()) {
            helpAssistDialog.dismiss();
        }
        AssistPosterEntity.ExtraInfoBean extraInfoBean = posterEntity.getExtraInfo();
        List<String> banners = new ArrayList<>();
        AssistPosterData posterData = new AssistPosterData();
        if (UserSession.getAccount() != null) {
            posterData.setAvatar(UserSession.getAccount().getAvatar());
            posterData.setUserName(UserSession.getAccount().getName());
            posterData.setVip(UserSession.getAccount().isVip());
        }
        if (extraInfoBean != null) {
            posterData.setGoodsName(extraInfoBean.getAssistShareTitle());
            posterData.setPictureUrl(extraInfoBean.getAssistShareCover());
            posterData.setHelpMsg("帮我助力领商品");
            posterData.setQrCode(extraInfoBean.getQrCode());
        }
        ClientSettingEntity clientSetting = UserSession.getClientSetting();
        if (clientSetting != null && clientSetting.getInfo() != null) {
            if (clientSetting.getInfo().getImages() != null) {
                banners.add(clientSetting.getInfo().getImages().getAssistShareItemBg());
            } else {
                banners.add("https://res.sample-cdn.example/image/assist_poster_bg.png?timestamp" + System.currentTimeMillis());
            }
        } else {
            banners.add("https://res.sample-cdn.example/image/assist_poster_bg.png?timestamp" + System.currentTimeMillis());
        }
        posterDialog = new ShareAssistPosterDialog(this, banners, posterData, new ShareAssistPosterDialog.PosterShareListener() {
            @Override
            public void onWeixinClicked() {
                // onWeixinClicked requests the same link share as the non-poster path, carrying
                // assistId.
                Map<String, String> map = new HashMap<>(2);
                map.put("assistId", assistId);
                getPresenter().loadShareWithParams(0, 2, goodsId, map);
            }

            @Override
            public void onCircleClicked() {

            }

            @Override
            public void onClose() {

            }

            // After a share finishes, both the poster and the assist dialog close.
            @Override
            public void onCircleShared() {
                if (posterDialog != null && posterDialog.isShowing()) {
                    posterDialog.dismiss();
                }
                if (assistDialog != null && assistDialog.isShowing()) {
                    assistDialog.dismiss();
                }
            }
        });
        posterDialog.show();
    }

    @Override
    public void showHelpAssists(HelpAssistsEntity helpAssistsEntity) {
        // If the item can't be assisted, only the forbidden reason is shown. The user's own
        // campaign gets no dialog here.
        if (!goodsDetail.isCanAssist()) {
            ToastUtils.showShortToast(helpAssistsEntity.getForbiddenReason());
            return;
        }
        if (!helpAssistsEntity.isOwnAssist()) {
            HelpAssistsEntity.AssistInfoBean assistInfoBean = helpAssistsEntity.getAssistInfo();
            // A campaign this user may help opens the help dialog with status 2 and the
            // initiator's details. Otherwise the same invite-or-toast rule as showBaseResult
            // applies, using the forbidden reason as text.
            if (assistInfoBean != null && !helpAssistsEntity.isCanNotHelpAssist()) {
                helpAssistData.setUserDesc(assistInfoBean.getSlogan());
                helpAssistData.setRemainGoal(assistInfoBean.getRemainGoal());
                HelpAssistsEntity.AssistInfoBean.InitiatorBean initiatorBean = assistInfoBean.getInitiator();
                if (initiatorBean != null) {
                    helpAssistData.setVip(initiatorBean.isVip());
                    helpAssistData.setHeadUrl(initiatorBean.getAvatar());
                    helpAssistData.setUserName(initiatorBean.getName());
                }
                helpAssistData.setStatus(2);
                helpAssistData.setHelperHeadList(assistInfoBean.getUsers());
                showHelpAssistDialog(true, false);
            } else {
                if (goodsDetail.isCanPurchase()
                        && !(goodsDetail.getVipAcquire() == 1 && goodsDetail.isVipAcquirable())) {
                    GoodsDetailEntity.AssistInfoBean assistInfo = goodsDetail.getAssistInfo();
                    if (assistInfo != null && assistInfo.getStatus() != -1) {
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
    }

    /**
     * Each call builds a new dialog with the cover and goal. On confirm, a logged-out user is sent
     * to login; status 1 starts the user's own campaign; status 2 calls the presenter's
     * cancelOrder with helperAssistId.
     */
    private void showHelpAssistDialog(boolean showUserMsg, boolean showContentTitle) {
        helpAssistData.setPictureUrl(goodsDetail.getCover());
        GoodsDetailEntity.AssistRuleBean assistRule = goodsDetail.getAssistRule();
        if (assistRule != null) {
            helpAssistData.setGoal(assistRule.getGoal());
        }
        helpAssistDialog = new HelpAssistDialog(this, helpAssistData);
        helpAssistDialog.setConfirmVisible(true)
                .setUserMsgVisible(showUserMsg)
                .setTitleContentVisible(showContentTitle)
                .show();
        helpAssistDialog.setListener(new HelpAssistDialog.HelpAssistListener() {
            @Override
            public void confirm() {
                if (!ClickUtils.isFastClick()) {
                    if (UserSession.isLoggedIn()) {
                        if (helpAssistData.getStatus() == 1) {
                            getPresenter().loadAssists(assistRuleId, assistGoodsId, "");
                        } else if (helpAssistData.getStatus() == 2) {
                            getPresenter().cancelOrder(helperAssistId);
                        }
                    } else {
                        OneKeyLoginHelper.getInstance(GoodsDetailActivity.this).login(false);
                    }
                }
            }

            @Override
            public void close() {
                helpAssistDialog.dismiss();
            }
        });
    }
}
