/*
 * BaseQuickAdapter base that uses one item layout and BaseViewHolder. Its second constructor also
 * registers child view ids whose clicks reach the item-child click listener.
 */
package com.pelnetra.app.ball.mvpbase;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseListAdapter(int layoutResId, @Nullable List<T> data, int... childViewIds) {
        super(layoutResId, data);
        // These ids are what BaseListActivity's onItemChildClick forwarding responds to.
        addChildClickViewIds(childViewIds);
    }
}
