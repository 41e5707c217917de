/*
 * Shows a student reply's picture URLs as images with a common placeholder, loading them through
 * the context passed in at construction rather than the attached RecyclerView's context.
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

public class TopicStudentPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final Context context;


    public TopicStudentPictureAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_topic_reply_student_picture, data);
        this.context = context;
        // Taps on iv_picture go to whatever OnItemChildClickListener the owner sets, together with
        // the row position.
        addChildClickViewIds(R.id.iv_picture);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_picture);
        ImageLoadHelper.loadUrlWithPlaceholderOnly(context, item,
                R.drawable.place_holder_common, imageView);
    }
}
