/*
 * Pages are loaded by page number with the favourites type and the section id read from the
 * discussionId argument. A delete tap stores the row in clickedPosition, confirms in a dialog and
 * asks the presenter to unfavourite. showUnfavourited then removes that stored row when the
 * presenter reports success. An RxBus subscription, bound to the view's lifetime, replaces or
 * removes the matching row when PostInfo events come from other screens.
 */
package com.pelnetra.app.ball.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.event.PostInfo;
import app.ball.community.PostLikePresenter;
import app.ball.community.PostLikeContract;
import app.util2.ClickUtils;
import app.util2.DialogHelper;
import app.mvp.observer.QuietObserver;
import app.util.LogUtils;
import app.util.RxBus;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.PostFavoriteAdapter;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.mvpbase.BaseListFragment;
import com.veldatra.library.mvp.rxbase.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Two-column grid of favourite posts. Deleting unfavourites the post, and PostInfo events refresh
 * single rows.
 */
public class FavoriteFragment extends BaseListFragment<PostLikeContract.Presenter, PostBean> implements PostLikeContract.View {
    /**
     * Row index of the last delete tap, consumed by showUnfavourited.
     */
    public int clickedPosition;
    /**
     * Set in createAdapter so that event updates can notify this adapter directly.
     */
    public PostFavoriteAdapter favoriteAdapter;
    public String sectionId;

    private void observeFavoriteChanges() {
        // Events are handled on the main thread, and the subscription ends when the view is
        // destroyed, so the list is only touched while the view exists.
        RxBus.getInstance().observeEvents(PostInfo.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW)).subscribe(new QuietObserver<PostInfo>() {
            @Override
            public void onNext(@NotNull PostInfo postInfo) {
                // The event's text carries a post id, and rows are matched by a linear scan where
                // the first match wins. For example, posts [a, b, c] with text b give index 1.
                List<PostBean> list = FavoriteFragment.this.getDataList();
                // Locate the post the event refers to
                int index = -1;
                int i = 0;
                while (true) {
                    if (i >= list.size()) {
                        break;
                    } else if (list.get(i).getId().equals(postInfo.getText())) {
                        index = i;
                        break;
                    } else {
                        i++;
                    }
                }
                // Events about posts that are not in this grid are ignored.
                if (index == -1) {
                    return;
                }
                // Code 1 is a deleted post: its row is removed.
                if (postInfo.getCode() == 1) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    LogUtils.logInfo("移除我的收藏页：" + index);
                    return;
                }
                // Any other code replaces the row with the post carried in the event, keeping the
                // same position.
                list.set(index, postInfo.getPost());
                FavoriteFragment.this.favoriteAdapter.notifyItemChanged(index);
                LogUtils.logInfo("更新我的收藏页：" + index);
            }
        });
    }

    public static FavoriteFragment newInstance(String discussionId) {
        FavoriteFragment favoriteFragment = new FavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("discussionId", discussionId);
        favoriteFragment.setArguments(bundle);
        return favoriteFragment;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public Integer getLayoutRes() {
        return super.getLayoutRes();
    }

    @Override
    public void initView() {
        super.initView();
        setListStyle(7, 15, 0, R.drawable.shape_solid_f4f5f7);
        // With no arguments, sectionId stays null and is passed to loadPosts as is.
        if (getArguments() != null) {
            this.sectionId = (String) getArguments().get("discussionId");
        }
        // Subscribed in initView, so each new view gets its own subscription, which matches the
        // DESTROY_VIEW binding.
        observeFavoriteChanges();
    }

    @Override
    public View createEmptyView() {
        View emptyView = LayoutInflater.from(this.context).inflate(R.layout.layout_common_empty_new, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.favorite_empty_icon);
        ((TextView) emptyView.findViewById(R.id.tv_empty_hint)).setText("暂无收藏");
        TextView textView = emptyView.findViewById(R.id.tv_action);
        textView.setVisibility(View.VISIBLE);
        textView.setText("去收藏");
        // Closes the hosting activity and posts the same jump string that FollowFragment's empty
        // view sends.
        textView.setOnClickListener(view -> {
            getActivity().finish();
            RxBus.getInstance().post("community_follow_jump_recommend");
        });
        return emptyView;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void showPostDeleted() {
    }

    @Override
    public void showUnfavourited() {
        // Removes the row stored at the delete tap. For example, deleting the third card removes
        // index 2 and moves the later rows up one place.
        getDataList().remove(this.clickedPosition);
        notifyItemRemoved(this.clickedPosition);
    }

    @Override
    public PostLikeContract.Presenter createPresenter() {
        return new PostLikePresenter(this);
    }

    @Override
    public void onItemChildClick(BaseListAdapter<PostBean> baseListAdapter, View view, int position) {
        final PostBean postBean = baseListAdapter.getData().get(position);
        if (view.getId() == R.id.iv_delete) {
            this.clickedPosition = position;
            DialogHelper.showStyledHintDialog(getActivity(), "", "确定删除？", "确定", "取消", R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new DialogHelper.CancelConfirmListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void confirm() {
                    // The unfavourite request is sent only when ClickUtils.isFastClick returns
                    // false.
                    if (!ClickUtils.isFastClick()) {
                        // Unfavourites the post. Success arrives in showUnfavourited, which removes the row.
                        FavoriteFragment.this.getPresenter().setFavourite(postBean.getId(), false);
                    }
                }
            });
        } else if (view.getId() == R.id.ll_content) {
            // Type 0 opens TeletextDetailActivity with the post's id, uid and topic id. Any other
            // type opens VideoDetailActivity with the whole post.
            if (postBean.getType() == 0) {
                TeletextDetailActivity.start(this.context, postBean.getId(), postBean.getUid(), postBean.getTopicId(), false);
            } else {
                VideoDetailActivity.start(this.context, postBean);
            }
        }
    }

    @Override
    public BaseListAdapter<PostBean> createAdapter(List<PostBean> list) {
        PostFavoriteAdapter postFavoriteAdapter = new PostFavoriteAdapter(list);
        this.favoriteAdapter = postFavoriteAdapter;
        return postFavoriteAdapter;
    }

    @Override
    public void onLoadPage(String nextId, int size, int page) {
        // Favourites page by page number; the cursor and size are not used.
        getPresenter().loadPosts("favourites", this.sectionId, page);
    }

    @Override
    public void onItemClick(BaseListAdapter<PostBean> baseListAdapter, View view, int position) {
    }
}
