/*
 * Binds a list of image URLs to rows, loading each URL into the row's picture view with a common
 * placeholder; the reply list adapters create one for each coach reply.
 */
package com.pelnetra.app.ball.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import app.image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 教练回复图片列表适配器
 */
public class TopicCoachPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TopicCoachPictureAdapter(@Nullable List<String> data) {
        super(R.layout.item_topic_reply_coach_picture, data);
        // Registering the picture view lets an owner's OnItemChildClickListener receive taps on
        // it, along with the row position.
        addChildClickViewIds(R.id.iv_picture);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_picture);
        ImageLoadHelper.loadUrlWithPlaceholderOnly(getContext(), item,
                R.drawable.place_holder_common, imageView);
    }

}
