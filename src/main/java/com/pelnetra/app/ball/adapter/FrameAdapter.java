/*
 * Shows a list of bitmaps, one per row, in an image view. Taps on the picture and on the delete
 * view go to the adapter's child-click listener rather than being handled here.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FrameAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
    public Context context;
    public FrameAdapter(@Nullable List<Bitmap> data, Context context) {
        super(R.layout.item_frame, data);
        this.context = context;
        // Registering both ids lets the owner tell a picture tap from a delete tap by view id in
        // its child-click callback.
        addChildClickViewIds(R.id.iv_picture,R.id.iv_delete);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Bitmap item) {
        ((ImageView)helper.getView(R.id.iv_picture)).setImageBitmap(item);
    }
}
