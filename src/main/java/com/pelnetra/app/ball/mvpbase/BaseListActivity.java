/*
 * Base activity for a paged RecyclerView inside a SmartRefreshLayout, with a container for an
 * empty view, an optional header and footer, and a floating button. setupViews wires the
 * subclass's adapter to a list it shares with a PagedListHelper, sets the layout manager,
 * decoration and click forwarding, and routes each page request to loadPage. Results come back
 * through showList or showEmpty, which switch between the list and the empty view according to the
 * helper's contents. isAutoLoad and isItemClickEnabled are read only in setupViews, so they must
 * be set before it runs. Most of the remaining methods delegate to the helper.
 */
package com.pelnetra.app.ball.mvpbase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;

import app.common.PagedListHelper;
import app.mvp.LoadingView;
import app.mvp.contract.Presenter;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * M is the item type held in dataList and shown by the adapter.
 */
public abstract class BaseListActivity<T extends Presenter, M>
        extends BaseMVPActivity<T> implements LoadingView {
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout mSwipeSl;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.fab)
    public ImageView fab;
    @BindView(R.id.ll_empty_view)
    public LinearLayout llEmptyView;
    public PagedListHelper<M> refreshHelper;
    /**
     * The same list instance backs both the adapter and refreshHelper, so items the helper stores
     * are what the adapter shows.
     */
    public List<M> dataList;
    public BaseListAdapter<M> adapter;
    /**
     * Each of these three flags limits its add method to a single view, and later calls are
     * ignored.
     */
    public boolean hasFooter;
    public boolean hasHeader;
    public boolean hasEmptyView;
    public boolean isItemClickEnabled = true;
    public boolean isAutoLoad = true;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    public void setupViews() {
        setListStyle(0, 0, R.drawable.shape_solid_f4f5f7);
        // Added before any data arrives so that showEmptyView has something to reveal.
        addEmptyView();

        dataList = new ArrayList<>();
        adapter = createAdapter(dataList);
        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(createLayoutManager());
        // createItemDecoration is called twice. An override must return non-null both times, and
        // the instance actually added is the second one.
        if (createItemDecoration() != null) {
            mRvList.addItemDecoration(createItemDecoration());
        }
        // Read only here, so setItemClickEnabled called after setupViews does not change the
        // listeners.
        if (isItemClickEnabled) {
            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                try {
                    // Exceptions thrown by subclass click handlers are printed and swallowed
                    // rather than propagated to the caller.
                    onItemClick((BaseListAdapter<M>) baseQuickAdapter, view, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
                try {
                    onItemChildClick((BaseListAdapter<M>) baseQuickAdapter, view, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        refreshHelper = new PagedListHelper<>(mSwipeSl, adapter, dataList);
        refreshHelper.setRequestListener(new PagedListHelper.PageRequestListener() {
            @Override
            public void onPageRequest(String tag, int pageSize, int pageIndex) {
                // The helper supplies the request key, page size and page index, and the subclass
                // fetches and reports back through showList or showEmpty.
                loadPage(tag, pageSize, pageIndex);
            }
        });
        // Load-more stays off unless isPagingEnabled is overridden to return true.
        refreshHelper.setLoadMoreEnabled(isPagingEnabled());

        // Without auto-load, nothing is requested and the empty view shows until showList supplies
        // items.
        if (isAutoLoad) {
            refresh();
        } else {
            updateEmptyState();
        }

        // createLayoutManager is called again just for this type check, so an override must return
        // the same manager type each time.
        if (createLayoutManager() instanceof StaggeredGridLayoutManager) {
            mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // findFirstCompletelyVisibleItemPositions fills one slot per span of the list's
                    // own manager; the array has at least the two slots read below.
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] firstPositions = new int[Math.max(2, layoutManager.getSpanCount())];
                    layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                    // When scrolling stops with item 1 as the first fully visible item in either
                    // of the first two spans, span assignments are recomputed so the grid lays out
                    // again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (firstPositions[0] == 1 || firstPositions[1] == 1) {
                            layoutManager.invalidateSpanAssignments();
                        }
                    }
                }
            });
        }
    }

    public void addEmptyView() {
        if (!hasEmptyView) {
            // Inserted at index 0 of llEmptyView, ahead of any children that container already
            // has.
            llEmptyView.addView(createEmptyView(), 0);
            hasEmptyView = true;
        }
    }

    public void refresh() {
        refreshHelper.finishRefreshOrLoad();
    }

    /**
     * Implementations fetch the requested page and deliver it through showList, or call showEmpty
     * when there is nothing.
     */
    public abstract void loadPage(String requestKey, int pageSize, int pageIndex);

    public List<M> getDataList() {
        return dataList;
    }

    public void onItemClick(BaseListAdapter<M> adapter,
                            View view, int position) {

    }

    public void setListStyle(int marginLeft, int marginRight, int bgResId) {
        // The cast requires rv_list's parent in the layout to be a RelativeLayout. The margins are
        // given in dp and converted to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvList.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.dp2px(this, marginLeft);
        layoutParams.rightMargin = DisplayUtils.dp2px(this, marginRight);
        mRvList.setLayoutParams(layoutParams);
        mRvList.setBackgroundResource(bgResId);
    }

    public abstract BaseListAdapter<M> createAdapter(List<M> dataList);

    public void onItemChildClick(BaseListAdapter<M> adapter, View view, int position) {

    }

    public void onFabClick(View view) {

    }

    public String getCurrentTag() {
        return refreshHelper.getRequestKey();
    }

    /**
     * 添加底部
     */
    public void addFooter(View view) {
        if (!hasFooter) {
            // Appended after the existing children, so the footer sits below the refresh layout in
            // mLlContent.
            mLlContent.addView(view, mLlContent.getChildCount());
            hasFooter = true;
        }
    }

    /**
     * 添加头部
     */
    public void addHeader(View view) {
        if (!hasHeader) {
            mLlContent.addView(view, 0);
            hasHeader = true;
        }
    }

    /**
     * Unlike addHeader, this adds the view to the adapter's own header, so it scrolls with the
     * list, and it is skipped once the adapter has a header.
     */
    public void addHeaderView(View view) {
        if (adapter.hasHeaderLayout()) return;
        adapter.addHeaderView(view);
    }

    public BaseListAdapter<M> getAdapter() {
        return adapter;
    }

    public PagedListHelper<M> getRefreshHelper() {
        return refreshHelper;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public boolean isPagingEnabled() {
        return false;
    }

    public RecyclerView getRecyclerView() {
        return mRvList;
    }

    public SmartRefreshLayout getSwipeLayout() {
        return mSwipeSl;
    }

    public View createEmptyView() {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        return LayoutInflater.from(this).inflate(R.layout.coupon_empty_layout, null);
    }


    /**
     * Only effective before setupViews runs, because that is where isAutoLoad is read.
     */
    public void setAutoLoad(boolean autoLoad) {
        isAutoLoad = autoLoad;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshHelper.setRefreshEnabled(enable);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public void setItemClickEnabled(boolean enable) {
        isItemClickEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        refreshHelper.setLoadMoreEnabled(enable);
    }

    public void stopRefreshing() {
        refreshHelper.markNoMoreData();
    }

    public void setFabVisibility(int visibility) {
        fab.setVisibility(visibility);
    }

    public void stopLoadMore() {
        refreshHelper.notifyDataChanged();
    }

    public void setRequestTag(String tag) {
        refreshHelper.setRequestKey(tag);
    }

    /**
     * The helper's isEmpty decides which view is shown.
     */
    private void updateEmptyState() {
        if (refreshHelper.isEmpty()) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    public void showEmptyView() {
        llEmptyView.setVisibility(View.VISIBLE);
        mRvList.setVisibility(View.GONE);
    }


    public void showContentView() {
        llEmptyView.setVisibility(View.GONE);
        mRvList.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fab)
    public void onClick() {
        onFabClick(fab);
    }

    public void resetPage() {
        refreshHelper.finishLoadingWithNoMore();
    }

    public void showEmpty() {
        // The helper is reset first, so the empty check that follows sees its cleared state.
        refreshHelper.reset();
        updateEmptyState();
    }

    public void hideProgress() {
        // Acts on the refresh layout directly rather than through refreshHelper.
        mSwipeSl.finishRefresh();
    }

    public void setStartPage(int startPage) {
        refreshHelper.notifyItemChangedAt(startPage);
    }

    public void setPageSize(int pageSize) {
        // Writes the helper's pageSize field directly, and it takes effect on the next page
        // request it issues.
        refreshHelper.pageSize = pageSize;
    }

    public void showList(List<M> data) {
        // The helper stores the items in the shared list, and the view is then switched by whether
        // it is empty.
        refreshHelper.setItems(data);
        updateEmptyState();
    }

    public void showProgress() {
        refreshHelper.finishLoadingWithError();
    }
}
