/*
 * Binds reply rows, type 1 beneath the comment rows of CommentProvider. It can also refresh one
 * reply's like view in place. convert fills the author, avatar, VIP badge, delete button and time
 * the same way CommentProvider does. When the reply targets another user, the content is built as
 * a span: a reply prefix, the target's name in a muted color, then the text. Taps on avatar,
 * content, like and delete go to one listener that tells them apart by view id.
 */
package app.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CommentEntity;

import app.image.ImageLoadHelper;
import app.util.DisplayUtils;
import app.util.SpanUtils;
import app.util2.CountFormatter;
import app.util2.DateUtils;
import app.util2.AccountHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReplyProvider extends BaseNodeProvider {
    /**
     * Holds whichever row was bound last. It is not necessarily the row that was tapped.
     */
    public BaseViewHolder lastHolder;

    public ReplyChildClickListener listener;

    public ReplyProvider() {
        addChildClickViewIds(R.id.comment_item_logo, R.id.ll_content, R.id.tv_like, R.id.tv_delete);
    }

    public void setClickListener(ReplyChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.comment_reply_item_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        // lastHolder is set before the null check, so it records even a row skipped for null data.
        lastHolder = helper;
        if (data == null) {
            return;
        }
        CommentEntity.CommentDetailBean.ReplyDetailBean item = (CommentEntity.CommentDetailBean.ReplyDetailBean) data;
        if (null != item.getUser()) {
            helper.setText(R.id.tv_name, item.getUser().getName());
            ImageLoadHelper.loadUrlWithFallback(getContext(), item.getUser().getAvatar(), R.drawable.avatar_common_default, (ImageView) helper.getView(R.id.comment_item_logo));
            helper.getView(R.id.tv_delete).setVisibility(item.getUser().getId().equals(AccountHelper.getUserId()) ? View.VISIBLE : View.GONE);
            helper.getView(R.id.iv_vip_logo).setVisibility(item.getUser().isVip() ? View.VISIBLE : View.GONE);
        }
        // A like count of zero or less shows as empty text.
        helper.setText(R.id.tv_time, DateUtils.formatDateTime(item.getCreateTime(), "MM-dd HH:mm:ss"))
                .setText(R.id.tv_like, item.getLike() > 0 ? CountFormatter.formatCompactCount(item.getLike()) : "");
        // With no target user, plain text is set, which also replaces any span a recycled row
        // held.
        if (item.getToUser() != null) {
            SpanUtils.appendToShared("回复 ")
                    .append(item.getToUser().getName())
                    .setColor(DisplayUtils.getColor(R.color.color_9E9E9E))
                    .append("：" + item.getContent())
                    .into((TextView) helper.getView(com.veldatra.library.R.id.tv_content));
        } else {
            helper.setText(com.veldatra.library.R.id.tv_content, item.getContent());
        }
        helper.getView(R.id.tv_like).setSelected(item.getLikeStatus() == 1);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        listener.onChildClick(view, data, position);
    }

    public interface ReplyChildClickListener {
        void onChildClick(View view, BaseNode data, int position);
    }

    /**
     * Finds the reply by object in the adapter's data and adds the header count to get the adapter
     * position. It then looks up the view holder on the RecyclerView, which returns null for rows
     * that are not laid out, and the method stops there. Unlike CommentProvider.refreshLike, it
     * does not check for a missing adapter.
     */
    public void refreshLike(CommentEntity.CommentDetailBean.ReplyDetailBean item) {
        int index = getAdapter().getItemPosition(item);
        if (index < 0) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) getAdapter().getRecyclerView()
                .findViewHolderForAdapterPosition(index + getAdapter().getHeaderLayoutCount());
        if (holder == null) {
            return;
        }
        // Only a count of exactly zero becomes empty text; convert also blanks negative counts.
        holder.setText(R.id.tv_like, item.getLike() != 0 ? CountFormatter.formatCompactCount(item.getLike()) : "");
        holder.getView(R.id.tv_like).setSelected(item.getLikeStatus() == 1);
    }
}
