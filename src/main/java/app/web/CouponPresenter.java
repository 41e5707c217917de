/*
 * Claims a coupon through CouponRepository and reports the outcome to the view on the main thread.
 * loadData must run before requestCoupon, because loadData is where the model field is created;
 * until then model is null. Each request shows a loading dialog, which completion or an error then
 * hides.
 */
package app.web;

import com.pelnetra.app.ball.entity.GainCouponEntity;

import org.jetbrains.annotations.NotNull;

import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

public class CouponPresenter extends BasePresenter<CouponContract.CouponView> implements CouponContract.CouponPresenterContract {

    public CouponRepository model;

    public CouponPresenter(CouponContract.CouponView view) {
        super(view);
    }

    @Override
    public void loadData() {
        model = new CouponRepository();
    }

    @Override
    public void requestCoupon(String couponReceiveId) {

        getView().showLoadingDialog();
        model.gainCoupon(couponReceiveId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<GainCouponEntity>() {
                    @Override
                    public void onNext(@NotNull GainCouponEntity gainCouponEntity) {
                        getView().onCouponGained(gainCouponEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after doOnError has already hidden the loading dialog, because that
                        // hook sits upstream of this subscriber.
                        getView().onCouponFailed();
                    }
                });

    }
}
