/*
 * Displays orders as a node tree: a full-span root provider and a second-level provider are
 * registered once, and each node's class decides which one binds it.
 */
package com.pelnetra.app.ball.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnetra.app.ball.entity.OrderDetail;
import com.pelnetra.app.ball.entity.PayOrdersData;

import app.adapter.provider.TransactionRootProvider;
import app.adapter.provider.TransactionSecondProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TransactionAdapter extends BaseNodeAdapter {

    /**
     * Both providers are created and registered in the constructor, and the getters return those
     * same instances.
     */
    public TransactionRootProvider fullSpanProvider;
    public TransactionSecondProvider nodeProvider;


    public TransactionAdapter() {
        fullSpanProvider = new TransactionRootProvider();
        nodeProvider = new TransactionSecondProvider();

        addFullSpanNodeProvider(fullSpanProvider);
        addNodeProvider(nodeProvider);
    }

    public TransactionRootProvider getFullSpanProvider() {
        return fullSpanProvider;
    }

    public TransactionSecondProvider getNodeProvider() {
        return nodeProvider;
    }


    /**
     * PayOrdersData.Order nodes get type 0 and OrderDetail nodes get type 1; any other node class
     * yields -1. The number returned selects which registered provider binds the node.
     */
    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof PayOrdersData.Order) {
            return 0;
        } else if (node instanceof OrderDetail) {
            return 1;
        }
        return -1;
    }


}
