/*
 * Shows a bottom-anchored dialog that lists account change records page by page, grouped under
 * date headings. onCreate sizes the window, binds the views, builds the list and then starts the
 * first request. Pull-to-refresh restarts from an empty cursor, while load-more passes the nextId
 * that the previous page returned. Each response is appended to details, the flat list of every
 * loaded record, and groupDetailsByDate rebuilds mData from it and hands that to the adapter.
 * Responses are observed on the main thread, so the views and both lists are updated there.
 */
package com.pelnetra.app.ball.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.ChangeDetailAdapter;
import com.pelnetra.app.ball.entity.ChangeDetailEntity;
import com.pelnetra.app.ball.entity.PacketsDetailEntity;

import app.ball.api2.UserApi;
import app.util2.DateUtils;
import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChangeDetailDialog extends Dialog {
    public Context context;
    public ChangeDetailAdapter adapter;
    public UserApi repository;
    /**
     * Cursor for the next page, taken from the last response; when it is empty or null there are
     * no more pages and load-more is disabled.
     */
    public String nextId;
    /**
     * Grouped nodes holding one ChangesBean per date, passed to the adapter; it is rebuilt in full
     * after each response.
     */
    public List<BaseNode> mData;
    /**
     * Flat list of every record loaded since the last refresh; a refresh clears it and load-more
     * appends to it.
     */
    public List<PacketsDetailEntity.ListBean> details;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ll_list)
    public LinearLayout llList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;

    public ChangeDetailDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
        mData = new ArrayList<>();
        details = new ArrayList<>();
        // Kept for the layout manager and the screen-height lookup in setupRecyclerView.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Removing the decor padding lets the MATCH_PARENT width below reach the screen edges
        // instead of stopping at the window's inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_change_detail);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // Binding must come after setContentView because the views are looked up in the dialog's
        // window; setupRecyclerView and initRefresh both read the bound fields.
        ButterKnife.bind(this);
        setupRecyclerView();
        initRefresh();
    }

    private void setupRecyclerView() {
        ViewGroup.LayoutParams params = llList.getLayoutParams();
        // Fixes the list container at two thirds of the screen height: a 2400 px screen gives 2 *
        // 2400 / 3 = 1600 px; multiplying first stops integer division from truncating to 0.
        params.height = 2 * DisplayUtils.getScreenHeight(context) / 3;
        llList.setLayoutParams(params);
        // The guard keeps the adapter and layout manager from being created twice if onCreate runs
        // again on this instance.
        if (adapter == null) {
            adapter = new ChangeDetailAdapter();
            rvList.setLayoutManager(new LinearLayoutManager(context));
            rvList.setAdapter(adapter);
            // This layout shows whenever the adapter has no items, such as before the first
            // response or when the server returns no records.
            adapter.setEmptyView(R.layout.coupon_empty_layout);
        }
    }

    private void initRefresh() {
        repository = new UserApi();
        // First load: an empty id asks for the first page, and isRefresh=true resets details when
        // the response arrives.
        requestDetails(true, "");
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for more only when the last response gave a cursor; otherwise it ends the
                // loading indicator at once so it does not keep spinning.
                if (!TextUtils.isEmpty(nextId)) {
                    requestDetails(false, nextId);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old groups are dropped before the reload; details itself is cleared later, when
                // the refresh response arrives.
                if (mData == null) {
                    mData = new ArrayList<>();
                } else {
                    mData.clear();
                }
                requestDetails(true, "");
            }
        });
    }

    /**
     * Requests one page for cursor id, then stores the new cursor, ends the matching refresh or
     * load-more indicator, and regroups. isRefresh decides whether details is reset first and
     * which indicator to finish.
     */
    private void requestDetails(boolean isRefresh, String id) {
        repository.fetchPacketDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PacketsDetailEntity>() {
                    @Override
                    public void onNext(PacketsDetailEntity response) {
                        nextId = response.getNextId();
                        // Load-more stays enabled only while another page exists.
                        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
                        if (isRefresh) {
                            swipeSl.finishRefresh();
                            // On refresh the old records are dropped before appending, so the
                            // first page replaces the list instead of being added to it.
                            if (details != null) {
                                details.clear();
                            } else {
                                details = new ArrayList<>();
                            }
                        } else {
                            swipeSl.finishLoadMore();
                        }
                        // A null list leaves details and the shown groups unchanged, but the
                        // cursor and indicators above have already been updated.
                        if (response.getList() != null) {
                            details.addAll(response.getList());
                            // Regrouping runs over all of details, not just the new page, so
                            // records from one date that are split across two pages end up in a
                            // single group.
                            groupDetailsByDate(details);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isRefresh) {
                            // Passing false marks the refresh as failed; the list already shown
                            // stays as it was.
                            swipeSl.finishRefresh(false);
                        } else {
                            swipeSl.finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * 将列表按日期分组
     */
    private void groupDetailsByDate(List<PacketsDetailEntity.ListBean> details) {
        // A LinkedHashMap keeps dates in first-seen order, so the groups follow the order of the
        // records in details.
        Map<String, List<ChangeDetailEntity.ChangesBean.ChangeDetailBean>> detailMap = new LinkedHashMap<>();
        for (int i = 0; i < details.size(); i++) {
            PacketsDetailEntity.ListBean detail = details.get(i);
            ChangeDetailEntity.ChangesBean.ChangeDetailBean bean = new ChangeDetailEntity.ChangesBean.ChangeDetailBean();
            bean.setAmount(detail.getAmount());
            bean.setRemark(detail.getRemark());

            // 使用自定义方法转换日期格式
            String date = DateUtils.convertDateFormat(detail.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");

            // Records from 09:15 and 18:40 on the same day both convert to the same yyyy.MM.dd key
            // and land in one group's list.
            if (detailMap.containsKey(date)) {
                detailMap.get(date).add(bean);
            } else {
                List<ChangeDetailEntity.ChangesBean.ChangeDetailBean> beans = new ArrayList<>();
                beans.add(bean);
                detailMap.put(date, beans);
            }
        }
        // details holds every loaded page, so the groups are rebuilt from scratch
        mData.clear();
        for (Map.Entry<String, List<ChangeDetailEntity.ChangesBean.ChangeDetailBean>> entry : detailMap.entrySet()) {
            // Each map entry becomes one ChangesBean node whose time is the heading key and whose
            // children are that day's beans.
            ChangeDetailEntity.ChangesBean changesBean = new ChangeDetailEntity.ChangesBean();
            changesBean.setTime(entry.getKey());
            changesBean.setChangeDetailBeans(entry.getValue());
            mData.add(changesBean);
        }
        // Hands mData to the adapter as its new data set, and the adapter redraws the whole list.
        adapter.setNewInstance(mData);
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        dismiss();
    }
}
