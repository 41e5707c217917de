/*
 * Binds each post as a full-page video row that shows like, favourite and comment counts, the
 * follow button, the author, the first topic, a title that can be folded, and an inline player.
 * convert fills every view of a row from its post, hands the player to setupVideoPlayer, and sizes
 * the title through adjustContentLayout. Only the row at position 0 starts playing when it is
 * bound. refreshItemStatus later rewrites the counters and selected states of one post's row
 * without binding it again.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.video.EmptyControlVideo;

import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.util2.CountFormatter;
import app.util2.AccountHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Binds each post as a full-page video item with counters, author, topic, a foldable title and an
 * inline player. The viewHolder, videoPlayer and orientationUtils fields always point at the most
 * recently bound row, so the getters act on that row only; refreshItemStatus finds the row of the
 * post it is given.
 */
public class VideoDetailAdapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {

    public final Activity activity;
    public final GSYVideoOptionBuilder videoOptionBuilder;
    public BaseViewHolder viewHolder;
    public EmptyControlVideo videoPlayer;
    public OrientationUtils orientationUtils;
    public static final String TAG = "VideoDetailAdapter";

    public VideoDetailAdapter(@Nullable List<PostBean> data, Activity activity) {
        super(R.layout.item_video_detail, data);
        this.activity = activity;
        // These views report clicks through the adapter's child-click listener, so the screen that
        // owns this adapter handles follow, fold, like, favourite, comment, say, topic and
        // author-header taps.
        addChildClickViewIds(R.id.tv_following, R.id.iv_fold, R.id.tv_like,
                R.id.tv_collect, R.id.tv_comments, R.id.tv_say, R.id.tv_topic, R.id.rl_head);


        // One builder serves every row; setupVideoPlayer overwrites the url, play position and
        // callback on each bind before build, so each player gets the values of its own post.
        videoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public EmptyControlVideo getVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PostBean item) {

        viewHolder = holder;
        // A zero count shows a word label in place of a number; any other count goes through
        // CountFormatter. refreshItemStatus repeats the same rule, so both methods must change
        // together.
        holder.setText(R.id.tv_like, item.getLikes() == 0 ? "点赞" : CountFormatter.formatCompactCount(item.getLikes()))
                .setText(R.id.tv_collect, item.getFavourites() == 0 ? "收藏" : CountFormatter.formatCompactCount(item.getFavourites()))
                .setText(R.id.tv_comments, item.getComments() == 0 ? "评论" : CountFormatter.formatCompactCount(item.getComments()))
                .setText(R.id.tv_following, item.isFollowStatus() ? "已关注" : "关注");
        // Only the first discussion's title is shown. A null or empty list clears tv_topic, so a
        // recycled row keeps no earlier post's topic.
        if (item.getDiscussions() != null && item.getDiscussions().size() > 0) {
            holder.setText(R.id.tv_topic, item.getDiscussions().get(0).getTitle());
        } else {
            holder.setText(R.id.tv_topic, "");
        }
        // The selected state lets each button's drawable show whether the viewer has liked,
        // favourited or followed.
        holder.getView(R.id.tv_like).setSelected(item.isHasLike());
        holder.getView(R.id.tv_collect).setSelected(item.isHasFavourite());
        holder.getView(R.id.tv_following).setSelected(item.isFollowStatus());
        // The follow button is hidden on the viewer's own posts, which is found by comparing the
        // post's uid with the signed-in user id.
        holder.setVisible(R.id.tv_following, !item.getUid().equals(AccountHelper.getUserId()));

        // The avatar, VIP badge and name are only set when the post carries a user.
        if (item.getUser() != null) {
            ImageLoadHelper.loadUrlWithFallback(activity, item.getUser().getAvatar(), R.drawable.avatar_common_default, (ImageView) holder.getView(R.id.iv_head));
            holder.setVisible(R.id.iv_vip_logo, item.getUser().isVip());
            holder.setText(R.id.tv_name, item.getUser().getName());

        }
        videoPlayer = holder.getView(R.id.video_player);
        // The binding position becomes the player's play position; setupVideoPlayer starts
        // playback at once only when it is 0.
        setupVideoPlayer(videoPlayer, item.getVideo(), holder.getBindingAdapterPosition());
        ImageView foldIcon = holder.getView(R.id.iv_fold);
        // Handle content display and fold button visibility based on text length
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.getView(R.id.ll_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content, item.getTitle())
                    .setText(R.id.tv_content_show, item.getTitle());

            // Adjust layout based on text width
            adjustContentLayout(holder.getView(R.id.tv_content), foldIcon, item.getTitle());
        } else {
            holder.getView(R.id.ll_content).setVisibility(View.GONE);
            foldIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the fold icon only when the title, measured as one line, needs at least two lines of
     * maxWidth (screen width less 54dp). For example, on a 1080px screen at density 3, maxWidth is
     * 1080 - 162 = 918px; a 2000px title is at least 1836px, so the view is fixed at 918px and the
     * icon shows, while a 1500px title uses wrap_content and hides it.
     */
    private void adjustContentLayout(TextView contentView, ImageView foldIcon, String content) {
        int maxWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 54);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();

        float textWidth = measureTextWidth(content, contentView);

        if (textWidth >= maxWidth * 2) {
            // A fixed width makes the long title wrap at maxWidth and not grow past it.
            layoutParams.width = maxWidth;
            foldIcon.setVisibility(View.VISIBLE);
        } else {
            foldIcon.setVisibility(View.GONE);
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // The params are set back on the view so the new width takes effect on the next layout.
        contentView.setLayoutParams(layoutParams);
    }

    private float measureTextWidth(String text, TextView textView) {
        // Measures the text with the view's own paint, so font size and typeface match what is
        // drawn.
        return textView.getPaint().measureText(text);
    }

    private void setupVideoPlayer(EmptyControlVideo videoPlayer, String videoUrl, int position) {

        // A new OrientationUtils is made on each bind and kept in the field, where
        // onQuitFullscreen and getOrientationUtils reach it; it is disabled at once.
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        orientationUtils.setEnable(false);
        videoPlayer.setRotateWithSystem(false);
        // The fullscreen button is hidden, so this row offers no fullscreen control of its own.
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        // The play tag together with the play position lets GSYVideoPlayer tell which list item's
        // player is the current one.
        videoOptionBuilder
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setPlayPosition(position)
                .setPlayTag(TAG)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // When a video ends it is set up again with the same url and started, so
                        // each video loops.
                        super.onAutoComplete(url, objects);
                        videoPlayer.setUp(url, true, "");
                        videoPlayer.startPlayLogic();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // This reads the field when the callback runs, so it uses the
                        // OrientationUtils of the row bound last.
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                    }

                }).build(videoPlayer);
        // Only the first item starts by itself when bound; other rows just get a player that is
        // set up.
        if (position == 0) {
            videoPlayer.startPlayLogic();
        }
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    /**
     * Updates counters and selected states on the post's own row, using the same zero-label rules
     * as convert. A row that is not laid out is left to convert, which reads the same post.
     */
    public void refreshItemStatus(PostBean postBean) {
        // The post's index in the data plus the header count gives the adapter position the
        // RecyclerView uses; for example, with one header and the post at index 2, the row is
        // looked up at position 3.
        BaseViewHolder viewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(getItemPosition(postBean) + getHeaderLayoutCount());
        // A null holder means the row is not laid out, so there are no views to update here.
        if (viewHolder == null) {
            return;
        }
        viewHolder.setText(R.id.tv_like, postBean.getLikes() == 0 ? "点赞" : CountFormatter.formatCompactCount(postBean.getLikes()))
                .setText(R.id.tv_collect, postBean.getFavourites() == 0 ? "收藏" : CountFormatter.formatCompactCount(postBean.getFavourites()))
                .setText(R.id.tv_comments, postBean.getComments() == 0 ? "评论" : CountFormatter.formatCompactCount(postBean.getComments()));

        viewHolder.getView(R.id.tv_like).setSelected(postBean.isHasLike());
        viewHolder.getView(R.id.tv_collect).setSelected(postBean.isHasFavourite());
        viewHolder.getView(R.id.tv_following).setSelected(postBean.isFollowStatus());
        // The follow text is updated along with its selected state, but its visibility is left as
        // convert set it.
        viewHolder.setText(R.id.tv_following, postBean.isFollowStatus() ? "已关注" : "关注");
    }

}
