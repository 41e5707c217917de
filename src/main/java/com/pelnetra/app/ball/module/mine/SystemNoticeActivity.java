package com.pelnetra.app.ball.module.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.SystemNoticeEntity;
import com.pelnetra.app.ball.mvpbase.BaseListActivity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;

import app.ball.presenter3.SystemNoticeContract;
import app.ball.presenter3.SystemNoticePresenter;
import app.util2.ClickUtils;
import app.util2.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Paged list of system notices. Status 0 means unread and shows the unread marker.
 */
public class SystemNoticeActivity extends BaseListActivity<SystemNoticeContract.Presenter, SystemNoticeEntity.ListBean> implements SystemNoticeContract.View {
    /**
     * Index of the last clicked row. onDeleteDone uses it to mark that row read.
     */
    public int position;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemNoticeActivity.class));
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitleText("系统通知")
                .setRightIconVisible(true);
        setListStyle(0,0,R.drawable.shape_solid_f4f5f7);
    }

    /**
     * A null or empty nextId ends paging. Otherwise it becomes the request tag for the next
     * loadPage.
     */
    @Override
    public void showNextId(String nextId) {
        if (TextUtils.isEmpty(nextId)) {
            stopRefreshing();
        } else {
            setRequestTag(nextId);
        }
    }

    @Override
    public BaseListAdapter<SystemNoticeEntity.ListBean> createAdapter(List<SystemNoticeEntity.ListBean> dataList) {
        return new BaseListAdapter<SystemNoticeEntity.ListBean>(R.layout.item_system_notice, dataList) {
            @Override
            public void convert(@NotNull BaseViewHolder holder, SystemNoticeEntity.ListBean data) {
                holder
                        .setText(R.id.tv_title, data.getContent())
                        .setText(R.id.tv_time, DateUtils.formatDateTime(data.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
                // Status 0 shows the unread marker, and any other value hides it.
                if (data.getStatus() == 0) {
                    holder.getView(R.id.iv_unread).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_unread).setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    public View createEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_empty_new, null);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        TextView tv_empty_hint = view.findViewById(R.id.tv_empty_hint);
        iv_empty.setImageResource(R.drawable.message_empty_icon);
        tv_empty_hint.setText("暂无消息");
        return view;
    }

    @Override
    public void onDeleteDone() {
        // Marks the row at the most recently clicked position, not necessarily the one whose
        // request just finished.
        getDataList().get(position).setStatus(1);
        setStartPage(position);
    }

    @Override
    public SystemNoticeContract.Presenter createPresenter() {
        return new SystemNoticePresenter(this);
    }

    /**
     * Paging is driven only by the nextId tag, so pageSize and pageIndex are not sent.
     */
    @Override
    public void loadPage(String requestTag, int pageSize, int pageIndex) {
        getPresenter().loadSystemNotices(requestTag);
    }

    @Override
    public void onItemClick(BaseListAdapter<SystemNoticeEntity.ListBean> adapter, View view, int position) {
        SystemNoticeEntity.ListBean data = adapter.getData().get(position);
        // Stored before the fast-click check, so a dropped click still moves the position.
        this.position = position;
        if (!ClickUtils.isFastClick()) {
            if (data.getStatus() == 0) {
                // Only unread notices send the request. Read ones just navigate.
                getPresenter().deleteSystemNotice(data.getId());
            }
            // getRefer() is dereferenced, so a null refer throws here. Unmatched values navigate
            // nowhere.
            if (data.getRefer().equals("DynamicView")){
                MyCommunityActivity.start(this,0);
            }else if (data.getRefer().equals("InteractiveMessageView")){
                InteractiveMessageActivity.start(this,false,4);
            }
        }
    }
}
