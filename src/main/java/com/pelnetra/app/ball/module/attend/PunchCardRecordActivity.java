/*
 * Shows a course's check-in records as a paged list under a month calendar that marks the days
 * with submissions. setupViews reads the launch extras, sets up the calendar and the list, then
 * asks the presenter for the first page, the calendar dates and the consultation counts. The
 * presenter answers through showPunchCardRecord, showCalendar, showConsultations and the
 * finish/error methods, which end the refresh layout's spinner. Paging runs on nextId: an empty id
 * asks for the first page and replaces the list, and a non-empty one turns on load-more.
 * showCalendar fills the min/max year-month fields that onMonthChange reads to enable the arrow
 * buttons, so the arrows only follow the data after showCalendar has run.
 */
package com.pelnetra.app.ball.module.attend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.pelnetra.app.ball.adapter.PunchCardRecordAdapter;
import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.calendar.CalendarLinearLayout;
import com.pelnetra.app.ball.entity.CalendarEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.PunchCardRecordEntity;
import com.pelnetra.app.ball.entity.ServesBean;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.homeworks.HomeWorksDetailNewActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.PurchaseServerDialog;

import app.mvp.observer.QuietObserver;
import app.util.StatusBarUtil;
import app.image.ImageLoadHelper;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.eventbus.ConsultListener;
import app.service.ConsultationPresenter;
import app.service.UserSession;
import app.ball.course.mvp.PunchCardContract;
import app.ball.course.mvp.PunchCardPresenter;
import app.util2.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 打卡记录
 */
