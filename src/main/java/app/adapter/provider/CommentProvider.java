/*
 * Binds top-level comment rows and updates a single row's like count in place. convert fills
 * author, avatar, VIP badge, time, content and like state. It shows the delete button only when
 * the author id equals the signed-in user's id. Taps on avatar, content, like and delete all go to
 * one listener, which tells them apart by the view's id. refreshLike lets the caller update the
 * like text and selected state without rebinding the whole list.
 */
package app.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.CommentEntity;

import app.image.ImageLoadHelper;
import app.util2.CountFormatter;
import app.util2.DateUtils;
import app.util2.AccountHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentProvider extends BaseNodeProvider {

    public CommentChildClickListener listener;
    /**
     * Holds whichever row was bound last. It is not necessarily the row that was tapped.
     */
    public BaseViewHolder lastHolder;

    public CommentProvider() {
        // These four ids are the only views whose clicks reach onChildClick.
        addChildClickViewIds(R.id.comment_item_logo, R.id.ll_content, R.id.tv_like, R.id.tv_delete);
    }

    public void setClickListener(CommentChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.comment_item_layout;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        lastHolder = helper;
        CommentEntity.CommentDetailBean item = (CommentEntity.CommentDetailBean) data;
        // Without a user object, the name, avatar, delete and VIP views keep whatever a recycled
        // row last showed.
        if (null != item.getUser()) {
            helper.setText(R.id.tv_name, item.getUser().getName());
            ImageLoadHelper.loadUrlWithFallback(getContext(), item.getUser().getAvatar(), R.drawable.avatar_common_default, (ImageView) helper.getView(R.id.comment_item_logo));
            helper.getView(R.id.tv_delete).setVisibility(item.getUser().getId().equals(AccountHelper.getUserId()) ? View.VISIBLE : View.GONE);
            helper.getView(R.id.iv_vip_logo).setVisibility(item.getUser().isVip() ? View.VISIBLE : View.GONE);
        }
        // A like count of zero or less shows as empty text rather than 0.
        helper.setText(R.id.tv_time, DateUtils.formatDateTime(item.getCreateTime(), "MM-dd HH:mm:ss"))
                .setText(com.veldatra.library.R.id.tv_content, item.getContent())
                .setText(R.id.tv_like, item.getLike() > 0 ? CountFormatter.formatCompactCount(item.getLike()) : "");
        // The selected state drives the liked look, and only a like status of 1 selects it.
        helper.getView(R.id.tv_like).setSelected(item.getLikeStatus() == 1);

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        listener.onChildClick(view, data, position);
    }

    public interface CommentChildClickListener {
        void onChildClick(View view, BaseNode data, int position);
    }

    /**
     * Finds the row for this comment by object in the adapter's data. The adapter position passed
     * on adds the header count, because getViewByPosition works on adapter positions that include
     * header views. It returns quietly when there is no adapter or the comment is not in the list.
     */
    public void refreshLike(CommentEntity.CommentDetailBean item) {
        BaseProviderMultiAdapter<BaseNode> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        int position = adapter.getItemPosition(item);
        if (position < 0) {
            return;
        }
        // A row that is not on screen is bound by convert when it appears.
        View likeView = adapter.getViewByPosition(position + adapter.getHeaderLayoutCount(), R.id.tv_like);
        if (likeView == null) {
            return;
        }
        ((TextView) likeView).setText(item.getLike() != 0 ? CountFormatter.formatCompactCount(item.getLike()) : "");
        likeView.setSelected(item.getLikeStatus() == 1);
    }
}
