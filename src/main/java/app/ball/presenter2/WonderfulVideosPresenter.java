/*
 * Loads pages of wonderful videos through HomeApi, which is created in loadData, and ends each
 * result or failure with a state hook picked by the visible flag.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.WonderfulVideosEntity;

import app.ball.api2.HomeApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class WonderfulVideosPresenter extends BasePresenter<WonderfulVideosContract.View> implements WonderfulVideosContract.Presenter {
    public HomeApi videoService;

    public WonderfulVideosPresenter(WonderfulVideosContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // Replaced by a new instance on each call.
        videoService = new HomeApi();
    }

    @Override
    public void loadWonderfulVideos(String nextId, boolean visible) {
        // nextId goes unchanged to fetchWonderfulVideos, and no loading dialog is used.
        videoService.fetchWonderfulVideos(nextId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<WonderfulVideosEntity>() {
                    @Override
                    public void onNext(@NotNull WonderfulVideosEntity videos) {
                        getView().showVideos(videos);
                        // For example, visible true shows the videos and then calls showStateOn,
                        // while false shows them and then calls showStateOff.
                        if (visible) {
                            getView().showStateOn();
                        } else {
                            getView().showStateOff();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure runs QuietObserver's onError first, then showErrorStateOn or
                        // showErrorStateOff according to the same flag.
                        if (visible) {
                            getView().showErrorStateOn();
                        } else {
                            getView().showErrorStateOff();
                        }
                    }
                });
    }
}
