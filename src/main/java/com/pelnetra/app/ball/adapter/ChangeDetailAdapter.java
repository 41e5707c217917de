package com.pelnetra.app.ball.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.pelnetra.app.ball.entity.ChangeDetailEntity;

import app.adapter.provider.ChangeDetailAmountProvider;
import app.adapter.provider.ChangeDetailTimeProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Balance changes grouped by time: a time header followed by its amount rows.
 */
public class ChangeDetailAdapter extends BaseNodeAdapter {

    public ChangeDetailAdapter() {
        addFullSpanNodeProvider(new ChangeDetailTimeProvider());
        addNodeProvider(new ChangeDetailAmountProvider());
    }

    /**
     * Time groups give type 0 and amount rows type 1. Other nodes give -1.
     */
    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof ChangeDetailEntity.ChangesBean) {
            return 0;
        } else if (node instanceof ChangeDetailEntity.ChangesBean.ChangeDetailBean) {
            return 1;
        }
        return -1;
    }
}
