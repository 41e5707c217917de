/*
 * Shows highlight videos as a vertical pager, one full-height item at a time, starting from the
 * list, position and next-page cursor passed in the launching intent. Whenever a different item
 * settles into view, the activity asks its presenter for that item's detail. When the
 * second-to-last item is reached, it requests the next page with the cursor. The field position is
 * the shared index that the scroll, detail, like, share and refresh handlers all read.
 * isLoadingVideos blocks a second page request until showVideos or showError clears it. A guide
 * overlay is shown until leaving the screen stores a seen flag.
 */
package com.pelnetra.app.ball.module.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.WonderfulDetailAdapter;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.entity.WonderfulDetailContent;
import com.pelnetra.app.ball.entity.WonderfulDetailEntity;
import com.pelnetra.app.ball.entity.WonderfulDetailInfo;
import com.pelnetra.app.ball.entity.WonderfulVideosEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import app.mvp.observer.QuietObserver;
import app.util.AppStorage;
import app.util.RxBus;
import app.util.StatusBarUtil;
import com.video.player.VideoPlayerHelper;
import app.service.UserSession;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.ball.presenter2.WonderfulDetailContract;
import app.ball.presenter2.WonderfulDetailPresenter;
import app.util2.ClickUtils;
import app.util2.ShareHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WonderfulDetailActivity extends BaseMVPImmersionActivity<WonderfulDetailContract.Presenter> implements WonderfulDetailContract.View {

    @BindView(R.id.pairTopBar)
    public CommonTopBarView pairTopBar;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.rl_guide)
    public RelativeLayout rlGuide;

    /**
     * The adapter is built on this same list after it is replaced by the intent's list, so
     * appending here and then notifying the adapter is how new pages appear on screen.
     */
    public List<WonderfulVideosEntity.ListBean> videoList = new ArrayList<>();

    public String currentVideoId;
    /**
     * Index of the item snapped into view; it stays -1 until it is read from the intent.
     */
    public int position = -1;
    /**
     * Paging cursor. When it is empty, no further list request is made.
     */
    public String nextId;
    /**
     * Set just before a page request and cleared by showVideos or showError, so each page is
     * requested once.
     */
    private boolean isLoadingVideos;
    public WonderfulDetailAdapter adapter;
    /**
     * Like count of the current item from its last detail reply, raised by one locally after a
     * successful like.
     */
    public int likeCount;
    public PagerSnapHelper snapHelper;

    /**
     * The info passed here must carry the list and position that initData reads back under the
     * same key.
     */
    public static void start(Context context, WonderfulDetailInfo info) {
        context.startActivity(new Intent(context, WonderfulDetailActivity.class)
                .putExtra("WonderfulInfo", info));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_home_detail_new;
    }

    @Override
    public void initData() {
        initImmersionBar();
        pairTopBar.setBackClickHandler(this::finish);
        pairTopBar.setBackIcon(R.drawable.home_detail_back_icon);
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        // Reloads the current item's detail when the "refresh_goods_detail" string is posted.
        // bindToLifecycle ends the subscription with the activity.
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_goods_detail")) {
                            if (!TextUtils.isEmpty(videoList.get(position).getId())) {
                                getPresenter().loadWonderfulDetail(videoList.get(position).getId());
                            }
                        }
                    }
                });
        WonderfulDetailInfo info = (WonderfulDetailInfo) getIntent().getSerializableExtra("WonderfulInfo");
        if (info != null) {
            videoList = info.getList();
            position = info.getPosition();
            currentVideoId = info.getList().get(position).getId();
            nextId = info.getNextId();
            getPresenter().loadWonderfulDetail(currentVideoId);
            // Already on the last or second-to-last received item, so the next page is requested
            // at once instead of waiting for a swipe.
            if (position >= videoList.size() - 2 && !TextUtils.isEmpty(nextId)) {
                // The flag is set before the request so that the scroll listener cannot send a
                // second request for the same page.
                isLoadingVideos = true;
                getPresenter().loadVideoList(nextId);
            }
        }
        snapHelper = new PagerSnapHelper();
        // 作用就是把recyclerview滑动到一个位置之后，使指定的itemview自动回弹到对应的位置
        snapHelper.attachToRecyclerView(rvList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        adapter = new WonderfulDetailAdapter(videoList, WonderfulDetailActivity.this);
        rvList.setAdapter(adapter);
        initItemChildClickListener();
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableLoadMore(false);
        // Runs after the adapter is set, so the tapped item's index already exists in the pager.
        rvList.scrollToPosition(position);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling stops, when the snap view is final. The centred child's
                // adapter position becomes the new current index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    int pos = recyclerView.getChildAdapterPosition(view);
                    // A swipe that snaps back to the same item sends no detail request.
                    if (position != pos) {
                        getPresenter().loadWonderfulDetail(videoList.get(pos).getId());
                    }
                    position = pos;
                    // Equality rather than >= fires when exactly that item becomes current. With
                    // 10 items, settling on index 8 requests the next page, and the flag blocks a
                    // repeat while the request is pending.
                    if (position == videoList.size() - 2 && !TextUtils.isEmpty(nextId) && !isLoadingVideos) {
                        isLoadingVideos = true;
                        getPresenter().loadVideoList(nextId);
                    }
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {

            }
        });
        // The overlay stays visible on every visit until the stored flag becomes true.
        if (!AppStorage.getBoolean("is_show_wonderful_guide", false)) {
            rlGuide.setVisibility(View.VISIBLE);
        } else {
            rlGuide.setVisibility(View.GONE);
        }
    }

    private void initItemChildClickListener() {
        // The lambda's position parameter shadows the field, so both cases use this.position, the
        // index of the item in view.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_like:
                    // A like is sent only for a logged-in user and a non-empty id. Otherwise
                    // one-key login starts, and rapid repeat taps are ignored.
                    if (UserSession.isLoggedIn()) {
                        if (!TextUtils.isEmpty(videoList.get(this.position).getId())) {
                            getPresenter().likeWonderful(videoList.get(this.position).getId());
                        }
                    } else {
                        if (!ClickUtils.isFastClick()) {
                            OneKeyLoginHelper.getInstance(this).login(false);
                        }
                    }
                    break;
                case R.id.iv_share:
                    getPresenter().shareWonderful(0, 3, videoList.get(this.position).getId());
                    break;
            }
        });
    }

    @Override
    public void showVideos(WonderfulVideosEntity wonderfulVideosEntity) {
        isLoadingVideos = false;
        // The cursor is replaced with each reply; an empty value stops further prefetching.
        nextId = wonderfulVideosEntity.getNextId();
        int oldSize = videoList.size();
        List<WonderfulVideosEntity.ListBean> list = wonderfulVideosEntity.getList();
        videoList.addAll(list);
        if (oldSize > 0) {
            adapter.notifyItemRangeInserted(oldSize, list.size());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDetail(WonderfulDetailEntity wonderfulDetailEntity) {
        pairTopBar.setTitle("");
        // Only index position matches, so a reply is applied to whichever item is current when it
        // arrives. If position is outside the list, nothing changes.
        for (int i = 0; i < videoList.size(); i++) {
            if (i == position) {
                likeCount = wonderfulDetailEntity.getLike();
                WonderfulDetailContent wonderfulDetailContent = new WonderfulDetailContent();
                wonderfulDetailContent.setTitle(wonderfulDetailEntity.getTitle());
                wonderfulDetailContent.setDescribe(wonderfulDetailEntity.getDescribe());
                wonderfulDetailContent.setHasLike(wonderfulDetailEntity.isHasLike());
                wonderfulDetailContent.setLike(wonderfulDetailEntity.getLike());
                videoList.get(position).setContent(wonderfulDetailContent);
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void showLikeResult() {
        likeCount++;
        TextView tvLikeNumber = (TextView) adapter.getViewByPosition(position, R.id.tv_like_number);
        ImageView ivLike = (ImageView) adapter.getViewByPosition(position, R.id.iv_like);
        if (tvLikeNumber != null) {
            tvLikeNumber.setText(String.valueOf(likeCount));
        }
        if (ivLike != null) {
            ivLike.setImageResource(R.drawable.home_like_check_icon);
        }
    }

    @Override
    public void showShareResult(ShareEntity shareEntity, int shareType) {
        shareToPlatform(shareEntity.getImageUrl(), shareEntity.getTitle(),
                shareEntity.getDescription(), shareEntity.getLink(), shareEntity.getMediaObject(), shareType);
    }

    @Override
    public WonderfulDetailContract.Presenter createPresenter() {
        return new WonderfulDetailPresenter(this);
    }

    @Override
    public void showError() {
        isLoadingVideos = false;
    }

    @Override
    public void showStateOff() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK reloads the current item's detail.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (!TextUtils.isEmpty(videoList.get(position).getId())) {
                getPresenter().loadWonderfulDetail(videoList.get(position).getId());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. If it consumes the press, the activity stays open
        // and the guide flag is not stored.
        if (VideoPlayerHelper.handleBackPressed(this)) {
            return;
        }
        super.onBackPressed();
        AppStorage.put("is_show_wonderful_guide", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player and marks the guide as seen, so later visits start with it
        // hidden.
        VideoPlayerHelper.release();
        AppStorage.put("is_show_wonderful_guide", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the screen is not in front; onResume only unlocks the player and
        // does not restart playback.
        VideoPlayerHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerHelper.setLocked(false);
    }

    public void shareToPlatform(String imageUrl, String title, String content, String link, int mediaObject, int platform) {
        ShareHelper.getInstance().share(this, imageUrl, title, content, link, mediaObject, platform);
    }


    @OnClick(R.id.rl_guide)
    public void onViewClicked() {
        if (rlGuide.getVisibility() == View.VISIBLE) {
            rlGuide.setVisibility(View.GONE);
        }
    }
}
