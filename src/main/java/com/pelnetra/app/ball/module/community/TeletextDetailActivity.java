/*
 * Shows one image-and-text post with a swipeable image banner, topic tags and a paged two-level
 * comment list, and lets the user like, favourite, follow, share, delete and comment on it.
 * setupViews reads the launch extras, builds the list header and click listeners, then asks the
 * presenter for the post and the first comment page. The presenter answers through the view
 * callbacks: showPost fills the header, showReplies appends a page through buildCommentNodes, and
 * the other callbacks patch flags, counts or adapter entries after an action. Click handlers store
 * their target's position and kind in fields because the callbacks carry at most a type, so each
 * callback acts on whatever was stored last. Adapter positions are one past data indices because
 * the post header is an adapter header view, and post changes are broadcast on RxBus as PostInfo
 * events.
 */
package com.pelnetra.app.ball.module.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CommentsAdapter;
import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.entity.CommentUserBean;
import com.pelnetra.app.ball.entity.DiscussionBean;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.HeadTopBarView;
import com.pelnetra.app.ball.widget.dialog.InputTextMsgDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.util.StatusBarUtil;
import app.image.ImageLoadHelper;
import app.widget.dialog.ActionSheetDialog;
import app.adapter.provider.CommentNode;
import app.event.PostInfo;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.ball.community.CommentContract;
import app.ball.community.CommentDeleteListener;
import app.ball.community.CommentPresenter;
import app.ball.community.PostDeleteListener;
import app.ball.community.ReplyDeleteListener;
import app.ball.community.SaveBitmapTarget;
import app.service.UserSession;
import app.util2.AccountHelper;
import app.util2.ClickUtils;
import app.util2.CountFormatter;
import app.util2.DateUtils;
import app.util2.DialogHelper;
import app.util2.ShareHelper;
import app.util2.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * Implements the view side of the comment contract; as their bodies show, showLoading completes
 * the follow toggle, hideLoading the favourite toggle and showError the like toggle, while
 * showReplies rather than showComments receives comment pages.
 */
public class TeletextDetailActivity extends BaseMVPActivity<CommentContract.CommentPresenterContract> implements CommentContract.CommentViewContract {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;

