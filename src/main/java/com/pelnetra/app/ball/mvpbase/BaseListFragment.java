/*
 * Gives list fragments a ready RecyclerView inside a SmartRefreshLayout with an empty view, paged
 * by PagedListHelper. setupViews, run from initView, creates one dataList that the adapter and the
 * helper share, so changes the helper makes show up in the adapter without copying. Page requests
 * from the helper pass through onLoadPage, loadPage and onRefresh in turn, and a subclass
 * overrides whichever link it needs. Results come back through showList, showEmpty, setNextId and
 * the no-more-data calls; each goes to the helper and, where shown, re-checks whether the empty
 * view or the list is visible.
 */
package com.pelnetra.app.ball.mvpbase;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetra.app.ball.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.PagedListHelper;
import app.mvp.contract.Presenter;
import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment twin of BaseListActivity: initView sets up the list, initData loads page 0, and
 * PagedListHelper pages on the shared dataList. Each page request reaches onLoadPage, loadPage
 * or onRefresh, whichever the subclass overrides, with the cursor, the page size and the page
 * index (0 first).
 */
public abstract class BaseListFragment<P extends Presenter, M> extends BaseMVPFragment<P> {

    public RecyclerView mRvList;
    public SmartRefreshLayout mSwipeSl;
    public LinearLayout mLlContent;
    public ImageView fab;
    public LinearLayout llEmptyView;
    public PagedListHelper<M> refreshHelper;
    public List<M> dataList;
    public BaseListAdapter<M> adapter;
    public Activity activity;
    public Context mContext;
    public int startPage;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public Integer getLayoutId() {
        return getLayoutRes();
    }

    public Integer getLayoutRes() {
        return R.layout.activity_base_list;
    }

    /**
     * This value is read once in setupViews, so an override must return its final value before the
     * view is set up.
     */
    public Integer getPageSize() {
        return 10;
    }

    @Override
    public void initView() {
        setupViews();
    }

