/*
 * Shows one discussion topic: a header with its title, view and post counts and a foldable
 * description, followed by a two-column staggered grid of the topic's posts loaded through
 * PostListPresenter. initView reads the "discussions" extra and the optional "post" extra, builds
 * the header when a discussion is present, subscribes to PostInfo events, and installs a scroll
 * listener that shows the topic title once the header scrolls away. loadPage passes topicId, the
 * post extra and the loaded flag, which turns true once the presenter calls onPostPrepended.
 * onResume and onPause send analytics events, and the pause event carries the seconds spent since
 * resume. The floating button opens the publish menu for logged-in users and starts the login flow
 * otherwise.
 */
package com.pelnetra.app.ball.module.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.FollowAdapter;
import com.pelnetra.app.ball.entity.DiscussionBean;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.mvpbase.BaseListActivity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.widget.PublishPopupWindow;
import com.umeng.analytics.MobclickAgent;

import app.event.PostInfo;
import app.ball.community.PostContract;
import app.ball.community.PostListPresenter;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.service.UserSession;
import app.util2.AccountHelper;
import app.util2.ClickUtils;
import app.util2.CountFormatter;
import app.util2.ToastUtils;
import app.mvp.observer.QuietObserver;
import app.util.DisplayUtils;
import app.util.LogUtils;
import app.util.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import com.yanzhenjie.permission.AndPermission;

/**
 * 话题页
 */
public class TopicDetailActivity extends BaseListActivity<PostContract.Presenter, PostBean> implements PostContract.View {

    /**
     * discussion comes from the "discussions" extra. topicId stays null without it. Once onPostPrepended
     * sets loaded, it stays true and goes into every loadTopicPosts call.
     */
    public FollowAdapter followAdapter;
    public DiscussionBean discussion;
    public String topicId;
    public PostBean post;
    public String topicTag;
    public boolean loaded;
    /**
     * Set in each onResume and read in the following onPause to compute stayTime.
     */
    public long startTime;

    public static void start(Context context, DiscussionBean discussionBean) {
        // No "post" extra is added, so post stays null and loadTopicPosts receives null for it.
        context.startActivity(new Intent(context, TopicDetailActivity.class).putExtra("discussions", discussionBean));
    }

    public static void startWithPost(Context context, DiscussionBean discussion, PostBean post) {
        // The post extra is passed unchanged to every loadTopicPosts call, along with the topic.
        context.startActivity(new Intent(context, TopicDetailActivity.class)
                .putExtra("discussions", discussion)
                .putExtra("post", post));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads topicId and the discussion title that initView set, so it needs initView to have
        // run with a "discussions" extra.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("userId", AccountHelper.getUserId());
        eventParams.put("topicId", topicId);
        eventParams.put("topicTitle", discussion.getTitle());
        MobclickAgent.onEventObject(this, "topic_detail_times", eventParams);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Milliseconds since onResume, truncated to whole seconds: 75,900 ms becomes 75 and is
        // sent as "75s".
        int stayTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("userId", AccountHelper.getUserId());
        eventParams.put("topicId", topicId);
        eventParams.put("topicTitle", discussion.getTitle());
        eventParams.put("stayTime", stayTime + "s");
        MobclickAgent.onEventObject(this, "topic_detail_duration", eventParams);
    }

    @Override
    public void onPostPrepended() {
        // Once set, it stays true for the activity's lifetime, and every later loadPage call
        // passes it to the presenter.
        loaded = true;
    }

    @Override
    public void initView() {
        super.initView();
        setListStyle(0, 0, R.drawable.shape_solid_f4f5f7);
        setFabVisibility(View.VISIBLE);
        // getSerializableExtra returns null when the extra is absent; that skips the header and
        // leaves topicId null.
        discussion = (DiscussionBean) getIntent().getSerializableExtra("discussions");
        post = (PostBean) getIntent().getSerializableExtra("post");
        if (discussion != null) {
            topicId = discussion.getId();
            initHeader(discussion);
        }

        observeUpdates();
        setupTitleOnScroll();
    }

    private void setupTitleOnScroll() {
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Passing null lets the layout manager allocate one slot per span, two here; only
                // the first span's position is used.
                int[] firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null);
                int firstVisibleItemPosition = firstVisiblePositions[0];
                // Position 0 is the header added in initHeader: once the first span's first
                // visible item is past it, the bar shows the topic title, and when the header
                // returns the title is blanked; a position of -1, as on an empty list, changes
                // nothing.
                if (firstVisibleItemPosition >= 1) {
                    setTitleText(discussion.getTitle());
                } else if (firstVisibleItemPosition == 0) {
                    setTitleText("");
                }

            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void initHeader(DiscussionBean discussion) {
        // Inflated without a parent and added as the list header, which is why event updates
        // offset data positions by one.
        View topicHead = LayoutInflater.from(this).inflate(R.layout.activity_topic_detail_head, null);
        addHeaderView(topicHead);

        ImageView ivFold = topicHead.findViewById(R.id.iv_fold);
        TextView tvTopicTitle = topicHead.findViewById(R.id.tv_topic_title);
        TextView tvContent = topicHead.findViewById(R.id.tv_content);
        TextView tvContentShow = topicHead.findViewById(R.id.tv_content_show);
        TextView tvNumberLook = topicHead.findViewById(R.id.tv_number_look);
        TextView tvNumberComments = topicHead.findViewById(R.id.tv_number_comments);

        tvNumberLook.setText(CountFormatter.formatCompactCount(discussion.getViews()) + "查看");
        tvNumberComments.setText(CountFormatter.formatCompactCount(discussion.getComments()) + "帖子");
        tvTopicTitle.setText(discussion.getTitle());
        tvContent.setText(discussion.getContent());
        tvContentShow.setText(discussion.getContent());

        // Runs before any tap, so the fold icon is visible at the start only for long
        // descriptions.
        setupFold(tvContent, ivFold, discussion.getContent());

        ivFold.setOnClickListener(view -> {
            // The selected state records which text is shown: while unselected, tvContent is
            // shown, and each tap swaps the two views and flips the state.
            if (ivFold.isSelected()) {
                tvContentShow.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContentShow.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            }
            ivFold.setSelected(!ivFold.isSelected());
        });
    }


