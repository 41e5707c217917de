/*
 * Shows highlight videos in a two-column grid that pages forward by cursor. Tapping an item opens
 * the detail screen at that item and passes it the loaded list, the index and the cursor, so the
 * detail screen can keep paging. initData sets up the refresh layout, the adapter and the click
 * handler, makes the first load, and wires load-more and an event that reloads from the start. The
 * first load sends an empty cursor with true, while load-more sends nextId with false. showVideos
 * appends the result and stores the new cursor, and the state callbacks read that cursor to decide
 * whether more data exists.
 */
package com.pelnetra.app.ball.module.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.HomeWonderfulAdapter;
import com.pelnetra.app.ball.entity.WonderfulDetailInfo;
import com.pelnetra.app.ball.entity.WonderfulVideosEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import app.ball.presenter2.WonderfulVideosContract;
import app.ball.presenter2.WonderfulVideosPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WonderfulVideoFragment extends BaseMVPFragment<WonderfulVideosContract.Presenter> implements WonderfulVideosContract.View {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;

    /**
     * The adapter is built on this list, so clearing or appending here followed by a notify
     * updates the grid.
     */
    public List<WonderfulVideosEntity.ListBean> videoList = new ArrayList<>();
    public HomeWonderfulAdapter adapter;
    /**
     * Cursor for the next page; empty means the end has been reached.
     */
    public String nextId;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_playgrounds;
    }

    @Override
    public void initData() {
        swipeSl.setHeaderMaxDragRate(0.8f);
        // Loading more happens only on an explicit pull up, not automatically at the bottom.
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableLoadMore(true);
        swipeSl.setEnableRefresh(true);
        rvList.setLayoutManager(new GridLayoutManager(context, 2));
        // initData can run again on the same fragment instance. The existing adapter is kept, set
        // on the current list view and refreshed.
        if (adapter == null) {
            adapter = new HomeWonderfulAdapter(videoList);
            rvList.setAdapter(adapter);
        } else {
            rvList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the adapter's data, the tapped index and the current
                // cursor, so it continues from where the grid stopped.
                List<WonderfulVideosEntity.ListBean> data = adapter.getData();
                WonderfulDetailInfo info = new WonderfulDetailInfo();
                info.setList(data);
                info.setPosition(position);
                info.setNextId(nextId);
                WonderfulDetailActivity.start(context, info);
            }
        });
        loadDataLazily();
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the stored cursor; false marks it as a load-more rather
                // than a first load.
                getPresenter().loadWonderfulVideos(nextId, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<String>() {

                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_students")) {
                            loadDataLazily();
                        }
                    }
                });
        ImageView ivClockMoney = getParentFragment().getView().findViewById(R.id.iv_clock_money);
    }

    private void loadDataLazily() {
        // Clears the list and redraws before asking for the first page, so stale items are not
        // shown while it loads.
        if (videoList == null) {
            videoList = new ArrayList<>();
        } else {
            videoList.clear();
            adapter.notifyDataSetChanged();
        }
        getPresenter().loadWonderfulVideos("", true);
    }

    @Override
    public void showStateOff() {
        if (TextUtils.isEmpty(nextId)) {
            swipeSl.setNoMoreData(true);
            swipeSl.finishLoadMoreWithNoMoreData();
        } else {
            swipeSl.finishLoadMore();
        }
    }

    @Override
    public void showStateOn() {
        if (TextUtils.isEmpty(nextId)) {
            swipeSl.setNoMoreData(true);
            swipeSl.finishLoadMoreWithNoMoreData();
        } else {
            swipeSl.resetNoMoreData();
        }
    }

    @Override
    public void showErrorStateOn() {

    }

    @Override
    public void showErrorStateOff() {
        // Finishes the load-more spinner as failed.
        swipeSl.finishLoadMore(false);
    }

    public void appendVideos(List<WonderfulVideosEntity.ListBean> list) {
        // Adds a page. Insertion past the old size is notified when items already existed, and a
        // full refresh is used when the list was empty.
        int oldSize = videoList.size();
        videoList.addAll(list);
        if (adapter == null) {
            adapter = new HomeWonderfulAdapter(videoList);
        } else if (oldSize > 0) {
            adapter.notifyItemRangeInserted(oldSize, list.size());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public WonderfulVideosContract.Presenter createPresenter() {
        return new WonderfulVideosPresenter(this);
    }

    @Override
    public void showVideos(WonderfulVideosEntity wonderfulVideosEntity) {
        // The cursor is replaced even when the list is null, and a null list leaves the grid
        // unchanged.
        nextId = wonderfulVideosEntity.getNextId();
        if (wonderfulVideosEntity.getList() != null) {
            videoList.addAll(wonderfulVideosEntity.getList());
            adapter.notifyDataSetChanged();
        }
    }
}
