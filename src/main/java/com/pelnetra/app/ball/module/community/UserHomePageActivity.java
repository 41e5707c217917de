/*
 * Shows one user's profile: a header with avatar, name, VIP badge, follow/follower/like counts and
 * a follow toggle, above a two-column staggered grid of that user's posts. The launch data arrives
 * as Intent extras from start or startFromDiscussion. setupViews reads those extras, then builds
 * the header, then subscribes to RxBus events. loadPage fetches the profile on the first page and
 * fetches posts on every page; the presenter replies through showUserInfo and onFollowed. Post
 * edits and deletions made elsewhere arrive as PostInfo events and patch the grid in place.
 */
package com.pelnetra.app.ball.module.community;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.adapter.PostAdapter;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.UsersExtraEntity;
import com.pelnetra.app.ball.mvpbase.BaseListActivity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;

import app.ball.community.UserContract;
import app.ball.community.UserPresenter;
import app.ball.presenter.login.OneKeyLoginHelper;
import app.event.PostInfo;
import app.image.ImageLoadHelper;
import app.mvp.observer.QuietObserver;
import app.service.UserSession;
import app.util.DisplayUtils;
import app.util.LogUtils;
import app.util.RxBus;
import app.util.SpanUtils;
import app.util2.AccountHelper;
import app.util2.ClickUtils;
import app.util2.CountFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserHomePageActivity extends BaseListActivity<UserContract.Presenter, PostBean> implements UserContract.View {

    /**
     * Filled once from the launching Intent in setupViews; avatar, userName and isVip are never
     * updated from server data.
     */
    public String uId, userName, avatar;
    public boolean isVip, isFromDiscussion;

    public TextView followingView, followNumberView, followersNumberView, likeNumberView, nameView;
    public ImageView vipLogo, headImage;
    public PostAdapter postAdapter;

    /**
     * Only read from the Intent when isFromDiscussion is true; otherwise it stays null and is
     * passed as null to loadUserPosts.
     */
    public String discussionId;


    @Override
    public void setupViews() {
        super.setupViews();
        setListStyle(7, 15, R.drawable.shape_solid_f4f5f7);
        // The field is static, so this text applies to every ClassicsFooter in the process, not
        // only this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "暂无更多数据";
        settingTitleBar("");

        uId = getIntent().getStringExtra("uId");
        userName = getIntent().getStringExtra("userName");
        avatar = getIntent().getStringExtra("avatar");
        isVip = getIntent().getBooleanExtra("isVip", false);
        // The flag is assigned and tested in one step, so discussionId comes only from
        // startFromDiscussion launches.
        if (isFromDiscussion = getIntent().getBooleanExtra("isFromDiscussion", false)) {
            discussionId = getIntent().getStringExtra("discussionId");
        }

        // Must run after uId is read, because initHeaderView compares uId and would throw if the
        // "uId" extra were missing.
        initHeaderView();
        observeUpdates();

    }

    /**
     * Subscribes to post change events and refresh requests for this page.
     */
    private void observeUpdates() {
        // Results are delivered on the main thread because the handler mutates the list and
        // adapter. The lifecycle binding disposes the subscription along with the screen.
        RxBus.getInstance().observeEvents(PostInfo.class).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new QuietObserver<PostInfo>() {
                    @Override
                    public void onNext(@NotNull PostInfo info) {
                        // Linear search for the first post whose id equals the event's text; -1
                        // means this page does not show that post, and the event is then ignored.
                        int position = -1;
                        List<PostBean> postList = getDataList();
                        for (int i = 0; i < postList.size(); i++) {
                            if (postList.get(i).getId().equals(info.getText())) {
                                position = i;
                                break;
                            }
                        }

                        if (position != -1) {
                            // Code 1 removes the post; any other code replaces it with the event's
                            // post, e.g. a match at index 3 with code 2 swaps item 3 and refreshes
                            // only that cell.
                            if (info.getCode() == 1) {
                                postList.remove(position);
                                postAdapter.notifyItemRemoved(position);
                                LogUtils.logInfo("移除我的主页：" + position);
                            } else {
                                postList.set(position, info.getPost());
                                postAdapter.notifyItemChanged(position);
                                LogUtils.logInfo("更新用户主页：" + position);
                            }
                        }

                    }
                });

        RxBus.getInstance().observeEvents(String.class).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new QuietObserver<String>() {
            @Override
            public void onNext(@NotNull String msg) {
                // Only this exact message triggers a reload, and it reloads the profile header
                // only, not the post list.
                if (msg.equals("refresh_community_user_home")) {
                    getPresenter().loadUserInfo(uId);
                }
            }
        });
    }

    @Override
    public BaseListAdapter<PostBean> createAdapter(List<PostBean> list) {
        // The adapter is kept so the event handler can send item-level change notifications to it.
        this.postAdapter = new PostAdapter(list);
        return postAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, scrolling vertically, so posts of different heights stack unevenly.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    private void initHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.user_home_page_head, null);
        headImage = header.findViewById(R.id.iv_head);
        vipLogo = header.findViewById(R.id.iv_vip_logo);
        nameView = header.findViewById(R.id.tv_name);
        followNumberView = header.findViewById(R.id.tv_follow_number);
        followersNumberView = header.findViewById(R.id.tv_followers_number);
        likeNumberView = header.findViewById(R.id.tv_like_number);
        followingView = header.findViewById(R.id.tv_following);

        addHeader(header);

        followingView.setOnClickListener(v -> {
            if (UserSession.isLoggedIn()) {
                // The button's selected state doubles as the follow flag: selected sends
                // "unFollow", unselected sends "follow".
                getPresenter().followUser(uId, followingView.isSelected() ? "unFollow" : "follow");
            } else {
                // Repeated fast taps while logged out are dropped, so the login flow is not
                // started twice.
                if (!ClickUtils.isFastClick()) {
                    OneKeyLoginHelper.getInstance(this).login(false);
                }
            }
        });
        // Hidden when the profile belongs to the logged-in account, since users cannot follow
        // themselves here.
        followingView.setVisibility(uId.equals(AccountHelper.getUserId()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUserInfo(UsersExtraEntity userInfo) {
        // Each counter is the compact-formatted number followed by a label; the grey colour is
        // applied after the label is appended.
        SpanUtils.appendToShared(CountFormatter.formatCompactCount(Long.valueOf(userInfo.getFollowings()))).append("关注").setColor(DisplayUtils.getColor(R.color.color_9E9E9E)).into(followNumberView);
        SpanUtils.appendToShared(CountFormatter.formatCompactCount(Long.valueOf(userInfo.getFollowers()))).append("粉丝").setColor(DisplayUtils.getColor(R.color.color_9E9E9E)).into(followersNumberView);
        SpanUtils.appendToShared(CountFormatter.formatCompactCount(Long.valueOf(userInfo.getBeLikes()))).append("获赞").setColor(DisplayUtils.getColor(R.color.color_9E9E9E)).into(likeNumberView);

        // Avatar, VIP badge and name come from the launch extras, not from userInfo, so a header
        // reload only refreshes counts and follow state.
        ImageLoadHelper.loadUrlWithFallback(getContext(), avatar, R.drawable.avatar_common_default, headImage);
        vipLogo.setVisibility(isVip ? View.VISIBLE : View.GONE);
        nameView.setText(userName);
        // The server's follow flag sets the selected state, and the label is then derived from it.
        followingView.setSelected(userInfo.isHasFollow());
        followingView.setText(followingView.isSelected() ? "已关注" : "关注");
    }

    @Override
    public UserContract.Presenter createPresenter() {
        return new UserPresenter(this);
    }


    /**
     * This never sets "isFromDiscussion", so the discussionId passed here is ignored by setupViews.
     */
    public static void start(Context context, String uId, String discussionId, String userName, String avatar, boolean isVip) {
        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra("uId", uId);
        intent.putExtra("discussionId", discussionId);
        intent.putExtra("userName", userName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isVip", isVip);
        context.startActivity(intent);
    }

    @Override
    public void onFollowed() {
        // The state is flipped locally rather than reread, so it assumes the follow or unfollow
        // call succeeded. Other screens are then told to refresh their follow data.
        followingView.setSelected(!followingView.isSelected());
        followingView.setText(followingView.isSelected() ? "已关注" : "关注");
        RxBus.getInstance().post("refresh_community_follow");
    }

    /**
     * Unlike start, this sets the isFromDiscussion extra, so setupViews keeps discussionId and
     * post loading is scoped by it.
     */
    public static void startFromDiscussion(Context context, String uId, String discussionId, String userName, String avatar, boolean isVip, boolean isFromDiscussion) {
        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra("uId", uId);
        intent.putExtra("discussionId", discussionId);
        intent.putExtra("userName", userName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isVip", isVip);
        intent.putExtra("isFromDiscussion", isFromDiscussion);
        context.startActivity(intent);
    }

    @Override
    public void loadPage(String nextId, int pageSize, int page) {
        // Page 0 is a fresh load or a refresh, so the header is reloaded only then. nextId and
        // pageSize are unused.
        if (page == 0) {
            getPresenter().loadUserInfo(uId);
        }
        getPresenter().loadUserPosts(discussionId, uId, page);
    }

    @Override
    public void onItemClick(BaseListAdapter<PostBean> adapter, View view, int position) {
        PostBean postBean = adapter.getData().get(position);
        // Type 0 opens the text-and-image detail by id; every other type opens the video detail
        // with the whole bean.
        if (0 == postBean.getType()) {
            TeletextDetailActivity.start(this, postBean.getId(), postBean.getUid(), postBean.getTopicId(),postBean.isMinePost());
        } else {
            VideoDetailActivity.startUserPage(this, postBean, true,postBean.isMinePost());
        }
    }

}
