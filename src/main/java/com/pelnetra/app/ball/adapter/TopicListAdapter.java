/*
 * Renders a mixed list of coach and student replies, each a TopicListEntity.ListBean, and picks a
 * layout by item type: 1 for coach replies, 2 for student replies. For each reply it fills the
 * content, time and avatar. It then splits the attachments into video and picture URL lists and
 * shows each in a horizontal nested RecyclerView with the matching coach or student sub-adapter.
 * Student rows also show a VIP badge worked out from the signed-in account in UserSession. Within
 * convert, no click handling is attached to the nested lists.
 */
package com.pelnetra.app.ball.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.TopicListEntity;

import app.image.ImageLoadHelper;
import app.service.UserSession;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练和学员的回复操作列表
 */
public class TopicListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Supplied by the caller and used to build the nested lists' layout managers and the student
     * sub-adapters, which take a context explicitly.
     */
    public final Context context;

    public TopicListAdapter(@Nullable List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;

        // Type 1 maps to the coach layout and type 2 to the student one; an item reporting any
        // other type has no registered layout.
        addItemType(1, R.layout.item_topic_coach_reply);
        addItemType(2, R.layout.item_topic_student_reply);

    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The holder's view type and the item's own type are both checked before the cast to
        // ListBean, so a row is filled only when they agree; the cast assumes every type-1 or
        // type-2 item is a ListBean.
        switch (holder.getItemViewType()) {
            case 1:
                if (item.getItemType() == 1) {
                    TopicListEntity.ListBean listBean = (TopicListEntity.ListBean) item;

                    holder.setText(R.id.tv_coach_content, listBean.getContent())
                            .setText(R.id.tv_coach_time, listBean.getCreateTime());

                    ImageView ivHead = holder.getView(R.id.iv_coach_head);

                    ImageLoadHelper.loadUrlWithFallback(getContext(), listBean.getAvatar(),
                            R.drawable.avatar_common_default, ivHead);


                    // Attachment handling runs only when the list is non-null and non-empty;
                    // otherwise the nested lists' visibility is not touched and keeps whatever
                    // state the holder last had.
                    if (listBean.getAttachments() != null) {
                        List<TopicListEntity.ListBean.AttachmentsBean> attachments = listBean.getAttachments();
                        if (attachments.size() > 0) {
                            List<String> pictureList = new ArrayList<>();
                            List<String> videoList = new ArrayList<>();
                            for (TopicListEntity.ListBean.AttachmentsBean bean :
                                    attachments) {
                                // Type 1 marks a video, and every other type is treated as a
                                // picture. For example, types [1, 0, 2] give one video URL and two
                                // picture URLs, so both nested lists are shown.
                                if (bean.getType() == 1) {
                                    videoList.add(bean.getContent());
                                } else {
                                    pictureList.add(bean.getContent());
                                }
                            }
                            if (videoList.size() > 0) {
                                holder.setVisible(R.id.rv_list_reply_video_coach, true);
                                RecyclerView recyclerViewVideo = holder.getView(R.id.rv_list_reply_video_coach);

                                // A fresh horizontal layout manager and sub-adapter are created on
                                // each bind, replacing whatever an earlier bind attached to this
                                // holder.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                recyclerViewVideo.setLayoutManager(layoutManager);
                                recyclerViewVideo.setAdapter(new TopicCoachVideoAdapter(videoList));

                            } else {
                                // setVisible(false) makes the list INVISIBLE rather than GONE, so
                                // it keeps its layout space.
                                holder.setVisible(R.id.rv_list_reply_video_coach, false);
                            }

                            if (pictureList.size() > 0) {
                                holder.setVisible(R.id.rv_list_reply_picture_coach, true);
                                RecyclerView recyclerViewPicture = holder.getView(R.id.rv_list_reply_picture_coach);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                recyclerViewPicture.setLayoutManager(layoutManager);
                                recyclerViewPicture.setAdapter(new TopicCoachPictureAdapter(pictureList));
                            } else {
                                holder.setVisible(R.id.rv_list_reply_picture_coach, false);
                            }
                        }
                    }
                }
                break;
            case 2:
                if (item.getItemType() == 2) {
                    TopicListEntity.ListBean listBean = (TopicListEntity.ListBean) item;

                    holder.setText(R.id.tv_student_content, listBean.getContent())
                            .setText(R.id.tv_student_time, listBean.getCreateTime());

                    ImageView ivHead = holder.getView(R.id.iv_student_head);

                    ImageLoadHelper.loadUrlWithFallback(getContext(), listBean.getAvatar(),
                            R.drawable.avatar_common_default, ivHead);


                    // The badge is driven by the signed-in account from UserSession rather than by
                    // the reply's data; with no account, the badge's visibility is left unchanged.
                    if (UserSession.getAccount() != null) {
                        AccountEntity account = UserSession.getAccount();
                        long expireTime = DateUtils.toMillis(account.getVipExpireTime());
                        long nowTime = System.currentTimeMillis();
                        // The badge shows only when vip equals 2 and the expiry, converted by
                        // DateUtils.toMillis, is later than System.currentTimeMillis(); an expiry
                        // equal to now hides it.
                        if (account.getVip() == 2 && expireTime>nowTime ) {
                            holder.getView(R.id.iv_vip_logo).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.iv_vip_logo).setVisibility(View.GONE);
                        }
                    }
                    if (listBean.getAttachments() != null) {
                        List<TopicListEntity.ListBean.AttachmentsBean> attachments = listBean.getAttachments();
                        if (attachments.size() > 0) {
                            List<String> pictureList = new ArrayList<>();
                            List<String> videoList = new ArrayList<>();
                            for (TopicListEntity.ListBean.AttachmentsBean bean :
                                    attachments) {
                                // Same split as the coach branch: type 1 goes to videos, and
                                // anything else goes to pictures.
                                if (bean.getType() == 1) {
                                    videoList.add(bean.getContent());
                                } else {
                                    pictureList.add(bean.getContent());
                                }
                            }
                            if (videoList.size() > 0) {
                                holder.setVisible(R.id.rv_list_student_video_reply, true);
                                RecyclerView recyclerViewVideo = holder.getView(R.id.rv_list_student_video_reply);

                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                recyclerViewVideo.setLayoutManager(layoutManager);
                                // Student sub-adapters receive this adapter's stored context and
                                // use it for their image loading.
                                recyclerViewVideo.setAdapter(new TopicStudentVideoAdapter(videoList, context));

                            } else {
                                holder.setVisible(R.id.rv_list_student_video_reply, false);
                            }

                            if (pictureList.size() > 0) {
                                holder.setVisible(R.id.rv_list_student_picture_reply, true);
                                RecyclerView recyclerView = holder.getView(R.id.rv_list_student_picture_reply);
                                recyclerView.setVisibility(View.VISIBLE);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(new TopicStudentPictureAdapter(pictureList, context));

                            } else {
                                holder.setVisible(R.id.rv_list_student_picture_reply, false);
                            }
                        }
                    }
                }
                break;
            default:
                // Any other view type binds nothing.
                break;
        }


    }
}
