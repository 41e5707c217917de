/*
 * Lists interaction notices of one category, chosen by the "type" argument, and loads them by page
 * index through the interact presenter. Each row builds a styled title in which user names open
 * that user's home page, plus a date, a post thumbnail and the author's avatar. Tapping the row
 * opens the post as image-text or video, and tapping the head opens the author. In "send" mode a
 * delete button asks the presenter to delete the item; the row index is kept in a field so
 * onInteractActionDone can remove it. The fragment type drives the request, the empty view and
 * whether the delete button shows.
 */
package com.pelnetra.app.ball.module.mine;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.InteractsEntity;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.module.community.TeletextDetailActivity;
import com.pelnetra.app.ball.module.community.UserHomePageActivity;
import com.pelnetra.app.ball.module.community.VideoDetailActivity;
import com.pelnetra.app.ball.mvpbase.BaseListAdapter;
import com.pelnetra.app.ball.mvpbase.BaseListFragment;

import app.util.SpanUtils;
import app.util.DisplayUtils;
import app.image.ImageLoadHelper;
import app.ball.presenter3.InteractContract;
import app.ball.presenter3.InteractPresenter;
import app.util2.DateUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MessageFragment extends BaseListFragment<InteractContract.Presenter, InteractsEntity.ListBean> implements InteractContract.View {
    /**
     * Category read from the arguments; stays null when no argument was given, and createEmptyView
     * then falls back to the generic empty state.
     */
    public String type;
    /**
     * Row index of the pending delete, set in onItemChildClick and used by onInteractActionDone
     * once the presenter reports success.
     */
    public int position;

    /**
     * Stores the category under the "type" key that initView reads back.
     */
    public static MessageFragment newInstance(String type) {
        MessageFragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void onInteractActionDone() {
        // Removes the item from the data list and notifies the same index, so the stored position
        // must still match that row when the presenter answers.
        getDataList().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void showProgress() {
        // Showing progress is handled only by ending the refresh indicator.
        stopRefreshing();
    }

    @Override
    public void initView() {
        // Type is read before super.initView, so it is already set when the base setup runs.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        super.initView();
        setListStyle(0, 0, 0, R.drawable.shape_solid_white);
    }

    @Override
    public View createEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_empty_new, null);
        ImageView iv_empty = view.findViewById(R.id.iv_empty);
        TextView tv_empty_hint = view.findViewById(R.id.tv_empty_hint);
        // "comment" and "send" share the comment empty state; any other non-empty type keeps the
        // layout's default image and text.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "like":
                    iv_empty.setImageResource(R.drawable.like_empty_icon);
                    tv_empty_hint.setText("暂无点赞");
                    break;
                case "favourite":
                    iv_empty.setImageResource(R.drawable.favorite_empty_icon);
                    tv_empty_hint.setText("暂无收藏");
                    break;
                case "comment":
                case "send":
                    iv_empty.setImageResource(R.drawable.comment_empty_icon);
                    tv_empty_hint.setText("暂无评论");
                    break;
            }
        } else {
            iv_empty.setImageResource(R.drawable.message_empty_icon);
            tv_empty_hint.setText("暂无消息");
        }
        return view;
    }

    @Override
    public InteractContract.Presenter createPresenter() {
        return new InteractPresenter(this);
    }

    @Override
    public void loadPage(String nextId, int size, int page) {
        // The cursor and page size are ignored. The page index and this fragment's type go to the
        // request.
        getPresenter().loadInteracts(page, type);
    }

    @Override
    public BaseListAdapter<InteractsEntity.ListBean> createAdapter(List<InteractsEntity.ListBean> data) {
        // The two ids are the child views whose clicks are routed to onItemChildClick.
        return new BaseListAdapter<InteractsEntity.ListBean>(R.layout.item_fragment_message, data, R.id.tv_delete, R.id.fl_head) {
            @Override
            public void convert(@NotNull BaseViewHolder helper, final InteractsEntity.ListBean bean) {
                TextView tv_title = helper.getView(R.id.tv_title);
                // Without LinkMovementMethod, the ClickableSpans in the title would not react to
                // taps.
                tv_title.setMovementMethod(LinkMovementMethod.getInstance());
                // Switches on the row's own type, not the fragment's; for any other row type the
                // title text is not set.
                switch (bean.getType()) {
                    case "like":
                    case "favourite":
                        // Each setClickable and setColor styles the text appended just before it.
                        // The empty updateDrawState overrides stop ClickableSpan from applying its
                        // default link colour and underline, so the setColor colour shows.
                        SpanUtils.appendToShared(bean.getUser().getName())
                                .setClickable(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NotNull View widget) {
                                        UserHomePageActivity.start(context, bean.getUser().getId(), "", bean.getUser().getName(), bean.getUser().getAvatar(), bean.getUser().isVip());
                                    }

                                    @Override
                                    public void updateDrawState(@NotNull TextPaint ds) {

                                    }
                                })
                                .setColor(DisplayUtils.getColor(R.color.color_3191fe))
                                .append(bean.getTitle())
                                .into(tv_title);
                        break;
                    // Mention: title line, then "@" plus the target user's name when there is one,
                    // clickable. The content is red when status is below 0, otherwise dark.
                    case "mention":
                        SpanUtils.appendToShared(bean.getTitle() + "\n")
                                .append(bean.getToUser() != null ? "@" + bean.getToUser().getName() : "")
                                .setClickable(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NotNull View widget) {
                                        UserHomePageActivity.start(context, bean.getToUser().getId(), "", bean.getToUser().getName(), bean.getToUser().getAvatar(), bean.getToUser().isVip());
                                    }

                                    @Override
                                    public void updateDrawState(@NotNull TextPaint ds) {

                                    }
                                })
                                .setColor(DisplayUtils.getColor(R.color.color_3191fe))
                                .append(bean.getContent())
                                .setColor(bean.getStatus() < 0 ? DisplayUtils.getColor(R.color.color_F1390A) : DisplayUtils.getColor(R.color.color_212121))
                                .into(tv_title);
                        break;
                    // Same as mention, but led by the acting user's clickable name.
                    case "beMention":
                        SpanUtils.appendToShared(bean.getUser().getName())
                                .setClickable(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NotNull View widget) {
                                        UserHomePageActivity.start(context, bean.getUser().getId(), "", bean.getUser().getName(), bean.getUser().getAvatar(), bean.getUser().isVip());
                                    }

                                    @Override
                                    public void updateDrawState(@NotNull TextPaint ds) {

                                    }
                                })
                                .setColor(DisplayUtils.getColor(R.color.color_3191fe))
                                .append(bean.getTitle() + "\n")
                                .append(bean.getToUser() != null ? "@" + bean.getToUser().getName() : "")
                                .setClickable(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NotNull View widget) {
                                        UserHomePageActivity.start(context, bean.getToUser().getId(), "", bean.getToUser().getName(), bean.getToUser().getAvatar(), bean.getToUser().isVip());
                                    }

                                    @Override
                                    public void updateDrawState(@NotNull TextPaint ds) {

                                    }
                                })
                                .setColor(DisplayUtils.getColor(R.color.color_3191fe))
                                .append(bean.getContent())
                                .setColor(bean.getStatus() < 0 ? DisplayUtils.getColor(R.color.color_F1390A) : DisplayUtils.getColor(R.color.color_212121))
                                .into(tv_title);
                        break;
                    // Comment: same layout as mention, without the leading user name.
                    case "comment":
                        SpanUtils.appendToShared(bean.getTitle() + "\n")
                                .append(bean.getToUser() != null ? "@" + bean.getToUser().getName() : "")
                                .setClickable(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NotNull View widget) {
                                        UserHomePageActivity.start(context, bean.getToUser().getId(), "", bean.getToUser().getName(), bean.getToUser().getAvatar(), bean.getToUser().isVip());
                                    }

                                    @Override
                                    public void updateDrawState(@NotNull TextPaint ds) {

                                    }
                                })
                                .setColor(DisplayUtils.getColor(R.color.color_3191fe))
                                .append(bean.getContent())
                                .setColor(bean.getStatus() < 0 ? DisplayUtils.getColor(R.color.color_F1390A) : DisplayUtils.getColor(R.color.color_212121))
                                .into(tv_title);

                        break;
                    // Comment received: the acting user's clickable name, then title and content,
                    // with no "@" segment.
                    case "beComment":
                        SpanUtils.appendToShared(bean.getUser().getName())
                                .setClickable(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NotNull View widget) {
                                        UserHomePageActivity.start(context, bean.getUser().getId(), "", bean.getUser().getName(), bean.getUser().getAvatar(), bean.getUser().isVip());
                                    }

                                    @Override
                                    public void updateDrawState(@NotNull TextPaint ds) {

                                    }
                                })
                                .setColor(DisplayUtils.getColor(R.color.color_3191fe))
                                .append(bean.getTitle() + "\n")
                                .append(bean.getContent())
                                .setColor(bean.getStatus() < 0 ? DisplayUtils.getColor(R.color.color_F1390A) : DisplayUtils.getColor(R.color.color_212121))
                                .into(tv_title);
                        break;
                }
                // The delete button is shown only when the fragment's type is "send".
                helper.getView(R.id.tv_delete).setVisibility("send".equals(type) ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tv_time, DateUtils.formatDateTime(bean.getCreateTime(), "yyyy-MM-dd"));
                // Image-text posts (type 0) use their first image, or "" when the list is missing
                // or empty; other posts use their cover. For example, a type 0 post with images
                // [a, b] shows a.
                String imgUrl = "";
                if (bean.getPost().getType() == 0) {
                    if (bean.getPost().getImages() != null && bean.getPost().getImages().size() > 0) {
                        imgUrl = bean.getPost().getImages().get(0);
                    }
                } else {
                    imgUrl = bean.getPost().getCover();
                }
                ImageLoadHelper.loadUrlCachedWithOptions(getContext(),
                        imgUrl,
                        ImageLoadHelper.ImageOptions.withPlaceholder(R.drawable.place_holder_common),
                        helper.getView(R.id.iv_picture)
                );
                // With no user, the VIP logo and avatar are left untouched.
                if (bean.getUser() != null) {
                    helper.getView(R.id.iv_vip_logo).setVisibility(bean.getUser().isVip() ? View.VISIBLE : View.GONE);
                    ImageLoadHelper.loadUrlWithFallback(getContext(),
                            bean.getUser().getAvatar(),
                            R.drawable.avatar_common_default,
                            helper.getView(R.id.comment_item_logo)
                    );
                }
            }
        };
    }

    @Override
    public void onItemClick(BaseListAdapter<InteractsEntity.ListBean> baseListAdapter, View view, int position) {
        // Post type 0 opens the image-text detail; any other type opens the video detail with the
        // post object.
        PostBean data = baseListAdapter.getData().get(position).getPost();
        if (data.getType() == 0) {
            TeletextDetailActivity.start(context, data.getId(), data.getUid(), data.getTopicId(), false);
        } else {
            VideoDetailActivity.startWithDiscussion(context, data, "", true);
        }
    }

    @Override
    public void onItemChildClick(BaseListAdapter<InteractsEntity.ListBean> baseListAdapter, View view, int position) {
        InteractsEntity.ListBean data = baseListAdapter.getData().get(position);
        if (view.getId() == R.id.fl_head) {
            UserHomePageActivity.start(context, data.getUser().getId(), "", data.getUser().getName(), data.getUser().getAvatar(), data.getUser().isVip());
        } else if (view.getId() == R.id.tv_delete) {
            // The index is recorded before the request so that onInteractActionDone knows which
            // row to remove.
            this.position = position;
            getPresenter().deleteInteract(data.getCommentId());
        }
    }
}
