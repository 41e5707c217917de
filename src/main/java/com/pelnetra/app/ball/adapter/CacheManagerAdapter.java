/*
 * Shows downloaded plans and their lessons as a two-level list. Each node is matched by class to
 * view type 0 or 1, which selects one of the two providers added in the constructor. The getters
 * hand out those same provider instances.
 */
package com.pelnetra.app.ball.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;

import app.adapter.provider.DownloadLessonProvider;
import app.adapter.provider.DownloadPlanProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Two-level tree of downloaded course plans and their lessons, for managing the cache.
 */
public class CacheManagerAdapter extends BaseNodeAdapter {

    /**
     * Held in a field so getFirstNodeProvider returns the instance that renders plan rows.
     */
    public DownloadPlanProvider firstNodeProvider;
    public DownloadLessonProvider secondNodeProvider;

    public CacheManagerAdapter() {
        firstNodeProvider = new DownloadPlanProvider();
        secondNodeProvider = new DownloadLessonProvider();
        // Plan rows take the full span of a grid; lesson rows use the default span.
        addFullSpanNodeProvider(firstNodeProvider);
        addNodeProvider(secondNodeProvider);
    }

    public DownloadPlanProvider getFirstNodeProvider() {
        return firstNodeProvider;
    }

    public DownloadLessonProvider getSecondNodeProvider() {
        return secondNodeProvider;
    }

    /**
     * Plans give type 0 and lessons type 1, the view types of their providers. Other nodes give -1.
     */
    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof DownloadTaskEntity.DownloadTaskOneBean) {
            return 0;
        } else if (node instanceof DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) {
            // The nested DownloadTaskTwoBean marks a lesson row, which is drawn by
            // secondNodeProvider.
            return 1;
        }
        return -1;
    }
}