public class PunchCardRecordActivity extends BaseMVPActivity<PunchCardContract.Presenter> implements CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnMonthChangeListener, PunchCardContract.View {
    public static final String TAG = "PunchCardRecordActivity";

    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.tv_month)
    public TextView tvMonth;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;
    @BindView(R.id.iv_left)
    public ImageButton ivLeft;
    @BindView(R.id.iv_right)
    public ImageButton ivRight;
    @BindView(R.id.tv_fold)
    public TextView tvFold;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.linearLayout)
    public CalendarLinearLayout linearLayout;

    @BindView(R.id.iv_service_pack)
    public ImageView ivServicePack;
    @BindView(R.id.tv_msg_count)
    public TextView tvMsgCount;
    @BindView(R.id.fl_ask_coach)
    public FrameLayout flAskCoach;

    /**
     * Created anew on each consult click once the serve list arrives; onActivityResult dismisses
     * it for request code 3 if it is still showing.
     */
    public PurchaseServerDialog purchaseServerDialog;
    /**
     * Built over listBeans in initRecyclerView; showPunchCardRecord only clears and appends that
     * list and then calls notifyDataSetChanged on this adapter.
     */
    public PunchCardRecordAdapter adapter;


    // 下一页偏移索引
    public String nextId;


    /**
     * Final so that this one instance stays the list handed to the adapter; it is changed in
     * place, never replaced.
     */
    public final List<PunchCardRecordEntity.ListBean> listBeans = new ArrayList<>();

    // 课程ID
    public String courseId = "";
    /**
     * Not shown on screen; it and homeworkReportId are only passed on to CourseActivity from the
     * empty view's button.
     */
    public String title;
    public static final String EXTRA_COURSE_ID = "COURSEID";
    public static final String EXTRA_TITLE = "title";
    public String homeworkReportId;
    /**
     * Month bounds of the calendar, set in showCalendar and read by onMonthChange; until
     * showCalendar runs they are all 0.
     */
    public int minYear;
    public int minMonth;
    public int maxYear;
    public int maxMonth;



    /**
     * The extras are read back in setupViews; "HomeworkReportId" is a literal here and there, so
     * both must stay identical.
     */
    public static void start(Context context, String courseId, String title, String homeworkReportId) {
        context.startActivity(new Intent(context, PunchCardRecordActivity.class)
                .putExtra(EXTRA_COURSE_ID, courseId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra("HomeworkReportId", homeworkReportId));
    }

    @Override
    public PunchCardContract.Presenter createPresenter() {
        return new PunchCardPresenter(this);
    }

    @Override
    public void refreshError() {
        // Passing false ends the pull-to-refresh as failed instead of successful.
        swipeSl.finishRefresh(false);
    }

    @Override
    public void loadMoreError() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void finishRefresh() {
        swipeSl.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        swipeSl.finishLoadMore();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_punch_card_record;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("打卡记录")
                .setRightVisible(true)
                .setRightIconVisible(true);
        // Without an intent, courseId stays "" and title and homeworkReportId stay null for every
        // later load and launch.
        if (getIntent() != null) {
            homeworkReportId = getIntent().getStringExtra("HomeworkReportId");
            courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
            title = getIntent().getStringExtra(EXTRA_TITLE);
        }

        // Must run before the presenter calls below, because showPunchCardRecord uses adapter and
        // swipeSl, which are set up here.
        initCalendar();
        initRecyclerView();
        // The empty id with refresh=true asks for the first page, and the list is cleared when the
        // result arrives.
        getPresenter().loadPunchCardRecord("", courseId, true);
        getPresenter().loadCalendar(courseId);

        getPresenter().loadConsultations();

        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // 加载下一页
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty nextId would fetch the first page again and, with refresh=false, append
                // it after the rows already shown.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadPunchCardRecord(nextId, courseId, false);
                }
            }

            // 从第一页重新加载
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadPunchCardRecord("", courseId, true);
            }
        });

        // Any String posted on RxBus reaches this observer, but only "refresh_clock_record"
        // reloads the first page; it is delivered on the main thread and tied to this activity's
        // lifecycle by bindToLifecycle.
        RxBus.getInstance()
                .observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String s) {
                        if (s.equals("refresh_clock_record")) {
                            getPresenter().loadPunchCardRecord("", courseId, true);
                        }
                    }
                });

        // consultationService 表示是否展示 客服
        if (UserSession.getClientSetting() != null && UserSession.getClientSetting().isConsultService()) {
            flAskCoach.setVisibility(View.VISIBLE);
            ClientSettingEntity.InfoBean infoBean = UserSession.getClientSetting().getInfo();
            // The floating button stays visible even when no info is present; only the image load
            // is skipped.
            if (infoBean != null) {
                ImageLoadHelper.loadUrlCachedWithOptions(this,
                        infoBean.getImages().getConsultation(),
                        ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                        ivServicePack);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 dismisses the purchase dialog and reloads both the consultation count and
        // the first page of records; code 7 reloads only the count. Other codes and non-OK results
        // do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                if (purchaseServerDialog != null && purchaseServerDialog.isShowing()) {
                    purchaseServerDialog.dismiss();
                }
                getPresenter().loadConsultations();
                getPresenter().loadPunchCardRecord("", courseId, true); // 刷新
            } else if (requestCode == 7) {
                getPresenter().loadConsultations();
            }
        }
    }

    @OnClick({R.id.fl_ask_coach, R.id.iv_left, R.id.iv_right, R.id.tv_fold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_ask_coach:
                // Each click builds a new ConsultationPresenter on the application context. A
                // loaded serve list opens the purchase dialog, and a replied topic opens the coach
                // consultation screen with its topic and consultation ids.
                ConsultationPresenter.create(AppApplication.getInstance())
                        .setListener(new ConsultListener() {
                            @Override
                            public void onServesLoaded(List<ServesBean> serves) {

                                purchaseServerDialog = new PurchaseServerDialog(PunchCardRecordActivity.this, serves, true)
                                        .setSingleBuy(serves.size() == 1);
                                purchaseServerDialog.show();
                            }

                            @Override
                            public void onTopicReplied(String topicId, String consultationId) {
                                CoachConsultActivity.startFromHome(PunchCardRecordActivity.this, true, topicId, consultationId);
                            }
                        }).loadConsultation();
                break;
            case R.id.iv_left:
                // The month labels and arrow states are not set here but in onMonthChange, which
                // the calendar calls after the scroll.
                calendarView.scrollToPre(true);
                break;
            case R.id.iv_right:
                calendarView.scrollToNext(true);
                break;
            case R.id.tv_fold:
                toggleCalendarFold();

                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initCalendar() {
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        // Load-more stays off until showPunchCardRecord gets a non-empty nextId.
        swipeSl.setEnableLoadMore(false);//是否开启上拉加载,这里我们默认传入false
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        // These labels show the current month until the first onMonthChange call replaces them.
        tvYear.setText(calendarView.getCurYear() + "年");
        tvMonth.setText(calendarView.getCurMonth() + "月");
    }

    private void initRecyclerView() {
        rvList.setFocusableInTouchMode(false);

        adapter = new PunchCardRecordAdapter(listBeans, this);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        View emptyView = LayoutInflater.from(this).inflate(R.layout.punch_card_record_empty, null);
        adapter.setEmptyView(emptyView);
        TextView tvGoClockIn = emptyView.findViewById(R.id.tv_go_clock_in);
        // The empty view's button opens the course screen with the "record_jump_course" tag and
        // the values read from the intent.
        tvGoClockIn.setOnClickListener(v -> CourseActivity.launch(this, courseId, title, homeworkReportId, "record_jump_course"));
        // The row's id is read from the adapter's own data at the clicked position, cast to
        // ListBean.
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                HomeWorksDetailNewActivity.start(this, ((PunchCardRecordEntity.ListBean) quickAdapter.getData().get(position)).getId()));

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.i(TAG, "距离" + dy);

                // Scrolling up while not at the top returns early when linearLayout.isScrollToTop() is true.
                // Every other scroll resets the label to the "展开" state.
                if (dy < 0 && recyclerView.computeVerticalScrollOffset() != 0) {
                    if (linearLayout.isScrollToTop()) {
                        return;
                    }
                }
                // 折叠
                Drawable drawable = getResources().getDrawable(R.drawable.icon_unfold);
                // Only the label and icon change here; calendarLayout keeps its real state, which
                // is what toggleCalendarFold reads on the next click.
                tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvFold.setText("展开");
            }
        });
    }

    private void toggleCalendarFold() {
        // The branch follows calendarLayout.isExpand() rather than the label, so a label the
        // scroll listener has reset cannot send the toggle the wrong way.
        if (calendarLayout.isExpand()) {
            calendarLayout.shrink();
            Drawable drawable = getResources().getDrawable(R.drawable.icon_unfold);
            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvFold.setText("展开");
        } else {
            calendarLayout.expand();
            Drawable drawable = getResources().getDrawable(R.drawable.icon_shrink);
            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tvFold.setText("收起");
        }
    }

    /**
     * These three range callbacks come with OnCalendarRangeSelectListener and have no body; range
     * selection has no effect on this screen.
     */
    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isClick) {
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isClick) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvYear.setText(year + "年");
        tvMonth.setText(month + "月");
        // Years strictly inside the range enable both arrows. With min (Y, 3) and max (Y+1, 5),
        // reaching (Y+1, 5) takes the year == maxYear branch with month == maxMonth, so left is
        // enabled and right disabled. A year outside [minYear, maxYear] matches no branch and
        // leaves both arrows as they were.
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
    public void showPunchCardRecord(PunchCardRecordEntity entity, boolean refresh) {
        // A refresh replaces the list; a load-more appends the new page after the rows already
        // held.
        if (refresh) {
            listBeans.clear();
        }
        listBeans.addAll(entity.getList());
        nextId = entity.getNextId();
        // A null or empty nextId marks the last page, so load-more is switched off.
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCalendar(CalendarEntity entity) {
        // The defaults are today's year and month, so with no submissions the range is the current
        // month only and the scroll targets today.
        minYear = calendarView.getCurYear();
        minMonth = calendarView.getCurMonth();
        maxYear = calendarView.getCurYear();
        maxMonth = calendarView.getCurMonth();
        int maxDay = calendarView.getCurDay();
        List<String> submitTimes = entity.getSubmitTimes();
        // The first entry is taken as the earliest and the last as the latest. In each
        // "yyyy.MM.dd" string, characters 0–3 are read as the year, 5–6 as the month and 8 onward
        // as the day.
        if (submitTimes.size() > 0) {
            String firstDate = DateUtils.convertIsoDate(submitTimes.get(0), "yyyy.MM.dd");
            minYear = Integer.parseInt(firstDate.substring(0,4));
            minMonth = Integer.parseInt(firstDate.substring(5,7));

            String lastDate = DateUtils.convertIsoDate(submitTimes.get(submitTimes.size() - 1), "yyyy.MM.dd");
            maxYear = Integer.parseInt(lastDate.substring(0,4));
            maxMonth = Integer.parseInt(lastDate.substring(5,7));
            maxDay = Integer.parseInt(lastDate.substring(8));
        }
        // The range starts on day 1 of the first month and ends on day 31 of the last month.
        calendarView.setRange(minYear, minMonth, 1, maxYear, maxMonth, 31);
        // The day is copied into a local so the Runnable can capture it; maxYear and maxMonth are
        // fields, read when the Runnable runs.
        int day = maxDay;
        // Posting puts the scroll in the view's message queue, so it runs after the range change
        // above has been handed to the calendar.
        calendarView.post(new Runnable(){
            @Override
            public void run() {
                calendarView.scrollToCalendar(maxYear, maxMonth, day, true);
            }
        });

        // The key is the Calendar's toString(), so dates whose key strings match share one entry.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (String time : submitTimes) {
            String date = DateUtils.convertIsoDate(time, "yyyy.MM.dd");
            int year = Integer.parseInt(date.substring(0,4));
            int month = Integer.parseInt(date.substring(5,7));
            int submitDay = Integer.parseInt(date.substring(8));
            // Two separate but equal Calendar objects are built, one only for its key string and
            // one stored as the value.
            map.put(createScheme(year, month, submitDay, 0xFFFC8A00, "", 1).toString(), createScheme(year, month, submitDay, 0xFFFC8A00, "", 1));
        }
        calendarView.setSchemeDate(map);
    }

    @Override
    public void showConsultations(ConsultationsEntity entity) {
        // A count of 0 hides the badge; any other value is shown as the number.
        if (entity.getNewReplyMessageCount() != 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(entity.getNewReplyMessageCount()));
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * The scheme color comes from type, not from the color argument: type 1 gives 0xFFFC8A00 and
     * other types give 0xFFBFC1C6. Every caller here passes type 1.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int color, String text, int type) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(type, type == 1 ? 0xFFFC8A00 : 0xFFBFC1C6, text);
        return calendar;
    }

}
