/*
 * Shows the current user's own posts for one discussion id as a two-column staggered grid. The
 * presenter loads them with the "mine" type. A delete tap remembers the row index and confirms
 * before calling deletePost, and showPostDeleted removes that row. Taps on a post's content open a
 * text or video detail page depending on its type. PostInfo events from the bus remove or replace
 * matching rows until the view is destroyed. The empty view's button closes the host activity and
 * posts a jump event.
 */
package com.pelnetra.app.ball.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.PostFavoriteAdapter;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.mvpbase.BaseListFragment;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.ball.community.PostLikePresenter;
import app.ball.community.PostLikeContract;
import app.event.PostInfo;
import app.mvp.observer.QuietObserver;
import app.util.LogUtils;
import app.util.RxBus;
import app.util2.ClickUtils;
import app.util2.DialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 社区-我的动态
 */
public class MinePostsFragment extends BaseListFragment<PostLikeContract.Presenter, PostBean> implements PostLikeContract.View {

    /**
     * Kept so the bus observer can notify the adapter of single-row removals and changes.
     */
    public PostFavoriteAdapter adapter;
    /**
     * Stays null when no arguments were set, and is then passed as-is to loadPosts.
     */
    public String discussionId;
    /**
     * Set when the delete icon is tapped, before the dialog shows. showPostDeleted uses it to remove
     * that row.
     */
    public int deletePosition;


    /**
     * The id travels in the arguments under "discussionId" and is read back in setupViews.
     */
    public static MinePostsFragment newInstance(String id) {
        MinePostsFragment fragment = new MinePostsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("discussionId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyLoad() {
        // The first lazy load simply runs a full refresh.
        refresh();
    }

    @Override
    public Integer getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setListStyle(7, 15, 0, R.drawable.shape_solid_f4f5f7);
        if (getArguments() != null) {
            // The value is read with get and cast, so a non-String stored under this key would
            // throw ClassCastException.
            discussionId = (String) getArguments().get("discussionId");
        }
        // Subscribes once per setupViews. Later PostInfo events remove or update matching rows.
        observePostChanges();
    }

    @Override
    public View createEmptyView() {
        // Inflated with no parent, so root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_empty_new, null);
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.drawable.post_empty_icon);
        ((TextView) view.findViewById(R.id.tv_empty_hint)).setText("暂无动态");
        TextView tvAction = view.findViewById(R.id.tv_action);
        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText("去发布");
        // Finishes the host activity first, then posts the string event for whoever listens for
        // it.
        tvAction.setOnClickListener(v -> {
            getActivity().finish();
            RxBus.getInstance().post("community_follow_jump_recommend");
        });
        return view;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns stacked vertically, so items of different heights interleave.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public BaseListAdapter<PostBean> createAdapter(List<PostBean> dataList) {
        adapter = new PostFavoriteAdapter(dataList);
        return adapter;
    }

    @Override
    public PostLikeContract.Presenter createPresenter() {
        return new PostLikePresenter(this);
    }

    @Override
    public void loadPage(String tag, int mPage, int pageSize) {
        // The page index and tag are ignored; each call passes the fixed "mine" type, the
        // discussion id and the page size.
        getPresenter().loadPosts("mine", discussionId, pageSize);
    }

    @Override
    public void onItemChildClick(BaseListAdapter<PostBean> adapter, View view, int position) {
        // The item is captured at click time, so the delete dialog's confirm uses this post's id
        // even if rows move before it is tapped.
        PostBean item = adapter.getData().get(position);
        int id = view.getId();
        if (id == R.id.iv_delete) {
            deletePosition = position;
            DialogHelper.showStyledHintDialog(getActivity(), "", "确定删除？", "确定", "取消", R.drawable.shape_cancel_bg_aeb1b7, R.drawable.shape_confirm_bg_ff7d2a, new DialogHelper.CancelConfirmListener() {
                @Override
                public void confirm() {
                    // Repeated quick taps on confirm are dropped. A successful result arrives in
                    // showPostDeleted, which removes the row.
                    if (!ClickUtils.isFastClick()) {
                        getPresenter().deletePost(item.getId());
                    }
                }

                @Override
                public void cancel() {

                }
            });
        } else if (id == R.id.ll_content) {
            // Type 0 opens the text-and-image detail page, and every other type opens the video
            // detail page.
            if (item.getType() == 0) {
                TeletextDetailActivity.start(context, item.getId(), item.getUid(), item.getTopicId(), true);
            } else {
                VideoDetailActivity.startUserPage(context, item, true, true);
            }
        } else if (id == R.id.ll_delete) {
            // This area opens the detail page only for status 0 or -1; for any other status the
            // tap does nothing.
            if (item.getStatus() == 0 || item.getStatus() == -1) {
                if (item.getType() == 0) {
                    TeletextDetailActivity.start(context, item.getId(), item.getUid(), item.getTopicId(), true);
                } else {
                    VideoDetailActivity.startUserPage(context, item, true, true);
                }
            }
        }
    }

    /**
     * 监听删了就把数据移除，否则更新数据。
     */
    private void observePostChanges() {

        RxBus.getInstance().observeEvents(PostInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<PostInfo>() {
                    @Override
                    public void onNext(@NotNull PostInfo postInfo) {

                        List<PostBean> dataList = getDataList();
                        // A linear scan for the first row whose id equals the event text. A result
                        // of -1 means the post is not listed, and the event is ignored.
                        int idPosition = -1;
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getId().equals(postInfo.getText())) {
                                idPosition = i;
                                break;
                            }
                        }
                        if (idPosition != -1) {
                            // Code 1 removes the row. Any other code replaces the whole bean with
                            // the one carried by the event.
                            if (postInfo.getCode() == 1) { //code = 1 代表删除了
                                dataList.remove(idPosition);
                                adapter.notifyItemRemoved(idPosition);
                                LogUtils.logInfo("移除我的动态页：" + idPosition);
                            } else {
                                dataList.set(idPosition, postInfo.getPost());
                                adapter.notifyItemChanged(idPosition);
                                LogUtils.logInfo("更新我的动态页：" + idPosition);
                            }
                        }
                    }
                });
    }


    @Override
    public void showPostDeleted() {
        // Removes the row at the index stored when the delete icon was tapped.
        getDataList().remove(deletePosition);
        notifyItemRemoved(deletePosition);
    }

    /**
     * Unfavouriting changes nothing on this screen.
     */
    @Override
    public void showUnfavourited() {

    }

}
