package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.ActivitiesEntity;
import com.pelnetra.app.ball.entity.ClockMoneyMultiEntity;

import app.util2.AmountFormatUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Red-packet campaign page. Type 1 is the header with the withdrawable amount (rl_amount and
 * tv_go_use go to the child-click listener); type 2 lists the activities, each with its daily
 * clock-in row, a record entry and an action button that go to the item action listener.
 */
public class ClockMoneyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Shared with the activity, which refills it in place before notifying.
     */
    public final ActivitiesEntity activitiesInfo;
    public final Activity activity;
    public OnItemActionListener onItemActionListener;

    public ClockMoneyAdapter(List<MultiItemEntity> data, ActivitiesEntity activitiesInfo, Activity activity) {
        super(data);
        this.activitiesInfo = activitiesInfo;
        this.activity = activity;
        addItemType(1, R.layout.item_clock_money_head);
        addItemType(2, R.layout.item_clock_money_list);
        addChildClickViewIds(R.id.rl_amount, R.id.tv_go_use);
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_amount, AmountFormatUtils.formatAmount(((ClockMoneyMultiEntity) item).getInfo().getWithdrawAmount()));
        } else if (item.getItemType() == 2) {
            RecyclerView rvList = helper.getView(R.id.rv_list);
            rvList.setLayoutManager(new LinearLayoutManager(activity));
            rvList.setAdapter(new ActivityAdapter(activitiesInfo.getList()));
        }
    }

    /**
     * One activity: its name, the daily clock-in row for the homework activity (prize type 0),
     * the record entry and the action button.
     */
    public class ActivityAdapter extends BaseQuickAdapter<ActivitiesEntity.ListBean, BaseViewHolder> {

        public ActivityAdapter(List<ActivitiesEntity.ListBean> data) {
            super(R.layout.item_clock_money_activity, data);
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, ActivitiesEntity.ListBean bean) {
            helper.setText(R.id.tv_title, bean.getName());
            helper.setText(R.id.tv_submit, bean.getPrizeType() == 0 ? "去打卡" : "去邀请");
            RecyclerView rvDays = helper.getView(R.id.rv_days);
            if (bean.getPrizeType() == 0 && activitiesInfo.getHomeworks() != null) {
                rvDays.setVisibility(View.VISIBLE);
                rvDays.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                rvDays.setAdapter(new GiftBagAdapter(activitiesInfo.getHomeworks()));
            } else {
                rvDays.setVisibility(View.GONE);
            }
            helper.getView(R.id.tv_record).setOnClickListener(v -> {
                if (onItemActionListener != null) onItemActionListener.onItemAction(bean.getPrizeType(), bean.getId());
            });
            helper.getView(R.id.tv_submit).setOnClickListener(v -> {
                if (onItemActionListener != null) onItemActionListener.onItemSubmit(bean.getPrizeType(), bean.getClockStatus(), bean.getId(), bean.getRecordId());
            });
        }
    }

    public interface OnItemActionListener {
        /**
         * The record entry of an activity was tapped.
         */
        void onItemAction(int prizeType, String id);

        /**
         * The action button of an activity was tapped: clock in, or invite for other prize types.
         */
        void onItemSubmit(int prizeType, int clockStatus, String id, String recordId);
    }
}