    public void setupViews() {
        // Index 0 puts the default empty view ahead of anything the layout already holds in
        // llEmptyView; llEmptyView and mRvList must already be assigned at this point.
        llEmptyView.addView(createEmptyView(), 0);
        dataList = new ArrayList<>();
        // initAdapter returns null by default, so a subclass must override createAdapter or
        // initAdapter, because the listener calls below dereference the adapter.
        adapter = createAdapter(dataList);
        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mRvList.addItemDecoration(decoration);
        }
        // The typed adapter field is passed on instead of the listener's own adapter argument, so
        // handlers receive a BaseListAdapter<M>.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(adapter, view, i));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onItemChildClick(adapter, view, i));
        refreshHelper = new PagedListHelper<>(mSwipeSl, adapter, dataList);
        refreshHelper.pageSize = getPageSize();
        // The helper's page index is shifted by startPage: with startPage 1, the helper's first
        // request reaches onLoadPage as page 1.
        refreshHelper.setRequestListener((requestKey, pageSize, pageIndex) -> onLoadPage(requestKey, pageSize, startPage + pageIndex));
    }

    /**
     * Loads page 0 once the list is set up.
     */
    @Override
    public void initData() {
        lazyLoad();
    }

    public void lazyLoad() {
        loadData();
    }

    public void loadData() {
        refresh();
    }

    public void refresh() {
        refreshHelper.finishRefreshOrLoad();
    }

    public void refreshData() {
        refresh();
    }

    /**
     * The default chain runs onLoadPage, then loadPage, then onRefresh, which does nothing; the
     * helper's requestKey arrives here as nextId.
     */
    public void onLoadPage(String nextId, int size, int page) {
        loadPage(nextId, size, page);
    }

    public void loadPage(String nextId, int size, int page) {
        onRefresh(nextId, size, page);
    }

    public void onRefresh(String nextId, int size, int page) {
    }

    public BaseListAdapter<M> createAdapter(List<M> dataList) {
        return initAdapter(dataList);
    }

    public BaseListAdapter<M> initAdapter(List<M> dataList) {
        return null;
    }

    public void onItemClick(BaseListAdapter<M> adapter, View view, int position) {
        onListItemClick(adapter, view, position);
    }

    public void onListItemClick(BaseListAdapter<M> adapter, View view, int position) {
    }

    public void onItemChildClick(BaseListAdapter<M> adapter, View view, int position) {
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses the context set in BaseMVPFragment.onAttach, so this must run after the fragment is
        // attached.
        return new LinearLayoutManager(context);
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public View createEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.coupon_empty_layout, null);
    }

    /**
     * Replaces the empty view.
     */
    public void setEmptyView(View view) {
        llEmptyView.removeAllViews();
        llEmptyView.addView(view);
    }

    /**
     * Margins are in dp; the third value is the top margin.
     */
    public void setListStyle(int marginLeft, int marginRight, int marginTop, int bgResId) {
        // The cast needs mRvList to sit in a RelativeLayout; each margin goes through
        // DisplayUtils.dp2px before it is applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRvList.getLayoutParams();
        layoutParams.leftMargin = DisplayUtils.dp2px(context, marginLeft);
        layoutParams.rightMargin = DisplayUtils.dp2px(context, marginRight);
        layoutParams.topMargin = DisplayUtils.dp2px(context, marginTop);
        mRvList.setLayoutParams(layoutParams);
        mRvList.setBackgroundResource(bgResId);
    }

    /**
     * The page index that the first page request carries.
     */
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public List<M> getDataList() {
        return dataList;
    }

    public BaseListAdapter<M> getAdapter() {
        return adapter;
    }

    /**
     * Only one header is allowed: when the adapter already has a header layout, the new view is
     * ignored.
     */
    public void addHeaderView(View view) {
        if (adapter.hasHeaderLayout()) return;
        adapter.addHeaderView(view);
    }

    public void removeHeaderView(View view) {
        adapter.removeHeaderView(view);
    }

    public void setFabVisibility(int visibility) {
        fab.setVisibility(visibility);
    }

    public void onFabClick(View view) {
    }

    public void onClick() {
        onFabClick(fab);
    }

    public void setNextId(String nextId) {
        refreshHelper.setRequestKey(nextId);
    }

    public void setNextPageId(String nextId) {
        setNextId(nextId);
    }

    public void stopRefreshing() {
        refreshHelper.markNoMoreData();
    }

    public void showNoMoreData() {
        stopRefreshing();
    }

    public void refreshItem(int position) {
        refreshHelper.notifyItemChangedAt(position);
    }

    /**
     * Emptiness is re-checked after the removal, so removing the last row swaps the list for the
     * empty view.
     */
    public void notifyItemRemoved(int position) {
        refreshHelper.notifyItemRemovedAt(position);
        updateEmptyState();
    }

    /**
     * Empties the list and forgets the cursor.
     */
    public void resetState() {
        refreshHelper.reset();
    }

    private void updateEmptyState() {
        if (refreshHelper.isEmpty()) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    /**
     * The list ends here (FansFragment calls it at the last page): the empty view shows when
     * the list holds nothing, otherwise no more pages are asked for.
     */
    public void showEmptyView() {
        // When rows are present, the call only stops further paging, so the rows stay visible.
        if (!refreshHelper.isEmpty()) {
            refreshHelper.markNoMoreData();
            return;
        }
        llEmptyView.setVisibility(View.VISIBLE);
        mRvList.setVisibility(View.GONE);
    }

    public void showContentView() {
        llEmptyView.setVisibility(View.GONE);
        mRvList.setVisibility(View.VISIBLE);
    }

    /**
     * A request has finished.
     */
    public void showProgress() {
        refreshHelper.finishLoadingWithError();
    }

    public void hideProgress() {
        // Ends only the pull-to-refresh animation of the SmartRefreshLayout, not the load-more
        // one.
        mSwipeSl.finishRefresh();
    }

    public void showList(List<M> list) {
        // The helper takes the new rows first so that updateEmptyState sees them; an empty page
        // therefore shows the empty view.
        refreshHelper.setItems(list);
        updateEmptyState();
    }

    public void showEmpty() {
        refreshHelper.reset();
        updateEmptyState();
    }
}
