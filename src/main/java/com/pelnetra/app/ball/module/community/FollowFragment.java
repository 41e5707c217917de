/*
 * Shows posts from followed users in a two-column staggered grid, with a header strip of recently
 * followed users. For a logged-in user, page 0 (set as the start page) also requests the
 * followings list. showFollowings then either installs the header as the empty view or fills the
 * header's horizontal list. Two RxBus subscriptions tied to the view's lifetime keep the feed
 * current: PostInfo events replace a changed post, and the refresh_community_follow string reloads
 * the data. A logged-out user sees only the empty view, whose button posts a jump string on the
 * bus.
 */
package com.pelnetra.app.ball.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.event.PostInfo;
import app.ball.community.PostsListContract;
import app.ball.community.PostsListPresenter;
import app.service.UserSession;
import app.mvp.observer.QuietObserver;
import app.util.LogUtils;
import app.util.RxBus;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.FollowAdapter;
import com.pelnetra.app.ball.adapter.RecentlyFollowAdapter;
import com.pelnetra.app.ball.entity.FollowingsEntity;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.mvpbase.BaseListFragment;
import com.veldatra.library.mvp.rxbase.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FollowFragment extends BaseListFragment<PostsListContract.Presenter, PostBean> implements PostsListContract.View {
    /**
     * Set by createAdapter so that event updates can notify this adapter directly.
     */
    public FollowAdapter followAdapter;
    /**
     * Inflated once per view in initHeaderView. It is used as a list header or as the empty view,
     * depending on the followings result.
     */
    public View headerView;
    public String sectionId;
    /**
     * List owned by this fragment and given to RecentlyFollowAdapter. It is refilled in place, so
     * the adapter keeps the same reference.
     */
    public final List<FollowingsEntity.ListBean> recentlyFollowList = new ArrayList<>();
    public RecentlyFollowAdapter recentlyFollowAdapter;
    public RecyclerView rvRecentlyFollow;
    public TextView tvLookFollow;

    public static FollowFragment newInstance(Bundle bundle) {
        FollowFragment followFragment = new FollowFragment();
        followFragment.setArguments(bundle);
        return followFragment;
    }

    private void observeEvents() {
        RxBus.getInstance().observeEvents(PostInfo.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW)).subscribe(new QuietObserver<PostInfo>() {
            @Override
            public void onNext(@NotNull PostInfo postInfo) {
                List<PostBean> list = FollowFragment.this.getDataList();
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
                // Posts that are not in the feed are ignored. Unlike the favourites grid, code 1
                // events leave the row untouched here. Other codes replace the row with the post
                // from the event.
                if (index != -1) {
                    if (postInfo.getCode() == 1) {
                        return;
                    }
                    list.set(index, postInfo.getPost());
                    FollowFragment.this.followAdapter.notifyItemChanged(index);
                    LogUtils.logInfo("更新关注页：" + index);
                }
            }
        });
        // Every string posted on the bus arrives here. Only refresh_community_follow, which
        // FansFragment sends after a follow change succeeds, triggers refreshData.
        RxBus.getInstance().observeEvents(String.class).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW)).subscribe(new QuietObserver<String>() {
            @Override
            public void onNext(@NotNull String str) {
                if (str.equals("refresh_community_follow")) {
                    FollowFragment.this.refreshData();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setListStyle(0, 0, 0, R.drawable.shape_solid_f4f5f7);
        if (getArguments() != null) {
            this.sectionId = (String) getArguments().get("discussionId");
        }
        // Makes the first page 0, which onLoadPage uses to decide when to fetch the followings
        // header as well.
        setStartPage(0);
        // The header must exist before any load result arrives, because showFollowings and
        // showRecentlyFollow both use it.
        initHeaderView();
        observeEvents();
    }

    @Override
    public View createEmptyView() {
        View emptyView = LayoutInflater.from(this.context).inflate(R.layout.fragment_follow_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_follow)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Posts the same jump string as the favourites empty view; it is handled outside
                // this fragment.
                RxBus.getInstance().post("community_follow_jump_recommend");
            }
        });
        return emptyView;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void showFollowings(List<FollowingsEntity.ListBean> list) {
        // With no followings, the header is set as the empty view instead of being added above the
        // posts.
        if (list.size() == 0) {
            setEmptyView(this.headerView);
        } else {
            showRecentlyFollow(list);
        }
    }

    @Override
    public BaseListAdapter<PostBean> createAdapter(List<PostBean> list) {
        FollowAdapter followAdapter = new FollowAdapter(list);
        this.followAdapter = followAdapter;
        return followAdapter;
    }

    @Override
    public PostsListContract.Presenter createPresenter() {
        return new PostsListPresenter(this);
    }

    @Override
    public void onLoadPage(String nextId, int size, int page) {
        // Logged out: the paging state is reset and the empty view is shown, with no call to the
        // presenter.
        if (!UserSession.isLoggedIn()) {
            resetState();
            showProgress();
            showEmptyView();
            return;
        }
        // The followings list is fetched with an empty cursor only on page 0, so later pages load
        // posts alone. For example, pages 0, 1 and 2 make four requests in all.
        if (page == 0) {
            getPresenter().loadFollowingsList("");
        }
        getPresenter().loadUserPosts("followings", this.sectionId, page);
    }

    @Override
    public void onItemClick(BaseListAdapter<PostBean> baseListAdapter, View view, int position) {
        PostBean postBean = baseListAdapter.getData().get(position);
        // Type 0 opens TeletextDetailActivity. Other types open the video detail through
        // startSpecial, with true and the followings type string.
        if (postBean.getType() == 0) {
            TeletextDetailActivity.start(this.context, postBean.getId(), postBean.getUid(), postBean.getTopicId(), false);
        } else {
            VideoDetailActivity.startSpecial(this.context, postBean, true, "followings");
        }
    }

    private void initHeaderView() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.fragment_posts_head, null);
        this.headerView = inflate;
        this.tvLookFollow = inflate.findViewById(R.id.tv_look_follow);
        this.rvRecentlyFollow = this.headerView.findViewById(R.id.rv_recently_follow);
    }

    private void showRecentlyFollow(List<FollowingsEntity.ListBean> list) {
        addHeaderView(this.headerView);
        // The adapter and the horizontal layout manager are built on the first non-empty result
        // only, and later results reuse them.
        if (this.recentlyFollowAdapter == null) {
            RecentlyFollowAdapter recentlyFollowAdapter = new RecentlyFollowAdapter(this.recentlyFollowList);
            this.recentlyFollowAdapter = recentlyFollowAdapter;
            this.rvRecentlyFollow.setAdapter(recentlyFollowAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.rvRecentlyFollow.setLayoutManager(linearLayoutManager);
        }
        // clear and addAll keep the list reference the adapter holds, so notifyDataSetChanged
        // shows the new rows.
        this.recentlyFollowList.clear();
        this.recentlyFollowList.addAll(list);
        this.recentlyFollowAdapter.notifyDataSetChanged();
        this.tvLookFollow.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                FollowingsActivity.start(FollowFragment.this.context);
            }
        });
        // A tap on an item opens that user's home page, passing this fragment's section id. The
        // listener is set again on every call.
        this.recentlyFollowAdapter.setOnItemClickListener((adapter, view, position) -> {
            FollowingsEntity.ListBean listBean = (FollowingsEntity.ListBean) adapter.getData().get(position);
            UserHomePageActivity.start(FollowFragment.this.context, listBean.getUser().getId(), FollowFragment.this.sectionId, listBean.getUser().getName(), listBean.getUser().getAvatar(), listBean.getUser().isVip());
        });
    }
}
