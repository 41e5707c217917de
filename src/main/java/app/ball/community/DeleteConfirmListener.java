/*
 * Handles a delete dialog: on confirm it asks the activity's presenter to delete the post
 * currently shown, and on cancel it does nothing.
 */
package app.ball.community;

import com.pelnetra.app.ball.module.community.VideoDetailActivity;

import app.util2.ClickUtils;
import app.util2.DialogHelper;

public class DeleteConfirmListener implements DialogHelper.CancelConfirmListener {

    public final VideoDetailActivity activity;

    public DeleteConfirmListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        // A tap that isFastClick reports as too soon after the last one is dropped without sending
        // a delete.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // currentPosition must be a valid index into postList, or get throws.
        activity.getPresenter().deletePost(activity.postList
                .get(activity.currentPosition).getId());
    }

    @Override
    public void cancel() {

    }
}
