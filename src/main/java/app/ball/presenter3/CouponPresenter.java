/*
 * Loads coupons for a status through CouponRepository and puts either the list or an empty view on
 * the view, with a loading dialog around the request. loadData creates couponApi and must run
 * first.
 */
package app.ball.presenter3;

import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.util2.ToastUtils;
import com.pelnetra.app.ball.entity.CouponsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {

    public CouponRepository couponApi;

    public CouponPresenter(CouponContract.View view) {
        super(view);
    }

    @Override
    public void loadCoupons(String status) {
        getView().showLoadingDialog();
        couponApi.getCoupons(status).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // doOnError shows the empty view before the observer's onError runs, which
                    // shows it again, hides the dialog and toasts the error message.
                    getView().showEmptyView();
                })
                .subscribe(new QuietObserver<CouponsEntity>() {

                    @Override
                    public void onNext(CouponsEntity couponsEntity) {
                        // The list goes to the view first and the empty view is hidden afterward,
                        // so a response with an empty list still hides it.
                        getView().showCoupons(couponsEntity.getCoupons());
                        getView().hideEmptyView();
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().showEmptyView();
                        getView().hideLoadingDialog();
                        ToastUtils.showShortToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadData() {
        couponApi = new CouponRepository();
    }
}
