/*
 * Shows a paged list of invites with pull-to-refresh and load-more, and lets the user open a
 * pending red-packet reward from a row. setupViews wires the refresh layout and adapter and asks
 * for the first page with an empty cursor. The presenter answers through showInviteList plus one
 * loaded or failed callback that ends the refresh or load-more animation. Opening a packet is a
 * round trip: a row tap stores clickedPosition and shows a dialog, and the presenter's reply to
 * openPacket arrives in showOpenPacket, which updates that row.
 */
package com.pelnetra.app.ball.module.clock;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.InviteDetailAdapter;
import com.pelnetra.app.ball.entity.InviteListEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;
import com.pelnetra.app.ball.module.main.MainActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.dialog.ChangeDetailDialog;
import com.pelnetra.app.ball.widget.dialog.RedEnvelopeDialog;
import com.pelnetra.app.ball.widget.dialog.SharePosterDialog;

import app.util.StatusBarUtil;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.service.UserSession;
import app.activity2.InviteContract;
import app.activity2.InvitePresenter;
import app.util2.AmountFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:邀请明细
 */
public class InviteDetailActivity extends BaseMVPActivity<InviteContract.Presenter> implements InviteContract.View {

    public InviteDetailAdapter adapter;
    /**
     * Passed to the adapter at construction; showInviteList appends pages here and then notifies
     * the adapter, and showOpenPacket indexes it by clickedPosition.
     */
    public List<InviteListEntity.ListBean> list = new ArrayList<>();
    /**
     * Cursor for the next page taken from the last reply; empty or null turns load-more off and
     * makes onLoadMore do nothing.
     */
    public String nextId;
    public static final String PUSH_KEY = "is_push";
    /**
     * Row whose packet dialog was last opened; showOpenPacket writes the result to this index, so
     * it must still name that row when the reply arrives.
     */
    public int clickedPosition;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;

    /**
     * True when started with PUSH_KEY set; onBackPressed then opens the main screen on the way
     * out.
     */
    public boolean isPush;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_common_rv;
    }

    public static void start(Activity activity, boolean isPush) {
        activity.startActivity(new Intent(activity, InviteDetailActivity.class)
                .putExtra(PUSH_KEY, isPush)
        );
    }

    @Override
    public void setupViews() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("邀请明细").showBack(true).showLine(true);
        swipeSl.setEnableRefresh(true);
        // An empty cursor with true asks for the first page; pull-to-refresh repeats the same
        // call.
        getPresenter().loadInviteList("", true);
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: a reply with nextId "abc" leaves load-more on, so reaching the end
                // calls loadInviteList("abc", false); once a reply brings an empty nextId,
                // showInviteList switches load-more off and this check blocks any request.
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadInviteList(nextId, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptied before the first page is requested again, so the reply's rows replace
                // the old ones instead of following them.
                if (list == null) {
                    list = new ArrayList<>();
                } else {
                    list.clear();
                }
                getPresenter().loadInviteList("", true);
            }
        });

        adapter = new InviteDetailAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.coupon_empty_layout);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            InviteListEntity.ListBean item = (InviteListEntity.ListBean) quickAdapter.getData().get(position);
            // Only a tap on the status text of an invite with status 1, whose packet exists and
            // has status 0, opens the packet dialog; other taps do nothing.
            if (view.getId() == R.id.tv_status) {
                if (item.getStatus() == 1 && item.getRedPacket() != null) {
                    if (item.getRedPacket().getStatus() == 0) {
                        clickedPosition = position;
                        showRedEnvelopeDialog(AmountFormatUtils.format(item.getRedPacket().getAmount()), "", "成功邀请好友\n快领红包奖励", item.getRedPacket().getId());
                    }
                }
            }
        });

        isPush = getIntent().getBooleanExtra(PUSH_KEY, false);
    }

    @Override
    public InviteContract.Presenter createPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public void showInviteList(InviteListEntity entity) {
        // The cursor is stored even when the page has no rows, so a reply with a null list still
        // decides whether load-more stays enabled.
        nextId = entity.getNextId();

        if (entity.getList() != null) {
            list.addAll(entity.getList());
            adapter.notifyDataSetChanged();
        }

        swipeSl.setEnableLoadMore(!TextUtils.isEmpty(nextId));
    }

    @Override
    public void onInviteListLoadedMore() {
        swipeSl.finishLoadMore();
    }

    @Override
    public void onInviteListFailedMore() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void onInviteListFailedFirst() {
        swipeSl.finishRefresh(false);
        // A failed first load leaves no cursor to continue from, so load-more is turned off.
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public void onInviteListLoadedFirst() {
        swipeSl.finishRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isPush) {
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    public void showOpenPacket(OpenPacketEntity entity) {
        // The row's packet is replaced by one holding only the reply's amount and status, so the
        // row's tap check reads the new status.
        InviteListEntity.ListBean.RedPacket redPacket = new InviteListEntity.ListBean.RedPacket();
        redPacket.setAmount(entity.getAmount());
        redPacket.setStatus(entity.getStatus());
        list.get(clickedPosition).setRedPacket(redPacket);
        adapter.notifyItemChanged(clickedPosition);
        // Posts two string events on the app-wide bus so listeners registered for them elsewhere
        // can refresh after a packet is opened.
        RxBus.getInstance().post("refresh_clock_money");
        RxBus.getInstance().post("refresh_mine");
    }

    @Override
    public void showInvitePoster(InvitePosterEntity entity) {
        new SharePosterDialog(this,
                entity.getBackgrounds(),
                entity.getName(),
                entity.getTexts(),
                entity.getAvatar(),
                entity.getQrCode(),
                UserSession.getAccount().isVip(),
                false,
                entity.getAmount(),
                entity.getGuide(),
                new SharePosterDialog.PosterActionListener() {
                    @Override
                    public void onWeixinShare() {
                    }

                    @Override
                    public void onCircleShare() {
                    }

                    @Override
                    public void onShareFinished() {
                    }

                    @Override
                    public void onClose() {
                    }
                }
        ).show();
    }

    private void showRedEnvelopeDialog(String money, String bottomInfo, String endText, String id) {
        new RedEnvelopeDialog(this,
                money,
                bottomInfo,
                endText,
                new RedEnvelopeDialog.RedEnvelopeListener() {
                    @Override
                    public void onShare() {
                        // Sharing first fetches the poster data; the presenter hands it to
                        // showInvitePoster, which shows the share dialog.
                        getPresenter().loadInvitePoster();
                    }

                    @Override
                    public void onGoStep() {
                        new ChangeDetailDialog(InviteDetailActivity.this).show();

                    }

                    @Override
                    public void onOpen() {
                        // The packet id is fixed per dialog, while the row to update comes from
                        // clickedPosition, set just before the dialog was shown.
                        getPresenter().openPacket(id);
                    }

                    @Override
                    public void close() {
                    }
                }
        ).show();
    }
}
