/*
 * Confirm handler for deleting a top-level comment. On confirm it asks the CommentsDialog to
 * delete the held comment's id with type code 1; ReplyDeleteListener passes 2 for replies. Cancel
 * does nothing.
 */
package app.widget;

import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.widget.CommentsDialog;

import app.util2.DialogHelper;

public class CommentDeleteListener implements DialogHelper.CancelConfirmListener {
    public final CommentsDialog dialog;
    public final CommentEntity.CommentDetailBean bean;

    public CommentDeleteListener(CommentsDialog dialog, CommentEntity.CommentDetailBean item) {
        this.dialog = dialog;
        this.bean = item;
    }

    @Override
    public void confirm() {
        dialog.deleteComment(bean.getId(), 1);
    }

    @Override
    public void cancel() {

    }
}
