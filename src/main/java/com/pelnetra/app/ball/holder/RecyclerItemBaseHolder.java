/*
 * RecyclerView holder base that only adds a settable adapter reference, so the adapter that owns a
 * holder can be kept alongside it.
 */
package com.pelnetra.app.ball.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerView.Adapter adapter;

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }

    public RecyclerView.Adapter getAdapter() {

        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {

        this.adapter = adapter;
    }
}
