/*
 * Pairs the punch card screen with its presenter. The presenter side lists the requests the screen
 * can make: loading lesson or homework punch cards, submitting a punch, checking course
 * authorization, loading consultations and sharing. The view side lists the callbacks that receive
 * each result or a refusal.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;
import com.pelnetra.app.ball.entity.PunchCardEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface PunchCardContract {
    interface PunchCardContractPresenter extends Presenter<PunchCardContractView> {
        void share(int scene, int type, String id);

        void loadCourseAuth(String[] moduleKey);

        void loadConsultations();

        void submitPunchCard(String actionId, String courseId, String lessonId);

        void loadHomeworkPunchCard(String courseId, String lessonId);

        /**
         * Takes lessonId before courseId, the reverse of loadHomeworkPunchCard, so callers must
         * follow each signature's own order.
         */
        void loadPunchCard(String lessonId, String courseId);
    }

    interface PunchCardContractView extends ContextProvider, LoadingView {
        void showPunchCard(PunchCardEntity punchCard);

        void showCourseAuth(CourseAuthEntity authEntity);

        void showConsultations(ConsultationsEntity entity);

        void showCourseAuthError(String message);

        void showShare(ShareEntity shareEntity, int scene);

        void showForbidden();
    }
}
