/*
 * Binds each purchased course entry to an item_mycourse row, filling in the title, learner count,
 * expiry text and cover image. It then picks the state of the two action links (punch-card record
 * and completion report) from the item's status. Status 4 adds a dark overlay on the cover.
 * Statuses 3 and 4 grey the links and make them unclickable. Any other status colours them blue
 * and makes them clickable. Item type 1 only adds the VIP logo. Tap handling for the action,
 * delete and back views is left to the host through the library's child-click callback.
 * Implementing DraggableModule lets the host turn on the library's drag and swipe support for this
 * list.
 */
package com.pelnetra.app.ball.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.MyCourseEntity;

import app.util2.DateUtils;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity.ListBean, BaseViewHolder> implements DraggableModule {
    public MyCourseAdapter(@Nullable List<MyCourseEntity.ListBean> data) {
        super(R.layout.item_mycourse, data);
        // Registering these ids makes the library forward their taps to the host's child-click
        // listener. setActionsClickable later switches four of these same views on and off per
        // row.
        addChildClickViewIds(R.id.ll_punch_card_record, R.id.tv_punch_card_record, R.id.ll_completion_report,
                R.id.tv_completion_report, R.id.tv_delete, R.id.rl_back);
    }

    @Override
    public void convert(BaseViewHolder holder, MyCourseEntity.ListBean item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_number_learn, item.getSells() + "人学习")
                .setText(R.id.tv_expire_time, item.getValidDay() == 0 ? "永久有效" : DateUtils.convertIsoDate(item.getExpireTime(), "yyyy.MM.dd") + "到期");

        TextView tvPunchCardRecord = holder.getView(R.id.tv_punch_card_record);
        TextView tvCompletionReport = holder.getView(R.id.tv_completion_report);
        ImageView ivBack = holder.getView(R.id.iv_back);

        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), item.getImageUrlNew(),
                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), ivBack);

        // Both branches set visibility explicitly because rows are recycled. A row that last
        // showed an item with a report id would otherwise keep the divider and report section
        // visible for an item without one.
        if (TextUtils.isEmpty(item.getHomeworkReportId())) {
            holder.getView(R.id.view_divider).setVisibility(View.GONE);
            holder.getView(R.id.ll_completion_report).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_divider).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_completion_report).setVisibility(View.VISIBLE);
        }
        Drawable statusIcon;
        // The type 1 and non-type-1 branches differ only in the VIP logo. The status rules inside
        // them match: 4 shows the overlay, greys the links, uses mine_icon_right and disables
        // clicks; 3 does the same without the overlay; anything else hides the overlay, colours
        // the links blue and enables clicks.
        if (item.getType() == 1) {
            holder.getView(R.id.iv_vip_logo).setVisibility(View.VISIBLE);
            if (item.getStatus() == 4) {
                holder.getView(R.id.fl_back).setVisibility(View.VISIBLE);
                holder.setBackgroundColor(R.id.fl_back, DisplayUtils.getColor(R.color.color_black_50));
                statusIcon = getContext().getResources().getDrawable(R.drawable.mine_icon_right);
                applyStatusColorAndIcon(DisplayUtils.getColor(R.color.color_B7BBC2), statusIcon, tvPunchCardRecord, tvCompletionReport);
                setActionsClickable(holder, false);
            } else if (item.getStatus() == 3) {
                holder.getView(R.id.fl_back).setVisibility(View.GONE);
                statusIcon = getContext().getResources().getDrawable(R.drawable.mine_icon_right);
                applyStatusColorAndIcon(DisplayUtils.getColor(R.color.color_B7BBC2), statusIcon, tvPunchCardRecord, tvCompletionReport);
                setActionsClickable(holder, false);
            } else {
                holder.getView(R.id.fl_back).setVisibility(View.GONE);
                statusIcon = getContext().getResources().getDrawable(R.drawable.icon_punch_card_record);
                applyStatusColorAndIcon(DisplayUtils.getColor(R.color.color_3191fe), statusIcon, tvPunchCardRecord, tvCompletionReport);
                setActionsClickable(holder, true);
            }

        } else {
            holder.getView(R.id.iv_vip_logo).setVisibility(View.GONE);
            // fl_back is hidden first and re-shown only for status 4, so its final visibility
            // depends on status alone.
            holder.getView(R.id.fl_back).setVisibility(View.GONE);
            if (item.getStatus() == 4) {
                holder.getView(R.id.fl_back).setVisibility(View.VISIBLE);
                holder.setBackgroundColor(R.id.fl_back, DisplayUtils.getColor(R.color.color_black_50));
                statusIcon = getContext().getResources().getDrawable(R.drawable.mine_icon_right);
                applyStatusColorAndIcon(DisplayUtils.getColor(R.color.color_B7BBC2), statusIcon, tvPunchCardRecord, tvCompletionReport);
                setActionsClickable(holder, false);
            } else if (item.getStatus() == 3) {
                holder.getView(R.id.fl_back).setVisibility(View.GONE);
                statusIcon = getContext().getResources().getDrawable(R.drawable.mine_icon_right);
                applyStatusColorAndIcon(DisplayUtils.getColor(R.color.color_B7BBC2), statusIcon, tvPunchCardRecord, tvCompletionReport);
                setActionsClickable(holder, false);
            } else {
                holder.getView(R.id.fl_back).setVisibility(View.GONE);
                statusIcon = getContext().getResources().getDrawable(R.drawable.icon_punch_card_record);
                applyStatusColorAndIcon(DisplayUtils.getColor(R.color.color_3191fe), statusIcon, tvPunchCardRecord, tvCompletionReport);
                setActionsClickable(holder, true);
            }
        }
    }

    /**
     * Gives both action links the same text colour and the same end icon so they always change
     * together. setCompoundDrawablesWithIntrinsicBounds sizes the icon to its own intrinsic bounds
     * and places it on the right of the text.
     */
    private void applyStatusColorAndIcon(int color, Drawable icon, TextView tvPunchCardRecord, TextView tvCompletionReport) {
        tvPunchCardRecord.setTextColor(color);
        tvPunchCardRecord.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        tvCompletionReport.setTextColor(color);
        tvCompletionReport.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    /**
     * Switches clickability on both the link labels and their surrounding containers. A disabled
     * row then stops reacting to taps on the text and on the padding around it alike.
     */
    private void setActionsClickable(BaseViewHolder holder, boolean clickable) {
        holder.getView(R.id.tv_punch_card_record).setClickable(clickable);
        holder.getView(R.id.tv_completion_report).setClickable(clickable);
        holder.getView(R.id.ll_punch_card_record).setClickable(clickable);
        holder.getView(R.id.ll_completion_report).setClickable(clickable);
    }
}
