/*
 * Shows one rating row per star entry: the entry's name and a five-star AndRatingBar filled to
 * half the entry's level. A level of 7 shows 3.5 stars and a level of 10 shows all five.
 * HomeWorksDetailAdapter creates a new instance for each reply it binds.
 */
package com.pelnetra.app.ball.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;

import java.util.List;

import per.wsj.library.AndRatingBar;

public class HomeWorksDetailStarAdapter extends BaseQuickAdapter<HomeworksDetailEntity.ReplyBean.StarsBean, BaseViewHolder> {


    public HomeWorksDetailStarAdapter(@Nullable List<HomeworksDetailEntity.ReplyBean.StarsBean> data) {
        super(R.layout.item_homework_detail_star, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeworksDetailEntity.ReplyBean.StarsBean item) {
        helper.setText(R.id.tv_content, item.getName());
        AndRatingBar ratingBar = helper.getView(R.id.rb);
        ratingBar.setRating(item.getLevel() * 0.5f);
        ratingBar.setNumStars(5);
    }
}
