package app.ball.community;

import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.module.community.TeletextDetailActivity;

import app.util2.DialogHelper;

/**
 * On confirm, calls removeComment with the reply's id and 2. There is no fast-click check, so every
 * confirm sends a request.
 */
public class ReplyDeleteListener implements DialogHelper.CancelConfirmListener {
    public final TeletextDetailActivity activity;
    public final CommentEntity.CommentDetailBean.ReplyDetailBean bean;


    public ReplyDeleteListener(TeletextDetailActivity activity, CommentEntity.CommentDetailBean.ReplyDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {
        activity.getPresenter().removeComment(bean.getId(), 2);
    }
}
