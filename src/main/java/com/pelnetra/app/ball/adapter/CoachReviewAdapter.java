/*
 * Binds review entries to item_coach_review rows, showing the title (empty when missing), the
 * creation time in yyyy.MM.dd HH:mm:ss form, and an unread marker.
 */
package com.pelnetra.app.ball.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CoachReviewEntity;

import app.util2.DateUtils;

import java.util.List;

public class CoachReviewAdapter extends BaseQuickAdapter<CoachReviewEntity.ListBean, BaseViewHolder> {


    public CoachReviewAdapter(@Nullable List<CoachReviewEntity.ListBean> data) {
        super(R.layout.item_coach_review, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CoachReviewEntity.ListBean item) {
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle())
                .setText(R.id.tv_time, DateUtils.convertIsoDate(item.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
        // Only status 0 shows the unread marker; every other value hides it, which also clears it
        // on recycled rows.
        if (item.getStatus() == 0) {
            helper.getView(R.id.iv_unread).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_unread).setVisibility(View.GONE);
        }
    }
}
