/*
 * Confirm handler for deleting a reply. On confirm it asks the CommentsDialog to delete the held
 * reply's id with type code 2; CommentDeleteListener passes 1 for top-level comments. Cancel does
 * nothing.
 */
package app.widget;

import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.widget.CommentsDialog;

import app.util2.DialogHelper;

public class ReplyDeleteListener implements DialogHelper.CancelConfirmListener {
    public final CommentsDialog dialog;
    public final CommentEntity.CommentDetailBean.ReplyDetailBean bean;

    public ReplyDeleteListener(CommentsDialog dialog, CommentEntity.CommentDetailBean.ReplyDetailBean reply) {
        this.dialog = dialog;
        this.bean = reply;
    }

    @Override
    public void confirm() {
        dialog.deleteComment(bean.getId(), 2);
    }

    @Override
    public void cancel() {

    }

}
