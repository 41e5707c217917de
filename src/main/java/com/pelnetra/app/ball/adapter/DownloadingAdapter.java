/*
 * Drives a two-level node list of download tasks. The constructor creates two providers and
 * registers one as full-span and one as a regular node provider. getItemType sorts nodes by class
 * into TYPE_LEVEL_ONE for DownloadTaskOneBean and TYPE_LEVEL_TWO for its nested
 * DownloadTaskTwoBean, so the node adapter can route each row to the provider whose item type
 * matches. update stores new index, tag and label values and redraws every row.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnetra.app.ball.entity.DownloadTaskEntity;

import app.adapter.provider.DownloadingTaskOneProvider;
import app.adapter.provider.DownloadingTaskTwoProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DownloadingAdapter extends BaseNodeAdapter {

    public static final int TYPE_LEVEL_ONE = 0;
    public static final int TYPE_LEVEL_TWO = 1;
    public DownloadingTaskOneProvider fullSpanNodeProvider;
    public DownloadingTaskTwoProvider nodeProvider;
    public Context context;
    public int index;
    public String label;
    public String tag;

    public DownloadingAdapter(Context context, int index, String tag, String label) {
        this.context = context;
        this.index = index;
        this.tag = tag;
        this.label = label;
        fullSpanNodeProvider = new DownloadingTaskOneProvider();
        nodeProvider = new DownloadingTaskTwoProvider();
        addFullSpanNodeProvider(fullSpanNodeProvider);
        addNodeProvider(nodeProvider);
    }

    /**
     * Nothing is reloaded here; notifyDataSetChanged only rebinds the current nodes after the new
     * values are in place.
     */
    public void update(int index, String tag, String label) {
        this.index = index;
        this.tag = tag;
        this.label = label;
        notifyDataSetChanged();
    }

    public DownloadingTaskTwoProvider getNodeProvider() {
        return nodeProvider;
    }

    public DownloadingTaskOneProvider getFullSpanNodeProvider() {
        return fullSpanNodeProvider;
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode baseNode = data.get(position);
        if (baseNode instanceof DownloadTaskEntity.DownloadTaskOneBean) {
            return TYPE_LEVEL_ONE;
        } else if (baseNode instanceof DownloadTaskEntity.DownloadTaskOneBean.DownloadTaskTwoBean) {
            return TYPE_LEVEL_TWO;
        } else {
            // Any other node class yields -1, which matches neither constant.
            return -1;
        }
    }

}
