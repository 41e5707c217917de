/*
 * Binds the action videos of a punch-card course with duration, description and thumbnail. A check
 * mark appears only when punch-card display is on and the action is marked as punched. A tag
 * appears when a download exists. The currently selected action gets an orange border, orange text
 * and a learning indicator, and every other row is reset to a plain look.
 */
package com.pelnetra.app.ball.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PunchCardEntity;

import app.util.DisplayUtils;
import app.image.ImageLoadHelper;

import java.util.List;

public class PunchCardAdapter extends BaseQuickAdapter<PunchCardEntity.ActionVideosBean, BaseViewHolder> {

    public PunchCardAdapter(@Nullable List<PunchCardEntity.ActionVideosBean> data) {
        super(R.layout.item_punch_card, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PunchCardEntity.ActionVideosBean item) {
        // The duration comes straight from the item as text, without any formatting.
        helper.setText(R.id.tv_duration, item.getTime()).setText(R.id.tv_describe, item.getDescribe());

        ImageView ivAction = helper.getView(R.id.iv_action);
        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getImageUrl(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivAction);

        // Both flags must be true. Showing punch-card marks while the action is not punched, or
        // the reverse, keeps the mark hidden.
        if (item.isShowPunchCard() && item.isPunchCard()) {
            helper.getView(R.id.iv_punch_card).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_punch_card).setVisibility(View.GONE);
        }

        // Both branches are set so recycled rows do not keep a stale downloaded tag.
        if (item.isDownloadExist()) {
            helper.getView(R.id.tv_exist).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_exist).setVisibility(View.GONE);
        }

        TextView tvDescribe = helper.getView(R.id.tv_describe);
        LinearLayout llBg = helper.getView(R.id.ll_bg);
        // The unselected branch clears the background to null and restores the default text
        // colour. A recycled row therefore never keeps the highlight of a previously selected
        // item.
        if (item.isSelect()) {
            llBg.setBackgroundResource(R.drawable.shape_stoke_corner_fca800);
            tvDescribe.setTextColor(DisplayUtils.getColor(R.color.color_fc8a00));
            helper.getView(R.id.iv_learning).setVisibility(View.VISIBLE);
        } else {
            llBg.setBackground(null);
            tvDescribe.setTextColor(DisplayUtils.getColor(R.color.color_2e3137));
            helper.getView(R.id.iv_learning).setVisibility(View.GONE);
        }
    }
}
