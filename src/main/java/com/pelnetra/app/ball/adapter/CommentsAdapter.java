/*
 * Renders comment trees through three providers: top-level comment nodes, reply nodes and footer
 * nodes. getItemType maps each node's class to the number the base adapter uses to choose among
 * them.
 */
package com.pelnetra.app.ball.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnetra.app.ball.entity.CommentEntity;

import app.adapter.provider.CommentProvider;
import app.adapter.provider.ReplyProvider;
import app.adapter.provider.CommentNode;
import app.adapter.provider.CommentFooterProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommentsAdapter extends BaseNodeAdapter {

    public CommentProvider fullSpanNodeProvider;
    public ReplyProvider nodeProvider;
    public CommentFooterProvider footerNodeProvider;

    public CommentsAdapter() {
        this.fullSpanNodeProvider = new CommentProvider();
        this.nodeProvider = new ReplyProvider();
        this.footerNodeProvider = new CommentFooterProvider();
        /**
         * add the provider
         */
        addFullSpanNodeProvider(fullSpanNodeProvider);
        addNodeProvider(nodeProvider);
        addFooterNodeProvider(footerNodeProvider);
    }

    public CommentProvider getFullSpanNodeProvider() {
        return fullSpanNodeProvider;
    }

    public ReplyProvider getNodeProvider() {
        return nodeProvider;
    }

    public CommentFooterProvider getFooterNodeProvider() {
        return footerNodeProvider;
    }

    /**
     * CommentDetailBean maps to 0, ReplyDetailBean to 1 and CommentNode to 2. Any other node class
     * gets -1, so these numbers must match the item types the registered providers declare.
     */
    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof CommentEntity.CommentDetailBean) {
            return 0;
        } else if (node instanceof CommentEntity.CommentDetailBean.ReplyDetailBean) {
            return 1;
        } else if (node instanceof CommentNode) {
            return 2;
        }
        return -1;
    }
}
