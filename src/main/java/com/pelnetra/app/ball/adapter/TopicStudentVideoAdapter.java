/*
 * Shows cover images for a student reply's videos: each string is loaded as an image URL into
 * iv_video with a placeholder, using the context given at construction.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;

import app.image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicStudentVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final Context context;


    public TopicStudentVideoAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_topic_reply_student_video, data);
        this.context = context;
        // The clickable child is the cv_video container, so listeners must compare against that
        // id, not the image's id.
        addChildClickViewIds(R.id.cv_video);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        //加载视频封面
        ImageView ivVideo = helper.getView(R.id.iv_video);
        ImageLoadHelper.loadUrlWithPlaceholderOnly(context, item,
                R.drawable.place_holder_common, ivVideo);
    }

}
