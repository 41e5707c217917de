/*
 * Binds one home feed entry to a list row that holds an inline video player, the poster's avatar,
 * name and text, a like count and icon, and an optional coach reply with one picture. The
 * constructor binds the row's views by id and creates the option builder. bindItem then configures
 * and builds the player for the entry's video and cover, and passes the entry's content to
 * bindContent when there is any. Like, reply-picture and share taps go to the OnItemActionListener
 * set through setListener, which is read only when a tap happens.
 */
package com.pelnetra.app.ball.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeDetailContent;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.video.SampleCoverVideo;

import app.image.ImageLoadHelper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class RecyclerItemNormalHolder extends RecyclerItemBaseHolder {
    @BindView(R.id.video_item_player)
    public SampleCoverVideo gsyVideoPlayer;
    @BindView(R.id.iv_like)
    public ImageView ivLike;
    @BindView(R.id.tv_like_number)
    public TextView tvLikeNumber;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_review_student)
    public TextView tvReviewStudent;
    @BindView(R.id.tv_coach_name)
    public TextView tvCoachName;
    @BindView(R.id.tv_coach_content)
    public TextView tvCoachContent;
    @BindView(R.id.pv)
    public ImageView pv;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.ll_review)
    public LinearLayout llReview;
    @BindView(R.id.fl_picture)
    public FrameLayout flPicture;

    /**
     * Context passed in by the constructor; it is used to make the cover ImageView, to enter
     * fullscreen and to load images.
     */
    public Context context = null;
    /**
     * One builder per holder, reused by every bindItem; each call sets the same options again with
     * the new URL and position before building onto gsyVideoPlayer.
     */
    public GSYVideoOptionBuilder videoOptionBuilder;

    //封面Image.
    public ImageView coverImage;
    /**
     * Every row's player gets this same play tag, so only the position passed alongside it in
     * bindItem tells rows apart.
     */
    public static final String PLAY_TAG = "RecyclerView2List";

    /**
     * 点赞、评论、分享的回调接口
     */
    public OnItemActionListener listener;

    /**
     * Callbacks for row taps; onReview receives the adapter position captured when the row was
     * last bound with content.
     */
    public interface OnItemActionListener {
        void onLike();

        void onReview(int pos);

        void onShare();
    }


    public ImageView getLikeIcon() {
        return ivLike;
    }

    public SampleCoverVideo getVideoPlayer() {
        return gsyVideoPlayer;
    }

    public TextView getLikeNumberView() {
        return tvLikeNumber;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The annotated view fields are bound here first, because bindItem and bindContent use them
     * without null checks.
     */
    public RecyclerItemNormalHolder(Context context, View view) {
        super(view);
        this.context = context;
        ButterKnife.bind(this, view);
        coverImage = new ImageView(context);
        videoOptionBuilder = new GSYVideoOptionBuilder();
    }


    private void enterFullscreen(StandardGSYVideoPlayer videoPlayer) {
        videoPlayer.startWindowFullscreen(context, true, true);
    }


    /**
     * Sets up the player for this row and then fills the text views. It runs on every bind, so the
     * options and click listeners are replaced each time the holder is reused.
     */
    public void bindItem(final int position, HomePlaygroundsEntity.ListBean model) {
        videoOptionBuilder.setIsTouchWiget(false)
                .setUrl(model.getVideo())
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(PLAY_TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Inline rows start muted; a player that is already fullscreen when it
                        // becomes prepared keeps its sound.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Sound is on only while fullscreen, and the title is taken from the first
                        // extra argument of the callback.
                        GSYVideoManager.instance().setNeedMute(false);
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen restores the muted inline state set in onPrepared.
                        GSYVideoManager.instance().setNeedMute(true);
                    }
                }).build(gsyVideoPlayer);

        //不显示title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterFullscreen(gsyVideoPlayer);
            }
        });

        //调整封面的view
        gsyVideoPlayer.loadCoverImage(model.getImageUrl(), R.drawable.place_holder_common);

        // Without content only the video and cover are bound; the text, like and reply views and
        // the three click listeners keep whatever the previous binding set.
        HomeDetailContent content = model.getContent();
        if (content != null) {
            bindContent(content, position);
        }
    }

    /**
     * Fills the poster, like and reply views from the content and installs tap listeners that look
     * up listener only when tapped.
     */
    private void bindContent(HomeDetailContent model, final int position) {
        ImageLoadHelper.loadUrlWithFallback(context, model.getUserAvatar(), R.drawable.avatar_common_default, ivHead);
        tvReviewStudent.setText(model.getContent());
        tvName.setText(model.getUserName());
        // The like count is shown as a plain number, so 12 becomes "12"; the icon below is checked
        // or unchecked according to isHasLike.
        tvLikeNumber.setText(String.valueOf(model.getLike()));
        if (model.isHasLike()) {
            ivLike.setImageResource(R.drawable.home_like_check_icon);
        } else {
            ivLike.setImageResource(R.drawable.home_like_uncheck_icon);
        }
        tvContent.setText(model.getCourseTitle());
        // The review block is shown only when a reply exists and hidden otherwise.
        if (model.getReply() != null) {
            flPicture.setVisibility(View.VISIBLE);
            llReview.setVisibility(View.VISIBLE);
            // The coach name gets a fixed suffix appended directly after it.
            tvCoachName.setText(model.getReply().getCoachName() + "点评：");
            tvCoachContent.setText(model.getReply().getContent());
            // Only the first reply image is loaded. A null or empty image list clears the picture.
            if (model.getReply().getImageUrls() != null && model.getReply().getImageUrls().size() > 0)
                ImageLoadHelper.loadUrlCachedWithOptions(context, model.getReply().getImageUrls().get(0), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), pv);
            else
                pv.setImageDrawable(null);
        } else {
            flPicture.setVisibility(View.GONE);
            llReview.setVisibility(View.GONE);
        }

        // Each listener checks listener for null when tapped, so a row bound before setListener is
        // called still forwards taps once it is set.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLike();
                }
            }
        });

        // Only the reply picture reports onReview, passing the position captured in this bind.
        pv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReview(position);
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare();
                }
            }
        });

    }


}
