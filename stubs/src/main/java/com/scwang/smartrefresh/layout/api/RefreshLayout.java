package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (not served here): the type that
 * the refresh and load-more callbacks receive.
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
