/*
 * Fetches pay order info through CouponRepository and shows it on the view, with the loading
 * dialog shown around the request. loadData creates payOrderApi, which loadPayOrders needs.
 */
package app.ball.presenter3;

import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import com.pelnetra.app.ball.entity.PayOrdersEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class PayOrderPresenter extends BasePresenter<PayOrderContract.View> implements PayOrderContract.Presenter {

    public CouponRepository payOrderApi;

    public PayOrderPresenter(PayOrderContract.View view) {
        super(view);
    }

    @Override
    public void loadPayOrders() {
        // getView is used right away, so a view must be attached when loadPayOrders is called.
        getView().showLoadingDialog();

        payOrderApi.getPayOrdersInfo().compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PayOrdersEntity>() {
                    @Override
                    public void onNext(@NotNull PayOrdersEntity payOrdersEntity) {
                        getView().showPayOrders(payOrdersEntity);
                    }
                });
    }

    @Override
    public void loadData() {
        payOrderApi = new CouponRepository();
    }
}
