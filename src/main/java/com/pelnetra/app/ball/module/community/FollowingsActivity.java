/*
 * Shows the list of users the current user follows and lets them unfollow from it. Each row shows
 * a follow-status label, the follow date, and the user's name, VIP badge and avatar. Pages come
 * from the presenter, keyed by a next-id tag that showNextId stores. Tapping a row's avatar opens
 * that user's home page. Tapping its follow button asks for confirmation, records the row index in
 * position and sends an unfollow request. showFollowResult then removes that row and posts a
 * refresh event.
 */
package com.pelnetra.app.ball.module.community;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.FollowingsEntity;
import com.pelnetra.app.ball.mvpbase.BaseListActivity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.widget.RecyclerDividerItem;

import app.ball.community.FansContract;
import app.ball.community.FansPresenter;
import app.image.ImageLoadHelper;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util2.DateUtils;
import app.util2.DialogHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 我的关注
 */
public class FollowingsActivity extends BaseListActivity<FansContract.Presenter, FollowingsEntity.ListBean> implements FansContract.View {

    /**
     * Index of the row whose unfollow was confirmed. It is written in the dialog's confirm before
     * the request goes out and read by showFollowResult, so a second confirm before the first
     * result arrives overwrites it.
     */
    public int position;

    @Override
    public void setupViews() {
        super.setupViews();
        setTitleText("我的关注").showBackButton(true);
        setListStyle(0, 0, R.drawable.shape_solid_white);
    }

    @Override
    public void showNextId(String nextId) {
        // An empty or null next id means there are no more pages, so refreshing stops. Otherwise
        // the id is stored as the request tag, and loadPage passes its tag argument to
        // loadFollowings.
        if (TextUtils.isEmpty(nextId)) {
            stopRefreshing();
        } else {
            setRequestTag(nextId);
        }
    }

    @Override
    public BaseListAdapter<FollowingsEntity.ListBean> createAdapter(List<FollowingsEntity.ListBean> dataList) {
        // The two ids given with the layout are the same two child views that onItemChildClick
        // tells apart.
        return new BaseListAdapter<FollowingsEntity.ListBean>(R.layout.item_followings, dataList, R.id.tv_following, R.id.iv_head) {
            @Override
            public void convert(@NotNull BaseViewHolder helper, FollowingsEntity.ListBean item) {

                // Only status 2 marks the button selected, so the selected styling appears on
                // mutual follows alone.
                helper.getView(R.id.tv_following).setSelected(item.getStatus() == 2);
                String status;
                // Status 1 shows 已关注 and status 2 shows 互相关注. Any other value, including 0 or
                // negative ones, shows 未关注.
                if (item.getStatus() == 1) {
                    status = "已关注";
                } else if (item.getStatus() == 2) {
                    status = "互相关注";
                } else {
                    status = "未关注";
                }
                // The follow time is formatted as a yyyy.MM.dd date followed by a fixed suffix,
                // and the same chained call sets the status label.
                helper.setText(R.id.tv_time, DateUtils.formatDateTime(item.getFollowTime(), "yyyy.MM.dd") + "关注了TA")
                        .setText(R.id.tv_following, status);

                // Without a user object, the name, VIP badge and avatar are not touched for this
                // row.
                if (item.getUser() != null) {
                    helper.setText(R.id.tv_name, item.getUser().getName());
                    helper.getView(R.id.iv_vip_logo).setVisibility(item.getUser().isVip() ? View.VISIBLE : View.GONE);
                    ImageLoadHelper.loadUrlWithFallback(getContext(), item.getUser().getAvatar(), R.drawable.avatar_common_default, ((ImageView) helper.getView(R.id.iv_head)));
                }
            }
        };
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerDividerItem(getContext(), DisplayUtils.dp2px(getContext(), 1));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FollowingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public FansContract.Presenter createPresenter() {
        return new FansPresenter(this);
    }

    @Override
    public void showFollowResult() {
        // The row index was captured at confirm time. The list is changed directly, and the
        // refresh string goes out on the bus for other screens that listen for it.
        getDataList().remove(position);
        stopLoadMore();
        RxBus.getInstance().post("refresh_community_follow");
    }

    @Override
    public void loadPage(String tag, int page, int limit) {
        // Only the tag drives paging here; the page number and limit are ignored.
        getPresenter().loadFollowings(tag);
    }

    @Override
    public void onItemChildClick(BaseListAdapter<FollowingsEntity.ListBean> adapter, View view, int position) {
        if (view.getId() == R.id.iv_head) {
            FollowingsEntity.ListBean listBean = adapter.getData().get(position);
            UserHomePageActivity.start(this, listBean.getUser().getId(), "", listBean.getUser().getName(),
                    listBean.getUser().getAvatar(), listBean.getUser().isVip());
        } else if (view.getId() == R.id.tv_following) {
            DialogHelper.showStyledHintDialog(this, "", "确定取消关注吗？", "取消关注", "再想想", R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new DialogHelper.CancelConfirmListener() {
                @Override
                public void confirm() {
                    // Stored before the request so that showFollowResult knows which row to drop.
                    FollowingsActivity.this.position = position;
                    getPresenter().followUser(adapter.getData().get(position).getUser().getId(), "unFollow");
                }

                @Override
                public void cancel() {

                }
            });

        }
    }
}
