/*
 * Lists discussions so the user can pick one. loadPage asks DiscussionPresenter for the
 * discussions whatever paging arguments it receives, and each row shows the title with compact
 * view and post counts. Tapping a row returns that DiscussionBean to the caller with RESULT_OK and
 * closes the screen.
 */
package com.pelnetra.app.ball.module.community;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.DiscussionBean;
import com.pelnetra.app.ball.mvpbase.BaseListActivity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;

import app.ball.community.DiscussionContract;
import app.ball.community.DiscussionPresenter;
import app.util2.CountFormatter;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 更换话题
 */
public class TopicsActivity extends BaseListActivity<DiscussionContract.Presenter, DiscussionBean> implements DiscussionContract.View {

    public static void start(Activity activity) {
        // The calling activity receives request code 16 in onActivityResult with the picked
        // discussion.
        activity.startActivityForResult(new Intent(activity, TopicsActivity.class), 16);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("话题").setBackVisible(true);
        setListStyle(0, 0, R.drawable.shape_solid_white);
    }

    @Override
    public void loadPage(String requestTag, int loadId, int state) {
        // The request tag and state are ignored, so every refresh or load-more fetches the same
        // list.
        getPresenter().loadDiscussions();
    }

    @Override
    public BaseListAdapter<DiscussionBean> createAdapter(List<DiscussionBean> data) {
        return new BaseListAdapter<DiscussionBean>(R.layout.item_fragment_topics, data) {
            @Override
            public void convert(@NotNull BaseViewHolder helper, DiscussionBean item) {
                helper.setText(R.id.tv_topic_title, item.getTitle())
                        .setText(R.id.tv_topic_desc, CountFormatter.formatCompactCount(item.getViews()) + "查看 " + CountFormatter.formatCompactCount(item.getComments()) + "帖子");
            }
        };
    }

    @Override
    public DiscussionContract.Presenter createPresenter() {
        return new DiscussionPresenter(this);
    }

    @Override
    public void setNextId(String nextId) {
        // A null or empty nextId means there is no further page, so refreshing stops; otherwise
        // the id becomes the tag for the next request.
        if (TextUtils.isEmpty(nextId)) stopRefreshing();
        else setRequestTag(nextId);
    }

    @Override
    public void onItemClick(BaseListAdapter<DiscussionBean> adapter, View view, int position) {
        // The bean is cast to Serializable to select that putExtra overload.
        Intent intent = new Intent()
                .putExtra("discussion", (Serializable) adapter.getData().get(position));
        // The extra key is "discussion", singular, unlike the "discussions" key that
        // TopicDetailActivity reads.
        setResult(RESULT_OK, intent);
        finish();
    }
}
