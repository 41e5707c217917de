/*
 * A bottom dialog that lists the comments on one target, loads them a page at a time, and lets the
 * user post, reply to, like and delete comments. onCreate sizes the window and binds the views.
 * initViews then creates the API and adapter, wires the row listeners and requests the first page;
 * later pages come from the pull-up gesture. Loaded root comments are kept in nodes, while the
 * adapter's data is a flat list in which each root row is followed by its shown replies and its
 * footer row. Click handlers store positions and types in fields that the asynchronous response
 * handlers read later. Successful posts and deletes update the total label and post a PageInfo
 * event on the RxBus.
 */
package com.pelnetra.app.ball.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.RxBus;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.CommentsAdapter;
import app.ball.api2.PostApi;
import app.widget.CommentDeleteListener;
import app.widget.ReplyDeleteListener;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.entity.CommentUserBean;
import app.event.PageInfo;
import com.pelnetra.app.ball.module.community.UserHomePageActivity;
import app.adapter.provider.CommentNode;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.service.UserSession;
import app.util2.ClickUtils;
import app.util2.CountFormatter;
import app.util2.DialogHelper;
import app.util2.ToastUtils;
import com.pelnetra.app.ball.widget.dialog.InputTextMsgDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommentsDialog extends Dialog {

    /**
     * The close button dismisses the dialog. A tap on the comment field opens the input for a new
     * top-level comment when the user is logged in. Otherwise it starts the one-key login, unless
     * the tap is a fast repeat.
     */
    @OnClick({R.id.iv_close, R.id.et_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.et_comment:
                if (UserSession.isLoggedIn()) {
                    // Type -1 matches neither reply branch, so sendComment adds a new root comment
                    // at the top, and the input shows the general hint; the position and ids
                    // passed here are not used on that path.
                    showCommentInput(0, -1, "", "", "");
                } else if (!ClickUtils.isFastClick()) {
                    OneKeyLoginHelper.getInstance(activity).login(false);
                }
                break;
        }
    }

    /**
     * 1 is a reply to a root comment, 2 is a reply to a reply, and any other value is a new root
     * comment. It is set by showCommentInput and read when sendComment's response arrives.
     */
    public int commentType;
    public PostApi repository;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.swipe_sl)
    public SmartRefreshLayout swipeSl;
    public CommentsAdapter adapter;
    public Activity activity;
    @BindView(R.id.tv_total_comment)
    public TextView tvTotalComment;
    /**
     * Starts at the count the caller passes in, then is raised by one per post and lowered per
     * delete; it feeds the header label.
     */
    public int totalCount;
    /**
     * Zero-based page index sent with each request; it advances after every successful response,
     * including an empty one, but not after an error.
     */
    public int page;
    /**
     * Root comments of every page loaded so far, in order; a root's nodePosition and its footer's
     * nodePosition are its index here.
     */
    public List<BaseNode> nodes = new ArrayList<>();
    /**
     * Holds only the most recent page; each non-null response replaces it before its nodes are
     * built.
     */
    public List<CommentEntity.CommentDetailBean> comments = new ArrayList<>();
    public String targetId;
    /**
     * Seconds since the epoch at construction; the same value is sent with every page request of
     * this dialog.
     */
    public final long openTime = System.currentTimeMillis() / 1000;
    @BindView(R.id.ll_list)
    public LinearLayout llList;
    @BindView(R.id.comment_container)
    public LinearLayout commentContainer;
    /**
     * Text from the last send, stored just before sendComment reads it.
     */
    public String inputText;
    public String targetName;
    public InputTextMsgDialog inputDialog;
    public int pageSize;
    /**
     * 1 for a root comment, 2 for a reply; likeComment copies it at request time to pick the
     * branch that updates the row.
     */
    public int likeType;
    public int rootPosition;
    public int replyPosition;
    public int parentPosition;
    public int targetPosition;
    /**
     * rootPosition and replyPosition are adapter row positions for likes, parentPosition is the
     * root row of a reply being deleted, targetPosition is the row a new reply attaches to, and
     * deletePosition is the root row being deleted.
     */
    public int deletePosition;
    /**
     * The reply chosen for deletion; deleteComment removes it from the root at parentPosition.
     */
    public CommentEntity.CommentDetailBean.ReplyDetailBean selectedReply;

    /**
     * The total is shown at once, before any page has loaded.
     */
    public CommentsDialog(@NonNull Activity context, String targetId, int totalCount) {
        super(context, R.style.ShareDialog);
        this.activity = context;
        this.targetId = targetId;
        this.totalCount = totalCount;
    }

    /**
     * Clearing the decor padding, matching the parent width and using bottom gravity makes the
     * dialog span the full width at the screen's bottom edge. ButterKnife.bind must follow
     * setContentView so the bound views exist, and initViews must follow bind because it uses
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_comments);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        ButterKnife.bind(this);
        initViews();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // Assigned on the class, so this no-more-data text applies to every footer of that type in
        // the app, not only this dialog.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "刷完了，到底啦...";
        repository = new PostApi();
        ViewGroup.LayoutParams layoutParams = llList.getLayoutParams();
        // The list area is two thirds of the screen height, using integer division; a 1920 pixel
        // screen gives 1280.
        layoutParams.height = DisplayUtils.getScreenHeight(activity) * 2 / 3;
        llList.setLayoutParams(layoutParams);
        // With auto load off, a new page is requested only when the user pulls up, which calls
        // onLoadMore.
        swipeSl.setEnableAutoLoadMore(false);
        adapter = new CommentsAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.comments_empty_layout);
        // The total is shown in compact form inside the fixed label text.
        tvTotalComment.setText("共" + CountFormatter.formatCompactCount(totalCount) + "条评论");
        setupAdapterListeners();
        // The first page is requested here; the first override below requests each later page, and
        // the second only ends the pull-down.
        loadComments();
        swipeSl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadComments();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Wires three row types: root comments, replies, and the footer row under each root that
     * expands hidden replies.
     */
    private void setupAdapterListeners() {
        // position is the adapter row of the clicked root; it is stored for the like and delete
        // responses, which index adapter data directly.
        adapter.getFullSpanNodeProvider().setClickListener((view, data, position) -> {
            CommentEntity.CommentDetailBean node = (CommentEntity.CommentDetailBean) data;
            CommentUserBean user = node.getUser();
            Log.w("dev", "OnRootNodeClick--position--" + position + "--rootNodePosition--" + node.getNodePosition());
            switch (view.getId()) {
                case R.id.ll_content:
                    if (UserSession.isLoggedIn()) {
                        // Type 1 replies to this root: the reply is filed under the root's id, no
                        // user id is addressed, and the root's row becomes the target position.
                        showCommentInput(position, 1, "", node.getId(), node.getUser().getName());
                    } else if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case R.id.comment_item_logo:
                    UserHomePageActivity.start(activity, user.getId(), "", user.getName(), user.getAvatar(), user.isVip());
                    break;
                case R.id.tv_like:
                    if (UserSession.isLoggedIn()) {
                        rootPosition = position;
                        likeType = 1;
                        // The new status sent is the opposite of the current one: 1 sends 0, and
                        // anything else sends 1. The bean itself changes only in the response.
                        likeComment(node.getId(), node.getLikeStatus() == 1 ? 0 : 1);
                    } else if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case R.id.tv_delete:
                    // Stored before the confirmation dialog opens, because deleteComment's
                    // response reads it.
                    deletePosition = position;
                    DialogHelper.showStyledHintDialog(activity, "", "确定删除该评论吗？", "确定", "取消",
                            R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new CommentDeleteListener(this, node));
                    break;
            }
        });
        adapter.getNodeProvider().setClickListener((view, data, position) -> {
            CommentEntity.CommentDetailBean.ReplyDetailBean node = (CommentEntity.CommentDetailBean.ReplyDetailBean) data;
            int childNodePosition = node.getChildNodePosition();
            // findParentNode gives the adapter row of the reply's root comment, which is then read
            // as the root bean.
            int nodePosition = adapter.findParentNode(data);
            CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) adapter.getData().get(nodePosition);
            CommentUserBean user = node.getUser();
            Log.w("dev", "OnSecondNodeClick--position--" + position + "--childNodePosition--" + childNodePosition + "--nodePosition--" + nodePosition);
            switch (view.getId()) {
                case R.id.ll_content:
                    if (UserSession.isLoggedIn()) {
                        // Type 2 files the reply under the root's id and addresses it to the
                        // clicked reply's author; the root's row becomes the target position.
                        showCommentInput(nodePosition, 2, node.getUser().getId(), commentDetailBean.getId(), node.getUser().getName());
                    } else if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
                case R.id.comment_item_logo:
                    UserHomePageActivity.start(activity, user.getId(), "", user.getName(), user.getAvatar(), user.isVip());
                    break;
                case R.id.tv_delete:
                    // The root row and the reply are stored for deleteComment's type 2 branch,
                    // which removes the reply from that root.
                    parentPosition = nodePosition;
                    selectedReply = node;
                    DialogHelper.showStyledHintDialog(activity, "", "确定删除该评论吗？", "确定", "取消",
                            R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new ReplyDeleteListener(this, node));

                    break;
                case R.id.tv_like:
                    if (UserSession.isLoggedIn()) {
                        // The reply's own row position; the like response casts the row at this
                        // index to a reply.
                        replyPosition = position;
                        likeType = 2;
                        likeComment(node.getId(), node.getLikeStatus() == 1 ? 0 : 1);
                    } else if (!ClickUtils.isFastClick()) {
                        OneKeyLoginHelper.getInstance(activity).login(false);
                    }
                    break;
            }
        });

        // Expands a root's hidden replies. The footer's nodePosition is an index into nodes, not
        // an adapter position, so the root is read from nodes.
        adapter.getFooterNodeProvider().setListener((view, data, position) -> {
            CommentNode footerNode = (CommentNode) data;
            if (view.getId() == R.id.footerTv) {
                int nodePosition = footerNode.getNodePosition();
                Log.w("dev", "position:" + position + "nodePosition:" + nodePosition);
                CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) nodes.get(nodePosition);
                List<CommentEntity.CommentDetailBean.ReplyDetailBean> childComments = commentDetailBean.getChildComments();
                footerNode = commentDetailBean.getFooterNode();
                // State 0 goes to 1, or to 3 with a blank footer when displayCount already covers
                // childLen; state 1 goes to 2; other states stay as they are. With 4 replies and a
                // displayCount of 1, state 0 goes to 1.
                switch (commentDetailBean.getState()) {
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
                // The first reply is already shown, append the rest
                for (int i = 1; i < childComments.size(); i++) {
                    CommentEntity.CommentDetailBean.ReplyDetailBean reply = childComments.get(i);
                    // Replies already attached are skipped, so tapping the footer again adds no
                    // duplicate rows.
                    if (commentDetailBean.getChildNode() != null && commentDetailBean.getChildNode().contains(reply)) continue;
                    // The reply's index in the root's reply list; with 4 replies, indexes 1 to 3
                    // are appended.
                    reply.setChildNodePosition(i);
                    commentDetailBean.addChildNode(reply);
                }
                nodes.set(nodePosition, commentDetailBean);
                // The adapter's data is replaced with the updated root list, so the rows are
                // rebuilt from each root and its attached children.
                adapter.setNewInstance(nodes);
            }
        });
    }

    /**
     * Requires inputDialog to be set; showCommentInput creates it just before this is called.
     */
    private void showInputDialog() {
        inputDialog.show();
    }

    /**
     * Requests the page at the current index for this target, sending the fixed openTime, and
     * handles the result on the main thread.
     */
    private void loadComments() {
        repository.fetchComments(targetId, openTime, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<CommentEntity>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull CommentEntity result) {
                        // A null list leaves both comments and nodes unchanged; a non-null one is
                        // appended through buildCommentNodes.
                        if (result.getList() != null) {
                            comments = result.getList();
                            buildCommentNodes();
                        }
                        // An empty page after some comments have loaded ends paging with the
                        // no-more-data footer. If the very first page is empty, nodes stays empty,
                        // so loading more is turned off and the list keeps its empty view.
                        if (nodes.size() > 0 && (result.getList() == null || result.getList().size() == 0)) {
                            swipeSl.setNoMoreData(true);
                            swipeSl.finishLoadMoreWithNoMoreData();
                        } else {
                            swipeSl.finishLoadMore();
                            if (nodes.size() == 0) {
                                swipeSl.setEnableLoadMore(false);
                            }
                        }
                        // Advanced on every successful response, so the next pull asks for the
                        // following page.
                        page++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The load is marked failed and page is not advanced, so the next pull
                        // requests the same page again.
                        swipeSl.finishLoadMore(false);
                    }

                });
    }

    /**
     * Appends the latest page to nodes and hands the whole list to the adapter.
     */
    private void buildCommentNodes() {
        // Positions are indexes in nodes, which keeps every page loaded so far.
        for (int i = 0; i < comments.size(); i++) {
            CommentEntity.CommentDetailBean node = comments.get(i);
            // The index this root will have in nodes; when 10 roots are already loaded, the next
            // page's roots get 10, 11 and so on.
            node.setNodePosition(nodes.size());
            List<CommentEntity.CommentDetailBean.ReplyDetailBean> childComments = node.getChildComments();
            CommentNode footerNode = new CommentNode();
            // The footer gets the same index so a tap on it can find its root in nodes.
            footerNode.setNodePosition(nodes.size());
            int state = node.getState();
            switch (state) {
                case 0:
                    // In state 0, the footer offers the replies beyond the first one; 3 replies
                    // give a count of 2. State 3 gets a blank footer, and other states keep the
                    // footer's default text.
                    footerNode.setFooterText("展开" + (childComments.size() - 1) + "条回复");
                    footerNode.setChildComments(childComments);
                    break;
                case 3:
                    footerNode.setFooterText("");

            }
            node.setFooterNode(footerNode);
            if (childComments != null) {
                for (int j = 0; j < childComments.size(); j++) {
                    // Only the first displayCount replies are attached; with 3 replies and a
                    // displayCount of 1, only the reply at index 0 is shown until the footer is
                    // tapped.
                    if (j < node.getDisplayCount()) {
                        CommentEntity.CommentDetailBean.ReplyDetailBean secondNode = childComments.get(j);
                        secondNode.setChildNodePosition(j);
                        node.addChildNode(secondNode);
                    }
                }
            }
            nodes.add(node);
        }
        // The full list of all pages is passed, not just the new page.
        adapter.setList(nodes);
    }

    /**
     * Type 1 deletes the root at deletePosition; type 2 deletes selectedReply from the root at
     * parentPosition. The list changes only after the server responds.
     */
    public void deleteComment(String commentId, int type) {
        repository.deleteComment(commentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull BaseEntity result) {
                        PageInfo info = new PageInfo();
                        switch (type) {
                            case 1:
                                List<BaseNode> data = adapter.getData();
                                CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) data.get(deletePosition);
                                // Remove the root comment together with every following row up
                                // to the next root: its visible replies and its footer node.
                                data.remove(deletePosition);
                                int removedCount = 1;
                                // Each removal shifts the next row into deletePosition, so the
                                // index stays the same. For a root at row 5 with two shown replies
                                // and a footer, rows 5 to 8 are removed and the count becomes 4.
                                while (deletePosition < data.size() && !(data.get(deletePosition) instanceof CommentEntity.CommentDetailBean)) {
                                    data.remove(deletePosition);
                                    removedCount++;
                                }
                                adapter.notifyItemRangeRemoved(deletePosition, removedCount);
                                // The root and all its replies leave the total; 30 minus a root
                                // with 3 replies gives 26. The event carries the same number as
                                // its page count.
                                totalCount = totalCount - 1 - commentDetailBean.getChildLen();
                                info.setPageIndex(1);
                                info.setPageCount(commentDetailBean.getChildLen()+1);
                                break;
                            case 2:
                                BaseNode node = adapter.getData().get(parentPosition);
                                // The adapter's node removal takes the reply out from under its
                                // root; only one comment leaves the total.
                                adapter.nodeRemoveData(node, selectedReply);
                                totalCount = totalCount - 1;
                                info.setPageIndex(2);
                                break;
                        }
                        tvTotalComment.setText("共" + CountFormatter.formatCompactCount(totalCount) + "条评论");
                        // Tells other listeners on the bus that comments were removed, using page
                        // index 1 for a root and 2 for a reply.
                        RxBus.getInstance().post(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * status is the new like state to send. Nothing in the list changes until the server answers,
     * so a failed request leaves the row as it was.
     */
    private void likeComment(String commentId, int status) {
        final int type = likeType;
        final int rootPos = rootPosition;
        final int replyPos = replyPosition;
        repository.likeComment(commentId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull BaseEntity result) {
                        // likeType and the position fields are copied when the request starts, so
                        // the response applies to the like that sent it. The status flips and
                        // the count follows it. For example, status 0 with 5 likes becomes status
                        // 1 with 6, and status 1 with 6 becomes status 0 with 5.
                        if (type == 1) {
                            List<BaseNode> data = adapter.getData();
                            CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) data.get(rootPos);
                            commentDetailBean.setLikeStatus(commentDetailBean.getLikeStatus() == 1 ? 0 : 1);
                            commentDetailBean.setLike(commentDetailBean.getLikeStatus() == 1 ? commentDetailBean.getLike() + 1 : commentDetailBean.getLike() - 1);
                            data.set(rootPos, commentDetailBean);
                            // Only the changed row is redrawn.
                            adapter.notifyItemChanged(rootPos);
                        } else if (type == 2) {
                            List<BaseNode> data = adapter.getData();
                            CommentEntity.CommentDetailBean.ReplyDetailBean replyDetailBean = (CommentEntity.CommentDetailBean.ReplyDetailBean) data.get(replyPos);
                            replyDetailBean.setLikeStatus(replyDetailBean.getLikeStatus() == 1 ? 0 : 1);
                            replyDetailBean.setLike(replyDetailBean.getLikeStatus() == 1 ? replyDetailBean.getLike() + 1 : replyDetailBean.getLike() - 1);
                            data.set(replyPos, replyDetailBean);
                            adapter.notifyItemChanged(replyPos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Posts inputText under targetId, as a reply under commentId addressed to userId when those
     * are set. The branch taken and the row used come from commentType and targetPosition as they
     * are when the response arrives.
     */
    private void sendComment(String userId, String commentId) {
        repository.submitComment(targetId, inputText, userId, commentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<CommentBackEntity>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NotNull CommentBackEntity result) {
                        // The input dialog is closed and dropped only on success; on error it
                        // stays open with the text.
                        dismissInputDialog();
                        ToastUtils.showShortToast("发布评论成功");
                        if (commentType == 1) {
                            CommentEntity.CommentDetailBean commentDetailBean = (CommentEntity.CommentDetailBean) adapter.getData().get(targetPosition);
                            List<BaseNode> childNode = commentDetailBean.getChildNode();
                            CommentEntity.CommentDetailBean.ReplyDetailBean replyDetailBean = new CommentEntity.CommentDetailBean.ReplyDetailBean();
                            replyDetailBean.setUser(result.getUser());
                            replyDetailBean.setContent(result.getContent());
                            replyDetailBean.setCreateTime(result.getCreateTime());
                            replyDetailBean.setLikeStatus(result.getLikeStatus());
                            replyDetailBean.setId(result.getId());
                            // The new reply is inserted as the first child of the root at
                            // targetPosition. If the root has no child list yet, the reply is
                            // added directly and its row inserted after the root instead.
                            if (childNode == null) {
                                commentDetailBean.addChildNode(replyDetailBean);
                                adapter.addData(targetPosition + 1, replyDetailBean);
                            } else {
                                adapter.nodeAddData(adapter.getData().get(targetPosition), 0, replyDetailBean);
                            }
                        } else if (commentType == 2) {
                            // A reply to a reply keeps its addressee and goes in as the first
                            // child of the root at targetPosition.
                            CommentEntity.CommentDetailBean.ReplyDetailBean replyDetailBean = new CommentEntity.CommentDetailBean.ReplyDetailBean();
                            replyDetailBean.setUser(result.getUser());
                            replyDetailBean.setContent(result.getContent());
                            replyDetailBean.setToUser(result.getToUser());
                            replyDetailBean.setChildNodePosition(0);
                            replyDetailBean.setId(result.getId());
                            replyDetailBean.setCreateTime(result.getCreateTime());
                            replyDetailBean.setLikeStatus(result.getLikeStatus());
                            adapter.nodeAddData(adapter.getData().get(targetPosition), 0, replyDetailBean);
                        } else {
                            // A new root comment gets a blank footer and a nodePosition of 0, then
                            // both rows are put at the top.
                            CommentEntity.CommentDetailBean commentDetailBean = new CommentEntity.CommentDetailBean();
                            CommentNode footerNode = new CommentNode();
                            footerNode.setFooterText("");
                            commentDetailBean.setUser(result.getUser());
                            commentDetailBean.setContent(result.getContent());
                            commentDetailBean.setId(result.getId());
                            commentDetailBean.setNodePosition(0);
                            commentDetailBean.setCreateTime(result.getCreateTime());
                            commentDetailBean.setLikeStatus(result.getLikeStatus());
                            commentDetailBean.setFooterNode(footerNode);
                            List<BaseNode> data = adapter.getData();
                            if (data.size() == 0) {
                                // Adding the footer and then the root, each at index 0, leaves the
                                // root at row 0 and its footer at row 1.
                                data.add(0, footerNode);
                                data.add(0, commentDetailBean);
                                // When the list was empty, the whole adapter is refreshed.
                                // Otherwise only the two new rows are announced and the list
                                // scrolls to the top so the new comment is visible.
                                adapter.notifyDataSetChanged();
                            } else {
                                data.add(0, footerNode);
                                data.add(0, commentDetailBean);
                                adapter.notifyItemRangeInserted(0, 2);
                                rvList.scrollToPosition(0);
                            }
                        }
                        // Every successful post raises the total by one, whatever its type, and
                        // posts an empty PageInfo event.
                        totalCount = totalCount + 1;
                        tvTotalComment.setText("共" + CountFormatter.formatCompactCount(totalCount) + "条评论");
                        RxBus.getInstance().post(new PageInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Dismisses the input dialog if it is showing, cancels it, and drops the reference, so the
     * next showCommentInput builds a new one.
     */
    private void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    /**
     * Because dismissInputDialog clears inputDialog first, a new input dialog is always created
     * here. Its send listener then captures this call's userId and commentId, not those of an
     * earlier target.
     */
    private void showCommentInput(int targetPosition, int commentType, String userId, String commentId, String targetName) {
        dismissInputDialog();
        this.commentType = commentType;
        this.targetPosition = targetPosition;
        this.targetName = targetName;
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(activity, R.style.dialog);
            inputDialog.setListener(new InputTextMsgDialog.SendListener() {
                @Override
                public void onSend(String text) {
                    inputText = text;
                    sendComment(userId, commentId);
                }

                @Override
                public void dismiss() {

                }
            });
        }
        // commentType was just copied into the field, so both tests read the same value: types 1
        // and 2 show a reply hint with the target's name, and any other type shows the general
        // prompt.
        if (this.commentType == 1 || commentType == 2) {
            inputDialog.setHint("回复 " + targetName + " 的评论:");
        } else {
            inputDialog.setHint("喜欢就说点什么支持一下吧~");
        }
        showInputDialog();
    }
}
