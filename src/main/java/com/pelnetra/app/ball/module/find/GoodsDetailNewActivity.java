/*
 * Shows a goods item's detail screen. setupViews reads the item id from the intent and asks the
 * share presenter for the detail. showGoodsDetail then either shows the sold-out layout or adds an
 * assist or group-purchase fragment and sets the title, the add-to-course button and any reward-ad
 * settings. The add button toggles a course through the presenter, and showHideCourse flips the
 * button and reloads the detail. A reward video loads when the EventBus integer 30 arrives; its
 * callbacks post message 1 or 2 to the weakly referencing handler, which shows the video or a
 * failure toast, and closing the video reloads the detail.
 */
package com.pelnetra.app.ball.module.find;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AdvertiseRewardInfo;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.entity.TTAdExtra;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

import app.ball.goods.GoodsDetailNewClickListener;
import app.ball.goods.ShareContract;
import app.ball.goods.SharePresenter;
import app.util2.AccountHelper;
import app.util2.DialogHelper;
import app.util2.ShareHelper;
import app.util2.ToastUtils;
import app.widget.ShareDialog;
import app.ui.dialog.GravityDialog;
import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 商品详情
 */
public class GoodsDetailNewActivity extends BaseMVPActivity<ShareContract.Presenter> implements ShareContract.View {

    public static final String ITEM_ID_KEY = "itemId";
    public static final String JUMP_KEY = "jump";
    public static final String OTHER_ASSIST_ID_KEY = "otherAssistId";
    /**
     * Read from the intent in setupViews and passed to every detail reload and to both fragments'
     * arguments.
     */
    public String itemId;
    /**
     * Given only to the assist fragment, never to the group-purchase one.
     */
    public String otherAssistId;
    @BindView(R.id.fl_fragmentContent)
    public FrameLayout flFragmentContent;
    public ImageView addButton;
    public TextView shareButton;
    /**
     * Copied from the last loaded detail; onActivityResult shows the contact-service dialog only
     * when it is 1.
     */
    public int guidanceType;
    /**
     * Set in onResume so that onPause can report the whole seconds spent on the screen.
     */
    public long resumeTime;
    /**
     * Subject of the last loaded detail, sent with the analytics event; it stays null until a
     * detail with a non-zero status arrives.
     */
    public String title;
    /**
     * Becomes true after the first add or remove result and is never reset, so every later reload
     * compares purchasability with the previous value.
     */
    public boolean hasToggledCourse;
    /**
     * First of the detail's course ids; it keeps its old value when the list is null or empty, so
     * the add button sends whatever was stored last.
     */
    public String courseId;
    public GoodsAssistFragment goodsAssistFragment;
    public GroupPurchaseFragment groupPurchaseFragment;
    public String itemTitle;
    @BindView(R.id.ll_sold_out)
    public LinearLayout llSoldOut;
    /**
     * Purchasability from the previous detail load, compared with the new one after a course
     * toggle.
     */
    public boolean canPurchase;

    public TTRewardVideoAd rewardVideoAd;
    public String adId;
    public String adExtra;
    /**
     * Set by either load callback; showRewardVideo needs it true together with a non-null ad.
     */
    public boolean rewardVideoCached;

