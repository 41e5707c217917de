/*
 * Shows a plan's lessons in a refreshable list. The presenter loads them for the plan id passed in
 * the fragment's arguments and renders them in showCourseIntroduce. On each load the list scrolls
 * to the first lesson with status 6 and records it as selectedIndex. Tapping a lesson records
 * clickedPosition and opens PunchCardActivity. When the RxBus later posts the integer 11, the
 * marker moves: the old item gets status 1 and the clicked one gets status 6. Adapter row numbers
 * are data positions plus one, because one header view sits above the lessons.
 */
package com.pelnetra.app.ball.module.attend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CourseIntroduceAdapter;
import com.pelnetra.app.ball.entity.CourseIntroduceEntity;
import com.pelnetra.app.ball.module.homeworks.PunchCardActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.widget.RecyclerDividerItem;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.ball.course.mvp.CourseIntroduceContract;
import app.ball.course.mvp.CourseIntroducePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseIntroduceFragment extends BaseMVPFragment<CourseIntroduceContract.Presenter> implements
        CourseIntroduceContract.View {

    /**
     * Read from the "key" argument in initData and sent with every load and with each lesson
     * launch.
     */
    private String planId;

    @Override
    public void onVisible() {
        setLazyLoadEnabled();
    }

    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    SmartRefreshLayout swipeSl;

    private CourseIntroduceAdapter adapter;
    private int selectedIndex; // 记录已学中最新的一个position
    /**
     * This list instance is the one handed to the adapter in initData, and showCourseIntroduce
     * clears and refills it in place, so the adapter is only notified and never rebuilt.
     */
    private List<CourseIntroduceEntity.LessonsBean> lessons = new ArrayList<>();
    private String subtitle;// 获取子标题

    /**
     * Stores key under "key", which initData reads back, so a fragment created without this
     * factory has no arguments to read.
     */
    public static CourseIntroduceFragment newInstance(String key) {
        CourseIntroduceFragment f = new CourseIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        f.setArguments(args);
        return f;
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_train_plan_child;
    }

    @Override
    public void initData() {
        planId = (String) getArguments().get("key");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The null check keeps the adapter, and the lessons it shows, across repeated initData
        // calls.
        if (adapter == null) {
            adapter = new CourseIntroduceAdapter(lessons, getContext());
            rvList.setAdapter(adapter);
        }
        swipeSl.setEnableRefresh(true);
        swipeSl.setEnableLoadMore(false);
        rvList.setFocusableInTouchMode(false);

        // This is the first load; the refresh listener below repeats the same request on a
        // pull-down.
        getPresenter().loadCourseIntroduce(planId);

        swipeSl.setOnRefreshListener(refreshLayout -> {
            getPresenter().loadCourseIntroduce(planId);
        });
        // Adding the divider only when none exists keeps repeated initData calls from stacking a
        // second 12dp divider.
        if (rvList.getItemDecorationCount() == 0) {
            rvList.addItemDecoration(new RecyclerDividerItem(getContext(), DisplayUtils.dp2px(
                    getContext(), 12f)));
        }
        // Exactly one header row is kept, and the +1 offsets used in this class depend on that.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.common_rv_head, null));
        }

        setOnRxBusListener();

    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The subscription runs on the main thread because it touches the adapter and RecyclerView,
     * and it lasts until the view is destroyed.
     */
    private void setOnRxBusListener(){
        RxBus.getInstance().observeEvents(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<Integer>() {
                    @Override
                    public void onNext(@NotNull Integer integer) {
                        if (integer == 11) {
                            // -1 means no lesson has been clicked yet, so there is nothing to
                            // move; a refresh may also have shortened the list since the click.
                            if (clickedPosition == -1 || clickedPosition >= lessons.size()) return;
                            // Example: the marker is at selectedIndex 2 and the user tapped lesson
                            // 5. Item 2 becomes status 1 and item 5 becomes status 6. Adapter rows
                            // 3 and 6 are redrawn, the list scrolls to row 6, and selectedIndex
                            // becomes 5.
                            lessons.get(selectedIndex).setStatus(1);
                            lessons.get(clickedPosition).setStatus(6);
                            adapter.notifyItemChanged(selectedIndex + 1);
                            adapter.notifyItemChanged(clickedPosition + 1);
                            rvList.scrollToPosition(clickedPosition + 1);
                            selectedIndex = clickedPosition;
                        }
                    }
                });
    }

    // 记录上次点击的position
    private int clickedPosition = -1;

    @Override
    public CourseIntroduceContract.Presenter createPresenter() {
        return new CourseIntroducePresenter(this);
    }

    @Override
    public void showLoadError() {
        // Passing false ends the pull-down as failed, and load-more stays off, as in initData.
        swipeSl.finishRefresh(false);
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public void showLoadFinished() {
        swipeSl.finishRefresh();
    }

    @Override
    public void showCourseIntroduce(CourseIntroduceEntity data) {

        // Clearing rather than replacing keeps the list object the adapter was constructed with.
        if (lessons == null) {
            lessons = new ArrayList<>();
        } else {
            lessons.clear();
        }
        if (data.getLessons() != null) {
            lessons.addAll(data.getLessons());
        }
        adapter.notifyDataSetChanged();
        // The index defaults to 0. So with no status-6 lesson, or an empty list, the view scrolls
        // to the first row after the header and selectedIndex is 0.
        int index = 0;
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getStatus() == 6) {
                index = i;
                break;
            }
        }
        selectedIndex = index;
        rvList.scrollToPosition(index + 1);

        // The listener is set again on each load and replaces the previous one. Its position
        // indexes adapter.getData() directly, while the bus handler adds 1 for the header.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter adapter, @NotNull View view, int position) {
                // Kept for the bus handler, which moves the status-6 marker to this lesson once
                // the bus posts 11.
                clickedPosition = position;
                CourseIntroduceEntity.LessonsBean bean = (CourseIntroduceEntity.LessonsBean) adapter.getData().get(position);
                PunchCardActivity.launchWithJump(getContext(), bean.getId(), planId,true);
            }
        });


    }
}
