/*
 * Shows the current user's followers as a paged list, with each row giving the follow date, name,
 * VIP badge, avatar and a follow button. Pages are requested from the presenter by cursor.
 * showNextId either keeps the cursor or, when it is blank, switches to the empty view. A tap on a
 * follow button records the row in clickedPosition and asks the presenter to follow or unfollow.
 * showFollowResult then flips that row's status and broadcasts a refresh string over RxBus.
 */
package com.pelnetra.app.ball.module.community;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ball.community.FollowPresenter;
import app.ball.community.FollowingsContract;
import app.util2.DateUtils;
import app.util2.DialogHelper;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.image.ImageLoadHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.FollowingsEntity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.mvpbase.BaseListFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FansFragment extends BaseListFragment<FollowingsContract.Presenter, FollowingsEntity.ListBean> implements FollowingsContract.View {
    /**
     * Row index of the last follow-button tap. It is read back when the presenter reports success
     * through showFollowResult.
     */
    public int clickedPosition;

    public static FansFragment newInstance(String categoriesId) {
        FansFragment fansFragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoriesId", categoriesId);
        fansFragment.setArguments(bundle);
        return fansFragment;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        Log.i("dbg", "FansFragment init: ");
        super.initView();
        setListStyle(0, 0, 0, R.drawable.shape_solid_white);
    }

    @Override
    public View createEmptyView() {
        View emptyView = LayoutInflater.from(this.context).inflate(R.layout.layout_common_empty_new, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.fans_empty_icon);
        ((TextView) emptyView.findViewById(R.id.tv_empty_hint)).setText("暂无粉丝");
        return emptyView;
    }

    @Override
    public FollowingsContract.Presenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public void onItemChildClick(BaseListAdapter<FollowingsEntity.ListBean> baseListAdapter, View view, final int position) {
        final FollowingsEntity.ListBean listBean = baseListAdapter.getData().get(position);
        if (view.getId() == R.id.iv_head) {
            if (listBean.getUser() != null) {
                // An avatar tap opens the follower's home page, with an empty string passed as the
                // second argument.
                UserHomePageActivity.start(this.context, listBean.getUser().getId(), "", listBean.getUser().getName(), listBean.getUser().getAvatar(), listBean.getUser().isVip());
            }
        } else if (view.getId() == R.id.tv_following) {
            // A row without a user has no id to follow, as with the avatar tap above.
            if (listBean.getUser() == null) return;
            this.clickedPosition = position;
            // Status 2 is the mutual state shown by the adapter, so this tap unfollows after a
            // confirmation dialog. Any other status follows at once, with no dialog.
            if (listBean.getStatus() == 2) {
                DialogHelper.showStyledHintDialog(getActivity(), "", "正与对方相互关注\n是否不再关注该用户？", "取消关注", "再想想", R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new DialogHelper.CancelConfirmListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void confirm() {
                        // Only the confirm button sends the unfollow. Cancel does nothing and
                        // leaves clickedPosition set to this row.
                        FansFragment.this.getPresenter().followUser(baseListAdapter.getData().get(position).getUser().getId(), "unFollow");
                    }
                });
            } else {
                getPresenter().followUser(baseListAdapter.getData().get(position).getUser().getId(), "follow");
            }
        }
    }

    @Override
    public void onLoadPage(String nextId, int size, int page) {
        // Only the cursor is passed on; size and page are not used for fans.
        getPresenter().loadFans(nextId);
    }

    @Override
    public BaseListAdapter<FollowingsEntity.ListBean> createAdapter(List<FollowingsEntity.ListBean> list) {
        return new BaseListAdapter<FollowingsEntity.ListBean>(R.layout.item_fans, list, R.id.tv_following, R.id.iv_head) {
            @Override // com.chad.library.adapter.base.BaseQuickAdapter
            public void convert(@NotNull BaseViewHolder baseViewHolder, FollowingsEntity.ListBean listBean) {
                String str;
                TextView textView = baseViewHolder.getView(R.id.tv_following);
                // Rows are recycled, so each branch resets what the other one sets. Mutual rows
                // get the selected state, an icon on the left and 14dp side padding. Other rows
                // clear the icon and use 22dp side padding.
                if (listBean.getStatus() == 2) {
                    textView.setSelected(true);
                    Drawable drawable = FansFragment.this.getResources().getDrawable(R.drawable.each_follow_icon);
                    drawable.setBounds(0, 0, 0, 0);
                    textView.setCompoundDrawablePadding(1);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setPadding(DisplayUtils.dpToPx(FansFragment.this.context, 14.0f), DisplayUtils.dpToPx(FansFragment.this.context, 6.0f), DisplayUtils.dpToPx(FansFragment.this.context, 14.0f), DisplayUtils.dpToPx(FansFragment.this.context, 6.0f));
                } else {
                    textView.setSelected(false);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    textView.setPadding(DisplayUtils.dpToPx(FansFragment.this.context, 22.0f), DisplayUtils.dpToPx(FansFragment.this.context, 6.0f), DisplayUtils.dpToPx(FansFragment.this.context, 22.0f), DisplayUtils.dpToPx(FansFragment.this.context, 6.0f));
                }
                // Status 1 shows the follow-back label, status 2 the mutual label, and any other
                // status an empty button label.
                if (listBean.getStatus() == 1) {
                    str = "回关";
                } else {
                    str = listBean.getStatus() == 2 ? "互相关注" : "";
                }
                // The description joins the follow time, formatted with the yyyy-MM-dd pattern, to
                // a fixed suffix.
                baseViewHolder.setText(R.id.tv_desc, DateUtils.formatDateTime(listBean.getFollowTime(), "yyyy-MM-dd") + "关注了你").setText(R.id.tv_following, str);
                if (listBean.getUser() != null) {
                    baseViewHolder.setText(R.id.tv_name, listBean.getUser().getName());
                    baseViewHolder.getView(R.id.iv_vip_logo).setVisibility(listBean.getUser().isVip() ? View.VISIBLE : View.GONE);
                    ImageLoadHelper.loadUrlWithFallback(getContext(), listBean.getUser().getAvatar(), R.drawable.avatar_common_default, (ImageView) baseViewHolder.getView(R.id.iv_head));
                }
            }
        };
    }

    @Override
    public void showNextId(String str) {
        // An empty cursor ends the list (the empty view shows when it has no fans).
        if (TextUtils.isEmpty(str)) {
            showEmptyView();
        } else {
            // A non-empty cursor is handed to the base list, which passes it back as nextId on the
            // next onLoadPage call.
            setNextId(str);
        }
    }

    @Override
    public void showFollowResult() {
        FollowingsEntity.ListBean listBean = getDataList().get(this.clickedPosition);
        // Toggles between 1 and 2: a follow-back row (1) becomes mutual (2), and an unfollowed
        // mutual row (2) drops to 1. Any other status also becomes 1.
        listBean.setStatus(listBean.getStatus() == 1 ? 2 : 1);
        refreshItem(this.clickedPosition);
        // FollowFragment listens for this exact string and reloads its feed.
        RxBus.getInstance().post("refresh_community_follow");
    }
}
