/*
 * Binds lesson entries to training plan rows, each with a title, a duration, a cover image and
 * styling chosen by status code. Status 1 greys the title and shows the check icon. Status 6 shows
 * the learning icon and a bordered background. Every other value shows the check icon with a dark
 * title and no background.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CourseIntroduceEntity;

import app.image.ImageLoadHelper;

import java.util.List;

/**
 * Desc 描述: 课程列表
 */
public class CourseIntroduceAdapter extends BaseQuickAdapter<CourseIntroduceEntity.LessonsBean, BaseViewHolder> {

    /**
     * Context supplied by the caller and used for image loading in place of the adapter's own
     * context.
     */
    public Context context;

    public CourseIntroduceAdapter(@Nullable List<CourseIntroduceEntity.LessonsBean> data, Context context) {
        super(R.layout.item_train_plan, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CourseIntroduceEntity.LessonsBean item) {
        // A null or empty time is shown as an empty string.
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_duration, TextUtils.isEmpty(item.getTime()) ? "" : item.getTime());
        ImageView imageView = helper.getView(R.id.iv_picture);
        ImageLoadHelper.loadUrlCachedWithOptions(context, item.getImageUrl(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_train_plan_child), imageView);
        // status字段是  课程状态 1：已完成 6：学习中
        if (item.getStatus() == 1) {
            // The non-learning branches clear ll_bg and hide iv_learning, because a reused row may
            // still carry the status 6 styling.
            helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_AEB1B7);
            helper.getView(R.id.iv_learning).setVisibility(View.GONE);
            helper.getView(R.id.iv_state).setVisibility(View.VISIBLE);
            helper.setBackgroundResource(R.id.iv_state, R.drawable.mine_icon_right);
            helper.getView(R.id.ll_bg).setBackground(null);
        } else if (item.getStatus() == 6) { // 学习中
            helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_2E3137);
            helper.getView(R.id.iv_state).setVisibility(View.VISIBLE);
            helper.setBackgroundResource(R.id.iv_state, R.drawable.home_learning_icon);
            helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.shape_stoke_radius_12_fca800);
        } else {
            helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_2E3137);
            helper.getView(R.id.iv_learning).setVisibility(View.GONE);
            helper.getView(R.id.iv_state).setVisibility(View.VISIBLE);
            helper.setBackgroundResource(R.id.iv_state, R.drawable.mine_icon_right);
            helper.getView(R.id.ll_bg).setBackground(null);
        }
    }
}
