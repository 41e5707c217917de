package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served here). A FrameLayout that holds its content; a
 * pull down at the top of the content refreshes, a pull up at its end loads more, and
 * autoRefresh/autoLoadMore do the same from code. Each calls the listener once until the matching
 * finish call; autoRefresh calls it on a later turn of the main loop, as the library does after
 * its header animation, so a listener set just after autoRefresh() still hears it.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Loading more starts only from a pull or autoLoadMore here, so this changes nothing. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** There is no header to drag here, so the rate changes nothing. */
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (refreshListener instanceof OnRefreshLoadMoreListener) {
            ((OnRefreshLoadMoreListener) refreshListener).onLoadMore(this);
        }
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        noMoreData = false;
        return this;
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullOf(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pullOf(ev.getY() - downY);
            if (pull > 0) {
                autoRefresh();
            } else if (pull < 0) {
                autoLoadMore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 otherwise. */
    private int pullOf(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (-dy > slop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }
}
