/*
 * Shows a two-column staggered grid of community posts, topped by a banner header of discussions
 * that is added only after the presenter returns at least one banner. initView reads the
 * discussionId and categoryId arguments, inflates the banner header and subscribes to PostInfo
 * events on RxBus. loadPage asks BannerPresenter for banners when state is 0 and for posts on
 * every call. A PostInfo event removes or replaces the matching post and notifies postAdapter at a
 * position shifted by one when the header is attached. BannerHolder draws each banner page, and
 * tapping a page opens the topic page for that banner's discussion.
 */
package com.pelnetra.app.ball.module.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.PostAdapter;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.PostsBannerEntity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.mvpbase.BaseListFragment;
import com.veldatra.library.mvp.rxbase.RxLife;

import app.event.PostInfo;
import app.ball.community.BannerContract;
import app.ball.community.BannerPresenter;
import app.util2.CountFormatter;
import app.mvp.observer.QuietObserver;
import app.util.LogUtils;
import app.util.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * 推荐
 */
public class RecommendFragment extends BaseListFragment<BannerContract.BannerPresenterContract, PostBean> implements BannerContract.BannerViewContract {

    /**
     * Read from the fragment arguments in initView and passed both to loadPosts and to the video
     * detail screen on item click; it stays null when no arguments were set.
     */
    public String discussionId;

    /**
     * Also read from the arguments; it is used only as the argument to loadBanners.
     */
    public String categoryId;

    public ConvenientBanner banner;

    /**
     * Inflated once in initBanner without a parent; it becomes the list header only when
     * setupBanner adds it.
     */
    public View headView;

    /**
     * Created in initAdapter and kept so the event handler can notify it directly and ask whether
     * a header is attached.
     */
    public PostAdapter postAdapter;

