package app.ball.community;

import com.pelnetra.app.ball.module.community.TeletextDetailActivity;

import app.util2.ClickUtils;
import app.util2.DialogHelper;

/**
 * On confirm, passes the current post's id to deletePost. Rapid repeat confirms are ignored.
 */
public class PostDeleteListener implements DialogHelper.CancelConfirmListener {
    public final TeletextDetailActivity activity;

    public PostDeleteListener(TeletextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {
        if (!ClickUtils.isFastClick())
            activity.getPresenter().deletePost(activity.post.getId());
    }
}
