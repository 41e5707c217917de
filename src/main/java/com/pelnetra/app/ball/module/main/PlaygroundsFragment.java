/*
 * Shows a two-column grid of playground entries that pages through the server with a cursor.
 * initData sets up the refresh layout and adapter and calls resetAndLoad, which empties dataList
 * and asks the presenter for the first page. Pulling up requests the next page with the saved
 * nextId, and the presenter answers through showPlayground and the state callbacks, which end the
 * loading animation or mark the end of data. A "refresh_students" event on the RxBus clears the
 * list and reloads it from the start. Tapping an entry opens the detail screen with the whole
 * list, the tapped position and the cursor.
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
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.PlaygroundsAdapter;
import com.pelnetra.app.ball.entity.HomeDetailInfo;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPFragment;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.mvp.observer.QuietObserver;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.ball.presenter2.PlaygroundDetailContract;
import app.ball.presenter2.PlaygroundDetailPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlaygroundsFragment extends BaseMVPFragment<PlaygroundDetailContract.Presenter>
        implements PlaygroundDetailContract.View {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    /**
     * Kept in a field so it survives the view being recreated, and initData reattaches it to the
     * new RecyclerView.
     */
    public PlaygroundsAdapter adapter;
    /**
     * Paging cursor returned with the last page; it is empty or null when there are no more pages.
     */
    public String nextId;
    /**
     * The adapter shares this list, so adding to or clearing it must be followed by a notify call
     * for the grid to update.
     */
    public List<HomePlaygroundsEntity.ListBean> dataList = new ArrayList<>();

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_playgrounds;
    }

    @Override
    public void initData() {
        // Limits how far the header can be dragged, relative to its height.
        swipeSl.setHeaderMaxDragRate(0.8f);
        // Load-more happens only on an explicit pull-up, not automatically on reaching the bottom.
        swipeSl.setEnableAutoLoadMore(false);// 不允许刷新
        swipeSl.setEnableLoadMore(true);// 开启加载更多
        swipeSl.setEnableRefresh(true);

        rvList.setLayoutManager(new GridLayoutManager(context, 2));
        // On the first view the adapter is created around dataList; when the view is recreated,
        // the existing adapter and its data are reused and refreshed.
        if (adapter == null) {
            adapter = new PlaygroundsAdapter(dataList);
            rvList.setAdapter(adapter);
        } else {
            rvList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // 点击进入动态详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the full loaded list, the position and the current
                // cursor, so it can start at the tapped entry and go on loading where this list
                // stopped.
                List data = adapter.getData();
                HomePlaygroundsEntity.ListBean listBean = (HomePlaygroundsEntity.ListBean) data.get(position);
                HomeDetailInfo homeDetailInfo = new HomeDetailInfo();
                homeDetailInfo.setList(data);
                homeDetailInfo.setPosition(position);
                homeDetailInfo.setNextId(nextId);

                HomeDetailNewActivity.start(context, homeDetailInfo);
            }
        });

        // 加载动态列表
        resetAndLoad();
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            // Passing false together with the saved cursor asks for the next page to be appended,
            // unlike the first-page request in resetAndLoad.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 上拉加载更多
                getPresenter().loadPlaygroundDetail(nextId, false);
            }
        });

        //收到编辑成功的消息就重新调用更新接口
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<String>() {
                    // Only the string "refresh_students" triggers a reload, and other strings on
                    // the bus are ignored. The subscription ends when the view is destroyed, so no
                    // reload reaches a fragment without views.
                    @Override
                    public void onNext(@NotNull String msg) {
                        if (msg.equals("refresh_students")) {
                            resetAndLoad();
                        }
                    }
                });

        ImageView imageView = getParentFragment().getView().findViewById(R.id.iv_clock_money);
    }

    /**
     * An empty cursor means the last page has arrived: for example a nextId of "" turns on the
     * no-more-data footer, while any non-empty nextId clears that flag so pulling up can load
     * again.
     */
    @Override
    public void showStateOn() {
        if (TextUtils.isEmpty(nextId)) {
            swipeSl.setNoMoreData(true);
            swipeSl.finishLoadMoreWithNoMoreData();
        } else {
            swipeSl.resetNoMoreData();
        }
    }

    /**
     * Like showStateOn, but with more pages left it only stops the load-more animation.
     */
    @Override
    public void showStateOff() {
        if (TextUtils.isEmpty(nextId)) {
            swipeSl.setNoMoreData(true);
            swipeSl.finishLoadMoreWithNoMoreData();
        } else {
            swipeSl.finishLoadMore();
        }
    }

    /**
     * Only appends new items. For example, with 10 items already shown and 5 new ones,
     * notifyItemRangeInserted(10, 5) updates just the new cells, while an empty list before the
     * call gets a full refresh.
     */
    public void appendList(List<HomePlaygroundsEntity.ListBean> list) {
        int oldSize = dataList.size();
        dataList.addAll(list);
        if (adapter == null) {
            adapter = new PlaygroundsAdapter(dataList);
        } else {
            if (oldSize > 0) {
                adapter.notifyItemRangeInserted(oldSize, list.size());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 清空列表并重新加载
     */
    private void resetAndLoad(){
        // Clears the list in place so that the adapter, which holds the same list, shows the empty
        // state right away.
        if (dataList == null){
            dataList = new ArrayList<>();
        }else {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }
        // An empty cursor and true request the first page.
        getPresenter().loadPlaygroundDetail("", true);
    }

    @Override
    public PlaygroundDetailContract.Presenter createPresenter() {
        return new PlaygroundDetailPresenter(this);
    }

    /**
     * Replaces the cursor and appends the page. Because resetAndLoad empties the list before
     * asking for the first page, a reload shows only the new results.
     */
    @Override
    public void showPlayground(HomePlaygroundsEntity entity) {
        nextId = entity.getNextId();
        dataList.addAll(entity.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorStateOn() {
    }

    /**
     * Passing false marks the load-more as failed, so the user can pull up again to retry with the
     * same nextId.
     */
    @Override
    public void showErrorStateOff() {
        swipeSl.finishLoadMore(false);
    }
}
