/*
 * Binds one lesson card per LessonsBean into fragment_home_item_learning. Each card shows the
 * title and a progress text of the lesson's process over a total shared by all rows. The lesson
 * status then picks styling, and the overdue flag picks between icons for some statuses. The
 * iv_state view is registered for child clicks, so the host handles its taps through the base
 * adapter's child-click listener rather than here.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeCurrentLearnEntity;

import app.util.SpanUtils;
import app.util.DisplayUtils;

import java.util.List;

/**
 * 当前学习 数据
 *
 */
public class HomeLearningAdapter extends BaseQuickAdapter<HomeCurrentLearnEntity.LessonsBean, BaseViewHolder> {

    /**
     * The denominator of every progress text. It is set once in the constructor and is the same
     * for every row.
     */
    public int totalLessons;

    public HomeLearningAdapter(@Nullable List<HomeCurrentLearnEntity.LessonsBean> data, int totalLessons) {
        super(R.layout.fragment_home_item_learning, data);
        this.totalLessons = totalLessons;
        // Registering iv_state makes taps on it reach the child-click listener set on this
        // adapter.
        addChildClickViewIds(R.id.iv_state);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCurrentLearnEntity.LessonsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvProgress = helper.getView(R.id.tv_process);

        // The text is the process value followed by "/" and the total; for example, process 3 with
        // 10 lessons gives "3/10", styled at 14 dip.
        SpanUtils.appendToShared(String.valueOf(item.getProcess())).append("/" + totalLessons).setAbsoluteSizeDip(getContext(), 14.0F).into(tvProgress);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        FrameLayout cvMy = helper.getView(R.id.cv_my);
        // the lesson status picks the card background, text colors and state icon
        switch (item.getStatus()) {
            // Status 0 is the only one with the dark title color; the progress stays gray and the
            // learned icon shows.
            case 0:
                cvMy.setBackgroundResource(R.drawable.shape_solid_corner_home_look);
                ivStatus.setVisibility(View.GONE);
                tvProgress.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                tvTitle.setTextColor(DisplayUtils.getColor(R.color.color_2E323b));
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_learned_icon);
                break;
            // Same icon as status 0, but the title is gray as well.
            case 1:
                cvMy.setBackgroundResource(R.drawable.shape_solid_corner_home_look);
                ivStatus.setVisibility(View.GONE);
                tvTitle.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                tvProgress.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_learned_icon);
                break;
            // An overdue lesson gets the wait-comment icon, and otherwise the clock icon. The
            // pass/fail marker stays hidden.
            case 2:
                cvMy.setBackgroundResource(R.drawable.shape_solid_corner_home_look);
                ivStatus.setVisibility(View.GONE);
                tvProgress.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                tvTitle.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                if (item.isServiceIsOverdue()) {
                    helper.setBackgroundResource(R.id.iv_state, R.drawable.home_wait_comment_icon);
                } else {
                    helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_clock_icon);
                }
                break;
            // The pass/fail marker is shown with the no-pass image. Overdue picks the look-comment
            // icon, and otherwise the clock.
            case 3:
                cvMy.setBackgroundResource(R.drawable.shape_solid_corner_home_look);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.icon_no_pass);
                tvProgress.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                tvTitle.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                if (item.isServiceIsOverdue()) {
                    helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_comment_icon);
                } else {
                    helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_clock_icon);
                }
                break;
            // Same as status 3, but the marker shows the pass image.
            case 4:
                cvMy.setBackgroundResource(R.drawable.shape_solid_corner_home_look);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.icon_pass);
                tvProgress.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                tvTitle.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                if (item.isServiceIsOverdue()) {
                    helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_comment_icon);
                } else {
                    helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_clock_icon);
                }
                break;
            // Everything is gray, with the lock icon and no overdue check.
            case 5:
                cvMy.setBackgroundResource(R.drawable.shape_solid_corner_home_look);
                ivStatus.setVisibility(View.GONE);
                tvProgress.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                tvTitle.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_lock_icon);
                break;
            // The only status with the learn background and orange title and progress, plus the
            // learning icon.
            case 6:
                cvMy.setBackgroundResource(R.drawable.shape_solid_corner_home_learn);
                ivStatus.setVisibility(View.GONE);
                tvProgress.setTextColor(DisplayUtils.getColor(R.color.color_FF702A));
                tvTitle.setTextColor(DisplayUtils.getColor(R.color.color_FF702A));
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_learning_icon);
                break;
            // Same icon choice as statuses 3 and 4, but without the pass/fail marker.
            case 7:
                cvMy.setBackgroundResource(R.drawable.shape_solid_corner_home_look);
                ivStatus.setVisibility(View.GONE);
                tvProgress.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                tvTitle.setTextColor(DisplayUtils.getColor(R.color.color_aeb1b7));
                if (item.isServiceIsOverdue()) {
                    helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_comment_icon);
                } else {
                    helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_clock_icon);
                }
                break;
            // A status outside 0–7 sets nothing, so a recycled view keeps the styling from its
            // previous row, though the title and progress text are still updated.
            default:
                break;
        }
    }
}
