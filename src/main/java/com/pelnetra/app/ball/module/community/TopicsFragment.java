/*
 * Shows a paged list of discussion topics, each row giving a title plus compact view and post
 * counts, and opens the topic's detail screen on tap. The base list fragment drives refreshing.
 * onRefresh asks the presenter for discussions and ignores the user id, page size and page it is
 * handed. The presenter then answers through setNextId, which either ends paging or stores the
 * cursor for the next page.
 */
package com.pelnetra.app.ball.module.community;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.DiscussionBean;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.mvpbase.BaseListFragment;
import com.pelnetra.app.ball.widget.RecyclerDividerItem;

import app.ball.community.DiscussionContract;
import app.ball.community.DiscussionPresenter;
import app.util.DisplayUtils;
import app.util2.CountFormatter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TopicsFragment extends BaseListFragment<DiscussionContract.Presenter, DiscussionBean>
        implements DiscussionContract.View {

    @Override
    public Integer getPageSize() {
        return super.getPageSize();
    }

    @Override
    public void initView() {
        super.initView();
        setListStyle(0, 0, 0, R.drawable.shape_solid_white);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider spacing is 1 dp converted to pixels for the current screen density.
        return new RecyclerDividerItem(getContext(), DisplayUtils.dp2px(getContext(), 1.0F));
    }

    @Override
    public void onRefresh(String userId, int pageSize, int page) {
        // No paging arguments are forwarded here, so the presenter alone decides which page is
        // loaded.
        getPresenter().loadDiscussions();
    }

    @Override
    public BaseListAdapter<DiscussionBean> createAdapter(List<DiscussionBean> dataList) {
        return new BaseListAdapter<DiscussionBean>(R.layout.item_fragment_topics, dataList) {

            @Override
            @SuppressLint("SetTextI18n")
            public void convert(@NotNull BaseViewHolder holder, DiscussionBean item) {
                // Each row reads as compact view count, "查看 ", compact post count, then "帖子".
                holder
                        .setText(R.id.tv_topic_title, item.getTitle())
                        .setText(R.id.tv_topic_desc,
                                CountFormatter.formatCompactCount(Long.valueOf(item.getViews())) + "查看 " +
                                        CountFormatter.formatCompactCount(Long.valueOf(item.getComments())) + "帖子");
            }
        };
    }

    @Override
    public DiscussionContract.Presenter createPresenter() {
        return new DiscussionPresenter(this);
    }

    @Override
    public void setNextId(String nextId) {
        // A null or empty cursor marks the last page, so no further cursor is stored.
        if (TextUtils.isEmpty(nextId)) {
            showNoMoreData();
            return;
        }
        setNextPageId(nextId);
    }

    @Override
    public void onItemClick(BaseListAdapter<DiscussionBean> adapter, View view, int position) {
        // The whole bean at the tapped position is handed to the detail screen.
        TopicDetailActivity.start(activity, adapter.getData().get(position));
    }
}
