/*
 * Runs two independent requests for a homework id: fetchPoster through HomeApi shows a poster, and
 * postShare through CourseRepository shows share data tagged with the scene. Both show the loading
 * dialog and are composed with bindToLifecycle. loadData must run first to create both
 * repositories.
 */
package app.ball.presenter3;

import app.ball.api2.CourseRepository;
import app.ball.api2.HomeApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import com.pelnetra.app.ball.entity.PosterEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class PosterPresenter extends BasePresenter<PosterContract.View> implements PosterContract.Presenter {

    public HomeApi posterApi;
    public CourseRepository courseRepository;

    public PosterPresenter(PosterContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // posterApi and courseRepository stay null until loadData runs.
        posterApi = new HomeApi();
        // Each call replaces both repositories with new instances.
        courseRepository = new CourseRepository();
    }

    @Override
    public void loadShareInfo(int scene, int type, String homeworkId) {
        // scene and type are both forwarded to postShare, but only scene is kept for the view.
        getView().showLoadingDialog();
        // postShare goes through courseRepository. The hide callbacks follow observeOn, so they run on
        // the main thread.
        courseRepository.postShare(scene, type, homeworkId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    getView().hideLoadingDialog();
                })
                .doOnError(throwable -> {
                    getView().hideLoadingDialog();
                })
                .subscribe(new QuietObserver<ShareEntity>() {
                    @Override
                    public void onNext(@NotNull ShareEntity shareEntity) {
                        // scene is passed back as the flag, e.g. loadShareInfo(2, 15, x) ends in
                        // showShare(entity, 2).
                        getView().showShare(shareEntity, scene);
                    }
                });
    }

    @Override
    public void loadPoster(String homeworkId) {
        getView().showLoadingDialog();
        // Unlike loadShareInfo, this request hides the dialog inside the observer: after
        // showPoster in onNext, or after the base error handling in onError.
        posterApi.fetchPoster(homeworkId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PosterEntity>() {
                    @Override
                    public void onNext(@NotNull PosterEntity posterEntity) {
                        getView().showPoster(posterEntity);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first, so the base observer's error handling happens
                        // before the dialog is hidden.
                        super.onError(throwable);
                        getView().hideLoadingDialog();
                    }
                });
    }
}
