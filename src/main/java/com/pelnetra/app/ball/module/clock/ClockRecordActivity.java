/*
 * Shows the user's clock-in records for one homework type as a month calendar marked by audit
 * status above a paged list of records. setupViews reads the intent extras and asks the presenter
 * for both the calendar data and the first list page. The replies come back through
 * showClockCalendar, which sets the month range, the status marks and the counters, and
 * showHomeworkRecordList, which appends rows and keeps the paging cursor. Tapping a record's
 * status opens an audit or red-envelope dialog. Those dialogs lead on to openPacket, the invite
 * poster or a coach consultation, and each reply updates the shared records list or opens the next
 * dialog.
 */
package com.pelnetra.app.ball.module.clock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.ClockRecordAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.calendar.CalendarLinearLayout;
import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.ClockCalendarEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.HomeworkRecordListEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.DrawableCenterTextView;
import com.pelnetra.app.ball.widget.dialog.ChangeDetailDialog;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;
import com.pelnetra.app.ball.widget.dialog.RedEnvelopeDialog;
import com.pelnetra.app.ball.widget.dialog.SharePosterDialog;

import app.util.StatusBarUtil;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.activity2.ClockContract;
import app.activity2.ClockPresenter;
import app.eventbus.ConsultListener;
import app.util2.DateUtils;
import app.util2.AmountFormatUtils;
import app.util2.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ClockRecordActivity extends BaseMVPActivity<ClockContract.Presenter> implements CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnMonthChangeListener, ClockContract.View {

    @BindView(R.id.iv_left)
    public ImageButton ivLeft;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.iv_right)
    public ImageButton ivRight;
    @BindView(R.id.tv_pass_number)
    public DrawableCenterTextView tvPassNumber;
    @BindView(R.id.tv_not_pass_number)
    public DrawableCenterTextView tvNotPassNumber;
    @BindView(R.id.tv_audit_number)
    public DrawableCenterTextView tvAuditNumber;
    @BindView(R.id.tv_fold)
    public TextView tvFold;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.linearLayout)
    public CalendarLinearLayout linearLayout;
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;

    /**
     * Intent extra keys; start writes both and setupViews reads them back.
     */
    public static final String EXTRA_IS_PUSH = "is_push";
    public static final String EXTRA_HOMEWORK_TYPE = "homeworkType";
    /**
     * When true, going back also starts MainActivity.
     */
    public boolean isPush;
    /**
     * Refreshed from every list page, passed to the poster dialog, and cleared once an
     * activity-share result arrives.
     */
    public boolean isFirstShare;
    /**
     * Paging cursor from the last list page; empty means there are no more pages, and load-more is
     * then switched off.
     */
    public String nextId;
    public String homeworkType;
    /**
     * Bounds of the months that hold records, filled by showClockCalendar and read by
     * onMonthChange to enable or disable the arrows; they default to the calendar's current month
     * when there are no entries.
     */
    public int minYear;
    public int minMonth;
    public int maxYear;
    public int maxMonth;
    /**
     * Backing list shared with clockRecordAdapter; it is final so the adapter keeps the same
     * reference while refreshes clear and refill it.
     */
    public final List<HomeworkRecordListEntity.ListBean> records = new ArrayList<>();
    public ClockRecordAdapter clockRecordAdapter;
    /**
     * Null until showClockCalendar runs; updateCountStats returns early while it is null.
     */
    public List<ClockCalendarEntity.CalendarsBean> calendars;
    /**
     * Index into records of the row whose status was last tapped; showOpenPacket and
     * shareRecordToCoach act on that row.
     */
    public int clickedPosition;


    /**
     * Sets the status bar, the title bar with its right icon, and the refresh behaviour.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("打卡记录").setRightVisible(true).setRightIconVisible(true);
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        // Load-more stays off until showHomeworkRecordList sees a non-empty nextId.
        swipeSl.setEnableLoadMore(false);
        // The labels start at the calendar's current date, and onMonthChange keeps them in step
        // afterwards.
        tvYear.setText(calendarView.getCurYear() + "年");
        tvMonth.setText(calendarView.getCurMonth() + "月");
    }

    /**
     * Asks ConsultationPresenter for a consultation, and its listener handles the two replies.
     * onTopicReplied opens the coach chat with the tapped record as an attachment. onServesLoaded
     * offers the purchasable services in a dialog instead.
     */
    private void shareRecordToCoach() {
        ConsultationPresenter.create(AppApplication.getInstance())
                .setListener(new ConsultListener() {
                    @Override
                    public void onTopicReplied(String topicId, String consultationId) {
                        CustomAttachments customAttachments = new CustomAttachments();
                        // Shares the record at clickedPosition, the one whose status was last
                        // tapped.
                        HomeworkRecordListEntity.ListBean listBean = records.get(clickedPosition);
                        // Attachment tag, plus a preset message asking the coach to review this
                        // clock-in.
                        customAttachments.setType("homework_daily");
                        CustomAttachments.ParamBean paramBean = new CustomAttachments.ParamBean();
                        paramBean.setId(listBean.getId());
                        paramBean.setContent("教练这是我的打卡，请点评一下~");
                        paramBean.setSubtitle(listBean.getTitle());
                        paramBean.setImageUrl(listBean.getVideoCover());
                        paramBean.setType(listBean.getType());
                        customAttachments.setParam(paramBean);
                        CoachConsultActivity.startWithAttachmentFromHome(ClockRecordActivity.this, topicId, consultationId, customAttachments, true);
                    }

                    @Override
                    public void onServesLoaded(List<ServesBean> list) {
                        // Single-buy mode is used when exactly one service is offered.
                        PurchaseServerDialog purchaseServerDialog =
                                new PurchaseServerDialog(ClockRecordActivity.this, list, true).setSingleBuy(list.size() == 1);
                        purchaseServerDialog.show();
                        purchaseServerDialog.setListener(new PurchaseServerDialog.PurchaseListener() {
                            @Override
                            public void close() {

                            }

                            @Override
                            public void confirm() {
                                purchaseServerDialog.dismiss();
                            }
                        });
                    }
                }).loadConsultation();
    }

    /**
     * The adapter renders the shared records list. When the list is empty it shows an inflated
     * empty view whose button opens SubmitClockActivity for the current homeworkType. Child clicks
     * either open the record's specified action or, on the status view, choose a dialog from the
     * record's status.
     */
    private void initRecyclerView() {
        clockRecordAdapter = new ClockRecordAdapter(records, this);
        rvList.setAdapter(clockRecordAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.punch_card_record_empty, null);
        clockRecordAdapter.setEmptyView(emptyView);
        emptyView.findViewById(R.id.tv_go_clock_in).setOnClickListener(view ->
                SubmitClockActivity.start(this, 0, homeworkType, ""));
        clockRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads the row from the adapter's data, which is the same records list.
            HomeworkRecordListEntity.ListBean itemBean = (HomeworkRecordListEntity.ListBean) adapter.getData().get(position);
            if (view.getId() == R.id.ll_look_specify_action) {
                SpecifyActionActivity.start(this, itemBean);
            } else if (view.getId() == R.id.tv_status) {
                clickedPosition = position;
                // Status 1 is the not-passed state, as in updateCountStats, and shows the failure
                // dialog. Status 0, pending audit, shows nothing.
                if (itemBean.getStatus() == 1) {
                    showAuditResult(itemBean.getReason(), "查看打卡记录", 0, false);
                } else if (itemBean.getStatus() == 2) {
                    // For a passed record, the red packet's state decides the dialog. Packet
                    // status 0 offers the envelope to open, and status 1 shows the pass dialog
                    // with the amount prefixed by "+". A null packet or any other status does
                    // nothing.
                    HomeworkRecordListEntity.ListBean.RedPacket redPacket = itemBean.getRedPacket();
                    if (redPacket != null) {
                        if (redPacket.getStatus() == 0) {
                            // clickedPosition is set above for every status tap. showOpenPacket and
                            // shareRecordToCoach both read it, so they act on the last record the
                            // user tapped.
                            clickedPosition = position;
                            showRedEnvelope(AmountFormatUtils.formatAmount(redPacket.getAmount()), "", "打卡通过\n快领红包奖励", redPacket.getId());
                        } else if (redPacket.getStatus() == 1) {
                            showAuditResult(itemBean.getReason(), "+" + AmountFormatUtils.formatAmount(redPacket.getAmount()), itemBean.getLevel(), true);
                        }
                    }
                }
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fold label resets to "展开" on every scroll except one case: an upward scroll
                // away from the top while linearLayout.isScrollToTop() is true.
                if (dy >= 0 || recyclerView.computeVerticalScrollOffset() == 0 || !linearLayout.isScrollToTop()) {
                    // Same unfolded icon and label that toggleCalendarFold sets when it shrinks
                    // the calendar.
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_unfold);
                    tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    tvFold.setText("展开");
                }
            }
        });
    }

    /**
     * Flips the calendar between expanded and shrunk, using isExpand as the current state. It then
     * sets the fold label and icon to describe the action the next tap will take: "展开" with the
     * unfold icon after shrinking, and "收起" with the shrink icon after expanding.
     */
    private void toggleCalendarFold() {
        if (calendarLayout.isExpand()) {
            calendarLayout.shrink();
            Drawable drawableUnfold = getResources().getDrawable(R.drawable.icon_unfold);
            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUnfold, null);
            tvFold.setText("展开");
        } else {
            calendarLayout.expand();
            Drawable drawableShrink = getResources().getDrawable(R.drawable.icon_shrink);
            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableShrink, null);
            tvFold.setText("收起");
        }
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_clock_record;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void setupViews() {
        // initViews runs first so the bars and labels are set before any data arrives.
        initViews();
        isPush = getIntent().getBooleanExtra(EXTRA_IS_PUSH, false);
        // Read before the presenter calls, because both requests are scoped by homeworkType.
        homeworkType = getIntent().getStringExtra(EXTRA_HOMEWORK_TYPE);
        // Listeners are registered before the calendar data loads, so month changes caused by
        // showClockCalendar's scroll reach onMonthChange.
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        getPresenter().loadClockCalendar(homeworkType);
        // An empty cursor together with true asks for the first page.
        getPresenter().loadHomeworkRecordList("", homeworkType, true);
        initRecyclerView();
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page only when a cursor exists, passing false because the
                // request is not the first page.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadHomeworkRecordList(nextId, homeworkType, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // showHomeworkRecordList always appends, so the list is cleared first to make the
                // first page replace the old rows rather than duplicate them.
                records.clear();
                clockRecordAdapter.notifyDataSetChanged();
                getPresenter().loadHomeworkRecordList("", homeworkType, true);
            }
        });
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request code 1, reloads the list from the first page the same way a
        // pull-to-refresh does.
        if (resultCode == RESULT_OK && requestCode == 1) {
            records.clear();
            clockRecordAdapter.notifyDataSetChanged();
            getPresenter().loadHomeworkRecordList("", homeworkType, true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened from a push, MainActivity is started so leaving this screen
        // does not just close the app's only screen.
        if (isPush) {
            MainActivity.start(this);
        }
        finish();
    }

    @OnClick({R.id.iv_left, R.id.tv_fold, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Arrow taps page the calendar, and onMonthChange then updates the labels,
                // counters and arrow states.
                calendarView.scrollToPre(true);
                break;
            case R.id.iv_right:
                calendarView.scrollToNext(true);
                break;
            case R.id.tv_fold:
                toggleCalendarFold();
                break;
            default:
                break;
        }
    }

    /**
     * Puts both extras that setupViews reads back.
     */
    public static void start(Context context, String homeworkType, boolean isPush) {
        context.startActivity(new Intent(context, ClockRecordActivity.class)
                .putExtra(EXTRA_IS_PUSH, isPush)
                .putExtra(EXTRA_HOMEWORK_TYPE, homeworkType));
    }

    /**
     * Recounts the three audit totals for one month from calendars. Each submitTime is reformatted
     * from "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd", so characters 0–3 hold the year and 5–6 the
     * month. Status 0 counts as under audit, 1 as not passed and 2 as passed; other values are
     * skipped. While calendars is null, the labels keep their earlier text.
     */
    @SuppressLint("SetTextI18n")
    private void updateCountStats(int year, int month) {
        int passNumber = 0;
        int noPassNumber = 0;
        int submittedNumber = 0;
        if (calendars == null) {
            return;
        }
        for (ClockCalendarEntity.CalendarsBean calendarBean : calendars) {
            String timeString = DateUtils.convertDateFormat(calendarBean.getSubmitTime(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            int yearX = Integer.parseInt(timeString.substring(0, 4));
            int monthX = Integer.parseInt(timeString.substring(5, 7));
            if (calendarBean.getStatus() == 0) {
                if (yearX == year && monthX == month) {
                    submittedNumber++;
                }
            } else if (calendarBean.getStatus() == 1) {
                if (yearX == year && monthX == month) {
                    noPassNumber++;
                }
            } else if (calendarBean.getStatus() == 2) {
                if (yearX == year && monthX == month) {
                    passNumber++;
                }
            }
        }
        // These per-month counts replace the totals that showClockCalendar first wrote from the
        // server reply.
        tvPassNumber.setText("通过(" + passNumber + ")");
        tvNotPassNumber.setText("不通过(" + noPassNumber + ")");
        tvAuditNumber.setText("审核中(" + submittedNumber + ")");
    }

    @Override
    public ClockContract.Presenter createPresenter() {
        return new ClockPresenter(this);
    }


    /**
     * The paging callbacks end the footer or header spinner, passing false on failure so the
     * layout shows the load as failed.
     */
    @Override
    public void onMorePagesFailed() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void onMorePagesLoaded() {
        swipeSl.finishLoadMore();
    }


    @Override
    public void onFirstPageFailed() {
        swipeSl.finishRefresh(false);
    }

    /**
     * Handles the reply to loadActivityShare, which is sent after a poster share finishes.
     */
    @Override
    public void showActivityShare(ActivityShareEntity entity) {
        ActivityShareEntity.RedPacketBean redPacket = entity.getRedPacket();
        // Cleared so that any later poster dialog is told this is no longer the first share.
        isFirstShare = false;
        if (redPacket != null) {
            // The envelope's onOpen calls openPacket with this packet's id, and the result is
            // written to the row at clickedPosition.
            showRedEnvelope(AmountFormatUtils.formatAmount(redPacket.getAmount()), "", "分享成功\n快领红包奖励", redPacket.getId());
        }
    }

    @Override
    public void onFirstPageLoaded() {
        swipeSl.finishRefresh();
    }

    /**
     * Shows the pass dialog when isPass is true and the not-passed dialog otherwise; grade reaches
     * only the pass dialog. In both dialogs the primary action loads the invite poster, and
     * closing starts shareRecordToCoach.
     */
    private void showAuditResult(String content, String reward, int grade, boolean isPass) {
        if (isPass) {
            DialogHelper.showClockAuditPassDialog(this, "打卡审核通过", content, reward,
                    true, false, grade,
                    new DialogHelper.ClockAuditListener() {
                        @Override
                        public void onPrimary() {
                            getPresenter().loadInvitePoster();
                        }

                        @Override
                        public void onSecondary() {

                        }

                        @Override
                        public void onClose() {
                            shareRecordToCoach();
                        }
                    });
        } else {
            DialogHelper.showClockAuditDialog(this,
                    R.drawable.audit_not_pass_bg,
                    R.drawable.audit_not_pass_icon,
                    R.drawable.shape_ff5443,
                    "打卡审核不通过",
                    content,
                    reward,
                    true,
                    true,
                    new DialogHelper.ClockAuditListener() {
                        @Override
                        public void onPrimary() {
                            getPresenter().loadInvitePoster();
                        }

                        @Override
                        public void onSecondary() {

                        }

                        @Override
                        public void onClose() {
                            shareRecordToCoach();
                        }
                    });
        }
    }

    /**
     * Shows an envelope dialog with the packet visible. Opening sends packetId to openPacket, and
     * the reply arrives in showOpenPacket. Sharing loads the invite poster, and the step action
     * opens ChangeDetailDialog.
     */
    private void showRedEnvelope(String redAmount, String redTitle, String envelopeTitle, String packetId) {
        new RedEnvelopeDialog(this, redAmount, redTitle, envelopeTitle,
                new RedEnvelopeDialog.RedEnvelopeListener() {
                    @Override
                    public void onShare() {
                        getPresenter().loadInvitePoster();
                    }

                    @Override
                    public void onGoStep() {
                        new ChangeDetailDialog(ClockRecordActivity.this).show();
                    }

                    @Override
                    public void onOpen() {
                        getPresenter().openPacket(packetId);

                    }

                    @Override
                    public void close() {

                    }
                }).setShowPacket(true).show();
    }


    /**
     * The range-selection callbacks are required by the listener interface; nothing is done in
     * them here.
     */
    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isClick) {

    }

    /**
     * Runs whenever the calendar shows another month, from the arrows, from swiping, or from the
     * scroll posted in showClockCalendar.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onMonthChange(int year, int month) {
        tvYear.setText(year + "年");
        tvMonth.setText(month + "月");
        updateCountStats(year, month);
        // Enable the month arrows only while the shown month lies inside the clock-in range
        if (year > minYear && year < maxYear) {
            ivLeft.setEnabled(true);
            ivLeft.setClickable(true);
            ivRight.setEnabled(true);
            ivRight.setClickable(true);
        } else if (year == minYear && year == maxYear) {
            if (month > minMonth && month < maxMonth) {
                ivLeft.setEnabled(true);
                ivLeft.setClickable(true);
                ivRight.setEnabled(true);
                ivRight.setClickable(true);
            } else if (month == minMonth && month < maxMonth) {
                ivLeft.setEnabled(false);
                ivLeft.setClickable(false);
                ivRight.setEnabled(true);
                ivRight.setClickable(true);
            } else if (month > minMonth && month == maxMonth) {
                ivLeft.setEnabled(true);
                ivLeft.setClickable(true);
                ivRight.setEnabled(false);
                ivRight.setClickable(false);
            } else if (month == minMonth && month == maxMonth) {
                ivLeft.setEnabled(false);
                ivLeft.setClickable(false);
                ivRight.setEnabled(false);
                ivRight.setClickable(false);
            }
        } else if (year > minYear && year == maxYear) {
            if (month == maxMonth) {
                ivLeft.setEnabled(true);
                ivLeft.setClickable(true);
                ivRight.setEnabled(false);
                ivRight.setClickable(false);
            } else {
                ivLeft.setEnabled(true);
                ivLeft.setClickable(true);
                ivRight.setEnabled(true);
                ivRight.setClickable(true);
            }
        } else if (year == minYear && year < maxYear) {
            if (month == minMonth) {
                ivLeft.setEnabled(false);
                ivLeft.setClickable(false);
            } else {
                ivLeft.setEnabled(true);
                ivLeft.setClickable(true);
            }
            ivRight.setEnabled(true);
            ivRight.setClickable(true);
        }
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

    }


    /**
     * Appends one page and stores its cursor. A null list adds no rows, but nextId and
     * isFirstShare are still updated from the reply.
     */
    @Override
    public void showHomeworkRecordList(HomeworkRecordListEntity entity) {
        if (entity.getList() != null) {
            records.addAll(entity.getList());
        }
        nextId = entity.getNextId();
        isFirstShare = entity.isFirstShare();
        clockRecordAdapter.notifyDataSetChanged();
        // Load-more is enabled exactly when another page exists.
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void showClockCalendar(ClockCalendarEntity entity) {
        // Without calendar entries, the range collapses to the current month and the scroll target
        // is today.
        minYear = calendarView.getCurYear();
        minMonth = calendarView.getCurMonth();
        maxYear = calendarView.getCurYear();
        maxMonth = calendarView.getCurMonth();
        int maxDay = calendarView.getCurDay();
        // The counters first show the server's totals; updateCountStats later replaces them with
        // counts for the month on screen.
        tvPassNumber.setText("通过(" + entity.getPass() + ")");
        tvNotPassNumber.setText("不通过(" + entity.getNoPass() + ")");
        tvAuditNumber.setText("审核中(" + entity.getSubmitted() + ")");
        calendars = entity.getCalendars();
        if (calendars.size() > 0) {
            // The last entry is taken as the earliest and the first as the latest, so the code
            // relies on the list arriving newest first.
            String minTimeString =
                    DateUtils.convertDateFormat(calendars.get(calendars.size() - 1).getSubmitTime(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            minYear = Integer.parseInt(minTimeString.substring(0, 4));
            minMonth = Integer.parseInt(minTimeString.substring(5, 7));
            String maxTimeString =
                    DateUtils.convertDateFormat(calendars.get(0).getSubmitTime(),
                            "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            maxYear = Integer.parseInt(maxTimeString.substring(0, 4));
            maxMonth = Integer.parseInt(maxTimeString.substring(5, 7));
            // substring(8) of "yyyy.MM.dd" is the day, used as the scroll target.
            maxDay = Integer.parseInt(maxTimeString.substring(8));
        }
        // The range runs from day 1 of the earliest month to day 31 of the latest, so every day of
        // both end months is included.
        calendarView.setRange(minYear, minMonth, 1, maxYear, maxMonth, 31);
        int finalMaxDay = maxDay;
        // Posted so the scroll runs after the view's pending layout work; maxDay is copied into a
        // final local for the lambda.
        calendarView.post(() -> calendarView.scrollToCalendar(maxYear, maxMonth, finalMaxDay, true));

        // Mark every clock-in day with a scheme by its audit status
        Map<String, Calendar> recordMap = new HashMap<>();
        for (ClockCalendarEntity.CalendarsBean calendarBean : calendars) {
            String timeString = DateUtils.convertDateFormat(calendarBean.getSubmitTime(),
                    "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            int year = Integer.parseInt(timeString.substring(0, 4));
            int month = Integer.parseInt(timeString.substring(5, 7));
            int day = Integer.parseInt(timeString.substring(8));
            // Scheme types follow the status: 1 for under audit, 2 for not passed and 3 for
            // passed.
            if (calendarBean.getStatus() == 0) {
                recordMap.put(buildSchemeCalendar(year, month, day, -13528578, "",
                        1).toString(), buildSchemeCalendar(year, month, day, -13528578, "",
                        1));
            } else if (calendarBean.getStatus() == 1) {
                recordMap.put(buildSchemeCalendar(year, month, day, -1031871, "",
                        2).toString(), buildSchemeCalendar(year, month, day, -1031871, "",
                        2));
            } else if (calendarBean.getStatus() == 2) {
                recordMap.put(buildSchemeCalendar(year, month, day, -13521865, "",
                        3).toString(), buildSchemeCalendar(year, month, day, -13521865, "",
                        3));
            }
        }
        calendarView.setSchemeDate(recordMap);
    }


    /**
     * Handles the openPacket reply. A new RedPacket holding only the amount and status replaces
     * the packet of the record at clickedPosition, and just that row is redrawn. A later tap on
     * its status then follows the new packet status, for example 1 shows the pass dialog with the
     * amount.
     */
    @Override
    public void showOpenPacket(OpenPacketEntity entity) {
        HomeworkRecordListEntity.ListBean.RedPacket redPacket = new HomeworkRecordListEntity.ListBean.RedPacket();
        redPacket.setAmount(entity.getAmount());
        redPacket.setStatus(entity.getStatus());
        records.get(clickedPosition).setRedPacket(redPacket);
        clockRecordAdapter.notifyItemChanged(clickedPosition);
        // Broadcasts string events so other subscribed screens can reload the money and profile
        // data.
        RxBus.getInstance().post("refresh_clock_money");
        RxBus.getInstance().post("refresh_mine");
    }

    /**
     * Builds the share poster from the reply together with the user's VIP flag and isFirstShare.
     * Finishing a share calls loadActivityShare, whose reply arrives in showActivityShare.
     */
    @Override
    public void showInvitePoster(InvitePosterEntity entity) {
        SharePosterDialog sharePosterDialog = new SharePosterDialog(this,
                entity.getBackgrounds(), entity.getName(), entity.getTexts(), entity.getAvatar(),
                entity.getQrCode(), UserSession.getAccount().isVip(), isFirstShare,
                entity.getAmount(), entity.getGuide(), new SharePosterDialog.PosterActionListener() {
            @Override
            public void onWeixinShare() {

            }

            @Override
            public void onCircleShare() {

            }

            @Override
            public void onShareFinished() {
                getPresenter().loadActivityShare();
            }

            @Override
            public void onClose() {

            }
        });
        sharePosterDialog.show();
    }


    /**
     * Builds a date-only Calendar carrying one scheme of the given type, used both as the map
     * value and, through toString, as its key. The scheme colour depends on type: type 1 gets one
     * value and any other type the other.
     */
    private Calendar buildSchemeCalendar(int year, int month, int day, int color, String text, int type) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(type, type == 1 ? -226816 : -4210234, text);
        return calendar;
    }

}
