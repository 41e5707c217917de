/*
 * Drives a two-type homework detail list. Type 1 is the submission header: avatar, time, name,
 * likes, text, VIP mark and a video player. Type 2 is the coach review block, which nests a
 * HomeWorksDetailAdapter over the replies. Header data comes from the info field, not the list
 * item, so setInfo swaps it and rebinds every row. Binding the header stores the player and its
 * OrientationUtils in fields for the host to read; both stay null until a type 1 row is bound.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.HomeWorksDetailInfo;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.video.FullVideo;
import com.pelnetra.app.ball.widget.RecyclerDividerItem;

import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import app.util2.DateUtils;
import app.util2.AccountHelper;

import java.util.List;

public class HomeWorksDetailNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Overwritten with the bound row's player on each type 1 bind.
     */
    public FullVideo fullVideo;//播放器
    /**
     * Replaced by a new instance each time the player is set up. The quit-fullscreen callback and
     * the fullscreen button read this field, so they act on the newest instance.
     */
    public OrientationUtils orientationUtils;
    public final Activity activity;
    /**
     * Only the first reply decides whether the review block shows, but the nested adapter lists
     * all of them.
     */
    public final List<HomeworksDetailEntity.ReplyBean> replies;
    public HomeWorksDetailInfo info;

    public HomeWorksDetailNewAdapter(@Nullable List<MultiItemEntity> data, Activity activity, List<HomeworksDetailEntity.ReplyBean> replies, HomeWorksDetailInfo info) {
        super(data);
        this.activity = activity;
        this.replies = replies;
        this.info = info;
        // Item type 1 maps to the header layout and type 2 to the review layout.
        addItemType(1, R.layout.homeworks_detail_item_one);
        addItemType(2, R.layout.homework_detail_item_two);

        // Taps on the share and look-course views reach the host as child clicks, not item clicks.
        addChildClickViewIds(R.id.tv_share, R.id.tv_look_course);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                // While info is null the header is skipped and its views stay as inflated. setInfo
                // later supplies the data and rebinds.
                if (item.getItemType() == 1 && info != null) {
                    ImageView ivHead = helper.getView(R.id.iv_head);
                    TextView tvTime = helper.getView(R.id.tv_time);
                    TextView tvName = helper.getView(R.id.tv_name);
                    TextView tvLike = helper.getView(R.id.tv_like_number);
                    TextView tvContent = helper.getView(R.id.tv_content);
                    View divider = helper.getView(R.id.view_divider);
                    fullVideo = helper.getView(R.id.video_player);
                    //获取图片
                    ImageLoadHelper.loadUrlWithFallback(activity, info.getUserAvatar(), R.drawable.avatar_common_default, ivHead);
                    // Submit time is converted from its ISO form to the year.month.day
                    // hour:minute:second pattern.
                    tvTime.setText(DateUtils.convertIsoDate(info.getSubmitTime(), "yyyy.MM.dd HH:mm:ss"));
                    tvName.setText(info.getUserName());
                    tvLike.setText(info.getLike());

                    //初始化播放器
                    initVideoPlayer(fullVideo, info.getVideo(), info.getVideoCover(), info.getTitle());
                    if (!TextUtils.isEmpty(info.getContent())) {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(info.getContent());
                        divider.setVisibility(View.VISIBLE);
                    } else {
                        tvContent.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }

                    //判断会员
                    helper.getView(R.id.iv_vip_logo).setVisibility(AccountHelper.isVip() ? View.VISIBLE : View.GONE);
                }

                break;
            case 2:
                if (helper.getItemViewType() == 2 && item.getItemType() == 2) {//点评
                    //处理评分信息
                    LinearLayout llCoachReview = helper.getView(R.id.ll_coach_review);
                    // No replies hides the whole review block.
                    if (replies == null || replies.size() <= 0) {
                        llCoachReview.setVisibility(View.GONE);
                    } else {
                        List<String> listPicture = replies.get(0).getImageUrls();
                        List<HomeworksDetailEntity.ReplyBean.StarsBean> list = replies.get(0).getStars();
                        // Each flag is 1 when the first reply has at least one picture or star,
                        // otherwise 0.
                        int picture, starInt;
                        picture = listPicture != null && listPicture.size() > 0 ? 1 : 0;
                        starInt = list != null && list.size() > 0 ? 1 : 0;
                        // graded is 1 for status 1 or 2, which then show the block even with no
                        // content, pictures or stars.
                        int graded = replies.get(0).getStatus() == 1 || replies.get(0).getStatus() == 2 ? 1 : 0;
                        // Status 0 always hides the block. Any other status hides it only when
                        // content, pictures and stars are empty and graded is 0.
                        if (replies.get(0).getStatus() != 0) {
                            // Example: status 3 with empty content, no pictures and no stars hides
                            // the block and its divider. The same reply with one star shows them.
                            if (TextUtils.isEmpty(replies.get(0).getContent()) && picture == 0 && starInt == 0 && graded == 0) {//不显示界面
                                helper.getView(R.id.view_review_divider).setVisibility(View.GONE);
                                llCoachReview.setVisibility(View.GONE);
                            } else {
                                //界面显示
                                llCoachReview.setVisibility(View.VISIBLE);
                                helper.getView(R.id.view_review_divider).setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_review_time, DateUtils.convertIsoDate(replies.get(0).getSubmitTime(), "yyyy.MM.dd HH:mm:ss"));
                                RecyclerView recyclerView = helper.getView(R.id.rv_coach_review);
                                // A new nested adapter over all replies is made on each bind. The
                                // 2dp divider, converted to pixels, is added only once so
                                // rebinding doesn't stack dividers.
                                HomeWorksDetailAdapter mAdapter = new HomeWorksDetailAdapter(replies, activity);
                                if (recyclerView.getItemDecorationCount() == 0) {
                                    recyclerView.addItemDecoration(new RecyclerDividerItem(getContext(), DisplayUtils.dp2px(getContext(), 2.0F)));
                                }
                                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                recyclerView.setAdapter(mAdapter);
                            }
                        } else {
                            llCoachReview.setVisibility(View.GONE);
                        }
                    }

                }
                break;
        }
    }

    public FullVideo getFullVideo() {
        return fullVideo;
    }

    /**
     * Swaps the header data and rebinds all rows, so the header and its player are set up again.
     */
    public void setInfo(HomeWorksDetailInfo info) {
        this.info = info;
        notifyDataSetChanged();
    }

    /**
     * Sets up the header player. It creates an OrientationUtils for the activity and player with
     * rotation off, then loads the cover with a placeholder. Its options cache while playing,
     * allow touch gestures, keep auto-rotate off, lock fullscreen and hide controls after 1000 ms.
     * Fullscreen starts only from the fullscreen button. The button first rotates by click when
     * getIsLand() is not 1.
     */
    private void initVideoPlayer(FullVideo videoPlayer, String url, String picUrl, String title) {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        //加载视频封面
        videoPlayer.loadCoverImage(picUrl, R.drawable.record_place_holder);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setDismissControlTime(1000)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        // On leaving fullscreen, the newest orientation helper is returned to
                        // portrait.
                        super.onQuitFullscreen(url, objects);
                        //把旋转设置回原来的未旋转的情况
                        orientationUtils.backToProtVideo();
                    }
                })
                //复写锁屏后的点击类
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean isLock) {

                    }
                })
                .build(videoPlayer);

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orientationUtils.getIsLand() != 1) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(activity, true, true);
            }

        });
    }

    /**
     * Null until the first header bind. Later it returns the helper made by the most recent bind.
     */
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }
}
