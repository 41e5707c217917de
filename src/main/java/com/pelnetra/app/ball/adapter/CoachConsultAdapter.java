/*
 * Binds a two-sided conversation list in which each entity's item type picks a layout. Type 1 uses
 * the coach-reply layout and type 2 the student-reply layout. Each row fills text, time, avatar,
 * an optional voice bar whose width tracks playback percent, and optional attachments. Attachments
 * are a homework or course card, a rating block (coach only) and horizontal nested lists of videos
 * and pictures. The nested lists get a new adapter and layout manager on every bind, and their
 * taps open VideoPlayActivity or PictureShowActivity directly. The waiting flag, changed through
 * setWaiting, controls a notice on the last row.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.MultiTopicsEntity;
import com.pelnetra.app.ball.entity.PictureInfo;
import com.pelnetra.app.ball.module.clock.VideoPlayActivity;
import com.pelnetra.app.ball.module.homeworks.PictureShowActivity;

import app.util.DisplayUtils;
import app.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import per.wsj.library.AndRatingBar;

public class CoachConsultAdapter extends BaseMultiItemQuickAdapter<MultiTopicsEntity, BaseViewHolder> {

    /**
     * Used for avatar loading, dp-to-pixel sizing, the nested layout managers and the student
     * nested adapters, and as the context that starts the video and picture screens.
     */
    public final Activity activity;
    /**
     * Read only when a student row is bound. Change it through setWaiting so that rows already on
     * screen are rebound.
     */
    public boolean waiting;

    /**
     * The two addItemType calls tie entity type 1 and type 2 to their layouts. The registered
     * child ids cover the audio buttons, the rating prompt, the reward button, the course and
     * homework cards and the coach avatar; their taps go to the host's item-child click listener.
     */
    public CoachConsultAdapter(@Nullable List<MultiTopicsEntity> data, boolean waiting, Activity activity) {
        super(data);
        this.activity = activity;
        this.waiting = waiting;
        addItemType(1, R.layout.item_topic_coach_reply);
        addItemType(2, R.layout.item_topic_student_reply);
        addChildClickViewIds(R.id.iv_coach_audio, R.id.iv_student_audio,
                R.id.ll_evaluation_no, R.id.tv_reward,
                R.id.ll_course, R.id.ll_clock, R.id.iv_coach_head
        );
    }

    @Override
    public void convert(BaseViewHolder helper, MultiTopicsEntity topicsEntity) {
        // The outer switch uses the holder's view type and the inner ifs check the entity's own
        // type again, so a row is filled only when both agree.
        switch (helper.getItemViewType()) {
            case 2:
                if (topicsEntity.getItemType() == 2) {
                    // Empty or null text hides the text view, so rows with only voice or
                    // attachments leave no blank line.
                    if (!TextUtils.isEmpty(topicsEntity.getContent())) {
                        helper.getView(R.id.tv_student_content).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_student_content, topicsEntity.getContent());
                    } else {
                        helper.getView(R.id.tv_student_content).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.tv_student_time, topicsEntity.getCreateTime());
                    ImageView imageView = helper.getView(R.id.iv_student_head);
                    ImageLoadHelper.loadUrlWithFallback(activity, topicsEntity.getAvatar(), R.drawable.avatar_common_default,
                            imageView);
                    // The VIP logo appears only on student rows; the coach branch below never
                    // touches it.
                    helper.setVisible(R.id.iv_vip_logo, topicsEntity.isVip());
                    // The notice appears only on the row at the last adapter position, and only
                    // while waiting is true. For example, with 5 items only position 4 can show
                    // it. Every other student row hides it, which matters because rows are
                    // recycled.
                    if (helper.getAdapterPosition() == getData().size() - 1 && waiting) {
                        helper.getView(R.id.tv_communicate_wait).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_communicate_wait).setVisibility(View.GONE);
                    }
                    // A non-empty voice value shows the audio block. The play button's selected
                    // state mirrors isPlaying, and the duration is shown as given.
                    if (!TextUtils.isEmpty(topicsEntity.getVoice())) {
                        helper.getView(R.id.fl_student_audio).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_student_audio_length, topicsEntity.getDuration());
                        helper.getView(R.id.iv_student_audio).setSelected(topicsEntity.isPlaying());
                        ImageView ivProgress = helper.getView(R.id.iv_progress);
                        ImageView iv_sound_waves = helper.getView(R.id.iv_sound_waves);
                        // The wave image and the progress marker both scale one width by the
                        // current percent. For example, if maxWidth comes to 300 px and the
                        // percent is 0.5, the wave becomes 150 px wide and the marker gets a 150
                        // px left margin. The int cast drops fractions, so 0.333 gives 99, not
                        // 99.9.
                        int maxWidth = DisplayUtils.dpToPx(activity, 108f);
                        ViewGroup.LayoutParams params = iv_sound_waves.getLayoutParams();
                        params.width = (int) (topicsEntity.getCurrentPercent() * maxWidth);
                        iv_sound_waves.setLayoutParams(params); //通过之前获取的布局对象重新赋值

                        // The cast to RelativeLayout.LayoutParams requires iv_progress to sit
                        // inside a RelativeLayout in both reply layouts.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivProgress.getLayoutParams();
                        lp.leftMargin = (int) (topicsEntity.getCurrentPercent() * maxWidth);
                        ivProgress.setLayoutParams(lp);
                    } else {
                        helper.getView(R.id.fl_student_audio).setVisibility(View.GONE);
                    }

                    // A homework attachment shows the homework card; without one the card is
                    // hidden.
                    if (topicsEntity.getHomework() != null) {
                        helper.getView(R.id.ll_clock).setVisibility(View.VISIBLE);
                        ImageView iv_clock_video = helper.getView(R.id.iv_clock_video);

                        // Only customType "ability" drops the play icon and fits the whole image;
                        // every other type crops to fill and shows the play icon.
                        if (topicsEntity.getHomework().getCustomType().equals("ability")) {
                            helper.getView(R.id.icon_play).setVisibility(View.GONE);
                            iv_clock_video.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            iv_clock_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            helper.getView(R.id.icon_play).setVisibility(View.VISIBLE);
                        }
                        ImageLoadHelper.loadUrlCachedWithOptions(
                                getContext(),
                                topicsEntity.getHomework().getImageUrl(),
                                ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                                iv_clock_video);

                        // An empty homework content falls back to the fixed prompt text; the
                        // subtitle is set as given.
                        helper.setText(R.id.tv_content, !TextUtils.isEmpty(topicsEntity.getHomework().getContent()) ? topicsEntity.getHomework().getContent() : "教练这是我的打卡，请点评一下~").setText(R.id.tv_subtitle, topicsEntity.getHomework().getSubtitle());

                    } else {
                        helper.getView(R.id.ll_clock).setVisibility(View.GONE);
                    }


                    // A non-empty video list gets a new TopicStudentVideoAdapter and a horizontal
                    // LinearLayoutManager on each bind, replacing whatever the recycled row held.
                    // A null or empty list hides the strip.
                    if (topicsEntity.getVideoList() != null && topicsEntity.getVideoList().size() > 0) {
                        helper.getView(R.id.rv_list_student_video_reply).setVisibility(View.VISIBLE);
                        RecyclerView mRecyclerView = helper.getView(R.id.rv_list_student_video_reply);
                        TopicStudentVideoAdapter mAdapter = new TopicStudentVideoAdapter(topicsEntity.getVideoList(), activity);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        //设置布局管理器
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        //设置adapter
                        mRecyclerView.setAdapter(mAdapter);
                        // Only taps on cv_video react. The tapped element is cast to String and
                        // passed as the video to VideoPlayActivity, so video list entries must be
                        // strings.
                        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
                            switch (view.getId()) {
                                case R.id.cv_video:
                                    List data = adapter.getData();
                                    VideoPlayActivity.start(activity, (String) (data.get(position)));
                                    break;
                            }
                        }));
                    } else {
                        helper.getView(R.id.rv_list_student_video_reply).setVisibility(View.GONE);
                    }

                    // Pictures follow the same pattern as videos. A tap on iv_picture passes the
                    // whole list with the tapped index in a PictureInfo, so PictureShowActivity
                    // can open on that picture.
                    if (topicsEntity.getPictureList() != null && topicsEntity.getPictureList().size() > 0) {
                        helper.getView(R.id.rv_list_student_picture_reply).setVisibility(View.VISIBLE);
                        RecyclerView mRecyclerView = helper.getView(R.id.rv_list_student_picture_reply);
                        TopicStudentPictureAdapter mAdapter = new TopicStudentPictureAdapter(topicsEntity.getPictureList(), activity);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        //设置布局管理器
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        //设置adapter
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            switch (view.getId()) {
                                case R.id.iv_picture:
                                    List data = adapter.getData();
                                    PictureInfo pictureInfo = new PictureInfo();
                                    pictureInfo.setPictureList(data);
                                    pictureInfo.setSelectPosition(position);
                                    PictureShowActivity.start(activity, pictureInfo);
                                    break;
                            }
                        });
                    } else {
                        helper.getView(R.id.rv_list_student_picture_reply).setVisibility(View.GONE);
                    }
                }
                break;
            // Coach rows mirror the student branch for text, time, avatar, audio and media. They
            // have no VIP logo and no waiting notice, and they add the course card and rating
            // block.
            case 1:
                if (topicsEntity.getItemType() == 1) {

                    if (!TextUtils.isEmpty(topicsEntity.getContent())) {
                        helper.getView(R.id.tv_coach_content).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_coach_content, topicsEntity.getContent());
                    } else {
                        helper.getView(R.id.tv_coach_content).setVisibility(View.GONE);
                    }
                    helper.setText(R.id.tv_coach_time, topicsEntity.getCreateTime());
                    ImageView imageView = helper.getView(R.id.iv_coach_head);
                    ImageLoadHelper.loadUrlWithFallback(activity, topicsEntity.getAvatar(), R.drawable.avatar_common_default,
                            imageView);
                    // Same audio sizing as the student branch, using the ids inside the coach
                    // layout.
                    if (!TextUtils.isEmpty(topicsEntity.getVoice())) {
                        helper.getView(R.id.fl_coach_audio).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_coach_audio_length, topicsEntity.getDuration());
                        helper.getView(R.id.iv_coach_audio).setSelected(topicsEntity.isPlaying());
                        ImageView ivProgress = helper.getView(R.id.iv_progress);
                        ImageView iv_sound_waves = helper.getView(R.id.iv_sound_waves);
                        int maxWidth = DisplayUtils.dpToPx(activity, 108f);
                        ViewGroup.LayoutParams params = iv_sound_waves.getLayoutParams();
                        params.width = (int) (topicsEntity.getCurrentPercent() * maxWidth);
                        iv_sound_waves.setLayoutParams(params); //通过之前获取的布局对象重新赋值

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivProgress.getLayoutParams();
                        lp.leftMargin = (int) (topicsEntity.getCurrentPercent() * maxWidth);
                        ivProgress.setLayoutParams(lp);
                    } else {
                        helper.getView(R.id.fl_coach_audio).setVisibility(View.GONE);
                    }

                    // A non-null item shows the course card with its image, content and subtitle;
                    // otherwise the card is hidden.
                    if (topicsEntity.getItem() != null) {
                        helper.getView(R.id.ll_course).setVisibility(View.VISIBLE);
                        ImageView iv_goods_picture = helper.getView(R.id.iv_goods_picture);
                        ImageLoadHelper.loadUrlCachedWithOptions(getContext(), topicsEntity.getItem().getImageUrl(), ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common), iv_goods_picture);
                        helper.setText(R.id.tv_goods_content, topicsEntity.getItem().getContent())
                                .setText(R.id.tv_goods_subtitle, topicsEntity.getItem().getSubtitle());
                    } else {
                        helper.getView(R.id.ll_course).setVisibility(View.GONE);
                    }

                    // With a rating present, the outer block is shown. Status 1 shows
                    // ll_evaluation_no with the score, and status 2 shows ll_evaluation_has. Any
                    // other status hides both inner parts while the outer block stays visible.
                    if (topicsEntity.getRate() != null) {
                        helper.getView(R.id.ll_evaluation).setVisibility(View.VISIBLE);
                        if (topicsEntity.getRate().getStatus() == 1) {
                            helper.getView(R.id.ll_evaluation_no).setVisibility(View.VISIBLE);
                            AndRatingBar rb_evaluation = helper.getView(R.id.rb_evaluation_no);
                            rb_evaluation.setRating(topicsEntity.getRate().getScore());
                        } else {
                            helper.getView(R.id.ll_evaluation_no).setVisibility(View.GONE);
                        }
                        if (topicsEntity.getRate().getStatus() == 2) {
                            helper.getView(R.id.ll_evaluation_has).setVisibility(View.VISIBLE);
                            // Tags come first and the rating's text comment goes last, if it is
                            // non-empty.
                            List<String> stringList = new ArrayList<>();
                            if (topicsEntity.getRate().getTags().size() > 0) {
                                stringList.addAll(topicsEntity.getRate().getTags());
                            }
                            if (!TextUtils.isEmpty(topicsEntity.getRate().getContent())) {
                                stringList.add(topicsEntity.getRate().getContent());
                            }
                            // Tags come first and the text comment last. List.toString gives, for
                            // example, "[Good, Keep it up]", which StringUtils.strip then receives with "[]".
                            helper.setText(R.id.tv_evaluation_content, StringUtils.strip(stringList.toString(), "[]"));
                            AndRatingBar rb_evaluation = helper.getView(R.id.rb_evaluation_has);
                            rb_evaluation.setRating(topicsEntity.getRate().getScore());
                            // The reward button shows only when the rating allows a reward; its
                            // tap goes through the registered child click.
                            helper.getView(R.id.tv_reward).setVisibility(topicsEntity.getRate().isCanReward()?View.VISIBLE:View.GONE);
                        } else {
                            helper.getView(R.id.ll_evaluation_has).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.ll_evaluation).setVisibility(View.GONE);
                    }

                    // Coach videos use TopicCoachVideoAdapter, built from the list alone without
                    // the activity, with the same cv_video tap handling as student videos.
                    if (topicsEntity.getVideoList() != null && topicsEntity.getVideoList().size() > 0) {
                        helper.getView(R.id.rv_list_reply_video_coach).setVisibility(View.VISIBLE);
                        RecyclerView mRecyclerView = helper.getView(R.id.rv_list_reply_video_coach);
                        TopicCoachVideoAdapter mAdapter = new TopicCoachVideoAdapter(topicsEntity.getVideoList());
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        //设置布局管理器
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        //设置adapter
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            switch (view.getId()) {
                                case R.id.cv_video:
                                    List data = adapter.getData();
                                    VideoPlayActivity.start(activity, (String) (data.get(position)));
                                    break;
                            }
                        });
                    } else {
                        helper.getView(R.id.rv_list_reply_video_coach).setVisibility(View.GONE);
                    }

                    // Coach pictures use TopicCoachPictureAdapter with the same iv_picture to
                    // PictureShowActivity flow as student pictures.
                    if (topicsEntity.getPictureList() != null && topicsEntity.getPictureList().size() > 0) {
                        helper.getView(R.id.rv_list_reply_picture_coach).setVisibility(View.VISIBLE);
                        RecyclerView mRecyclerView = helper.getView(R.id.rv_list_reply_picture_coach);
                        TopicCoachPictureAdapter mAdapter = new TopicCoachPictureAdapter(topicsEntity.getPictureList());
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        //设置布局管理器
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        //设置adapter
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            switch (view.getId()) {
                                case R.id.iv_picture:
                                    List data = adapter.getData();
                                    PictureInfo pictureInfo = new PictureInfo();
                                    pictureInfo.setPictureList(data);
                                    pictureInfo.setSelectPosition(position);
                                    PictureShowActivity.start(activity, pictureInfo);
                                    break;
                            }
                        });
                    } else {
                        helper.getView(R.id.rv_list_reply_picture_coach).setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the last row picks up the new flag and any row
     * that showed the notice hides it.
     */
    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
        notifyDataSetChanged();
    }
}