    private void setupFold(TextView textView, ImageView foldView, String discussContent) {
        // The usable text width is the screen width minus 52 dp.
        int realWidth = DisplayUtils.getScreenWidth(getContext()) -
                DisplayUtils.dp2px(getContext(), 52.0F);

        LinearLayout.LayoutParams relParam = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // Measures the whole description as one line with the view's paint, so explicit line
        // breaks and word wrapping are not taken into account.
        float desWidth = measureTextWidth(discussContent, textView);
        //判断是否超过两行
        if (desWidth >= realWidth * 2) {
            relParam.width = realWidth;   //整个item的宽被占用了
            relParam.rightMargin = DisplayUtils.dp2px(getContext(), 4.0F);
            foldView.setVisibility(View.VISIBLE);
        } else {
            foldView.setVisibility(View.GONE);
            relParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        textView.setLayoutParams(relParam);
    }

    private float measureTextWidth(String text, TextView textView) {
        // Uses the TextView's own paint, so the font size and typeface match what is drawn.
        return textView.getPaint().measureText(text);
    }
    /**
     * 监听状态更新事件
     */
    private void observeUpdates() {
        RxBus.getInstance().observeEvents(PostInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<PostInfo>() {
                    @Override
                    public void onNext(@NotNull PostInfo postInfo) {
                        List<PostBean> list = getDataList();
                        // Matches each post id against the event's text, as the recommend page
                        // does; -1 leaves the list untouched.
                        int dataPosition = -1;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals((postInfo.getText()))) {
                                dataPosition = i;
                                break;
                            }
                        }

                        //包含有该条朋友圈
                        if (dataPosition != -1) {
                            if (postInfo.getCode() == 1) {  //包含有该条朋友圈且是删除时更新
                                list.remove(dataPosition);
                                // The +1 skips the topic header, so data index 2 is notified as
                                // adapter position 3; code 1 removes the post, and any other code
                                // replaces it with the event's post.
                                followAdapter.notifyItemRemoved(dataPosition + 1);
                                LogUtils.logInfo("移除话题详情页：" + dataPosition);
                            } else {
                                list.set(dataPosition, postInfo.getPost());
                                followAdapter.notifyItemChanged(dataPosition + 1);
                                LogUtils.logInfo("更新话题详情页：" + dataPosition);
                            }

                        }
                    }
                });
    }

    @Override
    public void onFabClick(View v) {
        if (UserSession.isLoggedIn()) {
            showPublishPopup(v);
        } else {
            // isFastClick keeps rapid taps from starting the login flow more than once.
            if (!ClickUtils.isFastClick()) {
                OneKeyLoginHelper.getInstance(this).login(false);
            }
        }
    }

    private void showPublishPopup(View anchorView) {
        PopupWindow popupMenu = new PublishPopupWindow(this, new PublishPopupWindow.OnPublishListener() {
            @Override
            public void onPublishVideo() {
                // Both publish options request external storage read and write at runtime; when
                // granted, the publish screen opens with this discussion, and when denied, a toast
                // asks for the permission.
                AndPermission.with(TopicDetailActivity.this).runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .onGranted(permissions -> {
                            PublishVideoActivity.launchWithTopic(TopicDetailActivity.this, discussion);
                        }).onDenied(permissions -> {
                    ToastUtils.showShortToast("请允许获取读写权限");
                }).start();
            }

            @Override
            public void onPublishTeletext() {
                AndPermission.with(TopicDetailActivity.this).runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .onGranted(permissions -> {
                            PublishTeletextActivity.startWithTopic(TopicDetailActivity.this, discussion);
                        }).onDenied(permissions -> {
                    ToastUtils.showShortToast("请允许获取读写权限");
                }).start();
            }
        });
        popupMenu.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Places the popup's top-left at the anchor's screen x and at its screen y minus the
        // popup's height as getHeight reports it, so the popup sits above the anchor.
        popupMenu.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] - popupMenu.getHeight());
    }

    @Override
    public PostContract.Presenter createPresenter() {
        return new PostListPresenter(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public BaseListAdapter<PostBean> createAdapter(List<PostBean> data) {
        followAdapter = new FollowAdapter(data);
        return followAdapter;
    }

    @Override
    public void loadPage(String requestTag, int loadId, int state) {
        // loadId is not used here; topicTag is passed as the field currently holds it.
        getPresenter().loadTopicPosts(topicId, topicTag, state, post, loaded);
    }

    @Override
    public void onItemClick(BaseListAdapter<PostBean> adapter, View view, int position) {
        // Type 0 opens the text detail with the post's share flag; other types open the video
        // detail with topicId, which is null when the activity started without a discussion.
        PostBean postBean = adapter.getData().get(position);
        if (postBean.getType() == 0) {
            TeletextDetailActivity.startWithShare(this, postBean.getId(), postBean.getUid(), postBean.getTopicId(), false, postBean.isCanShare());
        } else {
            VideoDetailActivity.startWithDiscussion(this, postBean, topicId, postBean.isCanShare());
        }
    }
}
