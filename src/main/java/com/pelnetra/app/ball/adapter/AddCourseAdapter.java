package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.MyCourseEntity;

import app.image.ImageLoadHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Course row with a checkbox for adding it back to the lesson list. Only hidden courses show the
 * checkbox; its taps go to the child-click listener.
 */
public class AddCourseAdapter extends BaseQuickAdapter<MyCourseEntity.ListBean, BaseViewHolder> {

    public AddCourseAdapter(@Nullable List<MyCourseEntity.ListBean> data) {
        super(R.layout.item_add_course, data);
        addChildClickViewIds(R.id.cb_add);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MyCourseEntity.ListBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.getView(R.id.cb_add).setVisibility(item.isHide() ? View.VISIBLE : View.GONE);
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getImageUrlNew(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), (ImageView) holder.getView(R.id.iv_cover));
    }
}
