/*
 * Runs the clock-in reward screen: a pull-to-refresh list whose rows come from a presenter, plus
 * dialogs for audit results, sharing, red envelopes, the prize wheel and WeChat binding. initData
 * registers the activity as the app-wide auth listener, starts loadActivities, and listens for a
 * bus event that repeats it. showActivities then rebuilds the rows and chains loadAccount,
 * loadWithdrawRoll and, when a roll chance exists, loadPrizes. The list, clockMoneyInfo and
 * activitiesInfo are shared by reference with the adapter, so each show method mutates them and
 * calls notifyDataSetChanged. Item taps set activityId and recordId, which later dialog callbacks
 * read.
 */
package com.pelnetra.app.ball.module.clock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.ClockMoneyAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ActivitiesEntity;
import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.ClockMoneyInfo;
import com.pelnetra.app.ball.entity.ClockMoneyListMultiEntity;
import com.pelnetra.app.ball.entity.ClockMoneyMultiEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.HomeworkRecordEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.LoginInfo;
import com.pelnetra.app.ball.entity.OpenPacketEntity;
import com.pelnetra.app.ball.entity.PrizeListBean;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.entity.WithdrawRollEntity;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.web.CommonWebActivity;
import com.pelnetra.app.ball.widget.CustomTopBar;
import com.pelnetra.app.ball.widget.LuckPanDialog;
import com.pelnetra.app.ball.widget.dialog.ChangeDetailDialog;
import com.pelnetra.app.ball.widget.dialog.ComHintDialog;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;
import com.pelnetra.app.ball.widget.dialog.RedEnvelopeDialog;
import com.pelnetra.app.ball.widget.dialog.RulesDialog;
import com.pelnetra.app.ball.widget.dialog.SharePosterDialog;
import com.umeng.analytics.MobclickAgent;

import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.RxBus;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.eventbus.ConsultListener;
import app.constants.WebUrls;
import app.activity2.ActivityRewardContract;
import app.activity2.ClockMoneyPresenter;
import app.util2.AmountFormatUtils;
import app.util2.ClickUtils;
import app.util2.DialogHelper;
import app.util2.NotificationHelper;
import app.util2.ToastUtils;
import app.ui.dialog.TwoButtonDialog;
import app.auth.WxAuthListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 打卡赚现金
 */
