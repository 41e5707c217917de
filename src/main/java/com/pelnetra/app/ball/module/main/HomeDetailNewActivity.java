/*
 * Shows homework posts as a vertical pager, one per screen, starting at the item passed in the
 * launch intent. When scrolling settles on a new page, the presenter loads that page's detail, and
 * showHomeworkDetail fills the item's content and redraws it. Reaching the second-to-last page
 * fetches more items by nextId, which showPlayground appends. The shared position field is the
 * index that every handler (like, share, picture, refresh event, activity result) reads.
 * loadingPlayground stops page fetches from overlapping until showPlayground or showError clears
 * it.
 */
package com.pelnetra.app.ball.module.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.HomeDetailAdapter;
import com.pelnetra.app.ball.entity.HomeDetailContent;
import com.pelnetra.app.ball.entity.HomeDetailInfo;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.PictureInfo;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.module.mine.PosterActivity;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.widget.CommonTopBarView;

import app.mvp.observer.QuietObserver;
import app.util.StatusBarUtil;
import app.util.AppStorage;
import app.util.RxBus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.service.UserSession;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.ball.presenter2.HomeworkDetailContract;
import app.ball.presenter2.HomeworkDetailPresenter;
import app.util2.ClickUtils;
import app.util2.DateUtils;
import app.util2.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeDetailNewActivity extends BaseMVPImmersionActivity<HomeworkDetailContract.Presenter>
        implements HomeworkDetailContract.View {

    @BindView(R.id.pairTopBar)
    public CommonTopBarView pairTopBar;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.rl_guide)
    public RelativeLayout rlGuide;
    /**
     * Reused for every review-picture click; each click overwrites its list, text and name before
     * opening the viewer.
     */
    public PictureInfo pictureInfo = new PictureInfo();

    /**
     * Replaced by the intent's list before the adapter is built, so the adapter and this field
     * share one list object that showPlayground appends to.
     */
    public List<HomePlaygroundsEntity.ListBean> dataList = new ArrayList<>();
    /**
     * Index of the snapped page; -1 until read from the intent.
     */
    public int position = -1;
    /**
     * Like count of the current page from its last detail response, raised by one locally on each
     * successful like.
     */
    public int likeCount;
    public PagerSnapHelper snapHelper;
    /**
     * Cursor for the next page of items; an empty value means no further pages are requested.
     */
    public String nextId;
    public HomeDetailAdapter adapter;
    public String currentHomeworkId;
    /**
     * True while a page request from the initial check or the scroll listener is pending; cleared
     * in showPlayground and showError.
     */
    private boolean loadingPlayground;

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_home_detail_new;
    }

    @Override
    public HomeworkDetailContract.Presenter createPresenter() {
        return new HomeworkDetailPresenter(this);
    }

    @Override
    public void initData() {
        hideTitleBar();
        pairTopBar.setBackClickHandler(this::finish);
        pairTopBar.setBackIcon(R.drawable.home_detail_back_icon);
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        // Bound to the activity lifecycle, so events stop arriving after destroy; only
        // "refresh_goods_detail" reloads the current page's detail.
        RxBus.getInstance().observeEvents(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<String>() {
                    @Override
                    public void onNext(@NotNull String event) {
                        if (event.equals("refresh_goods_detail")) {
                            if (!TextUtils.isEmpty(dataList.get(position).getHomeworkId())) {
                                getPresenter().loadHomeworkDetail(dataList.get(position).getHomeworkId());
                            }
                        }
                    }
                });

        HomeDetailInfo homeDetailInfo = (HomeDetailInfo) getIntent().getSerializableExtra("HomeDetailInfo");
        if (homeDetailInfo != null) {
            dataList = homeDetailInfo.getList();
            position = homeDetailInfo.getPosition();
            // Used only for the first detail request; later requests read the id from dataList at
            // position.
            currentHomeworkId = homeDetailInfo.getList().get(position).getHomeworkId();
            nextId = homeDetailInfo.getNextId();
            getPresenter().loadHomeworkDetail(currentHomeworkId);
            // Opening on the last or second-to-last item gives no chance to reach the
            // second-to-last index during scrolling, so the next page is fetched here instead.
            if (position >= dataList.size() - 2 && !TextUtils.isEmpty(nextId)) {
                loadingPlayground = true;
                getPresenter().loadPlayground(nextId);
            }
        }

        // The snap helper makes each fling settle on exactly one item, so its snap view identifies
        // the current page.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        adapter = new HomeDetailAdapter(dataList, this);
        rvList.setAdapter(adapter);
        initChildClickListener();
        // Jumps straight to the opened item without animating through the earlier ones.
        rvList.scrollToPosition(position);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Acting only once scrolling is idle avoids requests for pages merely passed over.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    int currentPosition = recyclerView.getChildAdapterPosition(snapView);
                    // Detail is requested only when the page changed; settling back on the same
                    // page sends nothing.
                    if (position != currentPosition) {
                        getPresenter().loadHomeworkDetail(dataList.get(currentPosition).getHomeworkId());
                    }
                    position = currentPosition;
                    // With 10 items, settling on index 8 fetches the next page once; the flag
                    // blocks a second request until the answer arrives.
                    if (position == dataList.size() - 2 && !TextUtils.isEmpty(nextId) && !loadingPlayground) {
                        loadingPlayground = true;
                        getPresenter().loadPlayground(nextId);
                    }
                }
            }
        });
        // Load-more is disabled here and again after every page result, so paging runs only
        // through the scroll listener.
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableLoadMore(false);
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(nextId)) {
                    getPresenter().loadPlayground(nextId);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // The guide overlay shows until the stored flag is set, which happens on back or destroy.
        if (!AppStorage.getBoolean("is_show_student_guide", false)) {
            rlGuide.setVisibility(View.VISIBLE);
        } else {
            rlGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // Clearing the flag lets the next settle on the second-to-last page retry the fetch.
        loadingPlayground = false;
        swipeSl.setEnableLoadMore(false);
    }

    @Override
    public void showHomeworkDetail(HomeworksDetailEntity data) {
        // A late answer for a page the user has swiped away from is dropped; the current page's
        // own request is on its way.
        if (!TextUtils.equals(data.getId(), dataList.get(position).getHomeworkId())) {
            return;
        }
        pairTopBar.setTitle(data.getUserName());
        // Only the entry at position is touched.
        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                likeCount = data.getLike();
                HomeDetailContent content = new HomeDetailContent();
                content.setContent(data.getContent());
                content.setCourseTitle(data.getCourseTitle());
                content.setHasLike(data.isHasLike());
                content.setLike(data.getLike());
                content.setUserAvatar(data.getUserAvatar());
                content.setUserName(data.getUserName());
                content.setReply(data.getReply());
                long vipTimeInMillis = DateUtils.toMillis(data.getVipExpireTime());
                long currentTime = System.currentTimeMillis();
                // The item is marked VIP only when the VIP value is 2 and the expiry, converted to
                // milliseconds, is later than now; an expiry already past gives false.
                content.setVip(data.getVip() == 2 && vipTimeInMillis > currentTime);
                dataList.get(i).setContent(content);
                // Redraws just this page instead of the whole list.
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showShareResult(ShareEntity data, int type) {
        shareToPlatform(data.getImageUrl(), data.getTitle(), data.getDescription(), data.getLink(),
                data.getMediaObject(), type);
    }

    @Override
    public void showPlayground(HomePlaygroundsEntity data) {
        // Taken from the response, so an empty value here ends further paging.
        nextId = data.getNextId();
        loadingPlayground = false;
        int oldListSize = dataList.size();
        List<HomePlaygroundsEntity.ListBean> list = data.getList();
        dataList.addAll(list);
        // With 10 old items and 5 new ones, 5 inserts are announced from index 10; with at most
        // one old item the whole list is redrawn.
        if (oldListSize > 1) {
            adapter.notifyItemRangeInserted(oldListSize, list.size());
        } else {
            adapter.notifyDataSetChanged();
        }
        swipeSl.setEnableLoadMore(false);
    }

    private void initChildClickListener() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter's position parameter is shadowed here; every case reads the
                // activity's position field, the snapped page.
                switch (view.getId()) {
                    // 分享
                    case R.id.iv_share:
                        // Reads the VIP flag from the content set by showHomeworkDetail.
                        PosterActivity.start(HomeDetailNewActivity.this,
                                dataList.get(HomeDetailNewActivity.this.position).getHomeworkId(),
                                dataList.get(HomeDetailNewActivity.this.position).getContent().isVip(),
                                true);
                        break;
                    // 点赞
                    case R.id.iv_like:
                        // A like is sent only when logged in and the id is non-empty; logged-out
                        // taps open login, throttled by isFastClick.
                        if (UserSession.isLoggedIn()) {
                            if (!TextUtils.isEmpty(dataList.get(HomeDetailNewActivity.this.position).getHomeworkId())) {
                                getPresenter().likeHomework(dataList.get(HomeDetailNewActivity.this.position).getHomeworkId());
                            }
                        } else {
                            // 未登录点击跳转登录页
                            if (!ClickUtils.isFastClick()) {
                                OneKeyLoginHelper.getInstance(HomeDetailNewActivity.this).login(false);
                            }
                        }
                        break;
                    // 点击查看点评图片
                    case R.id.pv:
                        // Fills the shared pictureInfo from the current page's review: its images,
                        // its text and the coach name with a label suffix.
                        HomeDetailContent content = dataList.get(HomeDetailNewActivity.this.position).getContent();
                        pictureInfo.setPictureList(content.getReply().getImageUrls());
                        pictureInfo.setContent(content.getReply().getContent());
                        pictureInfo.setName(content.getReply().getCoachName() + "点评：");
                        PhotoShowActivity.start(HomeDetailNewActivity.this, pictureInfo);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showLikeResult() {
        // The count rises by one per success; the views can be null when the page is not laid out,
        // so each is checked.
        likeCount++;
        TextView likeNumberView = (TextView) adapter.getViewByPosition(position, R.id.tv_like_number);
        ImageView likeIconView = (ImageView) adapter.getViewByPosition(position, R.id.iv_like);
        if (likeNumberView != null) {
            likeNumberView.setText(String.valueOf(likeCount));
        }
        if (likeIconView != null) {
            likeIconView.setImageResource(R.drawable.home_like_check_icon);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the current page's detail.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (!TextUtils.isEmpty(dataList.get(position).getHomeworkId())) {
                getPresenter().loadHomeworkDetail(dataList.get(position).getHomeworkId());
            }
        }

    }

    @Override
    public void showStateOff() {

    }

    /**
     * The info object carries the list, start position and next-page cursor that initData reads.
     */
    public static void start(Context context, HomeDetailInfo homeDetailInfo) {
        Intent intent = new Intent(context, HomeDetailNewActivity.class);
        intent.putExtra("HomeDetailInfo", homeDetailInfo);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 返回事件已被处理时，拦截后续动作
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
        // Storing the flag hides the guide on later visits.
        AppStorage.put("is_show_student_guide", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Videos are released here, and the guide flag is stored too, so the guide stays hidden
        // even when the screen closes without back.
        GSYVideoManager.releaseAllVideos();
        AppStorage.put("is_show_student_guide", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback pauses and resumes along with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }


    @OnClick(R.id.rl_guide)
    public void onViewClicked() {
        // Tapping only hides the overlay for this visit; the stored flag is written on back or
        // destroy.
        if (rlGuide.getVisibility() == View.VISIBLE) {
            rlGuide.setVisibility(View.GONE);
        }
    }

    public void shareToPlatform(String thumImage, String title, String content, String url,
                                int mediaType, final int shareTarget) {
        // Thin wrapper so the share result handler passes its fields to ShareHelper.
        ShareHelper.getInstance().share(this, thumImage, title, content, url, mediaType, shareTarget);
    }
}
