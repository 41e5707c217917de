/*
 * Backs the wonderful detail screen. videoService fetches the video list, the detail and likes,
 * and shareService posts shares; both are created in loadData before any request. Each response is
 * observed on the Android main thread after bindToLifecycle. Like and share wrap their call in the
 * loading dialog, while the detail load only hides it.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.entity.WonderfulDetailEntity;
import com.pelnetra.app.ball.entity.WonderfulVideosEntity;

import app.ball.api2.CourseRepository;
import app.ball.api2.HomeApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WonderfulDetailPresenter extends BasePresenter<WonderfulDetailContract.View> implements WonderfulDetailContract.Presenter {
    public HomeApi videoService;
    public CourseRepository shareService;

    public WonderfulDetailPresenter(WonderfulDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // Each call replaces both services with new instances.
        shareService = new CourseRepository();
        videoService = new HomeApi();
    }

    @Override
    public void loadVideoList(String nextId) {
        // nextId goes straight to fetchWonderfulVideos.
        videoService.fetchWonderfulVideos(nextId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<WonderfulVideosEntity>() {
                    @Override
                    public void onNext(WonderfulVideosEntity videos) {
                        // Each page is shown and then followed by showStateOff. A failure calls
                        // showError after QuietObserver's onError, and no dialog is used.
                        getView().showVideos(videos);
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
    public void loadWonderfulDetail(String wonderfulId) {
        getView();
        // No dialog is opened before this request. It is hidden when the detail arrives or the
        // request fails.
        videoService.fetchWonderfulDetail(wonderfulId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<WonderfulDetailEntity>() {
                    @Override
                    public void onNext(WonderfulDetailEntity entity) {
                        getView().showDetail(entity);
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only hides the dialog; this load gives the view no error hook.
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void likeWonderful(String wonderfulId) {
        getView().showLoadingDialog();
        // The dialog opens first, and the doOn steps close it on completion or error on the main
        // thread. Success needs only the arrival of the BaseEntity.
        videoService.likeWonderful(wonderfulId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // The like result carries no data to the view.
                        getView().showLikeResult();
                    }
                });
    }

    @Override
    public void shareWonderful(int media, int sharePlatform, String relativeCode) {
        getView().showLoadingDialog();
        // media, sharePlatform and relativeCode all go to postShare, and the dialog closes on
        // completion or error.
        shareService.postShare(media, sharePlatform, relativeCode)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ShareEntity>() {
                    @Override
                    public void onNext(ShareEntity share) {
                        getView().showShareResult(share, media);
                    }
                });
    }
}