public class ClockMoneyActivity extends BaseMVPImmersionActivity<ActivityRewardContract.Presenter>
        implements ActivityRewardContract.View, WxAuthListener {
    /**
     * Intent extra read in initData and written by startWithPush; onBackPressed uses it to decide
     * whether to also start the main screen.
     */
    public static final String EXTRA_IS_PUSH = "is_push";

    @BindView(R.id.pairTopBar)
    public CustomTopBar pairTopBar;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;

    /**
     * Created in initViews, so initListeners must run after initViews or it would dereference a
     * null adapter.
     */
    public ClockMoneyAdapter clockMoneyAdapter;

    /**
     * Owned by this activity and handed to the adapter once. It is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the same list.
     */
    public final List<MultiItemEntity> listItems = new ArrayList<>();
    /**
     * Header row model shared with the adapter; showActivities, showAccount and showWithdrawRoll
     * each write a different part of it.
     */
    public final ClockMoneyInfo clockMoneyInfo = new ClockMoneyInfo();
    /**
     * Passed to the adapter as a second data source; showActivities copies the rule, list and
     * day-labelled homeworks into it instead of swapping the instance.
     */
    public final ActivitiesEntity activitiesInfo = new ActivitiesEntity();

    public boolean fromPush;
    /**
     * Set in onResume and read in onPause to time how long the screen stayed visible.
     */
    public long resumeTimeMillis;
    /**
     * Starts false and is only ever set to true, by refresh or by showAccount when a non-empty
     * union ID is present. It decides whether the withdraw row opens the withdrawal center or asks
     * the user to bind.
     */
    public boolean wechatBound;

    /**
     * Overwritten by every item action and read by the audit dialog callbacks and shareToCoach, so
     * it refers to the last activity the user tapped.
     */
    public String activityId;
    /**
     * Used as the AppStorage key that remembers a rejection dialog was already shown for this
     * record.
     */
    public String recordId;
    /**
     * Passed to SharePosterDialog. Menu and invite taps clear it before loading the poster, while
     * showHomeworkRecord sets it from the record, so poster requests from audit dialogs keep the
     * server's value.
     */
    public boolean firstShare;
    /**
     * Set by showHomeworkRecord; shareToCoach reads its id, title and video cover when it builds
     * the card.
     */
    public HomeworkRecordEntity homeworkRecord;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_clock_money;
    }

    @Override
    public void initData() {
        hideTitleBar();

        // Static hook through which authorization results reach onAuthSucceeded or onAuthFailed;
        // onDestroy clears it again.
        AppApplication.wxAuthListener = this;

        fromPush = getIntent().getBooleanExtra(EXTRA_IS_PUSH, false);

        // First load; its results arrive in showActivities and then in onActivitiesLoaded or
        // onActivitiesFailed, which end the refresh spinner.
        getPresenter().loadActivities();

        initViews();
        initListeners();

        swipeSl.setOnRefreshListener(refreshLayout -> getPresenter().loadActivities());

        // Other screens can post "refresh_clock_money" on the bus to trigger a reload, and any
        // other string is ignored. bindToLifecycle ends the subscription with the activity, and
        // observeOn keeps the reload on the main thread.
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_clock_money"))
                            getPresenter().loadActivities();
                    }
                });
    }

    @Override
    public ActivityRewardContract.Presenter createPresenter() {
        return new ClockMoneyPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Compared before clearing, so a newer instance that already replaced the listener is not
        // unhooked when this one is destroyed.
        if (AppApplication.wxAuthListener == this) AppApplication.wxAuthListener = null;
        super.onDestroy();
    }

    private void initViews() {
        // Only pull-to-refresh is used; the list is not paged.
        swipeSl.setEnableLoadMore(false);
        swipeSl.setEnableRefresh(true);

        rvList.setFocusableInTouchMode(false);
        // The adapter receives the same list and info objects that the show methods later update.
        clockMoneyAdapter = new ClockMoneyAdapter(listItems, activitiesInfo, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(clockMoneyAdapter);
    }

    private void initListeners() {
        pairTopBar.setBackClickHandler(this::finish);
        // Top-bar icons open the income detail dialog, a two-tab rules dialog whose titles pair
        // with the guide URLs by index, or the share poster.
        pairTopBar.setRightMenuClickHandler(view -> {
            switch (view.getId()) {
                case R.id.iv_change_detail:// 收支明细
                    new ChangeDetailDialog(this).show();
                    break;
                case R.id.iv_rule:// 规则
                    new RulesDialog(this, new String[]{"活动规则", "提现规则"}, new String[]{WebUrls.RED_PACKET_GUIDE_URL, WebUrls.WITHDRAW_GUIDE_URL}).show(getSupportFragmentManager(), "");
                    break;
                case R.id.iv_share:// 分享
                    firstShare = false;
                    getPresenter().loadInvitePoster();
                    break;
                default:
                    break;
            }
        });

        clockMoneyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_amount:// 提现金额
                    // A tap that follows the previous one too quickly is dropped, so the
                    // withdrawal screen or bind dialog opens only once.
                    if (ClickUtils.isFastClick()) return;
                    // Unbound users get a hint whose confirm button starts WeChat authorization,
                    // because isBind is passed as true.
                    if (wechatBound) WithdrawalCenterActivity.start(this, false);
                    else showHintDialog("去绑定", "请绑定提现到账的微信", true);
                    break;
                case R.id.tv_go_use:
                    if (ClickUtils.isFastClick()) return;
                    // Tells bus listeners to jump to course search, then closes this screen.
                    RxBus.getInstance().post("jump_find_course");
                    finish();
                    break;
                default:
                    break;
            }
        });

        clockMoneyAdapter.setOnItemActionListener(new ClockMoneyAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int prizeType, String id) {
                activityId = id;
                // prizeType 0 is a clock-in activity and opens its records; any other type opens
                // the invite details.
                if (prizeType == 0) ClockRecordActivity.start(ClockMoneyActivity.this, activityId, false);
                else InviteDetailActivity.start(ClockMoneyActivity.this, false);
            }

            @Override
            public void onItemSubmit(int prizeType, int clockStatus, String id, String recordId) {
                activityId = id;
                ClockMoneyActivity.this.recordId = recordId;
                if (prizeType == 0) {
                    // clockStatus 1 fetches the record, and showHomeworkRecord then picks an audit
                    // dialog; other statuses open the submit screen with that status.
                    if (clockStatus == 1)
                        getPresenter().loadHomeworkRecord(activityId);
                    else
                        SubmitClockActivity.start(ClockMoneyActivity.this, clockStatus, activityId, ClockMoneyActivity.this.recordId);
                } else {
                    firstShare = false;
                    getPresenter().loadInvitePoster();
                    // Counts invite taps as an analytics event.
                    MobclickAgent.onEvent(ClockMoneyActivity.this, "activity_invite_times");
                }
            }
        });
    }

    @Override
    public void onAuthSucceeded(String code) {
        // Hands the authorization code to the presenter; the view's refresh callback is where a
        // bound account is then recorded.
        getPresenter().exchangeCode(code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 reloads the list. If the returned intent also
        // carries isOpenNotice true, the notification guide is offered afterwards.
        if (resultCode == RESULT_OK && requestCode == 1) {
            getPresenter().loadActivities();
            // 查询是否需要弹出通知引导
            if (null != data && data.getBooleanExtra("isOpenNotice", false))
                showNotificationGuide();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened from a push, back also starts the main screen before this one
        // finishes.
        if (fromPush) MainActivity.start(this);
        finish();
    }

    /**
     * Opens the same detail and rules dialogs as the top-bar menu, plus the ranking web page; the
     * view binding routes clicks on these ids here.
     */
    @OnClick({R.id.detail, R.id.rules, R.id.iv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail:
                new ChangeDetailDialog(this).show();
                break;
            case R.id.rules:
                new RulesDialog(this, new String[]{"活动规则", "提现规则"}, new String[]{WebUrls.RED_PACKET_GUIDE_URL, WebUrls.WITHDRAW_GUIDE_URL}).show(getSupportFragmentManager(), "");
                break;
            case R.id.iv_rank:// 排行榜
                CommonWebActivity.start(this, WebUrls.RANK_URL, "排行榜");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Whole seconds visible since the last onResume, truncated: resumed at 10,000 ms and
        // paused at 75,900 ms gives 65, which is sent as "65s".
        int duration = (int) ((System.currentTimeMillis() - resumeTimeMillis) / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put("red_envelope_duration", duration + "s");
        MobclickAgent.onEventObject(this, "activity_red_envelope_times", map);
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeTimeMillis = System.currentTimeMillis();
        // Fires on every resume; the measured duration itself is sent from onPause.
        MobclickAgent.onEvent(this, "activity_red_envelope_duration");
    }

    @Override
    public void refresh() {
        // View-contract callback that marks the account as bound and reloads it, so the header
        // shows the new values.
        ToastUtils.showShortToast("绑定成功");
        wechatBound = true;
        getPresenter().loadAccount();
    }

    @Override
    public void onAuthFailed(int errCode) {
        ToastUtils.showShortToast("授权失败");
    }

    @Override
    public void showErrorMessage(String text) {
        showHintDialog("确定", text, false);
    }

    @Override
    public void onActivitiesLoaded() {
        swipeSl.finishRefresh();
    }

    @Override
    public void onActivitiesFailed() {
        // A failure ends the spinner in its failed state, and load-more stays off.
        swipeSl.finishRefresh(false);
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public void showActivities(ActivitiesEntity activities) {
        // Clearing in place keeps the adapter's reference. The header row always comes first, and
        // the activity list comes second when it is present.
        if (listItems.size() > 0) listItems.clear();
        // The account and withdraw roll are refetched on every list load, so their show methods
        // follow this one.
        getPresenter().loadAccount();
        getPresenter().loadWithdrawRoll();
        clockMoneyInfo.setExpiredRule(activities.getExpiredRule());
        listItems.add(new ClockMoneyMultiEntity(1, clockMoneyInfo));
        activitiesInfo.setHomeworkRule(activities.getHomeworkRule());
        activitiesInfo.setList(activities.getList());
        List<ActivitiesEntity.ListBean> activityList = activities.getList();
        List<ActivitiesEntity.HomeWorksBean> homeworks = activities.getHomeworks();
        if (null != activityList)
            listItems.add(new ClockMoneyListMultiEntity(2, activityList));
        // Labels homeworks by position counting from one: three entries become 第1天, 第2天 and 第3天.
        if (null != homeworks)
            for (int i = 0; i < homeworks.size(); i++)
                homeworks.get(i).setDay("第" + (i + 1) + "天");
        activitiesInfo.setHomeworks(homeworks);

        // A positive roll chance loads prizes, which opens the wheel in showPrizes; zero or less
        // shows no wheel.
        if (activities.getHomeworkRollChance() > 0) getPresenter().loadPrizes();
        clockMoneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAccount(AccountEntity info) {
        // Saves the account, then copies the nickname and red-packet balance into the stored login
        // info so both saved copies agree.
        UserSession.saveAccount(info);

        LoginInfo loginInfo = UserSession.getLoginInfo();
        if (info.getWechat() != null)
            loginInfo.getInfo().getWechat().setNickName(info.getWechat().getNickName());
        loginInfo.getInfo().setRedPacket(info.getRedPacket());
        UserSession.saveLoginInfo(loginInfo);

        clockMoneyInfo.setWithdrawAmount(info.getRedPacket());
        // Binding counts only when a WeChat entry with a non-empty union ID exists; otherwise the
        // flag keeps its earlier value.
        if (info.getWechat() != null && !TextUtils.isEmpty(info.getWechat().getUnionID()))
            wechatBound = true;
        clockMoneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWithdrawRoll(WithdrawRollEntity entity) {
        List<WithdrawRollEntity.ListBean> withdrawList = entity.getList();
        // A null or empty roll keeps whatever list the header already had.
        if (null != withdrawList && withdrawList.size() > 0)
            clockMoneyInfo.setList(withdrawList);
        clockMoneyAdapter.notifyDataSetChanged();
    }

    /**
     * Shown while the record is under review. As in the other audit dialogs, primary loads the
     * poster, secondary opens the records, and close offers the coach card.
     */
    private void showAuditingState() {
        DialogHelper.showClockAuditDialog(this,
                R.drawable.auditing_bg,
                R.drawable.auditing_icon,
                R.drawable.shape_3aa5f8,
                "打卡审核中...",
                "",
                "查看打卡记录",
                false,
                true,
                new DialogHelper.ClockAuditListener() {
                    @Override
                    public void onPrimary() {
                        getPresenter().loadInvitePoster();
                    }

                    @Override
                    public void onSecondary() {
                        ClockRecordActivity.start(ClockMoneyActivity.this, activityId, false);
                    }

                    @Override
                    public void onClose() {
                        shareToCoach();
                    }
                });
    }

    /**
     * Same dialog with the clocked-in icon. It is used for a rejected record whose dialog was
     * already seen and for a passed record whose red packet status is 1.
     */
    private void showClockedToday() {
        DialogHelper.showClockAuditDialog(this,
                R.drawable.auditing_bg,
                R.drawable.has_clock_icon,
                R.drawable.shape_3aa5f8,
                "今日已打卡 明天再来",
                "",
                "查看打卡记录",
                false,
                true,
                new DialogHelper.ClockAuditListener() {
                    @Override
                    public void onPrimary() {
                        getPresenter().loadInvitePoster();
                    }

                    @Override
                    public void onSecondary() {
                        ClockRecordActivity.start(ClockMoneyActivity.this, activityId, false);
                    }

                    @Override
                    public void onClose() {
                        shareToCoach();
                    }
                });
    }

    /**
     * Loads consultation state. The listener either receives a topic, and the latest homework
     * record is attached to it as a "homework_daily" card, or receives a list of services offered
     * in a purchase dialog.
     */
    private void shareToCoach() {
        ConsultationPresenter.create(AppApplication.getInstance()).setListener(new ConsultListener() {
            @Override
            public void onTopicReplied(String topicId, String consultationId) {
                // 将打卡记录作为卡片发给教练
                CustomAttachments attachments = new CustomAttachments();
                attachments.setType("homework_daily");
                CustomAttachments.ParamBean param = new CustomAttachments.ParamBean();
                param.setId(homeworkRecord.getId());
                param.setContent("教练这是我的打卡，请点评一下~");
                param.setSubtitle(homeworkRecord.getTitle());
                param.setImageUrl(homeworkRecord.getVideoCover());
                // The card's type field carries the activity id.
                param.setType(activityId);
                attachments.setParam(param);
                CoachConsultActivity.startWithAttachmentFromHome(ClockMoneyActivity.this, topicId, consultationId, attachments, true);
            }

            @Override
            public void onServesLoaded(List<ServesBean> list) {
                // A single service switches the dialog to single-buy mode.
                PurchaseServerDialog dialog = new PurchaseServerDialog(ClockMoneyActivity.this, list, true)
                        .setSingleBuy(list.size() == 1);
                dialog.show();
                dialog.setListener(new PurchaseServerDialog.PurchaseListener() {
                    @Override
                    public void confirm() {
                        dialog.dismiss();
                    }

                    @Override
                    public void close() {

                    }
                });
            }
        }).loadConsultation();
    }

    /**
     * isAudit true shows the pass dialog with the level. False shows the rejection dialog with the
     * title and reason, and records in AppStorage that it was shown.
     */
    private void showAuditResult(String title, String subTitle, int level, boolean isAudit) {
        if (isAudit) {
            DialogHelper.showClockAuditPassDialog(this,
                    "打卡审核通过",
                    subTitle,
                    "去领红包",
                    true,
                    true,
                    level,
                    new DialogHelper.ClockAuditListener() {
                        @Override
                        public void onPrimary() {
                            getPresenter().loadInvitePoster();
                        }

                        @Override
                        public void onSecondary() {
                            ClockRecordActivity.start(ClockMoneyActivity.this, activityId, false);
                        }

                        @Override
                        public void onClose() {
                            shareToCoach();
                        }
                    });
        } else {
            // Keyed by recordId, so showHomeworkRecord shows this rejection only once and falls
            // back to showClockedToday afterwards.
            AppStorage.put(recordId, true);
            DialogHelper.showClockAuditDialog(this,
                    R.drawable.audit_not_pass_bg,
                    R.drawable.audit_not_pass_icon,
                    R.drawable.shape_ff5443,
                    title,
                    subTitle,
                    "查看打卡记录",
                    true,
                    true,
                    new DialogHelper.ClockAuditListener() {
                        @Override
                        public void onPrimary() {
                            getPresenter().loadInvitePoster();
                        }

                        @Override
                        public void onSecondary() {
                            ClockRecordActivity.start(ClockMoneyActivity.this, activityId, false);
                        }

                        @Override
                        public void onClose() {
                            shareToCoach();
                        }
                    });
        }
    }

    @Override
    public void showHomeworkRecord(HomeworkRecordEntity record) {
        homeworkRecord = record;
        firstShare = record.isFirstShare();
        // Status 1 means rejected, 2 means passed, and any other value means still under review.
        if (record.getStatus() == 1) {// 审核不通过
            boolean isShowed = AppStorage.getBoolean(recordId, false);
            if (!isShowed)
                showAuditResult("打卡审核不通过", record.getReason(), record.getLevel(), false);
            else
                showClockedToday();
        } else if (record.getStatus() == 2) {// 审核通过
            HomeworkRecordEntity.RedPacket redPacket = record.getRedPacket();
            // For a passed record, red packet status 0 shows the claim dialog and status 1 the
            // clocked-in dialog. A null packet or any other status shows nothing.
            if (null != redPacket) {
                if (redPacket.getStatus() == 0) {
                    showAuditResult("打卡审核通过", record.getReason(), record.getLevel(), true);
                } else if (redPacket.getStatus() == 1) showClockedToday();
            }
        } else showAuditingState();// 审核中
    }

    @Override
    public void showActivityShare(ActivityShareEntity entity) {
        ActivityShareEntity.RedPacketBean redPacket = entity.getRedPacket();
        // The share reward has been fetched, so the next poster is not treated as a first share.
        firstShare = false;
        if (null != redPacket) {
            // The amount is converted to int before formatting, which drops any fraction.
            showRedEnvelope(AmountFormatUtils.formatAmount(redPacket.getAmount().intValue()), "", "分享成功\n快领红包奖励", true, redPacket.getId());
        }
    }

    @Override
    public void showOpenPacket(OpenPacketEntity entity) {
        // Opening a packet changes the balance, so the account is reloaded and the mine screen is
        // told to refresh.
        getPresenter().loadAccount();
        RxBus.getInstance().post("refresh_mine");
    }

    @Override
    public void showInvitePoster(InvitePosterEntity entity) {
        // VIP state comes from the account saved by showAccount. A finished share requests the
        // share reward, which arrives in showActivityShare.
        new SharePosterDialog(this,
                entity.getBackgrounds(),
                entity.getName(),
                entity.getTexts(),
                entity.getAvatar(),
                entity.getQrCode(),
                UserSession.getAccount().isVip(),
                firstShare,
                entity.getAmount(),
                entity.getGuide(), new SharePosterDialog.PosterActionListener() {
            @Override
            public void onShareFinished() {
                getPresenter().loadActivityShare();
            }

            @Override
            public void onWeixinShare() {

            }

            @Override
            public void onCircleShare() {

            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public void showPrizes(PrizeListBean prizeList) {
        // The wheel's callback opens the income detail dialog.
        new LuckPanDialog(this, prizeList, () -> new ChangeDetailDialog(this).show())
                .show();
    }

    private void showNotificationGuide() {
        NotificationHelper notificationHelper = NotificationHelper.create(this);
        // Nothing is shown when notifications are already enabled.
        if (!notificationHelper.isNotificationEnabled()) {
            ComHintDialog dialog = new ComHintDialog(false, "开启消息通知", "第一时间收到领取红包推送", "一键开启")
                    .setCancelText("暂不开启");
            dialog.setListener(() -> {
                Intent intent = new Intent();
                // Android O and later open the app's details settings page by package URI; older
                // versions use the notification settings action with package and uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                }
                startActivity(intent);
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * canOpen decides whether the packet can be opened. Opening sends the packet id to the
     * presenter, and the result lands in showOpenPacket.
     */
    private void showRedEnvelope(String redAmount, String redTitle, String envelopeTitle, boolean canOpen, String id) {
        new RedEnvelopeDialog(this, redAmount, redTitle, envelopeTitle, new RedEnvelopeDialog.RedEnvelopeListener() {
            @Override
            public void onShare() {
                getPresenter().loadInvitePoster();
            }

            @Override
            public void onGoStep() {
                new ChangeDetailDialog(ClockMoneyActivity.this).show();
            }

            @Override
            public void onOpen() {
                getPresenter().openPacket(id);
            }

            @Override
            public void close() {

            }
        }).setShowPacket(canOpen).show();
    }

    /**
     * message becomes the third dialog argument and confirmText the fourth. Callers pass the
     * confirm label first ("去绑定", "确定") and the message second.
     */
    private void showHintDialog(String confirmText, String message, boolean isBind) {
        // The title is empty and hidden, and the cancel label is fixed.
        TwoButtonDialog dialog = new TwoButtonDialog(R.layout.dialog_common_hint, this, R.style.CustomDialog, "", message, confirmText, "取消");
        dialog.setTitleVisible(false).setContentColor("#2E3137").setContentSize(16.0F)
                .setContentVisible(true)
                .setConfirmVisible(true)
                .setCancelVisible(true)
                .show();
        dialog.setListener(new TwoButtonDialog.TwoButtonListener() {
            @Override
            public void confirm() {
                // Only bind hints start authorization; every button dismisses the dialog.
                if (isBind) requestWechatAuth();
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void close() {
                dialog.dismiss();
            }
        });
    }

    private void requestWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; the reply reaches onAuthSucceeded or onAuthFailed through
        // the listener set in initData.
        req.scope = "snsapi_userinfo";
        req.state = "wx_oauth_authorization_state";
        AppApplication.wxApi.sendReq(req);
    }

    /**
     * Opens without the push flag, so back only closes this screen.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ClockMoneyActivity.class);
        activity.startActivity(intent);
    }

    /**
     * @param isPush 是否由推送进入
     */
    public static void startWithPush(Activity activity, boolean isPush) {
        Intent intent = new Intent(activity, ClockMoneyActivity.class)
                .putExtra(EXTRA_IS_PUSH, isPush);
        activity.startActivity(intent);
    }
}
