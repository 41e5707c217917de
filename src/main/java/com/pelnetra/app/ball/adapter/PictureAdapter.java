/*
 * Shows a grid of picture URLs in which the literal entry "placeHolder" stands for the add tile.
 * That entry shows icon_add and hides the delete button. Every other entry is loaded as an image
 * with a visible delete button. Both the picture and the delete views are child-click targets, so
 * the host can tell add, view and delete apart by view id and item value.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import app.image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This is the context used for image loading in convert, rather than the adapter's
     * getContext().
     */
    public Context context;


    public PictureAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_picture, data);
        this.context = context;
        addChildClickViewIds(R.id.iv_picture, R.id.iv_delete);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_picture);
        // The comparison is made on the item itself, so a null entry in the list would throw here.
        if (item.equals("placeHolder")) {
            imageView.setImageResource(R.drawable.icon_add);
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
            ImageLoadHelper.loadUrlCachedWithOptions(context, item,
                    ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), imageView);
        }
    }
}
