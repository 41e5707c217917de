package app.common;

import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Drives a paged list: a pull down requests page 0 again, a pull up the next page; the request
 * listener gets the next-page cursor (requestKey), the page size and the page index.
 */
public class PagedListHelper<M> {

    public SmartRefreshLayout refreshLayout;
    public BaseListAdapter<M> adapter;
    /**
     * The list the adapter shows; it is changed in place.
     */
    public List<M> items;
    public PageRequestListener requestListener;
    /**
     * Cursor of the next page as the server returned it; null for the first page.
     */
    public String requestKey;
    /**
     * Index of the page being loaded; 0 is the first.
     */
    public int page;
    public int pageSize = 10;

    public PagedListHelper(SmartRefreshLayout refreshLayout, BaseListAdapter<M> adapter, List<M> items) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.items = items;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                finishRefreshOrLoad();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                request();
            }
        });
    }

    public void setRequestListener(PageRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    private void request() {
        if (requestListener != null) {
            requestListener.onPageRequest(requestKey, pageSize, page);
        }
    }

    /**
     * Starts over: the cursor is dropped and page 0 is requested on the next main-loop turn, as
     * the layout's refresh does, so a screen can finish setting up (its ids, its header) first;
     * its items replace the list.
     */
    public void finishRefreshOrLoad() {
        page = 0;
        requestKey = null;
        refreshLayout.setNoMoreData(false);
        refreshLayout.post(this::request);
    }

    /**
     * Shows the items of the page just loaded: page 0 replaces the list, later pages append.
     */
    public void setItems(List<M> list) {
        if (page == 0) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh and load-more animations once a request has finished, with or without
     * error.
     */
    public void finishLoadingWithError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Ends the animations and stops further pages.
     */
    public void finishLoadingWithNoMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void markNoMoreData() {
        finishLoadingWithNoMore();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void notifyItemChangedAt(int position) {
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    public void notifyItemRemovedAt(int position) {
        adapter.notifyItemRemoved(position + adapter.getHeaderLayoutCount());
    }

    /**
     * Empties the list and forgets the cursor.
     */
    public void reset() {
        items.clear();
        page = 0;
        requestKey = null;
        adapter.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setNoMoreEnabled(boolean noMore) {
        refreshLayout.setNoMoreData(noMore);
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public interface PageRequestListener {
        /**
         * pageIndex starts at 0; requestKey is null for page 0.
         */
        void onPageRequest(String requestKey, int pageSize, int pageIndex);
    }
}
