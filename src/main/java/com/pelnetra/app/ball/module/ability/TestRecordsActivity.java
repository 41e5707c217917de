/*
 * Shows the test records of one ability as a month calendar with marked days, above a paged list
 * of those records. setupViews reads the ability id and push flag from the intent and asks the
 * presenter for the calendar dates and the first page of records. The presenter answers through
 * showCalendar and showRecords, then ends the refresh or load-more animation through the four
 * first/more page callbacks. showCalendar sets the min/max year-month range that onMonthChange
 * uses to enable the month arrows. records is shared with the adapter and nextId carries the
 * paging cursor between load-more requests.
 */
package com.pelnetra.app.ball.module.ability;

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
import com.pelnetra.app.ball.adapter.TestRecordAdapter;
import com.pelnetra.app.ball.calendar.CalendarLinearLayout;
import com.pelnetra.app.ball.entity.ActionCalendarEntity;
import com.pelnetra.app.ball.entity.ActionRecordsEntity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;

import app.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.ball.presenter.ActionRecordsContract;
import app.ball.presenter.ActionRecordsPresenterImpl;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:测试记录
 */
public class TestRecordsActivity extends BaseMVPActivity<ActionRecordsContract.ActionRecordsPresenter> implements CalendarView.OnCalendarRangeSelectListener,
        CalendarView.OnMonthChangeListener, ActionRecordsContract.ActionRecordsView {

    /**
     * Intent extra keys; start writes both and setupViews reads them back.
     */
    public static final String EXTRA_IS_PUSH = "is_push";
    public static final String EXTRA_ABILITY_ID = "ability_id";
    @BindView(com.pelnetra.app.ball.R.id.iv_left)
    public ImageButton ivLeft;
    @BindView(com.pelnetra.app.ball.R.id.iv_right)
    public ImageButton ivRight;
    @BindView(com.pelnetra.app.ball.R.id.tv_year)
    public TextView tvYear;
    @BindView(com.pelnetra.app.ball.R.id.tv_month)
    public TextView tvMonth;
    @BindView(com.pelnetra.app.ball.R.id.tv_fold)
    public TextView tvFold;
    @BindView(com.pelnetra.app.ball.R.id.calendarView)
    public CalendarView calendarView;
    @BindView(com.pelnetra.app.ball.R.id.calendarLayout)
    public CalendarLayout calendarLayout;
    @BindView(com.pelnetra.app.ball.R.id.rv_list)
    public RecyclerView rvList;
    @BindView(com.pelnetra.app.ball.R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.linearLayout)
    public CalendarLinearLayout linearLayout;
    /**
     * When true, pressing back also starts MainActivity after the normal back handling.
     */
    public boolean isPush;

    // Range of months that contain records; limits the calendar's month paging
    public int minYear, minMonth, maxYear, maxMonth;
    /**
     * Cursor from the last showRecords; while it is empty or null no further page is requested and
     * load-more stays disabled.
     */
    public String nextId;

    public TestRecordAdapter adapter;
    /**
     * The adapter is built on this same list, and showRecords appends to it, so every first-page
     * reload clears it first or earlier rows would repeat.
     */
    public List<ActionRecordsEntity.ListBean> records = new ArrayList<>();

    public String abilityId;

    @Override
    public Integer getLayoutId() {
        return com.pelnetra.app.ball.R.layout.activity_test_record;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, com.pelnetra.app.ball.R.color.color_white);
        setTitleText("测试记录").setBackVisible(true).setLineVisible(true);
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableLoadMore(false);
        isPush = getIntent().getBooleanExtra(EXTRA_IS_PUSH, false);
        abilityId = getIntent().getStringExtra(EXTRA_ABILITY_ID);
        calendarView.setOnCalendarRangeSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        // The calendar and the first page load separately and can arrive in either order through
        // showCalendar and showRecords.
        getPresenter().loadCalendar(abilityId);
        // An empty cursor with true asks for the first page; the load-more handler passes nextId
        // with false instead.
        getPresenter().loadRecords(abilityId, "", true);
        // The labels start at today's month; onMonthChange keeps them in step as the calendar
        // pages.
        tvYear.setText(calendarView.getCurYear() + "年");
        tvMonth.setText(calendarView.getCurMonth() + "月");
        // The adapter is built only once, over the records list, so later loads just mutate that
        // list and notify it.
        if (adapter == null) {
            adapter = new TestRecordAdapter(records, this);
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Placeholder handed to the adapter as its empty view; its action button only closes this
        // screen.
        View localView = LayoutInflater.from(this).inflate(R.layout.punch_card_record_empty, null);
        TextView tvEmpty = localView.findViewById(R.id.tv_empty);
        TextView tvActionClockIn = localView.findViewById(R.id.tv_go_clock_in);
        tvEmpty.setText("你还没有测试哦...");
        tvActionClockIn.setText("去测试");
        adapter.setEmptyView(localView);
        tvActionClockIn.setOnClickListener(v -> {
            finish();
        });
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no cursor there is no next page, so the callback asks for nothing.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadRecords(abilityId, nextId, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // showRecords appends, so the list is emptied before the first page is fetched
                // again.
                if (records == null) {
                    records = new ArrayList<>();
                } else {
                    records.clear();
                }
                getPresenter().loadRecords(abilityId, "", true);
            }
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // The record is taken from the adapter's own data at the clicked position; only the
            // ll_look_specify_action child reacts, opening that record's ability and action in
            // look mode.
            ActionRecordsEntity.ListBean listBean = (ActionRecordsEntity.ListBean) quickAdapter.getData().get(position);
            if (view.getId() == R.id.ll_look_specify_action) {
                SubmitAbilityBetaActivity.launchLook(this, listBean.getAbilityId(), listBean.getActionId(), true);
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fold label stays as it is only when scrolling up, away from the top, while
                // linearLayout.isScrollToTop() is true. Every other scroll resets it to "展开".
                if (dy < 0) {
                    if (recyclerView.computeVerticalScrollOffset() != 0) {
                        if (linearLayout.isScrollToTop()) {
                            return;
                        } else {
                            Drawable drawable_down = getResources().getDrawable(R.drawable.icon_unfold);
                            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);
                            tvFold.setText("展开");
                            return;
                        }
                    }
                }
                Drawable drawable_down = getResources().getDrawable(R.drawable.icon_unfold);
                tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);
                tvFold.setText("展开");
            }
        });
    }


    /**
     * The arrows page the calendar one month with animation; onMonthChange may have disabled them
     * at the ends of the record range.
     */
    @OnClick({com.pelnetra.app.ball.R.id.iv_left, com.pelnetra.app.ball.R.id.iv_right, com.pelnetra.app.ball.R.id.tv_fold})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case com.pelnetra.app.ball.R.id.iv_left:
                calendarView.scrollToPre(true);
                break;
            case com.pelnetra.app.ball.R.id.iv_right:
                calendarView.scrollToNext(true);
                break;
            case R.id.tv_fold:
                toggleCalendarFold();
                break;
        }
    }

    /**
     * The label and icon name the action of the next tap: after shrinking it reads 展开 with the
     * unfold icon, after expanding 收起 with the shrink icon.
     */
    private void toggleCalendarFold() {
        if (calendarLayout.isExpand()) {
            calendarLayout.shrink();
            Drawable drawable_down = getResources().getDrawable(R.drawable.icon_unfold);
            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_down, null);
            tvFold.setText("展开");
        } else {
            calendarLayout.expand();
            Drawable drawable_up = getResources().getDrawable(R.drawable.icon_shrink);
            tvFold.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_up, null);
            tvFold.setText("收起");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 reloads the list from the first page; every other
        // result is ignored.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1) {
                    if (records == null) {
                        records = new ArrayList<>();
                    } else {
                        records.clear();
                    }
                    getPresenter().loadRecords(abilityId, "", true);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super runs first; when isPush is set, MainActivity is started as well.
        if (isPush) {
            MainActivity.start(this);
        }
    }

    /**
     * Builds the intent with both extras that setupViews reads.
     */
    public static void start(Context context, String abilityId, boolean isPush) {
        Intent intent = new Intent(context, TestRecordsActivity.class).putExtra(EXTRA_IS_PUSH, isPush).putExtra(EXTRA_ABILITY_ID, abilityId);
        context.startActivity(intent);
    }

    /**
     * These range-select callbacks come with the listener interface and do nothing here.
     */
    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isFirst) {

    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isClick) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMonthChange(int year, int month) {
        tvYear.setText(year + "年");
        tvMonth.setText(month + "月");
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

    @SuppressLint("SetTextI18n")
    @Override
    public void showCalendar(ActionCalendarEntity calendarEntity) {
        minYear = calendarView.getCurYear();
        minMonth = calendarView.getCurMonth();
        maxYear = calendarView.getCurYear();
        maxMonth = calendarView.getCurMonth();
        int day = calendarView.getCurDay();
        List<String> dateTimes = calendarEntity.getCalendar();
        // The last entry gives the minimum and the first the maximum, so the list is read as
        // newest first. Each date is reformatted to yyyy.MM.dd and cut by position: characters 0-4
        // are the year, 5-7 the month, 8 onward the day. The newest record's day becomes the day
        // to select.
        if (dateTimes.size() > 0) {
            String first = DateUtils.convertDateFormat(dateTimes.get(dateTimes.size() - 1), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            int firstYear = Integer.parseInt(first.substring(0, 4));
            int firstMonth = Integer.parseInt(first.substring(5, 7));
            minYear = firstYear;
            minMonth = firstMonth;
            String last = DateUtils.convertDateFormat(dateTimes.get(0), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            int lastYear = Integer.parseInt(last.substring(0, 4));
            int lastMonth = Integer.parseInt(last.substring(5, 7));
            maxYear = lastYear;
            maxMonth = lastMonth;
            day = Integer.parseInt(last.substring(8));
        }
        // Days 1 to 31 make the range cover whole months at both ends.
        calendarView.setRange(minYear, minMonth, 1, maxYear, maxMonth, 31);
        int selectDay = day;
        // Queued with post so it runs after the current UI-thread work; it selects the newest
        // record day, or today when there are no dates.
        calendarView.post(() -> {
            calendarView.scrollToCalendar(maxYear, maxMonth, selectDay, true);
        });
        // Each record date gets a type-1 scheme, and the map is keyed by that Calendar's string
        // form.
        Map<String, Calendar> map = new HashMap<>();
        for (String dateTime : dateTimes) {
            String date = DateUtils.convertDateFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
            int year = Integer.parseInt(date.substring(0, 4));
            int month = Integer.parseInt(date.substring(5, 7));
            int recordDay = Integer.parseInt(date.substring(8));
            map.put(createScheme(year, month, recordDay, 0XFFFC8A00, "", 1).toString(),
                    createScheme(year, month, recordDay, 0XFFFC8A00, "", 1));
        }
        calendarView.setSchemeDate(map);
    }

    /**
     * The color argument is not read; type 1 gets the first colour constant and any other type the
     * second, and the scheme text is attached as given.
     */
    private Calendar createScheme(int year, int month, int day, int color, String scheme, int type) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(type, type == 1 ? 0XFFFC8A00 : 0XFFBFC1C6, scheme);
        return calendar;
    }

    /**
     * A null list appends nothing, but the cursor is still replaced, so load-more is switched off
     * whenever the reply carries no next cursor.
     */
    @Override
    public void showRecords(ActionRecordsEntity entity) {
        if (entity.getList() != null) {
            records.addAll(entity.getList());
        }
        nextId = entity.getNextId();
        adapter.notifyDataSetChanged();
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
    }

    /**
     * These four callbacks end the header (first page) or footer (later pages) animation; false
     * marks the load as failed.
     */
    @Override
    public void onFirstPageFailed() {
        swipeSl.finishRefresh(false);
    }

    @Override
    public void onMorePagesFailed() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void onMorePagesLoaded() {
        swipeSl.finishLoadMore();
    }

    @Override
    public void onFirstPageLoaded() {
        swipeSl.finishRefresh();
    }

    /**
     * The presenter is given this view, so its results come back through the show and page
     * callbacks above.
     */
    @Override
    public ActionRecordsContract.ActionRecordsPresenter createPresenter() {
        return new ActionRecordsPresenterImpl(this);
    }
}
