/*
 * Shows coach review notices as a paged list below a single header row. A tap on an unread row
 * (status 0) asks the presenter to mark it solved and remembers its index. showSubmitSuccess then
 * sets that row to status 1 and redraws it. Every tap that passes the fast-click check also opens
 * either the consult screen or homework detail. The list reloads from the first page on
 * pull-to-refresh or when the string "refresh_coach_notice" arrives on RxBus. That subscription
 * lasts until the view is destroyed.
 */
package com.pelnetra.app.ball.module.attend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CoachReviewAdapter;
import com.pelnetra.app.ball.entity.CoachReviewEntity;
import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.module.homeworks.HomeWorksDetailNewActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.pelnetra.app.ball.widget.RecyclerDividerItem;

import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.ball.course.mvp.CoachReviewContract;
import app.ball.course.mvp.CoachReviewPresenter;
import app.util2.ClickUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatra.library.mvp.rxbase.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CoachReviewFragment extends BaseMVPFragment<CoachReviewContract.Presenter> implements CoachReviewContract.View {

    @BindView(R.id.rv_list)
    public RecyclerView                    rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout              swipeSl;
    public String                          nextId;
    public CoachReviewAdapter              adapter;
    /**
     * Shared with the adapter; indices here are data positions, one less than adapter positions
     * because of the header.
     */
    public List<CoachReviewEntity.ListBean> reviewList = new ArrayList<>();
    /**
     * Index of the last tapped unread row; a second such tap before the reply arrives replaces it,
     * and showSubmitSuccess uses whichever value is current.
     */
    public int                             clickedPosition;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_train_plan_child;
    }

    @Override
    public void initData() {
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        rvList.setFocusableInTouchMode(false);
        // Empty cursor with true requests the first page, the same call used by refresh and the
        // RxBus reload.
        getPresenter().loadCoachReview("", true);
        setupRecyclerView();
        setupListeners();
    }

    @Override
    public void loadMoreError() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void finishLoadMore() {
        swipeSl.finishLoadMore();
    }

    @Override
    public void showSubmitSuccess() {
        // For example, clickedPosition 2 sets reviewList.get(2) to status 1 and redraws adapter
        // row 3.
        reviewList.get(clickedPosition).setStatus(1);
        // +1 skips the header view
        adapter.notifyItemChanged(clickedPosition + 1);
    }

    private void setupRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CoachReviewAdapter(reviewList);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new RecyclerDividerItem(getContext(), DisplayUtils.dpToPx(getContext(), 14)));
        adapter.setEmptyView(R.layout.coach_review_empty);
        // Added as a header, the view sits ahead of every data row, which is why adapter positions
        // are shifted by one.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.common_rv_head, null);
        adapter.addHeaderView(headerView);
        // The position given here indexes getData() directly and is the same index later used on
        // reviewList.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                    CoachReviewEntity.ListBean listBean = (CoachReviewEntity.ListBean) quickAdapter.getData().get(position);
                    // A tap that isFastClick reports as too fast does nothing at all: no mark
                    // request and no navigation.
                    if (!ClickUtils.isFastClick()) {
                        // Only unread rows are marked; navigation below happens whatever the
                        // status.
                        if (listBean.getStatus() == 0) {
                            clickedPosition = position;
                            getPresenter().markNoticeSolved(listBean.getId());
                        }
                        // Type 5 opens the consult screen by topic id; every other type opens
                        // homework detail by homework id.
                        if (listBean.getType()==5) {
                            CoachConsultActivity.startConsult(getActivity(), listBean.getTopicId(), "", false);
                        } else {
                            HomeWorksDetailNewActivity.start(getActivity(), listBean.getHomeworkId());
                        }
                    }
                }
        );
    }

    @Override
    public CoachReviewContract.Presenter createPresenter() {
        return new CoachReviewPresenter(this);
    }

    @Override
    public void refreshError() {
        swipeSl.finishRefresh(false);
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public void showCoachReview(CoachReviewEntity coachReviewEntity) {
        // Cursor for the next page; null or empty ends paging through the setEnableLoadMore call
        // below.
        nextId = coachReviewEntity.getNextId();
        if (coachReviewEntity.getList() != null) {
            reviewList.addAll(coachReviewEntity.getList());
        }
        // Runs even when the page carries no list, so the empty view can show after a refresh
        // clears the data.
        adapter.notifyDataSetChanged();
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
    }

    @Override
    public void finishRefresh() {
        swipeSl.finishRefresh();
    }

    private void setupListeners() {
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // loads the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Skips the request when there is no cursor.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadCoachReview(nextId, false);
                }
            }

            // reloads the list from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared before the request so the first page replaces the old rows instead of
                // being appended.
                reviewList.clear();
                getPresenter().loadCoachReview("", true);
            }
        });
        // Receives every String posted on RxBus, delivered on the main thread and disposed when
        // the view is destroyed; only "refresh_coach_notice" causes a first-page reload.
        RxBus.getInstance().observeEvents(String.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String s) {
                        if (s.equals("refresh_coach_notice")) {
                            reviewList.clear();
                            getPresenter().loadCoachReview("", true);
                        }
                    }
                });
    }
}
