/*
 * Shows a paged list of coach review notices that the presenter loads by cursor and that are
 * appended to one list shared with the adapter. setupViews wires pull-to-refresh and the list,
 * then asks for the first page with an empty cursor. A "refresh_message" string on RxBus, or a
 * pull, clears the list and loads again. Tapping an unread item asks the presenter to mark it
 * solved and remembers its position, so showSubmitSuccess can set its status to 1 and redraw that
 * row. Load-more stays enabled only while the last response gave a non-empty nextId.
 */
package com.pelnetra.app.ball.module.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;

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
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.RecyclerDividerItem;

import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.ball.course.mvp.CoachReviewContract;
import app.ball.course.mvp.CoachReviewPresenter;
import app.util2.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 消息页 --- 教练点评
 */
public class MessageActivity extends BaseMVPActivity<CoachReviewContract.Presenter> implements CoachReviewContract.View {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    /**
     * The same list instance is handed to the adapter in initList, so reloads clear it in place
     * instead of assigning a new list.
     */
    public List<CoachReviewEntity.ListBean> items = new ArrayList<>();
    public CoachReviewAdapter adapter;
    /**
     * Data index of the last unread item sent to markNoticeSolved; showSubmitSuccess reads it back
     * when the presenter answers.
     */
    public int clickedPosition;
    /**
     * Cursor from the last response; null or empty means there are no further pages.
     */
    public String nextId;

    private void initRefresh() {
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableRefresh(true);
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no cursor, load-more does nothing and the footer is left as it is.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadCoachReview(nextId, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });
    }

    /**
     * Clears the shared list, then repeats the first-page request that setupViews makes: empty
     * cursor, flag true. Load-more requests pass the cursor with false instead.
     */
    private void reloadData() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        getPresenter().loadCoachReview("", true);
    }

    private void initList() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setFocusableInTouchMode(false);

        adapter = new CoachReviewAdapter(items);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new RecyclerDividerItem(getContext(), DisplayUtils.dp2px(getContext(), 14.0F)));
        adapter.setEmptyView(R.layout.coach_review_empty);
        // The header occupies adapter row 0, so data index n sits in adapter row n + 1.
        adapter.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.common_rv_head, null));
        // The click position is used as an index into the adapter data, so it counts data items
        // only, not the header.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CoachReviewEntity.ListBean coachReviewInfo = (CoachReviewEntity.ListBean) adapter.getData().get(position);
            // The fast-click check comes after reading the item but before any side effect, so a
            // rapid second tap neither marks nor navigates again.
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Only status 0 items are marked; navigation below goes ahead at once and does not
            // wait for the mark to succeed.
            if (coachReviewInfo.getStatus() == 0) {
                clickedPosition = position;
                getPresenter().markNoticeSolved(coachReviewInfo.getId());
            }
            //5 答疑
            if (coachReviewInfo.getType() == 5) {
                CoachConsultActivity.startConsult(this, coachReviewInfo.getTopicId(), "", false);
            } else {
                HomeWorksDetailNewActivity.start(this, coachReviewInfo.getHomeworkId());
            }
        });

    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_train_plan_child;
    }

    @Override
    public void setupViews() {
        setTitleText("教练点评");
        initRefresh();
        initList();
        getPresenter().loadCoachReview("", true);
        // String events are delivered on the main thread and dropped with the activity's
        // lifecycle; any string other than "refresh_message" is ignored.
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_message")) {
                            reloadData();
                        }
                    }
                });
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
        items.get(clickedPosition).setStatus(1);
        // +1 skips the header view
        adapter.notifyItemChanged(clickedPosition + 1);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public CoachReviewContract.Presenter createPresenter() {
        return new CoachReviewPresenter(this);
    }

    @Override
    public void refreshError() {
        swipeSl.finishRefresh(false);
        // After a failed refresh, load-more is switched off, because the list was already cleared
        // and there is no cursor to continue from.
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public void showCoachReview(CoachReviewEntity coachReviewEntity) {
        // Appends rather than replaces, since reloadData has already cleared the list for a fresh
        // load. For example, a response with nextId "" adds its items and disables load-more.
        nextId = coachReviewEntity.getNextId();
        if (coachReviewEntity.getList() != null) {
            items.addAll(coachReviewEntity.getList());
        }
        adapter.notifyDataSetChanged();
        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
    }

    @Override
    public void finishRefresh() {
        swipeSl.finishRefresh();
    }


}
