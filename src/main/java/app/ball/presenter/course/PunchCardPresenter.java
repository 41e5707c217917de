/*
 * Drives the punch card screen by sending view requests through objects that loadData creates and
 * passing each result to the view on the main thread. Lesson and homework punch cards share one
 * flow. Each shows the loading dialog, fetches, and hides the dialog by hand in both onNext and
 * onError, turning a 403 API error into the view's forbidden state. The homework variant also
 * flags which action video matches the homework's action id. Submitting a punch reports nothing
 * back, while course authorization errors go to their own view call.
 */
package app.ball.presenter.course;

import android.text.TextUtils;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;
import com.pelnetra.app.ball.entity.PunchCardEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.ball.api2.CouponRepository;
import app.ball.api2.ConsultApi;
import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class PunchCardPresenter extends BasePresenter<PunchCardContract.PunchCardContractView> implements PunchCardContract.PunchCardContractPresenter {

    /**
     * Null until loadData runs; each request method dereferences one of these, so loadData must
     * come first.
     */
    public CourseRepository courseRepository;
    public CouponRepository punchCardHelper;
    public ConsultApi consultationRepository;

    public PunchCardPresenter(PunchCardContract.PunchCardContractView view) {
        super(view);
    }

    @Override
    public void loadData() {
        courseRepository = new CourseRepository();
        punchCardHelper = new CouponRepository();
        consultationRepository = new ConsultApi();
    }

    /**
     * Loads the punch card for a lesson and course. Loading is hidden by hand in onNext and onError
     * rather than by doOnComplete, so both paths must keep their hideLoadingDialog call.
     */
    @Override
    public void loadPunchCard(String lessonId, String courseId) {
        getView().showLoadingDialog();
        courseRepository.getLessonIntroduction(lessonId, courseId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PunchCardEntity>() {
                    @Override
                    public void onNext(@NotNull final PunchCardEntity punchCard) {
                        punchCard.getActionVideos();
                        getView().showPunchCard(punchCard);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoadingDialog();
                        // Only API errors reach the view. A 403 shows the forbidden state; any
                        // other code and non-API errors go to the default handling.
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            if (((ExceptionHandler.APIErrorException) e).code == 403) {
                                getView().showForbidden();
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void loadHomeworkPunchCard(String courseId, String lessonId) {
        getView().showLoadingDialog();
        // Fetched through getLessons rather than getLessonIntroduction, and shown only after each
        // video's punch flag is set.
        courseRepository.getLessons(courseId, lessonId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PunchCardEntity>() {
                    @Override
                    public void onNext(@NotNull final PunchCardEntity punchCard) {
                        // Sets every action video's flag, so none keeps an earlier value: with a
                        // homework action id of a2 and videos a1, a2 and a3, only a2 is flagged.
                        // An empty or null id flags none, and the isEmpty check comes first so
                        // equals is never called on null.
                        String punchCardId = punchCard.getHomeworkActionId();
                        for (PunchCardEntity.ActionVideosBean videosBean : punchCard.getActionVideos()) {
                            videosBean.setPunchCard(!TextUtils.isEmpty(punchCardId) && punchCardId.equals(videosBean.getId()));
                        }
                        getView().showPunchCard(punchCard);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same hide-then-map error handling as loadPunchCard.
                        getView().hideLoadingDialog();
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            if (((ExceptionHandler.APIErrorException) e).code == 403) {
                                getView().showForbidden();
                            } else {
                                super.onError(e);
                            }
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    @Override
    public void submitPunchCard(String actionId, String courseId, String lessonId) {
        // Shows no loading dialog and ignores the returned entity, and the empty onError override
        // means failures skip the observer's default handling entirely, so the view hears nothing
        // either way.
        courseRepository.postWatching(actionId, courseId, lessonId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PunchCardEntity>() {
                    @Override
                    public void onNext(@NotNull PunchCardEntity entity) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * scene is final so the observer can pass it back to showShare.
     */
    @Override
    public void share(final int scene, int type, String id) {
        getView().showLoadingDialog();
        // Hides the dialog on completion or error, and failures get only the default handling.
        courseRepository.postShare(scene, type, id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ShareEntity>() {
                    @Override
                    public void onNext(@NotNull ShareEntity entity) {
                        getView().showShare(entity, scene);
                    }
                });
    }

    @Override
    public void loadConsultations() {
        // Hides the loading dialog on completion or error without showing it, and failures get
        // only the default handling.
        consultationRepository.fetchConsultations()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultationsEntity>() {
                    @Override
                    public void onNext(@NotNull ConsultationsEntity entity) {
                        getView().showConsultations(entity);
                    }
                });
    }

    @Override
    public void loadCourseAuth(String[] moduleKey) {
        courseRepository.postCourseAuth(moduleKey)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<CourseAuthEntity>() {
                    @Override
                    public void onNext(@NotNull CourseAuthEntity entity) {
                        getView().showCourseAuth(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs without the loading dialog. A 403 API error passes its message to
                        // showCourseAuthError and other API codes get the default handling; a
                        // throwable that is not an APIErrorException matches neither branch and
                        // gets no further handling.
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            if (((ExceptionHandler.APIErrorException) e).code == 403) {
                                getView().showCourseAuthError(e.getMessage());
                            } else {
                                super.onError(e);
                            }
                        }
                    }
                });
    }
}
