/*
 * Each submit variant shows the loading dialog, calls an overload of CouponRepository.createOrder,
 * and passes the resulting OrderEntity to showOrder, so the view cannot tell which variant
 * produced it. loadData creates orderApi, which every variant needs.
 */
package app.ball.presenter3;

import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import com.pelnetra.app.ball.entity.OrderEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {

    /**
     * Replaced with a new repository each time loadData runs.
     */
    public CouponRepository orderApi;

    public OrderPresenter(OrderContract.View view) {
        super(view);
    }

    @Override
    public void submitOrder(String[] courseIds, String couponId) {
        getView().showLoadingDialog();
        // The hide callbacks come after observeOn, so they run on the main thread; the dialog
        // closes on completion or error, not in onNext, so it stays up until the stream ends.
        orderApi.createOrder(courseIds, couponId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>() {
                    @Override
                    public void onNext(@NotNull OrderEntity orderEntity) {
                        // Each emitted order reaches the view while the dialog is still up.
                        getView().showOrder(orderEntity);
                    }
                });
    }

    /**
     * Must run before any submit call, since all three use orderApi.
     */
    @Override
    public void loadData() {
        orderApi = new CouponRepository();
    }

    @Override
    public void submitOrderWithParams(String[] specificCourseIds, String[] courseIds, int amountFlag, Map<String, String> params) {
        getView().showLoadingDialog();
        // specificCourseIds, courseIds, amountFlag and params are forwarded unchanged; this method
        // adds no checks, so empty arrays or a null map reach createOrder as given.
        orderApi.createOrder(specificCourseIds, courseIds, amountFlag, params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>() {
                    @Override
                    public void onNext(@NotNull OrderEntity orderEntity) {
                        getView().showOrder(orderEntity);
                    }
                });
    }

    @Override
    public void submitOrderWithFlag(String[] specificCourseIds, String[] courseIds, int amountFlag, boolean isGroup) {
        getView().showLoadingDialog();
        // isGroup is forwarded to createOrder, and the result is shown the same way as in the
        // other submits.
        orderApi.createOrder(specificCourseIds, courseIds, amountFlag, isGroup)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>() {
                    @Override
                    public void onNext(@NotNull OrderEntity orderEntity) {
                        getView().showOrder(orderEntity);
                    }
                });
    }
}
