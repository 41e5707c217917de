/*
 * Loads a playground page through HomeApi, which is created in loadData, and reports it with a
 * state hook picked by the visible flag.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;

import app.ball.api2.HomeApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class PlaygroundDetailPresenter extends BasePresenter<PlaygroundDetailContract.View> implements PlaygroundDetailContract.Presenter {
    public HomeApi playgroundService;

    public PlaygroundDetailPresenter(PlaygroundDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        // Replaced by a new instance on each call.
        playgroundService = new HomeApi();
    }

    @Override
    public void loadPlaygroundDetail(String nextId, boolean visible) {
        // nextId goes unchanged to fetchPlaygrounds, and no loading dialog is shown.
        playgroundService.fetchPlaygrounds(nextId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<HomePlaygroundsEntity>() {
                    @Override
                    public void onNext(@NotNull HomePlaygroundsEntity playgrounds) {
                        getView().showPlayground(playgrounds);
                        // visible only selects the hook: true gives showStateOn and false gives
                        // showStateOff, each after showPlayground for every emitted page.
                        if (visible) {
                            getView().showStateOn();
                        } else {
                            getView().showStateOff();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // For example, visible false with a failed request runs QuietObserver's
                        // onError and then showErrorStateOff.
                        if (visible) {
                            getView().showErrorStateOn();
                        } else {
                            getView().showErrorStateOff();
                        }
                    }
                });
    }
}