    /**
     * Requests a vertical reward video for adId, sized to the screen and tagged with the user id
     * and the JSON adExtra. Both values are filled only by showGoodsDetail when the detail carries
     * an active pangle rule. The loading dialog shown here is hidden on both the success path and
     * the failure path of the handler.
     */
    private void loadRewardAd() {
        showLoadingDialog();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        adNative.loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(DisplayUtils.getScreenWidth(this), DisplayUtils.getScreenHeight(this))
                .setUserID(AccountHelper.getUserId())
                .setMediaExtra(adExtra)
                .setOrientation(TTAdConstant.VERTICAL)
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Message 2 makes the handler hide the loading dialog and show the failure toast.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A completed load also marks the ad as cached, so showing does not wait for
                // onRewardVideoCached.
                rewardVideoCached = true;
                rewardVideoAd = ad;
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onRewardVideoCached() {
                rewardVideoCached = true;
            }
        });
    }

    private void handleAdLoadFailure() {
        hideLoadingDialog();
        ToastUtils.showShortToast("加载广告失败");
    }

    /**
     * The left title-bar click opens the share dialog. The right click asks the presenter to add
     * or remove the course, passing the button's current selected state and a one-element array
     * holding courseId.
     */
    private void initViews() {
        shareButton = getRightTextView();
        addButton = getTitleBarIcon();
        setLeftClickListener(v -> new ShareDialog(this, new GoodsDetailNewClickListener(this)).show());
        setRightClickListener(v -> {
            String[] ids = {courseId};
            getPresenter().loadHideCourse(addButton.isSelected(), ids);
        });
    }

    /**
     * Listens on RxBus for integers until the activity's lifecycle ends. The value 17 marks the
     * add button selected, 18 reloads the detail, and other values are ignored.
     */
    private void observeRxEvents() {
        RxBus.getInstance().observeEvents(Integer.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<Integer>() {
                    @Override
                    public void onNext(@NotNull Integer integer) {
                        if (integer == 17) {
                            addButton.setSelected(true);
                        }
                        if (integer == 18) {
                            getPresenter().loadGoodsDetail(itemId);
                        }
                    }
                });
    }

    /**
     * Runs on handler message 1. The ad is shown once and the field is then cleared, so a later
     * message 1 without a new load shows nothing.
     */
    private void showRewardVideo() {
        hideLoadingDialog();

        if (rewardVideoAd != null && rewardVideoCached) {
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    // 关闭广告后刷新商品详情
                    getPresenter().loadGoodsDetail(itemId);
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                }

                @Override
                public void onSkippedVideo() {
                }
            });
            rewardVideoAd.showRewardVideoAd(GoodsDetailNewActivity.this);
            // Cleared after showing so the same ad object cannot be shown twice; a fresh load is
            // needed.
            rewardVideoAd = null;
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_goods_detail_new;
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setRightVisible(true).setRightIconVisible(true).setRightTextVisible(true).setLeftText("");
        if (getIntent() != null) {
            itemId = getIntent().getStringExtra(ITEM_ID_KEY);
            otherAssistId = getIntent().getStringExtra(OTHER_ASSIST_ID_KEY);
            itemTitle = getIntent().getStringExtra("itemTitle");
        }
        getPresenter().loadGoodsDetail(itemId);
        initViews();
        observeRxEvents();

        // Required for handleEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Only code 30 starts a reward-ad load, and it is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Integer code) {
        if (code == 30) {
            loadRewardAd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 19 with RESULT_OK and guidanceType 1 shows the contact-customer
        // dialog; any other combination does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 19) {
            if (guidanceType == 1) {
                DialogHelper.showCommonConfirmDialog(this, "", "购买成功！\n请联系客服领取商品", "联系客服");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A full-window video consumes the back press and returns to normal size instead of
        // closing the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tv_contact_customer})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_contact_customer) {
            DialogHelper.openMeiQia(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Whole seconds since onResume, truncated: 2500 ms becomes 2 and is reported as "2s".
        int duration = (int) ((System.currentTimeMillis() - resumeTime) / 1000);

        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("title", title);
        params.put("item_detail_duration", duration + "s");
        MobclickAgent.onEventObject(this, "item_detail_times", params);
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeTime = System.currentTimeMillis();
    }

    private void updateAddButton(GoodsDetailEntity goodsDetailEntity) {
        // Status 0 leaves the icon hidden. Status 1 shows it unselected and 2 shows it selected,
        // while any other non-zero value shows it with its selection unchanged. The guide dialog
        // appears only the first time a non-zero status is seen, tracked by a stored flag.
        if (goodsDetailEntity.getAddButtonStatus() != 0) {
            setTitleBarIcon(R.drawable.goods_add_course_selector).showTitleBarIcon(true);
            if (goodsDetailEntity.getAddButtonStatus() == 1) {
                addButton.setSelected(false);
            } else if (goodsDetailEntity.getAddButtonStatus() == 2) {
                addButton.setSelected(true);
            }
            if (!AppStorage.getBoolean("is_show_add_course_guide", false)) {
                new GravityDialog(R.layout.goods_detail_guide, this, Gravity.TOP).show();
                AppStorage.put("is_show_add_course_guide", true);
            }
        }
    }

    @Override
    public ShareContract.Presenter createPresenter() {
        return new SharePresenter(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showGoodsDetail(GoodsDetailEntity goodsDetailEntity) {
        // Status 0 shows the sold-out layout and skips everything else, so the fragments, title
        // and ad settings keep their earlier state.
        if (goodsDetailEntity.getStatus() == 0) {
            flFragmentContent.setVisibility(View.GONE);
            llSoldOut.setVisibility(View.VISIBLE);
        } else {
            switchFragment(goodsDetailEntity.getTemplate(), goodsDetailEntity.isGroupPurchase());
            // The share button is hidden but keeps its space whenever group-purchase info is
            // present.
            shareButton.setVisibility(goodsDetailEntity.getGroupPurchaseInfo() != null ? View.INVISIBLE : View.VISIBLE);
            shareButton.setBackgroundResource(R.drawable.punch_card_share_icon);
            guidanceType = goodsDetailEntity.getGuidanceType();
            // After a course toggle, a change in purchasability is announced with RxBus value 31:
            // false before and true now posts 31. The first load never posts because
            // hasToggledCourse is still false.
            if (hasToggledCourse) {
                if (goodsDetailEntity.isCanPurchase() != canPurchase) {
                    RxBus.getInstance().post(31);
                }
            }
            canPurchase = goodsDetailEntity.isCanPurchase();
            if (goodsDetailEntity.getCourseIds() != null && goodsDetailEntity.getCourseIds().size() > 0) {
                this.courseId = goodsDetailEntity.getCourseIds().get(0);
            }
            title = goodsDetailEntity.getSubject();
            // A title passed in the intent takes precedence over the detail's subject.
            if (!TextUtils.isEmpty(itemTitle)) {
                setTitleText(itemTitle);
            } else {
                setTitleText(goodsDetailEntity.getSubject());
            }
            updateAddButton(goodsDetailEntity);
            // Posted sticky so that subscribers registering later still receive the latest detail.
            EventBus.getDefault().postSticky(goodsDetailEntity);

            // Ad settings are filled only when the reward info is on (status 0), has a rule, and
            // the rule type is pangle; otherwise adId and adExtra keep their earlier values.
            if (goodsDetailEntity.getAdvertiseRewardInfo() != null) {
                AdvertiseRewardInfo advertiseRewardInfo = goodsDetailEntity.getAdvertiseRewardInfo();
                if (advertiseRewardInfo.getStatus() == 0) {//0 开启
                    if (advertiseRewardInfo.getRule() != null) {
                        AdvertiseRewardInfo.RuleBean ruleBean = advertiseRewardInfo.getRule();
                        if (ruleBean.getAdIdType().equals("pangle")) {//穿山甲广告
                            adId = ruleBean.getAdId();//广告ID
                            // The user id and rule id, serialized to JSON, travel with the ad
                            // request as media extra.
                            TTAdExtra ttAdExtra = new TTAdExtra(AccountHelper.getUserId(), ruleBean.getId());
                            adExtra = new Gson().toJson(ttAdExtra);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the screen with only an item id, so the title and assist id extras are absent.
     */
    public static void startWithItemId(Context context, String itemId) {
        Intent intent = new Intent(context, GoodsDetailNewActivity.class);
        intent.putExtra(ITEM_ID_KEY, itemId);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with an item id and a title that overrides the detail's subject.
     */
    public static void startWithTitleAndJump(Context context, String itemId, String title, String jump) {
        Intent intent = new Intent(context, GoodsDetailNewActivity.class)
                .putExtra(ITEM_ID_KEY, itemId)
                .putExtra("itemTitle", title)
                .putExtra(JUMP_KEY, jump);
        context.startActivity(intent);
    }

    /**
     * Adds an assist id that setupViews forwards to the assist fragment.
     */
    public static void startWithAssistId(Context context, String itemId, String otherAssistId) {
        Intent intent = new Intent(context, GoodsDetailNewActivity.class)
                .putExtra(ITEM_ID_KEY, itemId)
                .putExtra(OTHER_ASSIST_ID_KEY, otherAssistId);
        context.startActivity(intent);
    }

    /**
     * Adds the group-purchase or the assist fragment into the content frame. Each fragment is
     * created at most once and added only if it is not already added, so repeated detail reloads
     * reuse it. commitAllowingStateLoss lets a reload arriving after the state is saved commit
     * without throwing.
     */
    private void switchFragment(int template, boolean isGroupPurchase) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_alpha, R.anim.exit_aplha);
        Bundle bundle = new Bundle();
        // Both fragments get the item id; only the assist fragment also gets the assist id.
        bundle.putString("itemId", itemId);

        if (isGroupPurchase) {
            if (groupPurchaseFragment == null) {
                groupPurchaseFragment = GroupPurchaseFragment.newInstance(bundle);
            }
            if (!groupPurchaseFragment.isAdded()) {
                transaction.add(R.id.fl_fragmentContent, groupPurchaseFragment);
            }
        } else {
            bundle.putString("otherAssistId", otherAssistId);
            if (goodsAssistFragment == null) {
                goodsAssistFragment = GoodsAssistFragment.newInstance(bundle);
            }
            if (!goodsAssistFragment.isAdded()) {
                transaction.add(R.id.fl_fragmentContent, goodsAssistFragment);
            }
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showHideCourse(HideCourseEntity hideCourseEntity) {
        RxBus.getInstance().post("refresh_my_course");
        if (addButton.isSelected()) {
            ToastUtils.showShortToast("已移出上课列表");
            addButton.setSelected(false);
        } else {
            ToastUtils.showShortToast("已添加到上课列表");
            addButton.setSelected(true);
        }

        hasToggledCourse = true;

        getPresenter().loadGoodsDetail(itemId);
    }

    @Override
    public void showShare(ShareEntity shareEntity, int platform) {
        ShareHelper.getInstance().share(this, shareEntity.getImageUrl(), shareEntity.getTitle(),
                shareEntity.getDescription(), shareEntity.getLink(), shareEntity.getMediaObject(), platform);
    }

    /**
     * Holds the activity weakly so pending messages do not keep a finished activity alive; once
     * the activity is collected, messages are dropped. what 1 shows the reward video, 2 reports
     * failure, and other values are ignored.
     */
    public static class GoodsDetailHandler extends Handler {

        public final WeakReference<GoodsDetailNewActivity> activityRef;

        public GoodsDetailHandler(GoodsDetailNewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            GoodsDetailNewActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == 1) {
                    activity.showRewardVideo();
                }
                if (msg.what == 2) {
                    activity.handleAdLoadFailure();
                }
            }
        }
    }

    /**
     * Created during activity construction with the constructing thread's looper, so its messages
     * run on that thread.
     */
    public final GoodsDetailHandler handler = new GoodsDetailHandler(this);
}
