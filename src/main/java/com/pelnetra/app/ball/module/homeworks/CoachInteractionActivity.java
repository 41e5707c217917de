/*
 * Shows a chat-style thread between the user and a coach for one topic, plus a panel for buying
 * the coach's service pack. setupViews reads the launch extras and requests the serve detail.
 * showServe then stores the coach avatar and requests the first page of messages, which showTopics
 * turns into MultiTopicsEntity rows in topicItems, the list the adapter displays. Pull-to-refresh
 * pages older messages in through nextId, while a 20-second poll and any OK activity result fetch
 * messages newer than the last shown row. Unlocking goes through loadAccount, whose showAccount
 * callback requests the serve list for showServesList, and updatePriceViews recomputes the price
 * from the shared pack, coupon and red-packet fields before WxPaymentActivity starts.
 */
package com.pelnetra.app.ball.module.homeworks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.TopicListNewAdapter;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.CouponInfo;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.MultiTopicsEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.ServesEntity;
import com.pelnetra.app.ball.entity.ServesListEntity;
import com.pelnetra.app.ball.entity.TopicListEntity;
import com.pelnetra.app.ball.entity.WXParamsInfo;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.module.mine.WxPaymentActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.ComHintDialog;

import app.util.DisplayUtils;
import app.util.StatusBarUtil;
import app.util2.AmountFormatUtils;
import com.pelnetra.app.ball.util.ArithUtils;
import app.util2.DateUtils;
import app.util2.DialogPresenter;
import app.util2.ToastUtils;
import app.service.UserSession;
import app.ball.presenter.course.MyCenterContract;
import app.ball.presenter.course.MyCenterPresenterImpl;
import app.ui.dialog.MessageDialog;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 教练互动交流
 */
