/*
 * Runs the homework detail screen's requests. Detail and share go through courseRepository, and
 * playground pages and likes go through homeApi. Both services are created in loadData and are
 * needed before any request. Every result is observed on the Android main thread after
 * bindToLifecycle, and like and share wrap their call in the loading dialog.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.ball.api2.CourseRepository;
import app.ball.api2.HomeApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeworkDetailPresenter extends BasePresenter<HomeworkDetailContract.View> implements HomeworkDetailContract.Presenter {
    /**
     * Serves homework details and shares; set in loadData.
     */
    public CourseRepository courseRepository;
    /**
     * Serves playground pages and likes; set in loadData.
     */
    public HomeApi homeApi;

    public HomeworkDetailPresenter(HomeworkDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // Each call replaces both services with new instances.
        courseRepository = new CourseRepository();
        homeApi = new HomeApi();
    }

    @Override
    public void loadPlayground(String nextId) {
        // No loading dialog is used here. Each emitted page is shown and followed by showStateOff,
        // while a failure calls showError after QuietObserver's onError.
        homeApi.fetchPlaygrounds(nextId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<HomePlaygroundsEntity>() {
                    @Override
                    public void onNext(@NotNull HomePlaygroundsEntity playground) {
                        getView().showPlayground(playground);
                        getView().showStateOff();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().showError();
                    }
                });
    }

    @Override
    public void loadHomeworkDetail(String homeworkCode) {
        getView();
        // No showLoadingDialog call comes before this request. The dialog is only hidden, once the
        // detail arrives or the request fails.
        courseRepository.getHomework(homeworkCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<HomeworksDetailEntity>() {
                    @Override
                    public void onNext(@NotNull HomeworksDetailEntity entity) {
                        // the reply takes over the homework's status
                        List<HomeworksDetailEntity.ReplyBean> list = new ArrayList<>();
                        // With no reply the list stays empty and nothing changes. With a reply,
                        // the loop below runs exactly once.
                        if (entity.getReply() != null) {
                            list.add(entity.getReply());
                            for (HomeworksDetailEntity.ReplyBean bean : list) {
                                bean.setStatus(entity.getStatus());
                            }

                        }
                        getView().showHomeworkDetail(entity);
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure only ends the dialog; this load gives the view no error hook.
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void likeHomework(String homeworkId) {
        getView().showLoadingDialog();
        // The like goes through likeHomework with the given id. Loading ends on completion or
        // error, on the main thread, because those callbacks follow observeOn.
        homeApi.likeHomework(homeworkId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity base) {
                        // Success needs only the arrival of the BaseEntity, and its contents are
                        // not read.
                        getView().showLikeResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void shareHomework(int media, int sharePlatform, String relativeCode) {
        // Share follows the same pattern as like: the dialog opens first and closes on completion
        // or error.
        getView().showLoadingDialog();
        courseRepository.postShare(media, sharePlatform, relativeCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ShareEntity>() {
                    @Override
                    public void onNext(@NotNull ShareEntity share) {
                        // media, captured from the method argument, is passed back as the
                        // platform. sharePlatform only goes to the request.
                        getView().showShareResult(share, media);
                    }
                });
    }
}
