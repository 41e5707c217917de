/*
 * Bridges a confirm/cancel dialog to the detail screen's presenter, so that confirming removes one
 * top-level comment.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.module.community.TeletextDetailActivity;

import app.util2.ClickUtils;
import app.util2.DialogHelper;

/**
 * On confirm, calls removeComment with the comment's id and 1.
 */
public class CommentDeleteListener implements DialogHelper.CancelConfirmListener {
    public final TeletextDetailActivity activity;
    public final CommentEntity.CommentDetailBean bean;

    public CommentDeleteListener(TeletextDetailActivity activity, CommentEntity.CommentDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {
        // A confirm is dropped when isFastClick reports a rapid repeat tap.
        if (!ClickUtils.isFastClick())
            activity.getPresenter().removeComment(bean.getId(), 1);
    }
}
