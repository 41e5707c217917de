/*
 * Sends one request through CouponRepository.useCdkey with the given URL and hands the returned
 * entity to the view, with the loading dialog shown around the call. loadData creates actionApi,
 * so it must run before performAction or the field is still null.
 */
package app.ball.presenter3;

import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import com.pelnetra.app.ball.entity.BaseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class ActionPresenter extends BasePresenter<ActionContract.View> implements ActionContract.Presenter {

    public CouponRepository actionApi;

    public ActionPresenter(ActionContract.View view) {
        super(view);
    }

    @Override
    public void performAction(String url) {
        getView().showLoadingDialog();
        actionApi.useCdkey(url).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // On error only the dialog is hidden and nothing is shown to the view; the
                    // error then passes on to the QuietObserver.
                    getView().hideLoadingDialog();
                })
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity baseEntity) {
                        getView().showActionResult(baseEntity);
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadData() {
        actionApi = new CouponRepository();
    }
}
