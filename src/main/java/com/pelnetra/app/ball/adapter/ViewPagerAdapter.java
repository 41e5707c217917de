/*
 * Feeds a RecyclerView pager with playground list items, inflating one layout per page and leaving
 * all binding to RecyclerItemNormalHolder. setItems swaps the whole list and redraws every page.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.holder.RecyclerItemNormalHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "RecyclerBaseAdapter";
    public List<HomePlaygroundsEntity.ListBean> items = null;
    public Context context = null;

    public ViewPagerAdapter(Context context, List<HomePlaygroundsEntity.ListBean> items) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<HomePlaygroundsEntity.ListBean> items) {
        this.items = items;
        // The whole list is swapped, so every page is rebound instead of updating single items.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {

        RecyclerItemNormalHolder itemHolder = (RecyclerItemNormalHolder) holder;
        // The holder gets the adapter before bindItem, so bindItem can already reach it.
        itemHolder.setAdapter(this);
        itemHolder.bindItem(position, items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_viewpager2_item, viewGroup, false);
        return new RecyclerItemNormalHolder(context, v);
    }

    @Override
    public int getItemViewType(int position) {
        // Every page uses one view type, so each holder comes from onCreateViewHolder as a
        // RecyclerItemNormalHolder, which the cast in onBindViewHolder relies on.
        return 1;
    }
}
