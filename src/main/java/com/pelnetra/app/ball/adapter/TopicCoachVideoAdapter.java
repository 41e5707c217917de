/*
 * Shows cover images for a coach reply's videos: each string item is loaded as an image URL into
 * the row's cover view, and the reply list adapters embed this adapter in a horizontal list.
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
 * 教练回复视频列表适配器
 */
public class TopicCoachVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public TopicCoachVideoAdapter(@Nullable List<String> data) {
        super(R.layout.item_topic_reply_coach_video, data);
        // Taps are reported for the cv_video container, not the cover image, so listeners must
        // check against that id.
        addChildClickViewIds(R.id.cv_video);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        //加载视频封面
        ImageView ivVideo = helper.getView(R.id.iv_video);
        ImageLoadHelper.loadUrlWithPlaceholderOnly(getContext(), item,
                R.drawable.place_holder_common, ivVideo);
    }

}
