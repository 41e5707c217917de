/*
 * Shows files picked for a topic post as a grid of thumbnails, each with a close button. Type 1
 * items take a frame from the local file and show a play icon. All other items load their path
 * through ImageLoadHelper with a placeholder.
 */
package com.pelnetra.app.ball.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.SelectFileInfo;

import app.image.ImageLoadHelper;
import app.util2.MediaThumbnails;

import java.util.List;

public class ReleaseTopicAdapter extends BaseQuickAdapter<SelectFileInfo, BaseViewHolder> {

    public ReleaseTopicAdapter(@Nullable List<SelectFileInfo> data) {
        super(R.layout.item_release_topic, data);
        // Registers iv_close so that its taps reach the adapter's child-click listener instead of
        // the row-click listener.
        addChildClickViewIds(R.id.iv_close);
    }

    @Override
    public void convert(BaseViewHolder holder, SelectFileInfo item) {
        ImageView ivPic = holder.getView(R.id.iv_picture);
        ImageView ivPlay = holder.getView(R.id.iv_play);

        // Type 1 takes a frame from the local file as its thumbnail; if no frame is returned, the
        // placeholder is shown and the play icon is hidden.
        if (item.getType() == 1) {
            // The frame is taken synchronously during binding. This adapter keeps no copy, so the
            // frame is taken again on every rebind.
            Bitmap bitmap = MediaThumbnails.frameFromPath(item.getPath());
            if (bitmap != null) {
                ivPlay.setVisibility(View.VISIBLE);
                ivPic.setImageBitmap(bitmap);
            } else {
                ivPlay.setVisibility(View.GONE);
                ivPic.setImageResource(R.drawable.place_holder_common);
            }
        } else {
            // The play icon is hidden here too, because a recycled row may have shown it for an
            // earlier item.
            ivPlay.setVisibility(View.GONE);
            ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getPath(),
                    ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivPic);
        }
    }

}
