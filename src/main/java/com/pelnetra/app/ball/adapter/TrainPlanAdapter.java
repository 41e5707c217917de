/*
 * Binds training-plan lessons to rows showing a title, a duration and a cover image, and styles
 * each row by the lesson's status code. The styling covers text colours, the iv_state icon, an
 * optional pass or no-pass badge, and a highlighted border. Every handled status sets all four of
 * these, so a recycled row is fully restyled. Taps on iv_state are reported to the owner's
 * child-click listener.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.TrainPlanEntity;

import app.image.ImageLoadHelper;

import java.util.List;

/**
 * 训练计划列表适配器
 */
public class TrainPlanAdapter extends BaseQuickAdapter<TrainPlanEntity.LessonsBean, BaseViewHolder> {


    public TrainPlanAdapter(@Nullable List<TrainPlanEntity.LessonsBean> data) {
        super(R.layout.item_train_plan, data);

        // Only the iv_state icon is registered as a clickable child; the row's other views report
        // no child clicks.
        addChildClickViewIds(R.id.iv_state);

    }


    @Override
    public void convert(BaseViewHolder helper, TrainPlanEntity.LessonsBean item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_duration, item.getTime());
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Status 0 keeps a dark title and the learned icon, 1 greys the title with the same icon,
        // and 5 greys it with the lock icon. Values outside 0 to 7 fall to default and change no
        // styling, so such a row keeps what the holder showed before.
        switch (item.getStatus()) {
            case 0:
                ivStatus.setVisibility(View.GONE);
                helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_2E3137);
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_learned_icon);
                helper.getView(R.id.ll_bg).setBackground(null);
                break;
            case 1:
                ivStatus.setVisibility(View.GONE);
                helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_AEB1B7);
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_learned_icon);
                helper.getView(R.id.ll_bg).setBackground(null);

                break;
            case 5:
                ivStatus.setVisibility(View.GONE);
                helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_AEB1B7);
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_lock_icon);
                helper.getView(R.id.ll_bg).setBackground(null);

                break;
            // Statuses 3 and 4 are the only ones that show the iv_status badge, with the no-pass
            // and pass images respectively.
            case 3:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.icon_no_pass);
                helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_AEB1B7);
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_clock_icon);
                helper.getView(R.id.ll_bg).setBackground(null);

                break;
            case 4:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.icon_pass);
                helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_AEB1B7);
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_clock_icon);
                helper.getView(R.id.ll_bg).setBackground(null);

                break;
            // Status 6 is the only one with orange text, the learning icon and the stroked
            // background on ll_bg; every other handled status clears that background to null.
            case 6:
                ivStatus.setVisibility(View.GONE);
                helper.setTextColorRes(R.id.tv_duration, R.color.color_FF702A).setTextColorRes(R.id.tv_title, R.color.color_FF702A);
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_learning_icon);
                helper.getView(R.id.ll_bg).setBackgroundResource(R.drawable.shape_stoke_radius_12_fca800);
                break;

            // Statuses 7 and 2 look the same: grey text, no badge and the look-clock icon.
            case 7:
                ivStatus.setVisibility(View.GONE);
                helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7).setTextColorRes(R.id.tv_title, R.color.color_AEB1B7);
                helper.getView(R.id.ll_bg).setBackground(null);
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_clock_icon);
                break;
            case 2:
                ivStatus.setVisibility(View.GONE);
                helper.getView(R.id.ll_bg).setBackground(null);
                helper.setTextColorRes(R.id.tv_duration, R.color.color_AEB1B7)
                        .setTextColorRes(R.id.tv_title, R.color.color_AEB1B7);
                helper.setBackgroundResource(R.id.iv_state, R.drawable.home_look_clock_icon);
                break;
            default:
                break;
        }
        ImageView imageView = helper.getView(R.id.iv_picture);
        // The cover image loads after the styling for every status, including unhandled ones,
        // through the cached loader with a placeholder-only options object.
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getImageUrl(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), imageView);

    }
}
