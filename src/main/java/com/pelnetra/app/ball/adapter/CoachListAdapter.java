/*
 * Binds coach entries to item_coach_list rows, showing each name as selected when checked and as
 * disabled and grey with the iv_today_close marker when not available. Row width depends on the
 * coach count: more than two coaches gives half-width tiles, otherwise each row fills its parent.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ConsultCoachesEntity;

import app.util.DisplayUtils;

import java.util.List;

public class CoachListAdapter extends BaseQuickAdapter<ConsultCoachesEntity.ListBean, BaseViewHolder> {


    /**
     * Holds the list passed to the constructor, or the base adapter's own list when none is
     * passed. The width rule reads its size, not getData().
     */
    public List<ConsultCoachesEntity.ListBean> coaches;

    public CoachListAdapter(@Nullable List<ConsultCoachesEntity.ListBean> data) {
        super(R.layout.item_coach_list, data);
        addChildClickViewIds(R.id.tv_coach_name);
        coaches = data != null ? data : getData();
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultCoachesEntity.ListBean item) {
        helper.setText(R.id.tv_coach_name, item.getName());
        // Selected and enabled states are set on the name view, so its background or text
        // selectors can reflect the checked and available flags.
        helper.getView(R.id.tv_coach_name).setSelected(item.isCheck());
        helper.getView(R.id.iv_today_close).setVisibility(item.isAvaliable() ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_coach_name).setEnabled(item.isAvaliable());
        if (item.isAvaliable()) {
            helper.setTextColorRes(R.id.tv_coach_name, R.color.color_2E323b);
        } else {
            helper.setTextColorRes(R.id.tv_coach_name, R.color.color_AEB1B7);
        }

        FrameLayout frameLayout = helper.getView(R.id.fl_coach);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // With three or more coaches, each tile takes half of the screen width minus three 10 dp
        // gaps. For example, a 1080 px screen where 10 dp is 30 px gives (1080 - 90) / 2 = 495 px.
        // Two or fewer coaches get MATCH_PARENT.
        if (coaches.size() > 2) {
            layoutParams.width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 10f) * 3) / 2;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        frameLayout.setLayoutParams(layoutParams);
    }
}
