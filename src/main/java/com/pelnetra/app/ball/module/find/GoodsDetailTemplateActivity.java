/*
 * Shows a purchasable goods page and runs its checkout panel through an AssistContract presenter.
 * initView reads the goods id and requests the detail, then sets up the list: two fixed header
 * entries, followed by one picture entry per detail image that showGoodsDetail fills in. Opening
 * the purchase flow calls loadAccount; its showAccount callback asks for coupons, and showCoupons
 * then opens the panel and prices it. Price inputs live in shared fields (base amount, chosen
 * service pack, coupon, red packet), and every toggle updates them before calling refreshPrice.
 * Confirming copies itemIds, couponIds and the computed amounts into wxParams for the payment
 * screen.
 */
package com.pelnetra.app.ball.module.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.GoodsDetailTemplateAdapter;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AssistPosterEntity;
import com.pelnetra.app.ball.entity.AssistsEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CouponInfo;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.HelpAssistsEntity;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.HomeBasicEntity;
import com.pelnetra.app.ball.entity.HomeHelpEntity;
import com.pelnetra.app.ball.entity.MultiPictureUrlEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.RollingEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.module.attend.CourseActivity;
import com.pelnetra.app.ball.module.mine.CouponActivity;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.ball.goods.AssistContract;
import app.ball.goods.AssistPresenter;
import app.ball.goods.GoodsDetailTemplateClickListener;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.service.UserSession;
import app.util2.AmountFormatUtils;
import app.util2.ClickUtils;
import app.util2.DialogPresenter;
import com.pelnetra.app.ball.util.ArithUtils;
import app.util2.RollingFeed;
import app.util2.ShareHelper;
import app.widget.ShareDialog;
import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.util.SpanUtils;
import app.util.StatusBarUtil;
import app.image.ImageLoadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GoodsDetailTemplateActivity extends BaseMVPActivity<AssistContract.Presenter> implements AssistContract.View {

    /**
     * Intent extra key for the goods id; start writes it and initView reads it back, along with
     * the separate "HomeworkReportId" key.
     */
    public static final String EXTRA_ID = "id";

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.tv_flash_sale)
    public TextView tvFlashSale;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.tv_validity_time)
    public TextView tvValidityTime;
    @BindView(R.id.tv_actual_price)
    public TextView tvActualPrice;
    @BindView(R.id.tv_preferential_price)
    public TextView tvPreferentialPrice;
    @BindView(R.id.ll_service_pack)
    public LinearLayout llServicePack;
    @BindView(R.id.fl_service_pack)
    public FrameLayout flServicePack;
    @BindView(R.id.rl_bg)
    public RelativeLayout rlBg;
    @BindView(R.id.tv_giving)
    public TextView tvGiving;
    @BindView(R.id.tv_service_pack_name)
    public TextView tvServicePackName;
    @BindView(R.id.tv_service_original_amount)
    public TextView tvServiceOriginalAmount;
    @BindView(R.id.tv_service_pack_amount)
    public TextView tvServicePackAmount;
    @BindView(R.id.cb_service_pack)
    public CheckBox cbServicePack;
    @BindView(R.id.rl_buy)
    public RelativeLayout rlBuy;
    @BindView(R.id.vf)
    public ViewFlipper vf;
    @BindView(R.id.ll_purchase)
    public LinearLayout llPurchase;
    @BindView(R.id.account_balance)
    public TextView accountBalance;
    @BindView(R.id.tv_account_balance)
    public TextView tvAccountBalance;
    @BindView(R.id.tv_payment_amount)
    public TextView tvPaymentAmount;
    @BindView(R.id.iv_go_coupon)
    public ImageView ivGoCoupon;
    @BindView(R.id.iv_close_coupon)
    public ImageView ivCloseCoupon;
    @BindView(R.id.tv_coupon_amount)
    public TextView tvCouponAmount;
    @BindView(R.id.tv_coupon_type)
    public TextView tvCouponType;
    @BindView(R.id.tv_coupon_name)
    public TextView tvCouponName;
    @BindView(R.id.tv_red_packet_amount)
    public TextView tvRedPacketAmount;
    @BindView(R.id.cb_packet)
    public CheckBox cbPacket;
    @BindView(R.id.tv_balance_explain)
    public TextView tvBalanceExplain;
    @BindView(R.id.tv_preferential_amount)
    public TextView tvPreferentialAmount;
    @BindView(R.id.tv_confirm_buy)
    public TextView tvConfirmBuy;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.cv_buy)
    public CountdownView cvBuy;
    @BindView(R.id.tv_enter_course)
    public TextView tvEnterCourse;

    /**
     * Built once in initView from items, bannerImages and the rolling avatar list; later detail
     * loads refresh it through updateBuyInfo instead of rebuilding it.
     */
    public GoodsDetailTemplateAdapter adapter;
    /**
     * Index 0 is homeBasic and index 1 is homeHelp; everything from index 2 is replaced with
     * detail pictures on each showGoodsDetail call.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    public HomeBasicEntity homeBasic = new HomeBasicEntity();
    public HomeHelpEntity homeHelp = new HomeHelpEntity();
    /**
     * The same list object is handed to the adapter and refilled in place by showGoodsDetail
     * rather than reassigned.
     */
    public List<String> bannerImages = new ArrayList<>();
    public List<String> detailImages = new ArrayList<>();
    public String goodsId;
    public String homeworkReportId;
    /**
     * Id of the first service pack in the detail; it is appended to itemIds only while the service
     * pack box is checked.
     */
    public String servePackId;
    public String couponId;
    public int sales;
    public int validDay;
    /**
     * Current and original goods prices from the detail; refreshPrice uses both for the payable
     * total and the discount text.
     */
    public int amount;
    public int originAmount;
    /**
     * Service pack price and original price counted in the total; both stay 0 unless the service
     * pack box is checked, which copies in servicePackAmount and servicePackOriginAmount.
     */
    public double selectedServicePackAmount;
    public double selectedServicePackOriginAmount;
    public double servicePackOriginAmount;
    public WXParamsInfo wxParams = new WXParamsInfo();
    /**
     * Either redPacketTotal or 0, because the red packet box applies the whole balance or none of
     * it.
     */
    public int redPacketUsed;
    /**
     * Total before the red packet is deducted; payAmount is that total minus redPacketUsed,
     * truncated to int, and it is what goes into wxParams.
     */
    public double payableAmount;
    public int payAmount;
    public int coinBalance;
    public int redPacketTotal;
    public String courseId;
    public String subject;
    public int courseType;
    public double servicePackAmount;
    public double couponAmount;
    /**
     * Number of coupons with status 0 in the last showCoupons result; the coupon picker only opens
     * when it is nonzero.
     */
    public int availableCouponCount;
    /**
     * Goods id at index 0, plus the service pack id at index 1 when that pack is selected.
     */
    public List<String> itemIds = new ArrayList<>();
    /**
     * Holds at most one coupon id, because each place that sets a coupon clears the list before
     * adding.
     */
    public List<String> couponIds = new ArrayList<>();

    /**
     * Opens the detail screen for one goods id, passing a homework report id that is later
     * forwarded to CourseActivity.
     */
    public static void start(Context context, String id, String homeworkReportId) {
        context.startActivity(new Intent(context, GoodsDetailTemplateActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra("HomeworkReportId", homeworkReportId)

        );
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_goods_detail_template;
    }

    @Override
    public void initView() {

        // The detail request goes out before the list and adapter exist, so showGoodsDetail relies
        // on adapter having been set by the time the presenter replies.
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);

        // The right text view is repurposed below as a share icon by clearing its text and setting
        // a background drawable.
        setRightVisible(true).setRightIconVisible(true).setRightTextVisible(true);

        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra(EXTRA_ID);
            homeworkReportId = getIntent().getStringExtra("HomeworkReportId");
        }
        getPresenter().loadGoodsDetail(goodsId);

        // These two header entries must be present before showGoodsDetail runs, because it keeps
        // the first two items and trims only from index 2.
        items.add(0, homeBasic);
        items.add(1, homeHelp);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setFocusableInTouchMode(false);

        List<String> avatarUrls = RollingFeed.create().getAvatarUrls();
        // sales and validDay still hold whatever values they have at this point; showGoodsDetail
        // pushes the loaded values later through updateBuyInfo.
        if (adapter == null) {
            adapter = new GoodsDetailTemplateAdapter(items, this, bannerImages, avatarUrls, sales, validDay);
            rvList.setAdapter(adapter);
        } else {
            adapter.setNewInstance(items);
        }

        // The adapter's share action starts the same purchase flow as ll_buy, but also makes the
        // panel visible at once. Logged-out users get one-key login unless ClickUtils.checkClick()
        // returns true.
        adapter.setShareClickListener(v -> {
            if (UserSession.isLoggedIn()) {
                llPurchase.setVisibility(View.VISIBLE);
                getPresenter().loadAccount();
            } else {
                if (!ClickUtils.checkClick()) {
                    OneKeyLoginHelper.getInstance(this).login(false);
                }
            }
        });

        TextView rightTextView = getRightTextView();
        rightTextView.setText("");
        rightTextView.setBackgroundResource(R.drawable.punch_card_share_icon);
        // The left click listener opens ShareDialog with a GoodsDetailTemplateClickListener bound
        // to this screen.
        setLeftClickListener(v -> new ShareDialog(this, new GoodsDetailTemplateClickListener(this)).show());

        // Reloads the detail whenever the string event "refresh_goods_detail" is posted.
        // bindToLifecycle ends the subscription with the activity, and observeOn keeps the
        // presenter call on the main thread.
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String s) {
                        if (s.equals("refresh_goods_detail")) {
                            getPresenter().loadGoodsDetail(goodsId);
                        }
                    }
                });

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showGoodsDetail(GoodsDetailEntity entity) {

        // Only the first course id is kept, so getCourseIds() must return a non-empty list or this
        // line throws.
        courseId = entity.getCourseIds().get(0);
        subject = entity.getSubject();
        courseType = entity.getType();

        setTitleText(entity.getSubject());
        // Resets the purchase item list to just this goods id. Any service pack id added by an
        // earlier check is dropped on reload, while the checkbox's own checked state is left as it
        // was.
        if (itemIds == null) {
            itemIds = new ArrayList<>();
        } else {
            itemIds.clear();
        }
        itemIds.add(entity.getId());

        // The original price is struck through only when it differs from the sale price. OR-ing
        // the flag keeps the paint's existing flags.
        if (entity.getOriginAmount() != entity.getAmount()) {
            tvFlashSale.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("原价：" + AmountFormatUtils.format(entity.getOriginAmount()));
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        tvTotalAmount.setText(AmountFormatUtils.format(entity.getAmount()));
        bannerImages.clear();
        bannerImages.addAll(entity.getBannerImages());
        detailImages.clear();
        detailImages.addAll(entity.getDetailImages());
        // Drops the detail pictures from any earlier load while keeping the two header entries,
        // then appends one view type 3 entry per detail image.
        items.subList(2, items.size()).clear();
        for (int i = 0; i < detailImages.size(); i++) {
            items.add(new MultiPictureUrlEntity(3, detailImages.get(i)));
        }
        // The detail's sales value is narrowed to int here before being stored and passed to the
        // adapter.
        sales = (int) entity.getSales();
        validDay = entity.getValidDay();
        amount = entity.getAmount();
        originAmount = entity.getOriginAmount();

        adapter.updateBuyInfo(sales, validDay);

        // Goods that cannot be bought hide the buy bar and show an entry button instead; its label
        // depends on courseType, and onViewClicked branches on the same value 2.
        if (entity.isCanPurchase()) {
            rlBuy.setVisibility(View.VISIBLE);
            tvEnterCourse.setVisibility(View.GONE);
        } else {
            rlBuy.setVisibility(View.GONE);
            tvEnterCourse.setVisibility(View.VISIBLE);
            if (courseType == 2) {
                tvEnterCourse.setText("查看详情");
            } else {
                tvEnterCourse.setText("进入课程");
            }
        }

        tvTitle.setText(entity.getSubject());
        ImageLoadHelper.loadUrlCachedWithOptions(this, entity.getCover(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivPicture);
        // A validDay of 0 is shown as permanent access; any other value is shown as a day count.
        if (entity.getValidDay() == 0) {
            tvValidityTime.setText("永久观看");
        } else {
            tvValidityTime.setText("有效期" + entity.getValidDay() + "天");
        }

        if (entity.getOriginAmount() != entity.getAmount()) {
            tvActualPrice.setVisibility(View.VISIBLE);
            tvActualPrice.setText("¥" + AmountFormatUtils.format(entity.getOriginAmount()));
            tvActualPrice.getPaint().setFlags(tvActualPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Draws the currency sign followed by the sale price, with the styled span sized at 18dip.
        SpanUtils.appendToShared("¥").append(AmountFormatUtils.format(entity.getAmount())).setAbsoluteSizeDip(this, 18.0F).into(tvPreferentialPrice);

        // Only the first service pack entry is used; a non-null list that is empty would fail on
        // get(0).
        if (entity.getServes() != null) {
            flServicePack.setVisibility(View.VISIBLE);
            servicePackAmount = entity.getServes().get(0).getAmount();
            servicePackOriginAmount = entity.getServes().get(0).getOriginAmount();
            tvServicePackName.setText(entity.getServes().get(0).getSubject());
            servePackId = entity.getServes().get(0).getId();
            // A free pack (amount 0) is shown as a gift: its struck-through original price is
            // displayed, and the checkbox is disabled while the background shows the checked
            // style. selectedServicePackAmount and itemIds are not changed for it, so it adds
            // nothing to the price or the order.
            if (entity.getServes().get(0).getAmount() == 0) {
                tvServicePackAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvServicePackAmount.setText("赠送");
                tvGiving.setVisibility(View.VISIBLE);
                tvGiving.setText("¥" + AmountFormatUtils.format(entity.getServes().get(0).getOriginAmount()));
                tvGiving.getPaint().setFlags(tvGiving.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                cbServicePack.setEnabled(false);
                cbServicePack.setClickable(false);
                rlBg.setBackgroundResource(R.drawable.shape_purchase_service_pack_check);
            } else {
                // A paid pack shows its original price struck through only when it differs, and
                // its checkbox is enabled so the user can add it.
                if (entity.getServes().get(0).getOriginAmount() != entity.getServes().get(0).getAmount()) {
                    tvServiceOriginalAmount.setVisibility(View.VISIBLE);
                    tvServiceOriginalAmount.setText("¥" + AmountFormatUtils.format(entity.getServes().get(0).getOriginAmount()));
                    tvServiceOriginalAmount.getPaint().setFlags(tvServiceOriginalAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvGiving.setVisibility(View.GONE);
                tvServicePackAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                SpanUtils.appendToShared("¥").append(AmountFormatUtils.format(entity.getServes().get(0).getAmount())).setAbsoluteSizeDip(this, 18.0F).into(tvServicePackAmount);
                cbServicePack.setEnabled(true);
                cbServicePack.setClickable(true);
            }
        } else {
            flServicePack.setVisibility(View.GONE);
        }

        // The buy countdown restarts from the same fixed duration on every detail load, including
        // reloads triggered by the refresh event.
        cvBuy.start(180000000L);
        showRollingNotices();

    }

    /**
     * One handler serves every panel control; each price-affecting case updates the shared fields
     * first and then calls refreshPrice, so the shown totals always match the current selection.
     */
    @OnClick({R.id.tv_confirm_buy, R.id.ll_buy, R.id.cb_packet, R.id.cb_service_pack, R.id.iv_close,
            R.id.iv_go_coupon, R.id.iv_close_coupon, R.id.tv_enter_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_packet:
                // The red packet is all or nothing: checked applies redPacketTotal, unchecked
                // applies 0.
                if (cbPacket.isChecked()) {
                    redPacketUsed = redPacketTotal;
                } else {
                    redPacketUsed = 0;
                }
                refreshPrice();
                break;
            case R.id.cb_service_pack:
                // Checking adds servePackId after the goods id; unchecking removes the last entry
                // only when more than one exists, so ["g1","s1"] becomes ["g1"] but ["g1"] is left
                // alone.
                if (cbServicePack.isChecked()) {
                    selectedServicePackAmount = servicePackAmount;
                    selectedServicePackOriginAmount = servicePackOriginAmount;
                    rlBg.setBackgroundResource(R.drawable.shape_purchase_service_pack_check);
                    itemIds.add(servePackId);
                } else {
                    selectedServicePackAmount = 0;
                    selectedServicePackOriginAmount = 0;
                    rlBg.setBackgroundResource(R.drawable.shape_purchase_service_pack);
                    if (itemIds.size() > 1) {
                        itemIds.remove(itemIds.size() - 1);
                    }
                }
                refreshPrice();
                break;
            case R.id.iv_close:
                // The panel closes only after the cancel dialog's listener fires, not directly
                // here.
                hidePurchasePanel();
                break;
            case R.id.ll_buy:
                // Logged-in users go through loadAccount, whose showAccount and showCoupons
                // callbacks later show and price the panel. Others get one-key login unless
                // ClickUtils.checkClick() returns true.
                if (UserSession.isLoggedIn()) {
                    getPresenter().loadAccount();
                } else {
                    if (!ClickUtils.checkClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
            case R.id.iv_go_coupon:
                // With no available coupons the tap does nothing. A coupon chosen elsewhere comes
                // back through onActivityResult under the "COUPON_INFO" extra.
                if (availableCouponCount != 0) {
                    CouponActivity.start(GoodsDetailTemplateActivity.this, goodsId, "");
                }
                break;
            case R.id.iv_close_coupon:
                // Removing the coupon zeroes its amount and empties couponIds, then restores the
                // "N available" label and the picker arrow before repricing.
                couponAmount = 0;
                tvCouponType.setVisibility(View.GONE);
                tvCouponAmount.setText(availableCouponCount + "张可用");
                ivGoCoupon.setVisibility(View.VISIBLE);
                ivCloseCoupon.setVisibility(View.GONE);
                if (couponIds == null) {
                    couponIds = new ArrayList<>();
                } else {
                    couponIds.clear();
                }
                refreshPrice();
                break;
            case R.id.tv_confirm_buy:
                // The order is sent as the current itemIds and couponIds arrays with payAmount
                // (already net of the red packet) and redPacketUsed; the panel is hidden once the
                // payment screen has been started.
                wxParams.setItemIds(itemIds.toArray(new String[]{}));
                wxParams.setCouponIds(couponIds.toArray(new String[]{}));
                wxParams.setPrice(payAmount);
                wxParams.setRedPacket(redPacketUsed);
                WxPaymentActivity.start(GoodsDetailTemplateActivity.this, wxParams, 1);
                llPurchase.setVisibility(View.GONE);
                break;
            case R.id.tv_enter_course:
                // courseType 2 opens CouponActivity with an empty goods id and a marker string;
                // every other type opens the first course id with the homework report id.
                if (courseType == 2) {
                    CouponActivity.start(GoodsDetailTemplateActivity.this, "", "goods_detail_tem_jump_find_course");
                } else {
                    CourseActivity.launch(this, courseId, subject, homeworkReportId, "record_jump_course");
                }
                break;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAccount(AccountEntity account) {
        // Coupons are requested before the balance fields are filled; showCoupons is the step that
        // opens the panel and calls refreshPrice.
        getPresenter().loadCoupons(goodsId);
        coinBalance = account.getCoin();
        tvAccountBalance.setText(AmountFormatUtils.format(account.getCoin()) + "球币");
        tvRedPacketAmount.setText(AmountFormatUtils.format(account.getRedPacket()));
        // The red packet starts fully applied; redPacketUsed is set to the whole balance without
        // changing cbPacket here.
        redPacketTotal = account.getRedPacket();
        redPacketUsed = account.getRedPacket();
    }

    @Override
    public void showCoupons(CouponsEntity coupons) {
        // Counts coupons with status 0 as available. If a recommended coupon exists it is applied
        // automatically and becomes the only entry in couponIds; otherwise the label shows the
        // count and couponAmount is zeroed.
        CouponsEntity.CouponsBean recommended = coupons.getRecommend();
        int i = 0;
        for (CouponsEntity.CouponsBean coupon : coupons.getCoupons()) {
            if (coupon.getStatus() == 0) {
                i++;
            }
        }
        availableCouponCount = i;
        if (recommended != null) {
            couponAmount = recommended.getAmount();
            tvCouponAmount.setText("-¥" + AmountFormatUtils.format(recommended.getAmount()));
            tvCouponType.setText(recommended.getName());
            tvCouponType.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.VISIBLE);
            ivGoCoupon.setVisibility(View.GONE);
            couponId = recommended.getId();
            if (couponIds == null) {
                couponIds = new ArrayList<>();
            } else {
                couponIds.clear();
            }
            couponIds.add(couponId);
        } else {
            couponAmount = 0;
            tvCouponType.setVisibility(View.GONE);
            tvCouponAmount.setText(i + "张可用");
            ivGoCoupon.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.GONE);
        }
        // This is where the purchase panel becomes visible in the ll_buy path, with the total
        // computed from the account and coupon values gathered so far.
        llPurchase.setVisibility(View.VISIBLE);
        refreshPrice();
    }

    @Override
    public void showOrder(OrderEntity order) {

    }

    @Override
    public void showClaimedCoupon(CouponsEntity coupons) {

    }

    @Override
    public void showAssists(AssistsEntity assistsEntity) {

    }

    @Override
    public void showHelpAssists(HelpAssistsEntity helpAssistsEntity) {

    }

    @Override
    public void showAssistPoster(AssistPosterEntity assistPosterEntity) {

    }

    @Override
    public void showShare(ShareEntity shareEntity, int type) {
        // Forwards every share field plus the requested type straight to ShareHelper.
        ShareHelper.getInstance().share(this, shareEntity.getImageUrl(), shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getLink(), shareEntity.getMediaObject(), type);
    }

    @Override
    public void showShareWithParams(ShareEntity shareEntity, int type) {

    }

    @Override
    public void showHideCourse(HideCourseEntity hideCourseEntity) {

    }

    @Override
    public void showBase(BaseEntity baseEntity) {

    }

    @Override
    public void showBaseResult(BaseEntity baseEntity) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public AssistContract.Presenter createPresenter() {
        // getPresenter() in initView and the click handlers returns this presenter, which calls
        // back the show methods on this view.
        return new AssistPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result carrying a CouponInfo replaces the current coupon with the
        // returned one and reprices; results without that extra leave the state unchanged.
        if (resultCode == RESULT_OK && data != null) {
            CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("COUPON_INFO");
            if (couponInfo != null) {
                couponAmount = couponInfo.getAmount();
                tvCouponAmount.setVisibility(View.VISIBLE);
                tvCouponType.setVisibility(View.VISIBLE);
                tvCouponAmount.setText("-¥" + AmountFormatUtils.format(couponInfo.getAmount()));
                tvCouponType.setText(couponInfo.getCouponType());
                couponId = couponInfo.getCouponId();
                if (couponIds == null) {
                    couponIds = new ArrayList<>();
                } else {
                    couponIds.clear();
                }
                couponIds.add(couponId);
                refreshPrice();
                ivCloseCoupon.setVisibility(View.VISIBLE);
                ivGoCoupon.setVisibility(View.GONE);
                if (coinBalance < payableAmount) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshPrice() {
        // Payable total = selected service pack + (goods price − coupon). For example, pack 500,
        // price 9900 and coupon 1000 give 500 + 8900 = 9400; with a red packet of 300, payAmount
        // becomes 9100.
        payableAmount = ArithUtils.add(selectedServicePackAmount, amount - couponAmount);
        payAmount = (int) ArithUtils.sub(payableAmount, redPacketUsed);
        tvPaymentAmount.setText(AmountFormatUtils.format(ArithUtils.sub(payableAmount, redPacketUsed)));
        // Discount = (original − price + coupon) + (pack original − pack price). For example,
        // 12900 − 9900 + 1000 plus 800 − 500 gives 4300. The red packet note shows the smaller of
        // the payable total and the red packet, and is omitted when no red packet is used.
        tvPreferentialAmount.setText("已优惠¥" + AmountFormatUtils.format(ArithUtils.add((originAmount - amount + couponAmount), (selectedServicePackOriginAmount - selectedServicePackAmount))) + (redPacketUsed == 0 ? "" : " 红包已抵扣¥" + AmountFormatUtils.format(Math.min(payableAmount, redPacketUsed))));
        // The hint is shown when the coin balance is below the total before the red packet
        // deduction.
        if (coinBalance < payableAmount) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showRollingNotices() {
        // Rebuilds the flipper from scratch on each detail load, adding one "purchase succeeded"
        // row per message from RollingFeed.
        vf.removeAllViews();
        List<RollingEntity> info = RollingFeed.create().getPurchaseMessages();
        for (int i = 0; i < info.size(); i++) {
            View view = LayoutInflater.from(GoodsDetailTemplateActivity.this)
                    .inflate(R.layout.template_roll_layout, null);
            // This local tvTitle belongs to the inflated row and shadows the activity's tvTitle
            // field.
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText("恭喜" + info.get(i).getName() + "购买成功");
            vf.addView(view);
        }
    }

    private void hidePurchasePanel() {
        // Shows the pay-cancel dialog; the purchase panel is hidden only from the dialog's pay
        // listener callback.
        DialogPresenter.create(this).showPayCancelDialog().setPayListener(() -> llPurchase.setVisibility(View.GONE));
    }
}