    @BindView(R.id.tv_comments)
    public TextView tvComments;
    @BindView(R.id.tv_like)
    public TextView tvLike;
    @BindView(R.id.tv_collect)
    public TextView tvCollect;
    @BindView(R.id.pairTopBar)
    public HeadTopBarView pairTopBar;
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.tv_empty_hint)
    public TextView tvEmptyHint;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    /**
     * Local copies of the post's like, favourite and follow state, seeded in showPost and inverted
     * by showError, hideLoading and showLoading; click handlers send their negation to the
     * presenter.
     */
    public boolean liked;
    public boolean favourited;
    public boolean following;
    public String postId;
    public String userId;
    public PostBean post;
    public TextView pageIndicator;
    public TextView titleView;
    public TextView contentView;
    public TagFlowLayout topicFlow;
    public TextView topicView;
    public ConvenientBanner bannerView;
    public TextView totalCommentView;
    /**
     * Banner image URLs; replaced by the post's own list in showPost, so it is empty until the
     * post loads.
     */
    public List<String> images = new ArrayList<>();
    public CommentsAdapter commentsAdapter;
    public String topicId;
    /**
     * Request time in seconds, fixed when the activity object is created and sent with every
     * comment page request, so all pages carry the same value.
     */
    public final long openTime = System.currentTimeMillis() / 1000;
    /**
     * Next comment page to request; starts at 0 and is incremented in showReplies after each page
     * it handles.
     */
    public int page;
    /**
     * Root comments appended page after page; each root's nodePosition is its index in this list,
     * which the footer listener uses to look it up.
     */
    public List<BaseNode> nodes = new ArrayList<>();
    /**
     * Holds only the most recent page from showReplies; buildCommentNodes appends it to nodes.
     */
    public List<CommentEntity.CommentDetailBean> comments = new ArrayList<>();
    /**
     * 评论类型 1 一级评论，2 二级评论
     */
    public int replyType;
    /**
     * Adapter data index of the parent comment for the pending reply (0 for a new top-level
     * comment); read in showCommentBack together with replyType.
     */
    public int replyPosition;
    public String commentContent;
    public InputTextMsgDialog inputDialog;
    public boolean postShareEnabled;
    public boolean isMine;
    public long resumeTime;
    /**
     * Bottom sheet with share and delete for the user's own post; kept so showPostDeleted can
     * dismiss it.
     */
    public BottomSheetDialog actionDialog;
    public boolean canShare;
    /**
     * Total shown in both comment-count labels; seeded from the post and adjusted by one or more
     * as comments are added or deleted here.
     */
    public int commentCount;
    public String replyUserName;
    /**
     * Data index of the root comment awaiting deletion, read by showCommentDeleted with type 1.
     */
    public int deleteRootPosition;
    /**
     * Parent index and exact reply object for a pending reply deletion, both read by
     * showCommentDeleted with type 2.
     */
    public int deleteParentPosition;
    public CommentEntity.CommentDetailBean.ReplyDetailBean pendingDeleteReply;
    /**
     * Data indices of the comment whose like request is in flight, one slot per comment level,
     * read by showCommentLikeToggled.
     */
    public int rootLikePosition;
    public int replyLikePosition;

    /**
     * Handles the top bar's menu clicks; the head and share branches read post, so they assume
     * showPost has already run.
     */
    private void initTopBar() {
        pairTopBar.setBackClickHandler(this::finish);
        pairTopBar.setRightMenuClickHandler(view -> {
            switch (view.getId()) {
                case R.id.tv_following:
                    if (UserSession.isLoggedIn()) {//已登录
                        // Sends the inverse of the current follow flag; following itself changes
                        // only when showLoading runs.
                        getPresenter().onConfirm(userId, following ? "unFollow" : "follow");
                    } else {
                        // Logged-out taps open one-key login unless ClickUtils.isFastClick()
                        // returns true; the same guard precedes every login prompt in this class.
                        if (!ClickUtils.isFastClick()) {
                            OneKeyLoginHelper.getInstance(this).login(false);
                        }
                    }
                    break;
                case R.id.rl_head:
                    UserHomePageActivity.start(this, userId, "", post.getUser().getName(), post.getUser().getAvatar(), post.getUser().isVip());
                    break;
                case R.id.iv_share:
                    // The owner gets the share/delete sheet; everyone else shares directly with
                    // the first image as the thumbnail, which needs at least one image.
                    if (isMine) {
                        showActionDialog();
                    } else {
                        ShareHelper.getInstance().share(this, post.getImages().get(0), post.getTitle(), post.getContent(), "/student/pages/posts/posts?postsid=" + post.getId(), 1, 0);
                    }
                    break;
            }
        });
    }


    private void initHeadView() {
        // Inflated with no parent and added as the adapter's header, which puts it at adapter
        // position 0; this is why the notify calls below add 1 to a data index.
        View view = LayoutInflater.from(this).inflate(R.layout.teletext_detail_head, null);
        bannerView = view.findViewById(R.id.convenientBanner);
        pageIndicator = view.findViewById(R.id.tv_page);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        topicFlow = view.findViewById(R.id.flow);
        topicView = view.findViewById(R.id.tv_topic);
        totalCommentView = view.findViewById(R.id.tv_total_comment);
        // The adapter is created here, so initCommentListeners, which registers on its providers,
        // must run after this method.
        commentsAdapter = new CommentsAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(commentsAdapter);
        commentsAdapter.addHeaderView(view);
        commentsAdapter.setList(nodes);
    }

    @SuppressLint("SetTextI18n")
    private void initBanner() {
        // The indicator is 1-based: with 4 images it starts at 1/4, and the listener below shows
        // 3/4 when page index 2 is selected.
        pageIndicator.setText("1/" + images.size());
        bannerView.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                // Each page is bound by the inner holder class, which also adds long-press saving.
                return new NetworkImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_teletext_detail_banner;
            }
        }, images);
        bannerView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setText((position + 1) + "/" + images.size());
            }
        });
    }


    private void initRefresh() {
        // Automatic load-more is off, so the next page is fetched only when the user pulls up; the
        // refresh callback below does nothing.
        swipeSl.setEnableAutoLoadMore(false);
        swipeSl.setEnableRefresh(true);
        // REFRESH_FOOTER_NOTHING is a static field, so this label applies to every ClassicsFooter
        // in the process from now on.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "刷完了，到底啦...";
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page and the fixed openTime; page advances only in showReplies.
                getPresenter().loadComments(topicId, openTime, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    private void initTopics(List<DiscussionBean> discussions) {
        // Collects topic titles for the flow layout; the single topic label below uses the first
        // discussion, so the list must not be empty.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < discussions.size(); i++) {
            list.add(discussions.get(i).getTitle());
        }
        TagAdapter<String> discussionAdapter = new TagAdapter<String>(list.toArray(new String[]{})) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(TeletextDetailActivity.this).inflate(R.layout.item_teletext_detail_topic, null);
                view.setText(s);
                return view;
            }
        };
        topicFlow.setAdapter(discussionAdapter);
        topicView.setText(discussions.get(0).getTitle());
        // Opens the topic page for that first discussion.
        topicView.setOnClickListener(v -> TopicDetailActivity.start(this, discussions.get(0)));
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_teletext_detail;
    }

    @Override
    public void setupViews() {
        initTitleBar("");
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        postId = getIntent().getStringExtra("postId");
        userId = getIntent().getStringExtra("uId");
        topicId = getIntent().getStringExtra("topicId");
        isMine = getIntent().getBooleanExtra("isMyDynamic", false);
        // isCanShare is absent when launched with start(), so sharing defaults to allowed.
        canShare = getIntent().getBooleanExtra("isCanShare", true);
        // Without client settings postShareEnabled stays false and the share option is hidden.
        if (UserSession.getClientSetting() != null) {
            postShareEnabled = UserSession.getClientSetting().isPostShare();
        }
        initRefresh();
        initTopBar();
        initHeadView();
        initCommentListeners();
        getPresenter().loadPost(postId);
        getPresenter().loadComments(topicId, openTime, page);

        // Reloads the post when an Integer event equal to 14 arrives on RxBus; bindToLifecycle
        // ends the subscription with the activity's lifecycle.
        RxBus.getInstance().observeEvents(Integer.class).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new QuietObserver<Integer>() {
            @Override
            public void onNext(@NotNull Integer integer) {
                if (integer.equals(14)) {
                    getPresenter().loadPost(postId);
                }
            }
        });
    }


    private void initCommentListeners() {
        // Root-comment clicks: position is the root's index in the adapter's flat data list, which
        // the reply, like and delete callbacks later index.
        commentsAdapter.getFullSpanNodeProvider().setClickListener((helper, item, position) -> {
            CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) item;
            int rootNodePosition = commentDetailBean.getNodePosition();
            Log.w("TeletextDetail", "OnRootNodeClick--position--" + position + "--rootNodePosition--" + rootNodePosition);
            switch (helper.getId()) {
                case R.id.ll_content://评论回复
                    if (UserSession.isLoggedIn()) {
                        // Type 1 reply: no addressee id, the root's id as the parent comment, and
                        // position so showCommentBack can find the root again.
                        showCommentInput(position, 1, "", commentDetailBean.getId(), commentDetailBean.getUser().getName());
                    } else {
                        if (!ClickUtils.isFastClick()) {
                            OneKeyLoginHelper.getInstance(this).login(false);
                        }
                    }
                    break;
                case R.id.tv_delete:
                    // Delete targets are kept in fields until the presenter reports back in
                    // showCommentDeleted. Only one deletion can be pending at a time.
                    deleteRootPosition = position;
                    DialogHelper.showStyledHintDialog(this, "", "确定删除该评论吗？", "确定", "取消",
                            R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new CommentDeleteListener(this, commentDetailBean));
                    break;
                case R.id.tv_like://评论点赞
                    if (UserSession.isLoggedIn()) {
                        // Stored for showCommentLikeToggled, which flips the like state once the
                        // presenter confirms. Type 1 there matches root comments.
                        rootLikePosition = position;
                        getPresenter().likeComment(commentDetailBean.getId(), commentDetailBean.getLikeStatus() == 1 ? 0 : 1, 1);
                    } else {
                        if (!ClickUtils.isFastClick()) {
                            OneKeyLoginHelper.getInstance(this).login(false);
                        }
                    }
                    break;
                case R.id.comment_item_logo://用户主页
                    CommentUserBean user = commentDetailBean.getUser();
                    UserHomePageActivity.start(this, user.getId(), "", user.getName(), user.getAvatar(), user.isVip());
                    break;
            }
        });
        commentsAdapter.getNodeProvider().setClickListener((helper, item, position) -> {
            CommentEntity.CommentDetailBean.ReplyDetailBean replyDetailBean = (CommentEntity.CommentDetailBean.ReplyDetailBean) item;
            int childNodePosition = replyDetailBean.getChildNodePosition();
            // The parent root is located in the flat data list; its index becomes replyPosition
            // for replies and the anchor for deleting this reply.
            int nodePosition = commentsAdapter.findParentNode(item);
            CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) commentsAdapter.getData().get(nodePosition);
            Log.w("TeletextDetail", "OnSecondNodeClick--position--" + position + "--childNodePosition--" + childNodePosition + "--nodePosition--" + nodePosition);
            switch (helper.getId()) {
                case R.id.ll_content:
                    if (UserSession.isLoggedIn()) {
                        // A reply to a reply is still attached to the root comment; the reply
                        // author's id is sent as the addressee.
                        showCommentInput(nodePosition, 2, replyDetailBean.getUser().getId(), commentDetailBean.getId(), replyDetailBean.getUser().getName());
                    } else {
                        if (!ClickUtils.isFastClick()) {
                            OneKeyLoginHelper.getInstance(this).login(false);
                        }
                    }
                    break;
                case R.id.tv_like://二级评论点赞
                    if (UserSession.isLoggedIn()) {
                        // This is the reply's own position in the flat data list, read back in
                        // showCommentLikeToggled with type 2.
                        replyLikePosition = position;
                        getPresenter().likeComment(replyDetailBean.getId(), replyDetailBean.getLikeStatus() == 1 ? 0 : 1, 2);
                    } else {
                        if (!ClickUtils.isFastClick()) {
                            OneKeyLoginHelper.getInstance(this).login(false);
                        }
                    }
                    break;
                case R.id.tv_delete:
                    // Both the parent index and the reply object are kept because nodeRemoveData
                    // needs the parent node and the exact child.
                    deleteParentPosition = nodePosition;
                    pendingDeleteReply = replyDetailBean;
                    DialogHelper.showStyledHintDialog(this, "", "确定删除该评论吗？", "确定", "取消",
                            R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new ReplyDeleteListener(this, replyDetailBean));
                    break;
                case R.id.comment_item_logo://用户主页
                    CommentUserBean commentUserBean = replyDetailBean.getUser();
                    UserHomePageActivity.start(this, commentUserBean.getId(), "", commentUserBean.getName(), commentUserBean.getAvatar(), commentUserBean.isVip());
                    break;
            }
        });

        // Footer clicks expand the hidden replies of the root the footer belongs to.
        commentsAdapter.getFooterNodeProvider().setListener((helper, item, position) -> {
            CommentNode commentNode = (CommentNode) item;
            if (helper.getId() == R.id.footerTv) {
                int nodePosition = commentNode.getNodePosition();
                Log.w("TeletextDetail", "position:" + position + "nodePosition:" + nodePosition);
                // nodePosition is the index in nodes assigned in buildCommentNodes and is used here to
                // index nodes, not the adapter's flattened data.
                CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) nodes.get(nodePosition);

                List<CommentEntity.CommentDetailBean.ReplyDetailBean> childComments = commentDetailBean.getChildComments();
                CommentNode footerNode = (CommentNode) commentDetailBean.getFooterNode();
                int state = commentDetailBean.getState();
                // State 0 moves to 1 and, when displayCount already covers childLen, on to 3 with
                // an empty footer label; state 1 moves to 2; other states are left alone. Example:
                // displayCount 1 and childLen 4 end in state 1 with the label kept.
                switch (state) {
                    case 0:
                        commentDetailBean.setState(1);
                        if (commentDetailBean.getDisplayCount() >= commentDetailBean.getChildLen()) {
                            commentDetailBean.setState(3);
                            footerNode.setFooterText("");
                        }
                        break;
                    case 1:
                        commentDetailBean.setState(2);
                        break;
                }
                // Index 0 is skipped, and a reply already in the child list is skipped by the
                // contains check, so repeated clicks add nothing twice; every other reply is
                // appended in order.
                for (int i = 1; i < childComments.size(); i++) {
                    CommentEntity.CommentDetailBean.ReplyDetailBean reply = childComments.get(i);
                    if (commentDetailBean.getChildNode() != null && commentDetailBean.getChildNode().contains(reply)) continue;
                    reply.setChildNodePosition(i);
                    commentDetailBean.addChildNode(reply);
                }
                // Hands nodes back to the adapter so it lays out the newly attached children.
                nodes.set(nodePosition, commentDetailBean);
                commentsAdapter.setNewInstance(nodes);
            }
        });

    }

    /**
     * A new sheet is built on each call and stored in actionDialog so showPostDeleted can close
     * it.
     */
    private void showActionDialog() {
        actionDialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_teletext_action, null);
        TextView tvShare = dialogView.findViewById(R.id.tv_share);
        TextView tvDelete = dialogView.findViewById(R.id.tv_delete);
        // Share appears only when both the client setting and the launch extra allow it.
        if (postShareEnabled && canShare) {
            tvShare.setVisibility(View.VISIBLE);
        } else {
            tvShare.setVisibility(View.GONE);
        }
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvShare.setOnClickListener(v -> {
            ShareHelper.getInstance().share(this, post.getImages().get(0), post.getTitle(), post.getContent(), "/student/pages/posts/posts?postsid=" + post.getId(), 1, 0);
        });
        tvDelete.setOnClickListener(v -> {
            // The confirm dialog's buttons are handled by PostDeleteListener, which receives this
            // activity.
            DialogHelper.showStyledHintDialog(this, "", "确定删除这条动态吗？", "确定", "取消",
                    R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new PostDeleteListener(this));
        });
        tvCancel.setOnClickListener((v) -> actionDialog.dismiss());
        actionDialog.setContentView(dialogView);
        actionDialog.show();
    }

    @Override
    public void showPostDeleted() {
        ToastUtils.showShortToast("帖子已删除");
        if (actionDialog != null && actionDialog.isShowing()) actionDialog.dismiss();
        PostInfo postInfo = new PostInfo();
        postInfo.setText(post.getId());
        postInfo.setCode(1);
        RxBus.getInstance().post(postInfo);
        finish();
    }

    @Override
    public void showLoading() {
        following = !following;
        post.setFollowStatus(following);
        pairTopBar.setFollowStatus(following, userId.equals(AccountHelper.getUserId()));
        RxBus.getInstance().post(new PostInfo(post, post.getId()));
    }

    @OnClick({R.id.tv_like, R.id.tv_collect, R.id.tv_comments, R.id.tv_say})
    public void onClick(View view) {
        // Like and favourite send the inverse of the current flag; the flags and counts change
        // only when showError or hideLoading runs.
        switch (view.getId()) {
            case R.id.tv_like:
                if (UserSession.isLoggedIn()) {
                    getPresenter().onConfirmWithFlag(postId, "like", !liked);
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
            case R.id.tv_collect:
                if (UserSession.isLoggedIn()) {
                    getPresenter().onConfirmWithFlag(postId, "favourite", !favourited);
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
            case R.id.tv_comments://评论
                if (UserSession.isLoggedIn()) {
                    // -1 marks a new top-level comment, which showCommentBack inserts at the top
                    // of the list; position 0 is not read in that case.
                    showCommentInput(0, -1, "", "", "");
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
            case R.id.tv_say:
                if (UserSession.isLoggedIn()) {
                    showCommentInput(0, -1, "", "", "");
                } else {
                    if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(this).login(false);
                    }
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCommentBack(CommentBackEntity commentBackEntity) {
        dismissInputDialog();
        ToastUtils.showShortToast("发布评论成功");
        if (replyType == 1) {//回复一级评论
            CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) commentsAdapter.getData().get(replyPosition);
            List<BaseNode> childNode = commentDetailBean.getChildNode();
            CommentEntity.CommentDetailBean.ReplyDetailBean replyDetailBean = new CommentEntity.CommentDetailBean.ReplyDetailBean();
            replyDetailBean.setUser(commentBackEntity.getUser());
            replyDetailBean.setContent(commentBackEntity.getContent());
            replyDetailBean.setCreateTime(commentBackEntity.getCreateTime());
            replyDetailBean.setLikeStatus(commentBackEntity.getLikeStatus());
            replyDetailBean.setId(commentBackEntity.getId());
            // A root with no child list gets the reply attached directly before nodeAddData
            // inserts it as the first child.
            if (childNode == null) commentDetailBean.addChildNode(replyDetailBean);
            commentsAdapter.nodeAddData(commentsAdapter.getData().get(replyPosition), 0, replyDetailBean);
        } else if (replyType == 2) {//回复二级评论
            CommentEntity.CommentDetailBean.ReplyDetailBean replyDetailBean = new CommentEntity.CommentDetailBean.ReplyDetailBean();
            replyDetailBean.setUser(commentBackEntity.getUser());
            replyDetailBean.setContent(commentBackEntity.getContent());
            replyDetailBean.setToUser(commentBackEntity.getToUser());
            // New replies go first, child index 0, matching nodeAddData's insert index.
            replyDetailBean.setChildNodePosition(0);
            replyDetailBean.setId(commentBackEntity.getId());
            replyDetailBean.setCreateTime(commentBackEntity.getCreateTime());
            replyDetailBean.setLikeStatus(commentBackEntity.getLikeStatus());
            BaseNode node = commentsAdapter.getData().get(replyPosition);
            commentsAdapter.nodeAddData(node, 0, replyDetailBean);
        } else {
            // A new top-level comment gets an empty footer and nodePosition 0.
            CommentEntity.CommentDetailBean commentDetailBean = new CommentEntity.CommentDetailBean();
            CommentNode commentNode = new CommentNode();
            commentNode.setFooterText("");
            commentDetailBean.setUser(commentBackEntity.getUser());
            commentDetailBean.setContent(commentBackEntity.getContent());
            commentDetailBean.setId(commentBackEntity.getId());
            commentDetailBean.setNodePosition(0);
            commentDetailBean.setCreateTime(commentBackEntity.getCreateTime());
            commentDetailBean.setLikeStatus(commentBackEntity.getLikeStatus());
            commentDetailBean.setFooterNode(commentNode);
            List<BaseNode> data = commentsAdapter.getData();
            // Footer inserted first, then the root at index 0, leaving the root at 0 and the
            // footer at 1; behind the header they occupy adapter positions 1 and 2.
            data.add(0, commentNode);
            data.add(0, commentDetailBean);
            commentsAdapter.notifyItemRangeInserted(1, 2);
        }
        // Example: 9 comments become 10, and both labels show the compact form of 10.
        commentCount++;
        totalCommentView.setText("全部评论." + CountFormatter.formatCompactCount(commentCount));
        tvComments.setText(commentCount == 0 ? "评论" : CountFormatter.formatCompactCount(commentCount));
    }

    private void dismissInputDialog() {
        // Closes and discards the input dialog so the next showCommentInput builds a fresh one.
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    private void showCommentInput(int position, int From, String replyUserId, String commentId, String userName) {
        // Because the old dialog is discarded first, the null check below always builds a new
        // dialog, and its send listener captures this call's replyUserId and commentId.
        dismissInputDialog();
        replyType = From;
        replyPosition = position;
        replyUserName = userName;
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(this, R.style.dialog);
            inputDialog.setListener(new InputTextMsgDialog.SendListener() {

                @Override
                public void onSend(String inputText) {
                    commentContent = inputText;
                    // The addressee and parent comment come from this call's arguments, while
                    // showCommentBack later reads the replyType and replyPosition fields set
                    // above.
                    getPresenter().publishComment(topicId, commentContent, replyUserId, commentId);
                }

                @Override
                public void dismiss() {

                }
            });
        }
        // replyType equals From here, so this picks the reply hint naming the user for types 1 and
        // 2 and the generic prompt for -1.
        if (replyType == 1 || From == 2) {
            inputDialog.setHint("回复 " + userName + " 的评论:");
        } else {
            inputDialog.setHint("喜欢就说点什么支持一下吧~");
        }
        showInputDialog();
    }

    private void showSaveImageDialog(String imgUrl) {
        // Single-entry sheet made non-cancelable; choosing item 0 downloads the image as a bitmap.
        String[] items = {"保存"};
        ActionSheetDialog sheetDialog = new ActionSheetDialog(this, items, null);
        sheetDialog.setCancelable(false).show();
        sheetDialog.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                Glide.with(this)
                        .asBitmap()
                        .load(imgUrl)
                        .placeholder(null)
                        .into(new SaveBitmapTarget(this, Integer.MIN_VALUE, Integer.MIN_VALUE, sheetDialog));

            }
        });
    }

    private void showInputDialog() {
        inputDialog.show();
    }

    // Reads where the total-comment label sits on screen; the result is not used.
    private void measureTotalCommentView() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        totalCommentView.getLocationInWindow(location);
        totalCommentView.getLocalVisibleRect(rect);
    }


    /**
     * Appends the latest page of root comments to nodes, gives each a footer and its first
     * displayCount replies as children, then hands all of nodes to the adapter.
     */
    private void buildCommentNodes() {
        for (int i = 0; i < comments.size(); i++) {
            CommentEntity.CommentDetailBean commentDetailBean = comments.get(i);
            // The index the root will have once added at the end of nodes. Example: with 10 roots
            // already loaded, the first root of the next page gets 10.
            commentDetailBean.setNodePosition(nodes.size());
            List<CommentEntity.CommentDetailBean.ReplyDetailBean> childComments = commentDetailBean.getChildComments();
            CommentNode commentNode = new CommentNode();
            commentNode.setNodePosition(nodes.size());
            int state = commentDetailBean.getState();
            switch (state) {
                case 0:
                    // State 0 labels the footer with childComments.size() - 1 hidden replies, so 5
                    // replies give 4; state 3 clears the label; other states keep the footer's
                    // default text.
                    commentNode.setFooterText("展开" + (childComments.size() - 1) + "条回复");
                    commentNode.setChildComments(childComments);
                    break;
                case 3:
                    commentNode.setFooterText("");
                    break;
            }
            commentDetailBean.setFooterNode(commentNode);
            if (childComments != null) {
                for (int j = 0; j < childComments.size(); j++) {
                    // Only the first displayCount replies become visible children now; the footer
                    // listener adds the rest.
                    if (j < commentDetailBean.getDisplayCount()) {
                        CommentEntity.CommentDetailBean.ReplyDetailBean replyBean = childComments.get(j);
                        replyBean.setChildNodePosition(j);
                        commentDetailBean.addChildNode(replyBean);
                    }
                }
            }
            nodes.add(commentDetailBean);
        }
        commentsAdapter.setList(nodes);
    }

    @Override
    public void showComments(CommentEntity commentEntity) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showReplies(CommentEntity commentEntity) {
        // An empty page ends paging and marks no more data; otherwise the load-more spinner is
        // stopped. page is incremented after each page handled, empty or not.
        if (commentEntity.getList().size() == 0) {
            swipeSl.setNoMoreData(true);
            swipeSl.finishLoadMoreWithNoMoreData();
        } else {
            swipeSl.finishLoadMore();
        }
        if (commentEntity.getList() != null) {
            comments = commentEntity.getList();
            buildCommentNodes();
        }
        page++;
    }

    @Override
    public void hideLoading() {
        favourited = !favourited;
        tvCollect.setSelected(favourited);
        if (favourited) {
            post.setFavourites(post.getFavourites() + 1);
        } else {
            post.setFavourites(post.getFavourites() - 1);
        }
        tvCollect.setText(post.getFavourites() == 0 ? "收藏" : CountFormatter.formatCompactCount(post.getFavourites()));
        RxBus.getInstance().post(new PostInfo(post, post.getId()));
        RxBus.getInstance().post("refresh_mine");
    }

    @Override
    public void showEmpty() {
        swipeSl.finishLoadMore(false);
    }

    @Override
    public void showPostUnavailable() {
        llContent.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.teletext_post_empty);
        tvEmptyHint.setText("内容已下架");
        pairTopBar.hideTopBar();
    }

    @Override
    public void showError() {
        liked = !liked;
        tvLike.setSelected(liked);
        if (liked) {
            post.setLikes(post.getLikes() + 1);
        } else {
            post.setLikes(post.getLikes() - 1);
        }
        tvLike.setText(post.getLikes() == 0 ? "点赞" : CountFormatter.formatCompactCount(post.getLikes()));
        RxBus.getInstance().post(new PostInfo(post, post.getId()));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPost(PostBean post) {
        this.post = post;
        images = post.getImages();
        int width = post.getWidth();
        int height = post.getHeight();
        // The banner height is set before its pages are attached; initBanner reads images, so it
        // must follow the assignment above.
        adjustBannerSize(width, height);
        initBanner();

        initTopics(post.getDiscussions());
        titleView.setText(post.getTitle());
        contentView.setText(post.getTitle());
        if (post.getUser() != null) {
            pairTopBar.setAvatar(post.getUser().getAvatar());
            pairTopBar.setTitle(post.getUser().getName());
            // Both the follow state and whether the post is the user's own come from the post.
            pairTopBar.setFollowStatus(post.isFollowStatus(), post.isMinePost());
            pairTopBar.setVip(post.getUser().isVip());
        }

        // The owner sees the action icon, others the share icon only when sharing is allowed,
        // otherwise no icon.
        if (isMine) {
            pairTopBar.setRightIcon(R.drawable.teletext_action_icon);
        } else if (postShareEnabled && canShare) {
            pairTopBar.setRightIcon(R.drawable.teletext_share_icon);
            pairTopBar.showRightIcon();
        } else {
            pairTopBar.hideRightIcon();
        }

        liked = post.isHasLike();
        tvLike.setSelected(liked);
        favourited = post.isHasFavourite();
        following = post.isFollowStatus();
        tvCollect.setSelected(favourited);
        tvLike.setText(post.getLikes() == 0 ? "点赞" : CountFormatter.formatCompactCount(post.getLikes()));
        tvCollect.setText(post.getFavourites() == 0 ? "收藏" : CountFormatter.formatCompactCount(post.getFavourites()));
        commentCount = post.getComments();
        tvComments.setText(commentCount == 0 ? "评论" : CountFormatter.formatCompactCount(commentCount));
        // The total label is made visible only for a nonzero count; otherwise it keeps its layout
        // visibility.
        if (commentCount != 0) {
            totalCommentView.setVisibility(View.VISIBLE);
            totalCommentView.setText("全部评论." + CountFormatter.formatCompactCount(commentCount));
        }
        // The view event is sent each time a post loads, including reloads triggered by the RxBus
        // event.
        reportPostView();
    }

    private void reportPostView() {
        // Sends a post-detail view event with the user id, post id, title and the current hour's
        // start; skipped when no post is loaded.
        if (post != null) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", AccountHelper.getUserId());
            hashMap.put("postId", post.getId());
            hashMap.put("postTitle", post.getTitle());
            hashMap.put("dateTime", DateUtils.currentHourStart());
            MobclickAgent.onEventObject(this, "post_detail_times", hashMap);
        }
    }

    @Override
    public CommentContract.CommentPresenterContract createPresenter() {
        return new CommentPresenter(this);
    }


    @Override
    public void showCommentLikeToggled(int type) {
        if (type == 1) {//更新一级评论点赞数量
            List<BaseNode> data = commentsAdapter.getData();
            CommentEntity.CommentDetailBean detailBean = (CommentEntity.CommentDetailBean) data.get(rootLikePosition);
            detailBean.setLikeStatus(detailBean.getLikeStatus() == 1 ? 0 : 1);
            // The count follows the new status: status 0 with 5 likes becomes status 1 with 6, and
            // status 1 with 6 becomes 0 with 5.
            detailBean.setLike(detailBean.getLikeStatus() == 1 ? detailBean.getLike() + 1 : detailBean.getLike() - 1);
            data.set(rootLikePosition, detailBean);
            // Adding 1 converts the data index to the adapter position behind the header.
            commentsAdapter.notifyItemChanged(rootLikePosition + 1);
        } else if (type == 2) {//更新二级评论点赞数量
            List<BaseNode> data = commentsAdapter.getData();
            CommentEntity.CommentDetailBean.ReplyDetailBean replyDetailBean = (CommentEntity.CommentDetailBean.ReplyDetailBean) data.get(replyLikePosition);
            replyDetailBean.setLikeStatus(replyDetailBean.getLikeStatus() == 1 ? 0 : 1);
            replyDetailBean.setLike(replyDetailBean.getLikeStatus() == 1 ? replyDetailBean.getLike() + 1 : replyDetailBean.getLike() - 1);
            data.set(replyLikePosition, replyDetailBean);
            commentsAdapter.notifyItemChanged(replyLikePosition + 1);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCommentDeleted(int type) {
        if (type == 1) {
            List<BaseNode> data = commentsAdapter.getData();
            CommentEntity.CommentDetailBean detailBean = (CommentEntity.CommentDetailBean) data.get(deleteRootPosition);
            data.remove(deleteRootPosition);
            int removedCount = 1;
            while (deleteRootPosition < data.size() && !(data.get(deleteRootPosition) instanceof CommentEntity.CommentDetailBean)) {
                data.remove(deleteRootPosition);
                removedCount++;
            }
            // Data indices and adapter positions differ by one because of the header view, so the
            // removal is notified at index + 1. The root comment is dropped together with every
            // following entry up to the next root: its visible replies and its footer node.
            commentsAdapter.notifyItemRangeRemoved(deleteRootPosition + 1, removedCount);
            // Subtracts the root plus its childLen replies, counted whether visible or not.
            // Example: a total of 10 and a root with childLen 3 give 6.
            commentCount = commentCount - 1 - detailBean.getChildLen();
        } else if (type == 2) {
            BaseNode baseNode = commentsAdapter.getData().get(deleteParentPosition);
            // The reply is removed under its parent node, and the total drops by exactly one.
            commentsAdapter.nodeRemoveData(baseNode, pendingDeleteReply);
            commentCount = commentCount - 1;
        }
        totalCommentView.setText("全部评论." + CountFormatter.formatCompactCount(commentCount));
        tvComments.setText(commentCount == 0 ? "评论" : CountFormatter.formatCompactCount(commentCount));
    }

    /**
     * Sizes the banner to the full screen width with a height scaled by the image's aspect ratio;
     * only images taller than wide (wh_rate below 1) are capped.
     */
    private void adjustBannerSize(int width, int height) {
        float screenWidth = DisplayUtils.getScreenWidth(this);
        float wh_rate;
        if (width >= height) {
            wh_rate = 1.3306452f;
        } else {
            wh_rate = 0.77803206f;
        }
        // Example: a 1000x1500 image on a 1080-pixel screen gives 1620, then the cap 1080 /
        // 0.77803206, about 1388, applies; a 1200x900 image gives 810 with no cap. Zero width with
        // positive height gives Integer.MAX_VALUE here, which the cap reduces to 1388.
        int itemHeight = (int) (1.0f * height / width * screenWidth);

        if (wh_rate <= 1) {
            itemHeight = (int) Math.min(itemHeight, screenWidth / wh_rate);
        }
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.width = (int) screenWidth;
        layoutParams.height = itemHeight;
        bannerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (post != null) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("userId", AccountHelper.getUserId());
            hashMap.put("postId", post.getId());
            hashMap.put("postTitle", post.getTitle());
            hashMap.put("dateTime", DateUtils.currentHourStart());
            int stayedSeconds = (int) ((System.currentTimeMillis() - resumeTime) / 1000);
            hashMap.put("stayTime", stayedSeconds + "s");
            MobclickAgent.onEventObject(this, "post_detail_duration", hashMap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so each pause reports only the latest visible stretch.
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Launches without isCanShare, so sharing defaults to allowed; openId is read back as userId.
     */
    public static void start(Context context, String postId, String openId, String topicId, boolean isMyDynamic) {
        context.startActivity(new Intent(context, TeletextDetailActivity.class)
                .putExtra("postId", postId)
                .putExtra("uId", openId)
                .putExtra("topicId", topicId)
                .putExtra("isMyDynamic", isMyDynamic));
    }

    /**
     * Same as start but also passes whether sharing is allowed.
     */
    public static void startWithShare(Context context, String postId, String openId, String topicId, boolean isMyDynamic, boolean isCanShare) {
        context.startActivity(new Intent(context, TeletextDetailActivity.class)
                .putExtra("postId", postId)
                .putExtra("uId", openId)
                .putExtra("topicId", topicId)
                .putExtra("isMyDynamic", isMyDynamic)
                .putExtra("isCanShare", isCanShare));
    }

    /**
     * Inner, non-static holder so it can use the activity as the image-load context and open the
     * save dialog.
     */
    public class NetworkImageHolderView extends Holder<String> {

        public ImageView imageView;

        public NetworkImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv_picture);
        }

        @Override
        public void updateUI(String url) {
            ImageLoadHelper.loadUrlWithOptions(TeletextDetailActivity.this, url, ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), imageView);
            // Long-press offers to save this page's image; returning false leaves the event
            // unconsumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveImageDialog(url);
                    return false;
                }
            });
        }
    }
}
