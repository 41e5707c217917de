/*
 * Drives the homework detail screen by turning view requests into calls on three API objects and
 * passing each result to the view on the main thread. loadData must run first, because it creates
 * those objects. The two homework loads share one flow. Each shows the loading dialog and fetches
 * the detail. It wraps the optional reply in a list stamped with the homework's status, then shows
 * replies and detail, and maps API errors 400 and 403 to their own view calls. Share, consultation
 * and account loads pass their single result straight to the view.
 */
package app.ball.presenter.course;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ConsultationsEntity;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.ball.api2.ConsultApi;
import app.ball.api2.CourseRepository;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeworkDetailPresenter extends BasePresenter<HomeworkDetailContract.HomeworkDetailView>
        implements HomeworkDetailContract.HomeworkDetailPresenter {

    /**
     * Null until loadData creates them, so every load method must be called after loadData;
     * calling loadData again replaces all three with new instances.
     */
    public CourseRepository homeworkRepository;
    public ConsultApi consultationRepository;
    public UserApi accountRepository;

    public HomeworkDetailPresenter(HomeworkDetailContract.HomeworkDetailView view) {
        super(view);
    }

    /**
     * Loads one homework by course and homework id. showLoadingDialog is shown first and hidden by
     * doOnComplete or doOnError, so every finished request clears it.
     */
    @Override
    public void loadHomeworkDetail(String courseId, String homeworkId) {
        // The dialog is shown before the request is built. doOnComplete and doOnError come after
        // observeOn, so the hide also runs on the main thread, and on failure it runs ahead of the
        // observer's own onError.
        getView().showLoadingDialog();
        homeworkRepository.getHomeworkDetail(courseId, homeworkId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<HomeworksDetailEntity>() {
                    @Override
                    public void onNext(@NotNull HomeworksDetailEntity entity) {
                        // Wraps the single optional reply in a list and copies the homework's
                        // status onto it. A homework with a reply and some status gives a
                        // one-element list whose reply carries that same status, while a null
                        // reply gives an empty list that is still passed to showReplies.
                        List<HomeworksDetailEntity.ReplyBean> replyBeans = new ArrayList<>();
                        if (entity.getReply() != null) {
                            replyBeans.add(entity.getReply());
                            // The loop only ever sees the one reply added just above.
                            for (HomeworksDetailEntity.ReplyBean replyBean : replyBeans) {
                                replyBean.setStatus(entity.getStatus());
                            }
                        }
                        // Replies reach the view before the detail itself, whether the list is
                        // empty or holds one reply.
                        getView().showReplies(replyBeans);
                        getView().showHomeworkDetail(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The default handling runs first. Then API code 400 calls showProgress and
                        // 403 calls onError2. Other codes and non-API errors get only the default
                        // handling.
                        super.onError(e);
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            int code = ((ExceptionHandler.APIErrorException) e).code;
                            if (code == 400) {
                                getView().showProgress();
                            } else if (code == 403) {
                                getView().onError2();
                            }
                        }

                    }
                });
    }

    @Override
    public void loadData() {
        homeworkRepository = new CourseRepository();
        consultationRepository = new ConsultApi();
        accountRepository = new UserApi();
    }

    @Override
    public void loadConsultations() {
        // Neither shows the loading dialog nor overrides onError; it hides the dialog on
        // completion or error, and failures get only the observer's default handling.
        consultationRepository.fetchConsultations()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ConsultationsEntity>() {
                    @Override
                    public void onNext(@NotNull ConsultationsEntity entity) {
                        getView().showConsultation(entity);
                    }
                });
    }

    /**
     * Same flow and error mapping as loadHomeworkDetail, but the detail is looked up by homework id
     * alone.
     */
    @Override
    public void loadHomework(String homeworkId) {
        getView().showLoadingDialog();
        homeworkRepository.getHomework(homeworkId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<HomeworksDetailEntity>() {
                    @Override
                    public void onNext(@NotNull HomeworksDetailEntity entity) {
                        // Same reply wrapping as loadHomeworkDetail: zero or one reply, stamped
                        // with the homework's status.
                        List<HomeworksDetailEntity.ReplyBean> replyBeans = new ArrayList<>();
                        if (entity.getReply() != null) {
                            replyBeans.add(entity.getReply());
                            for (HomeworksDetailEntity.ReplyBean replyBean : replyBeans) {
                                replyBean.setStatus(entity.getStatus());
                            }
                        }
                        getView().showReplies(replyBeans);
                        getView().showHomeworkDetail(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            int code = ((ExceptionHandler.APIErrorException) e).code;
                            if (code == 400) {
                                getView().showProgress();
                            } else if (code == 403) {
                                getView().onError2();
                            }
                        }

                    }
                });
    }

    /**
     * scene is final so the observer can hand it back to showShare, which tells the view which
     * share was made.
     */
    @Override
    public void loadShareInfo(final int scene, int type, String id) {
        getView().showLoadingDialog();
        // The share request goes through the course repository, and errors get only the default
        // handling after the dialog is hidden.
        homeworkRepository.postShare(scene, type, id)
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
    public void loadAccount() {
        // Runs without the loading dialog, and failures get only the observer's default handling.
        accountRepository.fetchAccount()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<AccountEntity>() {
                    @Override
                    public void onNext(@NotNull final AccountEntity account) {
                        getView().showAccount(account);
                    }
                });
    }
}
