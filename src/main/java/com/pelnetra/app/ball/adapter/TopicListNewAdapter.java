/*
 * Renders coach and student replies from MultiTopicsEntity items, whose video and picture URL
 * lists are already separated, using the coach layout for type 1 and the student layout for type
 * 2. Each bind fills the text and avatar, then shows or hides two horizontal nested lists and
 * gives each a fresh sub-adapter with a child-click listener. Tapping a video cover starts
 * VideoPlayActivity with that URL. Tapping a picture starts PictureShowActivity with a PictureInfo
 * that holds only that one URL. The student VIP badge comes from the entity itself.
 */
package com.pelnetra.app.ball.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.MultiTopicsEntity;
import com.pelnetra.app.ball.entity.PictureInfo;
import com.pelnetra.app.ball.module.clock.VideoPlayActivity;
import com.pelnetra.app.ball.module.homeworks.PictureShowActivity;

import app.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练和学员的回复操作列表
 */
public class TopicListNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Held as an Activity because the click listeners start other screens from it; it is also the
     * context for image loading and layout managers.
     */
    public final Activity activity;

    public TopicListNewAdapter(@Nullable List<MultiItemEntity> data, Activity activity) {
        super(data);
        this.activity = activity;

        // These are the same layouts and view ids that TopicListAdapter registers, so both
        // adapters fill identical rows.
        addItemType(1, R.layout.item_topic_coach_reply);
        addItemType(2, R.layout.item_topic_student_reply);

    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Both the holder's view type and the item's type must match before the cast to
        // MultiTopicsEntity, so a mismatched pair leaves the row unbound.
        switch (holder.getItemViewType()) {
            case 1:
                if (item.getItemType() == 1) {
                    // The coach branch reads content, createTime and avatar; the time string is
                    // shown as stored, with no formatting here.
                    MultiTopicsEntity multiTopicsEntity = (MultiTopicsEntity) item;

                    holder.setText(R.id.tv_coach_content, multiTopicsEntity.getContent())
                            .setText(R.id.tv_coach_time, multiTopicsEntity.getCreateTime());

                    ImageView ivHead = holder.getView(R.id.iv_coach_head);

                    ImageLoadHelper.loadUrlWithFallback(activity, multiTopicsEntity.getAvatar(),
                            R.drawable.avatar_common_default, ivHead);
                    // A null or empty video list hides the nested list with GONE; both branches
                    // set visibility, so this holder's previous state is always overwritten.
                    if (multiTopicsEntity.getVideoList() != null && multiTopicsEntity.getVideoList().size() > 0) {

                        holder.getView(R.id.rv_list_reply_video_coach).setVisibility(View.VISIBLE);
                        RecyclerView recyclerViewVideo = holder.getView(R.id.rv_list_reply_video_coach);

                        BaseQuickAdapter videoAdapter = new TopicCoachVideoAdapter(multiTopicsEntity.getVideoList());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerViewVideo.setLayoutManager(layoutManager);
                        // A new layout manager and adapter are set on every bind, replacing those
                        // left by the item this holder showed before.
                        recyclerViewVideo.setAdapter(videoAdapter);

                        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // The video sub-adapter registers cv_video as its only child-click
                                // view, so this check matches its taps; position indexes the
                                // sub-adapter's data, giving the tapped cover's URL.
                                if (view.getId() == R.id.cv_video) {
                                    List<String> data = adapter.getData();
                                    VideoPlayActivity.start(activity, data.get(position));
                                }
                            }
                        });

                    } else {
                        holder.getView(R.id.rv_list_reply_video_coach).setVisibility(View.GONE);
                    }

                    if (multiTopicsEntity.getPictureList() != null && multiTopicsEntity.getPictureList().size() > 0) {
                        holder.getView(R.id.rv_list_reply_picture_coach).setVisibility(View.VISIBLE);
                        RecyclerView recyclerViewPicture = holder.getView(R.id.rv_list_reply_picture_coach);
                        BaseQuickAdapter pictureAdapter = new TopicCoachPictureAdapter(multiTopicsEntity.getPictureList());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerViewPicture.setLayoutManager(layoutManager);
                        recyclerViewPicture.setAdapter(pictureAdapter);

                        pictureAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                if (view.getId() == R.id.iv_picture) {
                                    // Only the tapped URL is passed on: it goes into a new
                                    // single-element list wrapped in PictureInfo, so the viewer
                                    // gets one image, not the whole set. For example, tapping
                                    // position 2 of [a, b, c] opens a viewer holding [c].
                                    List<String> data = adapter.getData();
                                    List<String> pictureList = new ArrayList<>();
                                    pictureList.add(data.get(position));
                                    PictureInfo pictureInfo = new PictureInfo();
                                    pictureInfo.setPictureList(pictureList);
                                    PictureShowActivity.start(activity, pictureInfo);


                                }
                            }
                        });

                    } else {
                        holder.getView(R.id.rv_list_reply_picture_coach).setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                if (item.getItemType() == 2) {
                    MultiTopicsEntity multiTopicsEntity = (MultiTopicsEntity) item;

                    holder.setText(R.id.tv_student_content, multiTopicsEntity.getContent())
                            .setText(R.id.tv_student_time, multiTopicsEntity.getCreateTime());

                    ImageView ivHead = holder.getView(R.id.iv_student_head);

                    ImageLoadHelper.loadUrlWithFallback(activity, multiTopicsEntity.getAvatar(),
                            R.drawable.avatar_common_default, ivHead);
                    // The badge follows the entity's isVip flag, so student rows can differ.
                    // setVisible(false) makes the badge INVISIBLE, keeping its space, unlike the
                    // GONE used for the nested lists.
                    holder.setVisible(R.id.iv_vip_logo, multiTopicsEntity.isVip());


                    if (multiTopicsEntity.getVideoList() != null && multiTopicsEntity.getVideoList().size() > 0) {
                        holder.getView(R.id.rv_list_student_video_reply).setVisibility(View.VISIBLE);
                        RecyclerView recyclerViewVideo = holder.getView(R.id.rv_list_student_video_reply);

                        // Student sub-adapters take the activity explicitly as their image-loading
                        // context.
                        BaseQuickAdapter videoAdapter = new TopicStudentVideoAdapter(multiTopicsEntity.getVideoList(), activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerViewVideo.setLayoutManager(layoutManager);
                        recyclerViewVideo.setAdapter(videoAdapter);

                        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                if (view.getId() == R.id.cv_video) {
                                    List<String> data = adapter.getData();
                                    // Same lookup as the coach video list: the tapped position
                                    // indexes this sub-adapter's URLs.
                                    VideoPlayActivity.start(activity, data.get(position));

                                }
                            }
                        });

                    } else {
                        holder.getView(R.id.rv_list_student_video_reply).setVisibility(View.GONE);
                    }

                    if (multiTopicsEntity.getPictureList() != null && multiTopicsEntity.getPictureList().size() > 0) {
                        holder.getView(R.id.rv_list_student_picture_reply).setVisibility(View.VISIBLE);
                        RecyclerView recyclerViewPicture = holder.getView(R.id.rv_list_student_picture_reply);
                        BaseQuickAdapter pictureAdapter = new TopicStudentPictureAdapter(multiTopicsEntity.getPictureList(), activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        recyclerViewPicture.setLayoutManager(layoutManager);
                        recyclerViewPicture.setAdapter(pictureAdapter);

                        // Mirrors the coach picture listener: only the tapped picture URL is sent
                        // to the viewer.
                        pictureAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                if (view.getId() == R.id.iv_picture) {
                                    if (view.getId() == R.id.iv_picture) {
                                        List<String> data = adapter.getData();
                                        List<String> pictureList = new ArrayList<>();
                                        pictureList.add(data.get(position));
                                        PictureInfo pictureInfo = new PictureInfo();
                                        pictureInfo.setPictureList(pictureList);
                                        PictureShowActivity.start(activity, pictureInfo);
                                    }
                                }
                            }
                        });

                    } else {
                        holder.getView(R.id.rv_list_student_picture_reply).setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // Other view types bind nothing.
                break;
        }


    }
}
