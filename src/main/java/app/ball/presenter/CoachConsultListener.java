/*
 * Connects the evaluation dialog to the coach consult screen by forwarding a submitted rating to
 * the activity's presenter.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.module.ability.CoachConsultActivity;
import com.pelnetra.app.ball.widget.dialog.EvaluationDialog;

public class CoachConsultListener implements EvaluationDialog.EvaluationListener {

    public final CoachConsultActivity activity;

    public CoachConsultListener(CoachConsultActivity coachConsultActivity) {
        this.activity = coachConsultActivity;
    }

    @Override
    public void submit(String id, int score, String[] tags, String content, String coachName, String avatar) {
        // All six values go through in the same order, and the presenter is looked up again on
        // each submit.
        activity.getPresenter().submitRating(id, score, tags, content, coachName, avatar);
    }

    @Override
    public void close() {

    }
}