public class CoachInteractionActivity extends BaseMVPActivity<MyCenterContract.MyCenterPresenter>
        implements MyCenterContract.MyCenterView {

    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.ll_purchase)
    public LinearLayout llPurchase;
    @BindView(R.id.ll_service_pack_unlock)
    public LinearLayout llServicePackUnlock;
    @BindView(R.id.tv_giving)
    public TextView tvGiving;
    @BindView(R.id.ll_speak)
    public LinearLayout llSpeak;
    @BindView(R.id.account_balance)
    public TextView accountBalance;
    @BindView(R.id.cb_service_pack)
    public CheckBox cbServicePack;
    @BindView(R.id.tv_service_pack_name)
    public TextView tvServicePackName;
    @BindView(R.id.cb_packet)
    public CheckBox cbPacket;
    @BindView(R.id.tv_service_pack_amount)
    public TextView tvServicePackAmount;
    @BindView(R.id.tv_account_balance)
    public TextView tvAccountBalance;
    @BindView(R.id.tv_red_packet_amount)
    public TextView tvRedPacketAmount;
    @BindView(R.id.tv_preferential_amount)
    public TextView tvPreferentialAmount;
    @BindView(R.id.tv_payment_amount)
    public TextView tvPaymentAmount;
    @BindView(R.id.tv_coupon_amount)
    public TextView tvCouponAmount;
    @BindView(R.id.tv_introduce)
    public TextView tvIntroduce;

    public static final String EXTRA_IS_PUSH = "is_push";
    public static final String EXTRA_TOPIC_ID = "topic_id";
    public static final String EXTRA_COURSE_ID = "course_id";

    /**
     * nextId is the paging cursor from the last showTopics response; while it is empty,
     * pull-to-refresh requests nothing.
     */
    public String topicId, courseId, nextId;
    public TopicListNewAdapter topicAdapter;
    /**
     * Shared with the adapter and kept oldest first, so index 0 is the top of the chat and the
     * last index is the newest message.
     */
    public final List<MultiItemEntity> topicItems = new ArrayList<>();
    public boolean isPush;
    /**
     * Set once the current serve's end time has passed; nothing here sets it back to false, and it
     * decides whether the unlock bar is shown.
     */
    public boolean servePackExpired;
    //是否是vip
    public boolean isVip;
    //教练的头像
    public String coachAvatar;
    //定时查询消息列表
    @Nullable
    public Disposable timerDisposable;

    @BindView(R.id.iv_go_coupon)
    public ImageView ivGoCoupon;
    @BindView(R.id.iv_close_coupon)
    public ImageView ivCloseCoupon;
    @BindView(R.id.tv_coupon_type)
    public TextView tvCouponType;
    @BindView(R.id.tv_amount_hint)
    public TextView tvAmountHint;
    @BindView(R.id.ll_introduce)
    public LinearLayout llIntroduce;
    @BindView(R.id.rl_bg)
    public RelativeLayout rlBg;
    @BindView(R.id.iv_introduce)
    public ImageView ivIntroduce;
    //服务包金额
    public int servicePackPrice;
    /**
     * Original price of the first serve bean; its gap to servicePackPrice is counted into the
     * displayed discount.
     */
    public double servicePackOriginPrice;
    //应付金额
    public int payPrice;
    /**
     * Red packet applied to the order: the whole redPacketTotal when the packet box is checked, 0
     * otherwise.
     */
    public int redPacketUsed;
    /**
     * Id of the coupon currently applied, either the server's recommendation or the one returned
     * from the coupon picker.
     */
    public String selectedCouponId;
    //球币余额
    public int coinBalance;
    //可用优惠券数量
    public int availableCouponCount;


    public String servicePackId;
    /**
     * Filled from the selection fields when the confirm button is tapped, then handed to the
     * payment screen.
     */
    public final WXParamsInfo wxParams = new WXParamsInfo();
    /**
     * Ids of the items being bought; the service pack id is added when the serve list arrives.
     */
    public final List<String> itemIds = new ArrayList<>();
    /**
     * Coupon ids sent with the order; holds the recommended coupon until the user closes it.
     */
    public final List<String> couponIds = new ArrayList<>();

    /**
     * Full red packet balance from the account; redPacketUsed is always either this value or 0.
     */
    public int redPacketTotal;
    /**
     * Coupon discount subtracted in updatePriceViews; 0 when no coupon is recommended.
     */
    public int couponAmount;
    public boolean hasServe = false;
    public boolean canPurchase = false;
    /**
     * True only when the current serve has a non-zero amount, which makes the unlock bar ask for
     * renewal before loading the account.
     */
    public boolean hasServicePack;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_coach_interaction;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("教练互动交流")
                .setRightVisible(true)
                .setRightIconVisible(true);

        // isPush is kept for onBackPressed; the two ids pick the message thread and the course
        // whose serve and packs are loaded.
        isPush = getIntent().getBooleanExtra(EXTRA_IS_PUSH, false);
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        // VIP needs level 2 and an expiry later than now, so level 2 with an expiry that has
        // already passed gives false; every row built later carries this flag.
        if (UserSession.getAccount() != null) {
            AccountEntity accountInfo = UserSession.getAccount();
            long millis = DateUtils.toMillis(accountInfo.getVipExpireTime());
            long currentTimeMillis = System.currentTimeMillis();
            isVip = accountInfo.getVip() == 2 && millis > currentTimeMillis;
        }
        swipeSl.setEnableLoadMore(false);
        swipeSl.setEnableRefresh(true);
        // Pulling down loads the page older than the top row with the descending id sort and the
        // cursor from the last response; with no cursor the spinner is closed at once so it does
        // not hang.
        swipeSl.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            if (!TextUtils.isEmpty(nextId)) {
                getPresenter().loadTopics(topicId, nextId, "{\"_id\": -1}", true, false);
            } else {
                swipeSl.finishRefresh();
            }
        });

        rvList.setFocusableInTouchMode(false);
        // Only the serve detail is requested here; the first message page waits for showServe so
        // that the coach avatar is known when rows are built.
        getPresenter().loadServeDetail(courseId);

        //定时查询消息列表
        startPolling();
    }

    //定时查询消息列表
    private void startPolling() {
        // The first tick comes after 30 seconds, then one every 20; take(Integer.MAX_VALUE) leaves
        // the stream effectively unbounded, so disposing timerDisposable in onDestroy is what
        // stops it.
        Observable.interval(30, 20, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // onNext never reads the mapped count; each tick only triggers a fetch.
                        return Integer.MAX_VALUE - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {

                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        // Kept so that onDestroy can stop the poll.
                        timerDisposable = d;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull Long aLong) {
                        String lastId = "";
                        if (topicItems.size() > 0) {
                            // A row's nextId holds its own message id, so lastId is the id of the
                            // newest message shown; with no rows it stays empty.
                            lastId = ((MultiTopicsEntity) topicItems.get(topicItems.size() - 1)).getNextId();
                        }
                        // The ascending sort from that id asks for messages newer than the last
                        // one; ticks are observed on the main thread, so topicItems is read there.
                        getPresenter().loadTopics(topicId, lastId, "{\"_id\": 1}", false, true);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public MyCenterContract.MyCenterPresenter createPresenter() {
        return new MyCenterPresenterImpl(this);
    }

    @Override
    public void showServe(ServesEntity data) {

        // Stored before the first page is requested, because showTopics gives this avatar to every
        // message not written by the logged-in user.
        coachAvatar = data.getCoach().getAvatar();
        getPresenter().loadTopics(topicId, "", "{\"_id\": -1}", false, false);
        canPurchase = data.isCanPurchase();
        //判断是否有服务包+未过期
        if (null != data.getServe()) {
            // The end time is parsed in the dotted date format, and an end before now marks the
            // pack expired; hasServe becomes true even for an expired serve.
            long millis = DateUtils.toMillisDot(data.getServe().getEndTime());
            long currentTimeMillis = System.currentTimeMillis();
            hasServe = true;
            if (millis < currentTimeMillis) {
                //过期
                servePackExpired = true;
            }
            // A zero amount means there is no paid pack, so unlocking skips the renewal dialog.
            hasServicePack = data.getServe().getAmount() != 0;
        }
        // Because servePackExpired only ever turns true, the bar stays visible once shown until a
        // purchase result hides it in onActivityResult.
        llServicePackUnlock.setVisibility(servePackExpired ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onRefreshFailed() {
        // Passing false ends the refresh spinner as failed.
        swipeSl.finishRefresh(false);
    }

    @Override
    public void showTopics(TopicListEntity data, boolean isRefresh) {
        // Saved for the next pull-to-refresh; an empty cursor stops further older-page loads.
        nextId = data.getNextId();
        List<TopicListEntity.ListBean> list = data.getList();
        if (null != list && list.size() > 0) {
            for (TopicListEntity.ListBean listBean : list) {
                // Each row is stamped with the logged-in user id; rows whose uid matches get the
                // account avatar and all other rows the coach's.
                listBean.setUserId(UserSession.getLoginInfo().getInfo().getId());
                if (listBean.getUid().equals(UserSession.getLoginInfo().getInfo().getId())) {
                    listBean.setAvatar(UserSession.getAccount().getAvatar());
                } else {
                    listBean.setAvatar(coachAvatar);
                }
                MultiTopicsEntity item = new MultiTopicsEntity();
                List<TopicListEntity.ListBean.AttachmentsBean> attachments = listBean.getAttachments();
                // Attachments of type 1 go to the video list and every other type to the picture
                // list; rows without attachments get neither list set.
                if (null != attachments && attachments.size() > 0) {
                    List<String> pictureList = new ArrayList<>();
                    List<String> videoList = new ArrayList<>();
                    for (int i = 0; i < attachments.size(); i++) {
                        if (attachments.get(i).getType() == 1) {
                            videoList.add(attachments.get(i).getContent());
                        } else {
                            pictureList.add(attachments.get(i).getContent());
                        }
                    }
                    item.setPictureList(pictureList);
                    item.setVideoList(videoList);
                }
                item.setItemType(listBean.getItemType());
                item.setAvatar(listBean.getAvatar());
                item.setCreateTime(listBean.getCreateTime());
                item.setContent(listBean.getContent());
                item.setVip(isVip);
                item.setId(listBean.getUid());
                item.setNextId(listBean.getId());
                // Inserting each row at index 0 reverses the page, so a descending response [m3,
                // m2, m1] ends as [m1, m2, m3] above any rows already present: older pages land on
                // top and the newest message stays last.
                topicItems.add(0, item);
            }
        }
        // The first response creates the adapter over topicItems and jumps to the last row, which
        // is the newest message.
        if (null == topicAdapter) {
            topicAdapter = new TopicListNewAdapter(topicItems, this);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.setAdapter(topicAdapter);
            //滚动到底部
            rvList.scrollToPosition(topicItems.size() - 1);
        } else {
            // Later pages reuse the adapter, and only a non-empty page refreshes it; a
            // pull-to-refresh page scrolls to the top, where the older rows were added.
            if (null != list && list.size() > 0) {
                topicAdapter.setList(topicItems);
                if (isRefresh) {
                    rvList.scrollToPosition(0);
                }
            }

        }
    }

    @Override
    public void showMoreTopics(TopicListEntity data, boolean isNext) {
        List<TopicListEntity.ListBean> list = data.getList();
        // topicAdapter must already exist from showTopics, because this method never creates it.
        if (null != list && list.size() > 0) {
            // The response is reversed and each entry is inserted at the old end of the list, so
            // [x, y] is added as y then x and ends up as x, y.
            int insertAt = topicItems.size();
            Collections.reverse(list);
            for (TopicListEntity.ListBean listBean : list) {
                listBean.setUserId(UserSession.getLoginInfo().getInfo().getId());
                if (listBean.getUid().equals(UserSession.getLoginInfo().getInfo().getId())) {
                    listBean.setAvatar(UserSession.getAccount().getAvatar());
                } else {
                    listBean.setAvatar(coachAvatar);
                }
                MultiTopicsEntity item = new MultiTopicsEntity();
                List<TopicListEntity.ListBean.AttachmentsBean> attachments = listBean.getAttachments();
                if (null != attachments && attachments.size() > 0) {
                    List<String> pictureList = new ArrayList<>();
                    List<String> videoList = new ArrayList<>();
                    for (int i = 0; i < attachments.size(); i++) {
                        if (attachments.get(i).getType() == 1) {
                            videoList.add(attachments.get(i).getContent());
                        } else {
                            pictureList.add(attachments.get(i).getContent());
                        }
                    }
                    item.setPictureList(pictureList);
                    item.setVideoList(videoList);
                }
                item.setItemType(listBean.getItemType());
                item.setAvatar(listBean.getAvatar());
                item.setCreateTime(listBean.getCreateTime());
                item.setContent(listBean.getContent());
                item.setVip(isVip);
                item.setId(listBean.getUid());
                item.setNextId(listBean.getId());
                topicItems.add(insertAt, item);
                // The adapter is refreshed and scrolled to the bottom after each inserted row, not
                // once per page.
                topicAdapter.setList(topicItems);
                //滚动到底部
                rvList.scrollToPosition(topicItems.size() - 1);
            }


        }
    }

    @Override
    public void onRefreshFinished() {
        swipeSl.finishRefresh();
    }

    /**
     * The extras written here are the ones read back in setupViews. isPush decides what happens on
     * back.
     */
    public static void launch(Activity activity, boolean isPush, String topicId, String courseId) {
        activity.startActivity(new Intent(activity, CoachInteractionActivity.class)
                .putExtra(EXTRA_IS_PUSH, isPush)
                .putExtra(EXTRA_TOPIC_ID, topicId)
                .putExtra(EXTRA_COURSE_ID, courseId)
        );
    }

    //服务包详情
    @SuppressLint("SetTextI18n")
    @Override
    public void showServesList(ServesListEntity data) {
        // Only the first serve bean is used; a null or empty list shows a toast and leaves the
        // purchase panel hidden.
        List<ServesBean> serveBeans = data.getList();
        if (null != serveBeans && serveBeans.size() > 0) {
            servicePackPrice = serveBeans.get(0).getAmount();
            servicePackOriginPrice = serveBeans.get(0).getOriginAmount();
            tvServicePackName.setText(serveBeans.get(0).getSubject());
            tvServicePackAmount.setText(AmountFormatUtils.format(servicePackPrice));
            // The struck-through original price is shown only when it differs from the sale price.
            if (serveBeans.get(0).getOriginAmount() != serveBeans.get(0).getAmount()) {
                tvServiceOriginalAmount.setVisibility(View.VISIBLE);
                tvServiceOriginalAmount.setText("¥" + AmountFormatUtils.format(serveBeans.get(0).getOriginAmount()));
                tvServiceOriginalAmount.getPaint().setFlags(tvServiceOriginalAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            servicePackId = serveBeans.get(0).getId();
            // The pack checkbox is disabled, so the pack stays selected and its id stays in
            // itemIds.
            cbServicePack.setEnabled(false);
            cbServicePack.setClickable(false);
            rlBg.setBackgroundResource(R.drawable.shape_purchase_service_pack_check);
            itemIds.add(servicePackId);
            //设置说明图片
            if (null != serveBeans.get(0).getDetailImages() && serveBeans.get(0).getDetailImages().size() > 0) {
                // Glide loads the first detail image at its original size (Integer.MIN_VALUE is
                // Glide's original-size marker), so the width and height read below are the
                // image's real ones.
                Glide.with(this)
                        .asBitmap()
                        .load(serveBeans.get(0).getDetailImages().get(0))
                        .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                //得到Bitmap 再去做处理
                                int bitmapWidth = resource.getWidth();
                                int bitmapHeight = resource.getHeight();
                                int screenWidth = DisplayUtils.getScreenWidth(CoachInteractionActivity.this) - DisplayUtils.dp2px(CoachInteractionActivity.this, 50.0F);
                                //利用相似三角形原理设置另一边的长度
                                int containerHeight = screenWidth * bitmapHeight / bitmapWidth;
                                // As an example, a 1080 px screen minus 50 dp (150 px at density
                                // 3) gives a width of 930, and a 750x1500 image then gets 930 *
                                // 1500 / 750 = 1860 px of height.
                                ViewGroup.LayoutParams layoutParams = ivIntroduce.getLayoutParams();
                                layoutParams.height = containerHeight;
                                layoutParams.width = screenWidth;
                                ivIntroduce.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
            // Prices are computed only after the sale and original prices are set above; the coin
            // balance and red packet used here come from showAccount.
            updatePriceViews();
            llPurchase.setVisibility(View.VISIBLE);


        } else {
            ToastUtils.showShortToast("服务包已过期，请联系客服");
        }


    }

    /**
     * showServesList shows this view and strikes it through only when the original price differs
     * from the sale price.
     */
    @BindView(R.id.tv_service_original_amount)
    public TextView tvServiceOriginalAmount;

    //教练课程没有服务包 弹购买框触发查询账户信息
    @SuppressLint("SetTextI18n")
    @Override
    public void showAccount(AccountEntity data) {

        //查询服务包详情
        getPresenter().loadServesList(courseId);
        //球币余额
        coinBalance = data.getCoin();
        tvAccountBalance.setText(AmountFormatUtils.format(data.getCoin()) + "球币");
        //红包金额
        redPacketTotal = data.getRedPacket();
        // The red packet starts fully applied and stays so until the packet box is unchecked.
        redPacketUsed = redPacketTotal;

        tvRedPacketAmount.setText(AmountFormatUtils.format(redPacketTotal));
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @OnClick({R.id.tv_speak, R.id.ll_service_pack_unlock, R.id.iv_close, R.id.cb_service_pack,
            R.id.tv_introduce, R.id.iv_close_coupon, R.id.iv_go_coupon, R.id.tv_confirm_buy, R.id.cb_packet})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.tv_introduce:
                // Toggles the pack description panel and swaps the arrow icon to match its new
                // state.
                if (llIntroduce.getVisibility() == android.view.View.VISIBLE) {
                    llIntroduce.setVisibility(android.view.View.GONE);
                    //取消展开
                    Drawable drawable = getResources().getDrawable(R.drawable.purchase_icon_unfold);
                    tvIntroduce.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    llIntroduce.setVisibility(android.view.View.VISIBLE);
                    //展开
                    Drawable drawable = getResources().getDrawable(R.drawable.purchase_icon_fold);
                    tvIntroduce.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                break;
            case R.id.cb_packet:
                // The red packet is all or nothing: checked applies the whole redPacketTotal,
                // unchecked applies none, and then the prices are recomputed.
                if (cbPacket.isChecked()) {
                    redPacketUsed = redPacketTotal;
                } else {
                    redPacketUsed = 0;
                }
                updatePriceViews();
                break;
            case R.id.cb_service_pack:
                // Checking adds the pack id to itemIds and unchecking removes one copy of it;
                // showServesList disables this box.
                if (cbServicePack.isChecked()) {
                    rlBg.setBackgroundResource(R.drawable.shape_purchase_service_pack_check);
                    itemIds.add(servicePackId);
                } else {
                    rlBg.setBackgroundResource(R.drawable.shape_purchase_service_pack);
                    itemIds.remove(servicePackId);
                }
                updatePriceViews();
                break;
            case R.id.ll_service_pack_unlock:
                // A paid but expired pack asks for renewal first; both paths end in loadAccount,
                // whose showAccount starts the serve list request.
                if (hasServicePack) {
                    showServicePackOverdueDialog();
                } else {
                    getPresenter().loadAccount();
                }

                break;
            // The purchase panel is hidden only when the cancel dialog's listener fires.
            case R.id.iv_close:
                //展示窗口
                DialogPresenter.create(this).showPayCancelDialog().setPayListener(
                        () -> llPurchase.setVisibility(android.view.View.GONE));
                break;
            case R.id.tv_confirm_buy:
                // The order is built from the current selections: itemIds, couponIds, the payPrice
                // from the last updatePriceViews and redPacketUsed. Request code 3 is the one
                // onActivityResult treats as a completed purchase.
                wxParams.setItemIds(itemIds.toArray(new String[0]));
                wxParams.setCouponIds(couponIds.toArray(new String[0]));
                wxParams.setPrice(payPrice);
                wxParams.setRedPacket(redPacketUsed);
                WxPaymentActivity.start(this, wxParams, 3);
                llPurchase.setVisibility(android.view.View.GONE);
                break;

            case R.id.iv_close_coupon:
                // Closing the coupon shows the available count again and takes the coupon's id out
                // of couponIds.
                tvCouponType.setVisibility(android.view.View.GONE);
                tvCouponAmount.setText(availableCouponCount + "张可用");
                ivGoCoupon.setVisibility(android.view.View.VISIBLE);
                couponIds.remove(selectedCouponId);
                break;
            // Opens the composer for this topic.
            case R.id.tv_speak:
                //跳转发表动态
                ReleaseTopicActivity.start(this, topicId, "schedule");
                break;
            default:
                break;
        }
    }

    /**
     * Confirm dismisses the dialog and loads the account, the same path as unlocking without a
     * paid pack; close only dismisses it.
     */
    private void showServicePackOverdueDialog() {
        MessageDialog dialog = new MessageDialog(R.layout.dialog_service_pack_overdue, this,
                R.style.CustomDialog, "", "教练点评服务包已经过期，请续费", "立即续费");
        dialog.setTitleVisible(false)
                .setContentColor("#2E3137")
                .setContentSize(14.0F)
                .setContentVisible(true)
                .setConfirmVisible(true)
                .show();
        dialog.setListener(new MessageDialog.ActionListener() {
            @Override
            public void close() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                dialog.dismiss();
                getPresenter().loadAccount();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCoupons(CouponsEntity data) {
        CouponsEntity.CouponsBean recommend = data.getRecommend();
        List<CouponsEntity.CouponsBean> coupons = data.getCoupons();
        // coupons must be non-null because size() is called on it without a check; only status 0
        // counts as available.
        int available = 0;//有效
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getStatus() == 0) {
                available++;
            }
        }
        availableCouponCount = available;
        // A recommended coupon is applied at once: its amount goes to couponAmount, its id to
        // selectedCouponId and couponIds, and the close icon replaces the picker arrow.
        if (null != recommend) {
            couponAmount = recommend.getAmount();
            tvCouponAmount.setText("-¥" + AmountFormatUtils.format(recommend.getAmount()));
            tvCouponType.setText(recommend.getName());
            tvCouponType.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.VISIBLE);
            ivGoCoupon.setVisibility(View.GONE);
            selectedCouponId = recommend.getId();
            couponIds.add(selectedCouponId);
        } else {
            // Without a recommendation no coupon amount applies, and the count of available
            // coupons is shown instead.
            couponAmount = 0;
            tvCouponType.setVisibility(View.GONE);
            tvCouponAmount.setText(available + "张可用");
            ivGoCoupon.setVisibility(View.VISIBLE);
            ivCloseCoupon.setVisibility(View.GONE);

        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePriceViews() {
        // The pay price is the pack price minus the coupon and the red packet, for example 9900 -
        // (1000 + 500) = 8400.
        payPrice = (int) ArithUtils.sub(servicePackPrice, couponAmount + redPacketUsed);
        tvPaymentAmount.setText(AmountFormatUtils.format(ArithUtils.sub(servicePackPrice, couponAmount + redPacketUsed)));
        // The shown discount is the coupon plus the gap between the original and sale prices, for
        // example 1000 + (12900 - 9900) = 4000.
        String discountFormat = AmountFormatUtils.format(
                ArithUtils.add(couponAmount, servicePackOriginPrice - servicePackPrice));
        String tip = "已优惠¥" + discountFormat;
        if (redPacketUsed != 0) {
            // Only the displayed red-packet deduction is capped at the pack price; payPrice above
            // uses redPacketUsed as it is.
            String redPacketFormat = AmountFormatUtils.format(Math.min(servicePackPrice, redPacketUsed));
            tip = tip + " 红包已抵扣¥" + redPacketFormat;
        }
        tvPreferentialAmount.setText(tip);
        // The balance hint compares the coin balance with the pack's sale price, not with
        // payPrice.
        if (coinBalance < servicePackPrice) {
            tvAmountHint.setVisibility(View.VISIBLE);
        } else {
            tvAmountHint.setVisibility(View.GONE);
        }
    }


    //跳转支付结果回调
    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; code 3 is the payment started from the confirm button.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {//优惠券结果
                //获取优惠券详情
                if (null != data) {
                    // The picked coupon arrives as a serializable COUPON_INFO extra; a missing
                    // intent or extra leaves the coupon fields unchanged.
                    CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("COUPON_INFO");
                    if (null != couponInfo) {
                        couponAmount = couponInfo.getAmount();
                        tvCouponAmount.setText("-¥" + couponInfo.getAmount());
                        tvCouponType.setText(couponInfo.getCouponType());
                        selectedCouponId = couponInfo.getCouponId();
                        itemIds.add(selectedCouponId);
                    }
                }
            } else if (requestCode == 3) {
                ComHintDialog hintDialog = new ComHintDialog(false, "服务包购买成功", "去打卡提问等待教练指导", "");
                hintDialog.show(getSupportFragmentManager(), "");
                // After a successful payment the unlock bar is hidden.
                llServicePackUnlock.setVisibility(View.GONE);

            }

            // Any OK result then fetches the messages newer than the last row, the same request a
            // poll tick makes.
            String lastId = "";
            if (topicItems.size() > 0) {
                lastId = ((MultiTopicsEntity) topicItems.get(topicItems.size() - 1)).getNextId();
            }
            getPresenter().loadTopics(topicId, lastId, "{\"_id\": 1}", false, true);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened from a push, MainActivity is started before this screen
        // finishes.
        if (isPush) {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the poll stops its ticks from calling the presenter after the screen is gone.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }
}
