package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;
import com.pelnetra.app.ball.entity.PunchCardEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

/**
 * Contract between the punch card screen and its presenter.
 */
public interface PunchCardContract {
    interface PunchCardContractPresenter extends Presenter<PunchCardContractView> {
        void share(int type, int courseId, String courseLink);

        void loadCourseAuth(String[] moduleKey);

        void loadConsultations();

        void submitPunchCard(String courseId, String actionId, String time);

        void loadHomeworkPunchCard(String courseId, String homeworkId);

        void loadPunchCard(String courseId, String homeworkId);
    }

    /**
     * showForbidden is called when a punch card request fails with API code 403.
     * showCourseAuthError receives the server message for a 403 from course auth.
     */
    interface PunchCardContractView extends ContextProvider, LoadingView {
        void showPunchCard(PunchCardEntity punchCard);

        void showCourseAuth(CourseAuthEntity authEntity);

        void showConsultations(ConsultationsEntity entity);

        void showCourseAuthError(String message);

        void showShare(ShareEntity shareEntity, int courseId);

        void showForbidden();
    }
}
