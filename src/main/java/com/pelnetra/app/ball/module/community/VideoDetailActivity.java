/*
 * Shows one community post as a vertically paged, full-screen video feed, then appends more posts
 * from the same topic or user as the viewer swipes. The activity forwards actions to a
 * PostDetailContract presenter: loading, liking, favouriting, following, commenting and deleting.
 * The presenter reports back through the View callbacks, which patch the matching PostBean and
 * refresh its row. Scroll-state changes decide which player runs, when the next page loads and
 * when analytics events are sent. Those steps rely on the shared fields currentPosition (the
 * snapped item) and clickedPosition (the row last tapped).
 */
package com.pelnetra.app.ball.module.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.VideoDetailAdapter;
import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPImmersionActivity;
import com.pelnetra.app.ball.video.EmptyControlVideo;
import com.pelnetra.app.ball.widget.CommentsDialog;
import com.pelnetra.app.ball.widget.CommonTopBarView;
import com.pelnetra.app.ball.widget.dialog.InputTextMsgDialog;
import com.umeng.analytics.MobclickAgent;

import app.mvp.observer.QuietObserver;
import app.util.StatusBarUtil;
import app.util.AppStorage;
import app.util.RxBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.event.PageInfo;
import app.event.PostInfo;
import app.service.UserSession;
import app.ball.community.DeleteConfirmListener;
import app.ball.community.PostDetailContract;
import app.ball.community.PostDetailPresenter;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.util2.DateUtils;
import app.util2.ToastUtils;
import app.util2.AccountHelper;
import app.util2.ClickUtils;
import app.util2.DialogHelper;
import app.util2.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseMVPImmersionActivity<PostDetailContract.Presenter>
        implements PostDetailContract.View {
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.pairTopBar)
    public CommonTopBarView pairTopBar;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.rl_guide)
    public RelativeLayout rlGuide;

    /**
     * Snaps the vertical list one item per fling, so the item returned by findSnapView is the one
     * treated as playing.
     */
    public PagerSnapHelper snapHelper;
    public LinearLayoutManager layoutManager;
    public VideoDetailAdapter adapter;
    public final List<PostBean> postList = new ArrayList<>();
    /**
     * Refreshed on every onScrolled call and read by playVisibleVideo to bound its child loop.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public final int firstPage = 1;
    /**
     * Adapter index of the item the list last settled on; comment-count events, the share menu and
     * the top-bar actions all act on this item.
     */
    public int currentPosition = 0;
    /**
     * Starts at the int default of 0, so the first list request made from showPostDetail asks for
     * page 0; each later request increments it first.
     */
    public int pageNum;
    public boolean noMoreData;
    /**
     * Chosen from the intent: true loads further posts by topic (loadPostsOfTopic), false by user
     * and discussion (loadPostsOfUser).
     */
    public boolean specialFlag;
    public String specialTag, discussionId, postId, userId;
    public BottomSheetDialog actionDialog;
    public ImageView shareIcon;
    /**
     * Set on every item-child click, so presenter callbacks that patch a post (comment, like,
     * follow, favourite) apply to the row last tapped, not necessarily the snapped one.
     */
    public int clickedPosition;
    /**
     * Rebuilt for each comment input, because its send listener captures the topic id of the post
     * being answered.
     */
    public InputTextMsgDialog commentDialog;
    public boolean canShare;
    public boolean postShare;
    public boolean userHomePage;
    public boolean myDynamic;
    /**
     * Marks when the current item became visible; sendDurationEvent measures from it and is
     * followed by a reset at each settle.
     */
    public long startTime;

    /**
     * Pull-to-refresh stays on with the header drag limited to 0.8, while load-more is off; paging
     * is driven by the scroll listener instead.
     */
    private void initRefreshLayout() {
        hideTitleBar();
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        swipeSl.setHeaderMaxDragRate(0.8f);
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableLoadMore(false);
    }

    /**
     * Dismisses the dialog if it is showing, cancels it and drops the reference, so a later
     * showCommentInput always builds a new one.
     */
    private void dismissCommentDialog() {
        if (commentDialog != null) {
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
            commentDialog.cancel();
            commentDialog = null;
        }
    }

    /**
     * Assumes commentDialog is non-null; it is only reached from showCommentInput right after the
     * dialog is created.
     */
    private void showCommentDialog() {
        commentDialog.show();
    }

    /**
     * Listens on the main thread, for the activity's lifetime, for PageInfo events and adjusts the
     * comment count of the item at currentPosition.
     */
    private void observeCommentEvents() {
        RxBus.getInstance()
                .observeEvents(PageInfo.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<PageInfo>() {
                    @Override
                    public void onNext(@NotNull PageInfo pageInfo) {
                        PostBean bean = postList.get(currentPosition);
                        int count;
                        // Index 0 adds one, 1 subtracts getPageCount(), 2 subtracts one, and any
                        // other value leaves the count as is; for example, 10 comments with index
                        // 1 and page count 3 becomes 7.
                        switch (pageInfo.getPageIndex()) {
                            case 0:
                                count = bean.getComments() + 1;
                                break;
                            case 1:
                                count = bean.getComments() - pageInfo.getPageCount();
                                break;
                            case 2:
                                count = bean.getComments() - 1;
                                break;
                            default:
                                count = bean.getComments();
                                break;
                        }
                        bean.setComments(count);
                        postList.set(currentPosition, bean);
                        adapter.refreshItemStatus(bean);
                    }
                });

    }

    /**
     * Vertical, non-reversed layout; the adapter keeps a reference to postList, so later changes
     * to that list only need a notify call.
     */
    private void initRecyclerView() {
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        adapter = new VideoDetailAdapter(postList, this);
        rvList.setAdapter(adapter);
    }

    private void initListeners() {
        // The clicked row is read from the adapter's data and its index is stored before the
        // switch, so callbacks from the presenter can find it again.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PostBean bean = (PostBean) adapter.getData().get(position);
            clickedPosition = position;
            switch (view.getId()) {
                case R.id.iv_fold:
                    ImageView foldView = (ImageView) adapter.getViewByPosition(position, R.id.iv_fold);
                    TextView contentView = (TextView) adapter.getViewByPosition(position, R.id.tv_content);
                    TextView contentShowView = (TextView) adapter.getViewByPosition(position, R.id.tv_content_show);
                    View shadeView = adapter.getViewByPosition(position, R.id.view_shade);
                    // The toggled selected state drives the rest: when selected, the shade and the
                    // full-text view show and the collapsed text hides; tapping again reverses all
                    // three.
                    foldView.setSelected(!foldView.isSelected());
                    shadeView.setVisibility(foldView.isSelected() ? View.VISIBLE : View.GONE);
                    contentView.setVisibility(foldView.isSelected() ? View.GONE : View.VISIBLE);
                    contentShowView.setVisibility(foldView.isSelected() ? View.VISIBLE : View.GONE);
                    break;
                case R.id.tv_topic:
                    // Opens the first discussion of the post, so the post must have at least one.
                    TopicDetailActivity.start(VideoDetailActivity.this, bean.getDiscussions().get(0));
                    break;
                case R.id.tv_like:
                    // Logged-in users send the opposite of the current like state; others get the
                    // one-key login, unless ClickUtils reports a fast repeat click, which is
                    // ignored.
                    if (UserSession.isLoggedIn()) {
                        getPresenter().onConfirmWithFlag(bean.getId(), "like", !bean.isHasLike());
                    } else if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(VideoDetailActivity.this).login(false);
                    }
                    break;
                case R.id.tv_comments:
                    new CommentsDialog(this, bean.getTopicId(), bean.getComments()).show();
                    break;
                case R.id.tv_say:
                    if (UserSession.isLoggedIn()) {
                        showCommentInput(bean.getTopicId());
                    } else if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(VideoDetailActivity.this).login(false);
                    }
                    break;
                case R.id.tv_collect:
                    if (UserSession.isLoggedIn()) {
                        getPresenter().onConfirmWithFlag(bean.getId(), "favourite", !bean.isHasFavourite());
                    } else if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(VideoDetailActivity.this).login(false);
                    }
                    break;
                case R.id.tv_following:
                    if (UserSession.isLoggedIn()) {
                        // The action string follows the current follow state: "unFollow" when
                        // already following, otherwise "follow".
                        getPresenter().onConfirm(bean.getUid(), bean.isFollowStatus() ? "unFollow" : "follow");
                    } else if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(VideoDetailActivity.this).login(false);
                    }
                    break;
                case R.id.rl_head:
                    // Passes the first discussion id along with the author's name, avatar and VIP
                    // flag, so the discussion id list must not be empty.
                    UserHomePageActivity.start(this, bean.getUid(), bean.getDiscussionIds().get(0),
                            bean.getUser().getName(), bean.getUser().getAvatar(), bean.getUser().isVip());
                    break;
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Adapter index of the view the snap helper centred on once scrolling
                        // stopped.
                        int currentPlay = recyclerView.getChildAdapterPosition(snapHelper.findSnapView(layoutManager));
                        playVisibleVideo(recyclerView);
                        Log.i("lyl", "lastPlay: " + currentPosition + "currentPlay: " + currentPlay);
                        // When the settled item differs from the previous one, a duration event is
                        // sent for the item just left, using the old startTime.
                        if (currentPosition != currentPlay) {
                            sendDurationEvent(postList.get(currentPosition).getId(), postList.get(currentPosition).getTitle());
                        }
                        // Restarts the timer and records the new item as current, so the next
                        // duration event measures this item.
                        startTime = System.currentTimeMillis();
                        currentPosition = currentPlay;
                        // Prefetch runs when the second-to-last item settles: with 5 posts loaded,
                        // reaching index 3 requests the next page, unless the last response came
                        // back empty.
                        if (!noMoreData && (currentPlay == postList.size() - 2)) {
                            pageNum++;
                            if (specialFlag) {
                                getPresenter().loadPostsOfTopic(specialTag, discussionId, pageNum, 1, postId);
                            } else {
                                getPresenter().loadPostsOfUser(discussionId, pageNum, userId, 1, postId);
                            }
                        }
                        sendPostViewEvent(postList.get(currentPlay).getId(), postList.get(currentPlay).getTitle());
                        updateShareButton();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        playVisibleVideo(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Any player is released while a fling settles; the IDLE branch then
                        // starts the snapped item's video.
                        GSYVideoManager.releaseAllVideos();
                        break;
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Positions from the layout manager in use; playVisibleVideo reads them on its
                // next call.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        // Owners of the post get the action sheet (share and delete); other viewers share the
        // current post directly as a path to the posts page with its id.
        pairTopBar.setRightMenuClickHandler(() -> {
            PostBean bean = postList.get(currentPosition);
            if (myDynamic) {
                showActionDialog();
            } else {
                ShareHelper.getInstance()
                        .share(this, bean.getCover(), bean.getTitle(),
                                bean.getContent(), "/student/pages/posts/posts?postsid=" + bean.getId(),
                                1, 0);
            }
        });
    }

    /**
     * In the owner's view the menu shows only once shareIcon was found, with the icon set to
     * selected. Otherwise it shows only when the current post has both postShare and canShare
     * true, with the icon unselected.
     */
    private void updateShareButton() {
        if (myDynamic) {
            if (shareIcon != null) {
                pairTopBar.showRightMenu();
                shareIcon.setSelected(true);
            }
        } else {
            // Both flags must be set: postShare comes from the client setting and canShare from
            // the launching intent.
            if (postList.get(currentPosition).isPostShare() && postList.get(currentPosition).isCanShare()) {
                pairTopBar.showRightMenu();
                shareIcon.setSelected(false);
            } else {
                pairTopBar.hideRightMenu();
            }
        }
    }

    /**
     * Builds a new bottom sheet on each call; the share row follows the same two-flag rule as the
     * top-bar menu.
     */
    private void showActionDialog() {
        actionDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_teletext_action, null);
        TextView shareTv = view.findViewById(R.id.tv_share);
        PostBean bean = postList.get(currentPosition);
        if (bean.isPostShare() && bean.isCanShare()) {
            shareTv.setVisibility(View.VISIBLE);
        } else {
            shareTv.setVisibility(View.GONE);
        }
        TextView deleteTv = view.findViewById(R.id.tv_delete);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        shareTv.setOnClickListener(v -> ShareHelper.getInstance()
                .share(this,
                        postList.get(currentPosition).getCover(),
                        postList.get(currentPosition).getTitle(),
                        postList.get(currentPosition).getContent(),
                        "/student/pages/posts/posts?postsid=" + postList.get(currentPosition).getId(),
                        1,
                        0));
        // Delete asks for confirmation first; the answer is handled by DeleteConfirmListener,
        // which receives this activity.
        deleteTv.setOnClickListener(v -> DialogHelper.showStyledHintDialog(
                this, "", "确定删除这条动态吗？", "确定", "取消",
                R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a,
                new DeleteConfirmListener(this)));
        cancelTv.setOnClickListener(v -> actionDialog.dismiss());
        actionDialog.setContentView(view);
        actionDialog.show();
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_video_detail;
    }

    /**
     * Reads the launch extras, starts the detail load for the passed post, wires up the list and
     * listeners, and subscribes to bus events. Absent extras fall back to false, null or, for
     * isCanShare, true.
     */
    @Override
    public void initData() {
        initRefreshLayout();
        pairTopBar.setBackClickHandler(this::finish);
        pairTopBar.setBackIcon(R.drawable.home_detail_back_icon);
        if (pairTopBar.getRightView() != null) {
            shareIcon = pairTopBar.getRightView().findViewById(R.id.iv_share);
        }
        // Without a PostsInfo extra no detail is requested, so the list stays empty and no further
        // pages are loaded.
        PostBean bean = (PostBean) getIntent().getSerializableExtra("PostsInfo");
        specialFlag = getIntent().getBooleanExtra("isSpecial", false);
        specialTag = getIntent().getStringExtra("special");
        userHomePage = getIntent().getBooleanExtra("isUserHomePage", false);
        myDynamic = getIntent().getBooleanExtra("isMyDynamic", false);
        discussionId = getIntent().getStringExtra("discussionId");
        // postShare stays false unless the client setting exists and enables it.
        canShare = getIntent().getBooleanExtra("isCanShare", true);
        if (UserSession.getClientSetting() != null) {
            postShare = UserSession.getClientSetting().isPostShare();
        }
        // userId is filled only on the user-home-page path; otherwise loadPostsOfUser receives
        // null for it.
        if (bean != null) {
            if (userHomePage) {
                userId = bean.getUser().getId();
            }
            postId = bean.getId();
            getPresenter().loadPostDetail(postId);
        }
        initRecyclerView();
        initListeners();
        observeCommentEvents();
        // The guide overlay appears until the stored flag is true; the flag is written on back
        // press and on destroy.
        if (!AppStorage.getBoolean("is_show_community_video_guide", false)) {
            rlGuide.setVisibility(View.VISIBLE);
        } else {
            rlGuide.setVisibility(View.GONE);
        }
        RxBus.getInstance()
                .observeEvents(Integer.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<Integer>() {
                    @Override
                    public void onNext(@NotNull Integer integer) {
                        // Only the value 15 is acted on: it redraws the row at currentPosition.
                        if (integer.equals(15)) {
                            adapter.notifyItemChanged(currentPosition);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // When a player is in full-screen, back only leaves full-screen, and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
        // Marks the guide as seen, so later openings hide the overlay.
        AppStorage.put("is_show_community_video_guide", Boolean.valueOf(true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Players are released after the superclass teardown, and the guide flag is stored again
        // in case the screen closed without a back press.
        GSYVideoManager.releaseAllVideos();
        AppStorage.put("is_show_community_video_guide", Boolean.valueOf(true));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the active player with the activity; onResume resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public PostDetailContract.Presenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    @Override
    public void stopRefresh() {
        // Both loading callbacks only end the refresh layout's load-more state.
        swipeSl.finishLoadMore();
    }

    @Override
    public void finishLoadingPosts() {
        swipeSl.finishLoadMore();
    }

    /**
     * Appends a page of related posts. A non-empty page stamps postShare on each post and notifies
     * inserts; a null or empty page sets noMoreData, which stops further prefetching.
     */
    @Override
    public void showPosts(List<PostBean> posts) {
        if (posts != null && posts.size() > 0) {
            int oldSize = postList.size();
            for (PostBean bean : posts) {
                bean.setPostShare(postShare);
            }
            postList.addAll(posts);
            // The first page redraws everything; later pages notify a range, e.g. 1 existing post
            // plus 10 new ones inserts at index 1 with count 10. Only postShare is set here, so
            // canShare keeps the value each bean arrived with.
            if (oldSize > 0) {
                adapter.notifyItemRangeInserted(oldSize, posts.size());
            } else {
                adapter.notifyDataSetChanged();
            }
            noMoreData = false;
        } else {
            noMoreData = true;
        }
    }

    /**
     * Adds the loaded post with both share flags set, then requests the first page of related
     * posts, which are appended behind it.
     */
    @Override
    public void showPostDetail(PostBean bean) {
        bean.setCanShare(canShare);
        bean.setPostShare(postShare);
        postList.add(bean);
        updateShareButton();
        adapter.notifyDataSetChanged();
        // The page request uses the same topic-or-user choice as the scroll listener.
        if (specialFlag) {
            getPresenter().loadPostsOfTopic(specialTag, discussionId, pageNum, 1, postId);
        } else {
            getPresenter().loadPostsOfUser(discussionId, pageNum, userId, 1, postId);
        }
        startTime = System.currentTimeMillis();
        // Starts timing and records a view event for the item at currentPosition, which is still 0
        // here.
        sendPostViewEvent(postList.get(currentPosition).getId(), postList.get(currentPosition).getTitle());
    }

    /**
     * Closes and drops the input dialog, then raises the comment count of the post at
     * clickedPosition, the row whose comment button was tapped.
     */
    @Override
    public void showComment(CommentBackEntity entity) {
        dismissCommentDialog();
        ToastUtils.showShortToast("发布评论成功");
        PostBean bean = postList.get(clickedPosition);
        bean.setComments(bean.getComments() + 1);
        adapter.refreshItemStatus(bean);
    }

    @Override
    public void showShare(ShareEntity entity, int platform) {
        ShareHelper.getInstance()
                .share(this, entity.getImageUrl(),
                        entity.getTitle(), entity.getDescription(),
                        entity.getLink(), entity.getMediaObject(),
                        platform);
    }

    /**
     * Flips the like state of the post at clickedPosition and moves its like count by one in the
     * same direction. It then broadcasts a PostInfo so other screens can update the same post.
     */
    @Override
    public void showError() {
        PostBean bean = postList.get(clickedPosition);
        bean.setHasLike(!bean.isHasLike());
        if (bean.isHasLike()) {
            bean.setLikes(bean.getLikes() + 1);
        } else {
            bean.setLikes(bean.getLikes() - 1);
        }
        adapter.refreshItemStatus(bean);
        RxBus.getInstance().post(new PostInfo(bean, bean.getId()));
    }

    /**
     * Flips the follow state of the post at clickedPosition, then posts a PostInfo and the
     * "refresh_community_follow" string on the bus.
     */
    @Override
    public void showLoading() {
        PostBean bean = postList.get(clickedPosition);
        bean.setFollowStatus(!bean.isFollowStatus());
        adapter.refreshItemStatus(bean);
        RxBus.getInstance().post(new PostInfo(bean, bean.getId()));
        RxBus.getInstance().post("refresh_community_follow");
    }

    /**
     * Flips the favourite state of the post at clickedPosition and adjusts the favourite count by
     * one. It then posts a PostInfo and "refresh_mine".
     */
    @Override
    public void hideLoading() {
        PostBean bean = postList.get(clickedPosition);
        bean.setHasFavourite(!bean.isHasFavourite());
        if (bean.isHasFavourite()) {
            bean.setFavourites(bean.getFavourites() + 1);
        } else {
            bean.setFavourites(bean.getFavourites() - 1);
        }
        adapter.refreshItemStatus(bean);
        RxBus.getInstance().post(new PostInfo(bean, bean.getId()));
        RxBus.getInstance().post("refresh_mine");
    }

    /**
     * Swaps the list for the empty view and hides the top-bar menu, so no share or delete action
     * is offered.
     */
    @Override
    public void showPostUnavailable() {
        swipeSl.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        pairTopBar.hideRightMenu();
    }

    /**
     * Closes the action sheet if open and broadcasts the deleted post's id with code 1 before
     * finishing.
     */
    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShortToast("帖子已删除");
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        // The id comes from currentPosition, the post the action sheet was opened for.
        PostInfo info = new PostInfo();
        info.setText(postList.get(currentPosition).getId());
        info.setCode(1);
        RxBus.getInstance().post(info);
        finish();
    }

    /**
     * Always discards any earlier dialog first, so the new listener sends comments to the topic
     * passed in now.
     */
    private void showCommentInput(String topicId) {
        dismissCommentDialog();
        if (commentDialog == null) {
            commentDialog = new InputTextMsgDialog(this, R.style.dialog);
            commentDialog.setListener(new InputTextMsgDialog.SendListener() {
                @Override
                public void onSend(String msg) {
                    getPresenter().addComment(topicId, msg, "", "");
                }

                @Override
                public void dismiss() {
                }
            });
        }
        commentDialog.setHint("喜欢就说点什么支持一下吧~");
        showCommentDialog();
    }

    /**
     * A lone item at position 0 is started directly when its player is in the normal or paused
     * state.
     */
    private void playVisibleVideo(RecyclerView recyclerView) {
        // With exactly one item at adapter position 0, the first child's player starts if it is
        // idle or paused; the loop below may then check it again.
        if (firstVisiblePosition == 0 && lastVisiblePosition == 0) {
            if (recyclerView.getChildAt(0) != null) {
                EmptyControlVideo video = null;
                if (recyclerView != null && recyclerView.getChildAt(0) != null) {
                    video = recyclerView.getChildAt(0).findViewById(R.id.video_player);
                }
                if (video != null) {
                    if (video.getCurrentState() == EmptyControlVideo.CURRENT_STATE_NORMAL || video.getCurrentState() == EmptyControlVideo.CURRENT_STATE_PAUSE) {
                        video.startPlayLogic();
                    }

                }
            }
        }

        // Walks child views, not adapter positions, from index 0 while children exist, up to
        // lastVisiblePosition. The first player that passes the visibility test is started and
        // ends the search.
        for (int i = 0; i <= lastVisiblePosition && recyclerView != null && recyclerView.getChildAt(i) != null; i++) {
            EmptyControlVideo video = recyclerView.getChildAt(i).findViewById(R.id.video_player);
            if (video != null) {
                Rect rect = new Rect();
                video.getLocalVisibleRect(rect);//video为要显示的视频
                int height = video.getHeight();
                // Local visible rect: at most 100 px may be cut off the top and the bottom must be
                // fully shown. For example, with a height of 800, top 50 and bottom 800 pass,
                // while top 0 and bottom 600 fail.
                if (rect.top <= 100 && rect.bottom >= height) {
                    if (video.getCurrentState() == EmptyControlVideo.CURRENT_STATE_NORMAL || video.getCurrentState() == EmptyControlVideo.CURRENT_STATE_PAUSE) {
                        video.startPlayLogic();
                    }
                    return;
                }
            }
            // Each child that fails the test releases every player before the next child is
            // checked, so if no child passes, nothing keeps playing.
            GSYVideoManager.releaseAllVideos();
        }
    }

    @OnClick(R.id.rl_guide)
    public void onViewClicked() {
        if (rlGuide.getVisibility() == View.VISIBLE) {
            rlGuide.setVisibility(View.GONE);
        }
    }

    /**
     * Launches with only the post; the other flags take their defaults in initData, so further
     * posts load via loadPostsOfUser with a null discussion and user.
     */
    public static void start(Context context, PostBean bean) {
        context.startActivity(new Intent(context, VideoDetailActivity.class)
                .putExtra("PostsInfo", bean));
    }

    public static void startSpecial(Context context, PostBean bean, boolean specialFlag, String specialTag) {
        context.startActivity(new Intent(context, VideoDetailActivity.class)
                .putExtra("PostsInfo", bean)
                .putExtra("isSpecial", specialFlag)
                .putExtra("special", specialTag));
    }

    /**
     * Adds the discussion used for paging and the canShare flag that showPostDetail copies onto
     * the first post.
     */
    public static void startWithDiscussion(Context context, PostBean bean, String discussionId, boolean canShare) {
        context.startActivity(new Intent(context, VideoDetailActivity.class)
                .putExtra("PostsInfo", bean)
                .putExtra("discussionId", discussionId)
                .putExtra("isCanShare", canShare));
    }

    public static void startUserPage(Context context, PostBean bean, boolean userHomePage, boolean myDynamic) {
        context.startActivity(new Intent(context, VideoDetailActivity.class)
                .putExtra("PostsInfo", bean)
                .putExtra("isUserHomePage", userHomePage)
                .putExtra("isMyDynamic", myDynamic));
    }

    /**
     * Sends a "post_detail_times" event through MobclickAgent with the user, post and the start of
     * the current hour from DateUtils.
     */
    private void sendPostViewEvent(String postId, String postTitle) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AccountHelper.getUserId());
        map.put("postId", postId);
        map.put("postTitle", postTitle);
        map.put("dateTime", DateUtils.currentHourStart());
        MobclickAgent.onEventObject(this, "post_detail_times", map);
    }

    private void sendDurationEvent(String postId, String postTitle) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", AccountHelper.getUserId());
        map.put("postId", postId);
        map.put("postTitle", postTitle);
        map.put("dateTime", DateUtils.currentHourStart());
        // Stay time is whole seconds, truncated: a startTime of 10,000 ms and a current time of
        // 25,500 ms gives 15,500 / 1000 = 15, sent as "15s".
        map.put("stayTime", ((System.currentTimeMillis() - startTime) / 1000L) + "s");
        MobclickAgent.onEventObject(this, "post_detail_duration", map);
    }
}