    /**
     * The bundle is expected to carry the "discussionId" and "categoryId" strings that initView
     * reads; a null bundle leaves both fields null.
     */
    public static RecommendFragment newInstance(Bundle bundle) {
        RecommendFragment pageFragment = new RecommendFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public BannerContract.BannerPresenterContract createPresenter() {
        return new BannerPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        setListStyle(7, 15, 0, R.drawable.shape_solid_f4f5f7);
        if (getArguments() != null) {
            discussionId = (String) getArguments().get("discussionId");
            categoryId = (String) getArguments().get("categoryId");
        }
        // The header view must exist before showBanners can add it, so it is inflated here rather
        // than when banners arrive.
        initBanner();
        setFabVisibility(View.VISIBLE);
        observeUpdates();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns laid out vertically; when attached, the banner header counts as one adapter
        // item, which the event handler below allows for.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    private void initBanner() {
        headView = LayoutInflater.from(mContext).inflate(R.layout.fragment_recommend_head, null);
        banner = headView.findViewById(R.id.convenientBanner);
    }


    /**
     * 监听状态更新事件
     */
    private void observeUpdates() {
        // Events are delivered on the main thread because they change the adapter, and the
        // subscription ends when the fragment's view is destroyed, so later events are not applied
        // to a list that is no longer shown.
        RxBus.getInstance().observeEvents(PostInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(RxLife.Event.DESTROY_VIEW))
                .subscribe(new QuietObserver<PostInfo>() {
                    @Override
                    public void onNext(@NotNull PostInfo postInfo) {
                        List<PostBean> list = getDataList();
                        // Linear search for the post whose id equals the event's text; -1 means
                        // this page does not show that post, and the event is ignored.
                        int dataPosition = -1;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals((postInfo.getText()))) {
                                dataPosition = i;
                                break;
                            }
                        }

                        //包含有该条朋友圈
                        if (dataPosition != -1) {
                            // Code 1 removes the post; any other code replaces it with the event's
                            // post.
                            if (postInfo.getCode() == 1) {  //包含有该条朋友圈且是删除时更新
                                list.remove(dataPosition);
                                // Adapter positions include the header: with a banner header,
                                // removing data index 3 notifies position 4, and without one it
                                // notifies 3.
                                postAdapter.notifyItemRemoved(postAdapter.hasHeaderLayout() ? dataPosition + 1 : dataPosition);
                                LogUtils.logInfo("移除推荐页：" + dataPosition);
                            } else {
                                list.set(dataPosition, postInfo.getPost());
                                /**
                                 @param position The position in the whole data set. Note that it should count already added
                                 *                 header views.
                                 *
                                 *                 如果添加了头布局则要加１
                                 */
                                if (postAdapter.hasHeaderLayout()) {
                                    postAdapter.notifyItemChanged(dataPosition + 1);
                                } else {
                                    postAdapter.notifyItemChanged(dataPosition);
                                }

                                LogUtils.logInfo("更新推荐页：" + dataPosition);
                            }
                        }
                    }
                });
    }

    @Override
    public void showBanners(List<PostsBannerEntity.ListBean> banners) {
        // A null or empty result leaves the list without a banner header.
        if (banners != null && banners.size() > 0) {
            setupBanner(banners);
        }
    }

    private void setupBanner(List<PostsBannerEntity.ListBean> banners) {
        if (banners.size() > 0) {
            addHeaderView(headView);

            // Each page inflates item_banner_recommend and is bound by a BannerHolder that carries
            // the fragment's context for its click handler.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public int getLayoutId() {
                    return R.layout.item_banner_recommend;
                }

                @Override
                public Holder createHolder(View itemView) {
                    return new BannerHolder(itemView, mContext);
                }
            }, banners);

            // The page indicator and the startTurning(5000L) call only apply when there is more than one
            // banner. A single banner gets neither.
            if (banners.size() > 1) {
                banner.setPageIndicator(new int[]{R.drawable.shape_circle_banner_default, R.drawable.shape_circle_banner_select})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPointViewVisible(true);

                // The isTurning() check keeps repeated showBanners calls from running startTurning(5000L)
                // again once isTurning() returns true.
                if (!banner.isTurning())
                    banner.startTurning(5000L);
            }

        } else {
            removeHeaderView(headView);
        }
    }

    @Override
    public BaseListAdapter<PostBean> initAdapter(List<PostBean> data) {
        postAdapter = new PostAdapter(data);
        return postAdapter;
    }

    @Override
    public void onListItemClick(BaseListAdapter<PostBean> adapter, View view, int position) {
        // position indexes the adapter's data, so the header does not shift it here; type 0 opens
        // the text-and-image detail, and every other type opens the video detail with this page's
        // discussionId.
        PostBean postBean = adapter.getData().get(position);
        if (postBean.getType() == 0) {
            TeletextDetailActivity.start(mContext, postBean.getId(), postBean.getUid(), postBean.getTopicId(), false);
        } else {
            VideoDetailActivity.startWithDiscussion(mContext, postBean, discussionId, true);
        }

    }

    @Override
    public void loadPage(String requestTag, int index, int state) {
        // Banners are requested only when state is 0; posts are requested for every state, with an
        // empty string as the second argument.
        if (state == 0) {
            getPresenter().loadBanners(categoryId);
        }
        getPresenter().loadPosts(discussionId, "", state);
    }


    /**
     * banner
     */
    public static class BannerHolder extends Holder<PostsBannerEntity.ListBean> {
        public RelativeLayout rlTopic;
        public TextView tvTopicTitle;
        public TextView tvNumberLook;
        public TextView tvNumberComments;
        public ImageView ivBg;
        /**
         * Kept so the click handler can start TopicDetailActivity.
         */
        public final Context mContext;

        public BannerHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
        }

        @Override
        public void initView(View itemView) {
            // This fills the fields that updateUI(data) reads. They stay null until this runs.
            rlTopic = itemView.findViewById(R.id.rl);
            tvTopicTitle = itemView.findViewById(R.id.tv_topic_title);
            tvNumberLook = itemView.findViewById(R.id.tv_number_look);
            tvNumberComments = itemView.findViewById(R.id.tv_number_comments);
            ivBg = itemView.findViewById(R.id.iv_bg);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void updateUI(PostsBannerEntity.ListBean data) {
            // Without a discussion, the title and counts keep their previous text; the counts are
            // compacted by CountFormatter and suffixed with the views and posts labels.
            if (data.getDiscussion() != null) {
                tvTopicTitle.setText(data.getDiscussion().getTitle());
                tvNumberLook.setText(CountFormatter.formatCompactCount(data.getDiscussion().getViews()) + "查看");
                tvNumberComments.setText(CountFormatter.formatCompactCount(data.getDiscussion().getComments()) + "帖子");
            }


            // A null or empty background URL skips Picasso, so ivBg keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(data.getBackground())) {
                Picasso.get().load(data.getBackground()).into(ivBg);
            }

            // The listener is set again on each updateUI call, so it captures the data of the page
            // being bound rather than the first page bound to this holder.
            rlTopic.setOnClickListener(view -> {
                TopicDetailActivity.start(mContext, data.getDiscussion());
            });

        }
    }
}
